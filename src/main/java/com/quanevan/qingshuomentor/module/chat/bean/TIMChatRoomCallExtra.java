/*
 * Groups a master id, master IM account, room id and IM group id into one value with plain
 * accessors and no validation; numeric fields default to 0 and strings to null until set.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class TIMChatRoomCallExtra {
    public long masterId;
    public String masterImAccount;
    public int roomId;
    public String imGroupId;


    public String getImGroupId() {
        return imGroupId;
    }

    public long getMasterId() {
        return masterId;
    }

    public String getMasterImAccount() {
        return masterImAccount;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public void setMasterImAccount(String masterImAccount) {
        this.masterImAccount = masterImAccount;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
