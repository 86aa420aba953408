/*
 * A plain holder for one audio record entry, carrying ids, titles, urls, counters, timing values
 * and author data. Every field is public and each has a getter and setter that just read or write
 * it, so direct field access and the accessors behave the same. Nothing here checks values or
 * links one field to another.
 */
package com.quanevan.qingshuomentor.module.course.play;

/**
 * No constructor is declared, so a new instance starts with null strings and zero numbers until
 * fields are set one by one.
 */
public class RadioAlbumRecordBean {

    public int id;
    public int programId;
    public String title;
    public String url;
    public int scanTimes;
    /**
     * Stored as a long and set separately from the String timeLong below; the setters never sync
     * the two, so they can disagree.
     */
    public long timeLength;
    public String photoUrl;
    /**
     * Independent of timeLength: writing one leaves the other unchanged.
     */
    public String timeLong;
    /**
     * Kept apart from the numeric createdAt; neither is derived from the other in this class.
     */
    public String createdStr;
    public String programName;
    public String programPhotoUrl;
    public String description;
    public String nickname;
    public int praiseCount;
    public int playTimes;
    public int count;
    public long anchorUserId;
    /**
     * Held as an int, not a boolean, so any int value is accepted and returned unchanged.
     */
    public int hasPraised;
    /**
     * Long value, default 0 when never set; nothing here formats it into createdStr.
     */
    public long createdAt;

    public long getAnchorUserId() {
        return anchorUserId;
    }

    public int getCount() {
        return count;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedStr() {
        return createdStr;
    }

    public String getDescription() {
        return description;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramPhotoUrl() {
        return programPhotoUrl;
    }

    public int getScanTimes() {
        return scanTimes;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAnchorUserId(long anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedStr(String createdStr) {
        this.createdStr = createdStr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramPhotoUrl(String programPhotoUrl) {
        this.programPhotoUrl = programPhotoUrl;
    }

    public void setScanTimes(int scanTimes) {
        this.scanTimes = scanTimes;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
