package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * One chat line of a heart room, sent to the room's group as a HeartLiveHouse (sendToTIM); the
 * command, sender, nickname, VIP flag and status are the HeartLiveHouse's. userId -1 is the room
 * helper; status 2 and 3 mark system lines, 3 showing the mentor text; userStatus 2 is the
 * mentor, 4 the pourer, 5 a user entering.
 */
public class HeartPourLiveMessageBean extends HeartLiveHouse {
    public String userHeader;
    public int userStatus;
    public String content;
    public String mentor;

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMentor() {
        return mentor;
    }

    public void setMentor(String mentor) {
        this.mentor = mentor;
    }
}
