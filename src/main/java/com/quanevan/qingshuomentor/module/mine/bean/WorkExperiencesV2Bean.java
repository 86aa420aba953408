/*
 * Stores one work experience entry as public fields with getters and setters. startTime and
 * endTime begin at 0 and showEndNow begins at false. No method links these values, so callers must
 * keep them consistent.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

public class WorkExperiencesV2Bean {

    /**
     * id
     */
    public String id;
    /**
     * 公司
     */
    public String company;
    /**
     * 创建时间
     */
    public long createdAt;
    /**
     * 结束时间
     */
    public long endTime = 0;
    /**
     * 行业
     */
    public String industry;
    /**
     * 职位
     */
    public String position;
    /**
     * 开始时间
     */
    public long startTime = 0;

    /**
     * createId and teacherId are ints while id is a String, so id is compared as text and these
     * two as numbers.
     */
    public int createId;
    public int teacherId;

    /**
     * A plain flag with no tie to endTime: setting it leaves endTime unchanged, and an endTime of
     * 0 does not set it.
     */
    public boolean showEndNow = false;

    public String getCompany() {
        return company;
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

    public String getIndustry() {
        return industry;
    }

    public String getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public boolean isShowEndNow() {
        return showEndNow;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Only stores the flag and does not reset endTime, so an entry can hold both showEndNow true
     * and a nonzero endTime.
     */
    public void setShowEndNow(boolean showEndNow) {
        this.showEndNow = showEndNow;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
