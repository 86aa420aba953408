/*
 * Stores a chat input draft together with the user id it belongs to and an int isMentorAnchor
 * value.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class InputDraftBean {
    public String draft;
    /**
     * Held as an int rather than a boolean, so its allowed values come from the code that sets it.
     */
    public int isMentorAnchor;
    public long userId;

    public String getDraft() {
        return draft;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public long getUserId() {
        return userId;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
