/*
 * Carries two stream addresses, a master play URL and a minor push URL, through plain getters and
 * setters. CreateChatRoomBean has fields with the same two names.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class ChatRoomPushBean {
    public String masterPlayUrl;
    public String minorPushUrl;

    public String getMasterPlayUrl() {
        return masterPlayUrl;
    }

    public String getMinorPushUrl() {
        return minorPushUrl;
    }

    public void setMasterPlayUrl(String masterPlayUrl) {
        this.masterPlayUrl = masterPlayUrl;
    }

    public void setMinorPushUrl(String minorPushUrl) {
        this.minorPushUrl = minorPushUrl;
    }
}
