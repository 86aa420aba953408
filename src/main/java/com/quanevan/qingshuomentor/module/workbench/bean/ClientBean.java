/*
 * Holds one client record as plain mutable data; every accessor reads or writes its public field
 * directly, so unset fields stay at Java defaults, 0 for userId and null for the strings.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * A former client of the mentor.
 */
public class ClientBean {

    public long userId;
    public String imAccount;
    public String nickname;
    public String photoUrl;
    /**
     * time is kept as the String that was set, with no parsing or format check here.
     */
    public String time;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
