/*
 * Holds a play object code, a play status code and a long id; all three are set at construction
 * and can be changed later through the setters.
 */
package com.quanevan.qingshuomentor.module.course.bean;

public class CoursePlayStatus {
    public long id;
    public int playObject;
    public int playStatus;

    /**
     * The argument order differs from the field order: object first, then status, then id.
     */
    public CoursePlayStatus(int playObject, int playStatus, long id) {
        this.playObject = playObject;
        this.playStatus = playStatus;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getPlayObject() {
        return playObject;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlayObject(int playObject) {
        this.playObject = playObject;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
