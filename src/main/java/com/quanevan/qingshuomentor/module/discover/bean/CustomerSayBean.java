/*
 * Carries one review entry as plain public fields with matching getters and setters, and has no
 * logic of its own. The embedded mentor object and mentorId are set on their own, so nothing here
 * keeps them in agreement. goodNumber and mentorId are Strings, orderIndex is an int and createdAt
 * is a long.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

public class CustomerSayBean {

    public String photoUrl;
    public String nickname;
    public String evaluationContent;
    public MentorsV2Bean mentor;
    /**
     * Held as a String, so comparing or adding values needs parsing first. An unset value is null,
     * not 0.
     */
    public String goodNumber;
    public String mentorId;
    public int orderIndex;
    /**
     * Stays 0 when never set, so a 0 means either no value or the epoch itself.
     */
    public long createdAt;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public MentorsV2Bean getMentor() {
        return mentor;
    }

    public void setMentor(MentorsV2Bean mentor) {
        this.mentor = mentor;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getMentorId() {
        return mentorId;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

}
