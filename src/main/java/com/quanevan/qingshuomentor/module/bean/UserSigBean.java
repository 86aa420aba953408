package com.quanevan.qingshuomentor.module.bean;

/**
 * Reply of user/contact-active-user, whom to chat with; the presenters put the requested userId
 * on it.
 */
public class UserSigBean {

    public String userId;
    public String imAccount;
    public String nickname;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
