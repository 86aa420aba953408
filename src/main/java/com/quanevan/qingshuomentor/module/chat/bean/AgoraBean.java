/*
 * Plain data holder for a channel number, channel name, room id and token, each with a getter and
 * a setter that store the value unchanged and check nothing.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class AgoraBean {
    public int channel;
    public String channelName;
    public String roomId;
    public String token;

    public int getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
