/*
 * Mutable holder for one audio-column record, with public fields and a getter and setter for each;
 * MediaExtraJsonBean.transform(AudioColumnRecordBean) reads it to build a playable item of
 * mediaType AUDIO_COLUMN.
 */
package com.quanevan.qingshuomentor.module.course.play;

public class AudioColumnRecordBean {

    public String courseCover;
    /**
     * Copied into MediaExtraJsonBean.parentId, so it becomes the last part of that item's sign.
     */
    public int topicId;
    public String courseTitle;
    public String topicTitle;
    /**
     * Copied into MediaExtraJsonBean.id, the middle part of the sign; for example, courseId 7 with
     * topicId 3 gives the sign "0-7-3".
     */
    public int courseId;
    /**
     * transform does not read this field, so the converted item's length stays 0.
     */
    public long timelength;
    public String audioUrl;
    public String nickname;
    public long userId;
    /**
     * transform does not read this either, and MediaExtraJsonBean has no matching field to carry
     * it.
     */
    public boolean like;
    public String topicCover;

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getTimelength() {
        return timelength;
    }

    public void setTimelength(long timelength) {
        this.timelength = timelength;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getTopicCover() {
        return topicCover;
    }

    public void setTopicCover(String topicCover) {
        this.topicCover = topicCover;
    }
}
