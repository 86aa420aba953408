/*
 * Holds one activity plan record as plain data: a name, a range text, a detail URL, start and end
 * times, and two int codes. Each getter and setter reads or writes its public field directly, so
 * both routes see the same value, and nothing is checked or converted.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class ActivityPlanBean {

    public String activityDetailUrl;
    /**
     * Start and end times are long values here, while GrowUpPlanBean keeps its activity times as
     * strings, so moving values between the two needs explicit conversion.
     */
    public long activityEndTime;
    public String activityName;
    public String activityRange;
    public long activityStartTime;
    /**
     * serviceCustom and type accept any int, and both read 0 if never set, the Java default for
     * int fields.
     */
    public int serviceCustom;
    public int type;

    public String getActivityDetailUrl() {
        return activityDetailUrl;
    }

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRange() {
        return activityRange;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public int getServiceCustom() {
        return serviceCustom;
    }

    public int getType() {
        return type;
    }

    public void setActivityDetailUrl(String activityDetailUrl) {
        this.activityDetailUrl = activityDetailUrl;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityRange(String activityRange) {
        this.activityRange = activityRange;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setServiceCustom(int serviceCustom) {
        this.serviceCustom = serviceCustom;
    }

    public void setType(int type) {
        this.type = type;
    }
}
