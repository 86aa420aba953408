/*
 * Groups a package id, a note count and a purchase flag with a nested CourseInfoBean in data.
 * Unlike CourseInfoBean it is not Parcelable, so it has no field order to keep.
 */
package com.quanevan.qingshuomentor.module.course.bean;

public class CourseDetailsBean {

    /**
     * 包id
     */
    public long packageId;
    /**
     * 笔记数量
     */
    public int noteCount;
    /**
     * 是否购买
     */
    public boolean buy;
    /**
     * Stays null until it is set, and getData returns it as is.
     */
    public CourseInfoBean data;

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public CourseInfoBean getData() {
        return data;
    }

    public void setData(CourseInfoBean data) {
        this.data = data;
    }
}
