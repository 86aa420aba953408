/*
 * Plain data holder for a course package: display name, roll type, maximum display count and
 * string id, reachable both as public fields and through matching getters and setters.
 */
package com.quanevan.qingshuomentor.module.course.bean;

/**
 * 课程包BEAN
 */
public class CoursePackageBean {

    /**
     * The fields are public, so callers may skip the accessors; both routes read and write the
     * same values.
     */
    public String showName;
    public int rollType;
    public int maxDisplayCount;
    public String id;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getRollType() {
        return rollType;
    }

    public void setRollType(int rollType) {
        this.rollType = rollType;
    }

    public int getMaxDisplayCount() {
        return maxDisplayCount;
    }

    public void setMaxDisplayCount(int maxDisplayCount) {
        this.maxDisplayCount = maxDisplayCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
