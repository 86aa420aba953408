/*
 * Holds the result of creating a chat room: a room id, an int room type, a user id and a minor id,
 * plus four stream URLs. The four URLs cover master and minor each with a play and a push address.
 * Every method is a plain getter or setter, so the class checks nothing and any field may be null.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class CreateChatRoomBean {
    public String roomId;
    /**
     * The room type is a bare int. The values it can take are not defined in this class.
     */
    public int roomType;
    public String userId;
    public String minorId;
    /**
     * The four URL fields are independent strings. Pairing each push address with the matching
     * play address on the other side is left to callers.
     */
    public String masterPlayUrl;
    public String minorPushUrl;
    public String masterPushUrl;
    public String minorPlayUrl;

    public String getMasterPlayUrl() {
        return masterPlayUrl;
    }

    public String getMasterPushUrl() {
        return masterPushUrl;
    }

    public String getMinorId() {
        return minorId;
    }

    public String getMinorPlayUrl() {
        return minorPlayUrl;
    }

    public String getMinorPushUrl() {
        return minorPushUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getUserId() {
        return userId;
    }

    public void setMasterPlayUrl(String masterPlayUrl) {
        this.masterPlayUrl = masterPlayUrl;
    }

    public void setMasterPushUrl(String masterPushUrl) {
        this.masterPushUrl = masterPushUrl;
    }

    public void setMinorId(String minorId) {
        this.minorId = minorId;
    }

    public void setMinorPlayUrl(String minorPlayUrl) {
        this.minorPlayUrl = minorPlayUrl;
    }

    public void setMinorPushUrl(String minorPushUrl) {
        this.minorPushUrl = minorPushUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
