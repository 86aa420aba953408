/*
 * Carries the fields of a single feed post as used on its detail view: author data, text and
 * audio, counters, pictures, topics and two lists of DynamicWarmItemBean. Every member is a public
 * field with a matching getter and setter, so the object can be filled either by direct field
 * access or by accessor calls. No method here computes, validates or copies anything. The two
 * lists warmList and warms are stored independently, so setting one leaves the other untouched.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import java.util.List;

public class DynamicDetailBean {

    /**
     * Flags such as anonymous, gender and isMentorAnchor are plain int values; what each number
     * means is decided by the code that reads them, not here.
     */
    public int anonymous;
    public int audioLength;
    public String audioUrl;
    public int commentsNum;
    public String content;
    public int gender;
    /**
     * Because hasWarm is a boolean, its getter uses the is-prefix form and is named isHasWarm
     * rather than getHasWarm.
     */
    public boolean hasWarm;
    public int isMentorAnchor;
    public String nickname;
    public String photoUrl;
    public int readNum;
    public String sharePhoto;
    public String shareUrl;
    public String timeStr;
    public String title;
    public int userId;
    /**
     * warmNum is set to 0 explicitly, the same value any other int field here gets by default;
     * reference fields stay null until set.
     */
    public int warmNum = 0;
    public List<String> pictureList;
    public List<TopicBean> topics;
    public List<DynamicWarmItemBean> warmList;

    /**
     * warms is a separate list from warmList, and neither setter copies into the other, so readers
     * must use whichever one was filled.
     */
    public List<DynamicWarmItemBean> warms;

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isHasWarm() {
        return hasWarm;
    }

    public void setHasWarm(boolean hasWarm) {
        this.hasWarm = hasWarm;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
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

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getSharePhoto() {
        return sharePhoto;
    }

    public void setSharePhoto(String sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public void setWarmNum(int warmNum) {
        this.warmNum = warmNum;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * Returns the stored list reference itself, so any change the caller makes to that list is
     * seen through this object too.
     */
    public List<DynamicWarmItemBean> getWarmList() {
        return warmList;
    }

    public void setWarmList(List<DynamicWarmItemBean> warmList) {
        this.warmList = warmList;
    }
    public List<DynamicWarmItemBean> getWarms() {
        return warms;
    }

    public void setWarms(List<DynamicWarmItemBean> warms) {
        this.warms = warms;
    }

}
