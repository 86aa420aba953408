/*
 * Holds one reward record that links a consultation, a paying user with nickname and photo, and a
 * mentor user, along with a price and a status code. The fields are public, and the accessors only
 * read or assign them.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class PourRewardBean {

    public String consultationId;
    public String id;
    public String mentorUserId;
    public String photoUrl;
    /**
     * Kept as a String, so the amount is carried exactly as given, with no numeric parsing or
     * rounding in this class.
     */
    public String price;
    /**
     * An int code whose values are not defined in this class. It is 0 until set.
     */
    public int status;
    public String userId;
    public String userNickname;

    public String getConsultationId() {
        return consultationId;
    }

    public String getId() {
        return id;
    }

    public String getMentorUserId() {
        return mentorUserId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMentorUserId(String mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
