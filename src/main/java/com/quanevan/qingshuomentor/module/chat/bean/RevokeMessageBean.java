/*
 * Describes a withdrawn chat message by sender id, whether it was text, and its content, and
 * carries it across Android components as a Parcelable. Only the two constructors create
 * instances; there is no no-argument constructor.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RevokeMessageBean implements Parcelable {
    public String senderId;//发送id
    public boolean isTextMessage;//是文本消息
    public String MessageContent;//消息内容

    public RevokeMessageBean(String senderId, boolean isTextMessage, String messageContent) {
        this.senderId = senderId;
        this.isTextMessage = isTextMessage;
        MessageContent = messageContent;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public String getSenderId() {
        return senderId;
    }

    public boolean isTextMessage() {
        return isTextMessage;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTextMessage(boolean textMessage) {
        isTextMessage = textMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderId);
        // The flag travels as a byte, 1 for true and 0 for false; reading treats any non-zero byte
        // as true.
        dest.writeByte(this.isTextMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.MessageContent);
    }

    /**
     * Reads in the same order writeToParcel writes: sender id, flag byte, then content. Any change
     * to one side must be mirrored in the other.
     */
    public RevokeMessageBean(Parcel in) {
        this.senderId = in.readString();
        this.isTextMessage = in.readByte() != 0;
        this.MessageContent = in.readString();
    }

    public static final Parcelable.Creator<RevokeMessageBean> CREATOR = new Parcelable.Creator<RevokeMessageBean>() {
        @Override
        public RevokeMessageBean createFromParcel(Parcel source) {
            return new RevokeMessageBean(source);
        }

        @Override
        public RevokeMessageBean[] newArray(int size) {
            return new RevokeMessageBean[size];
        }
    };
}
