/*
 * Carries one training record as public fields with plain getters and setters. Nothing is
 * validated or derived, so reading a field directly and calling its getter give the same result.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

public class TrainingListV2Bean {

    public String content;
    public int createId;
    /**
     * createdAt, startTime and endTime are raw long values that are stored without conversion, and
     * any that are never set stay 0.
     */
    public long createdAt;
    public long endTime;
    /**
     * The record id is a String while createId and teacherId are ints, so an id is matched as text
     * and not as a number.
     */
    public String id;
    public long startTime;
    public int teacherId;
    public String trainingPhoto;

    public String getContent() {
        return content;
    }

    public int getCreateId() {
        return createId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTrainingPhoto() {
        return trainingPhoto;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTrainingPhoto(String trainingPhoto) {
        this.trainingPhoto = trainingPhoto;
    }
}
