/*
 * Holds a growth-plan record as plain data with public fields and matching getters and setters.
 * Every field is a String, including the reward amount, the counts and the start and end times.
 * Nothing here parses or checks these strings, so any numeric or date handling is left to the code
 * that reads them.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class GrowUpPlanBean {

    public String activityDetailUrl;
    public String activityEndTime;
    public String activityStartTime;
    public String rewardMoney;
    public String reword;
    public String rewordCount;
    public String type;
    public String waitCompleteCount;

    public String getActivityDetailUrl() {
        return activityDetailUrl;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getReword() {
        return reword;
    }

    public String getRewordCount() {
        return rewordCount;
    }

    public String getType() {
        return type;
    }

    public String getWaitCompleteCount() {
        return waitCompleteCount;
    }

    /**
     * Each setter stores the given string as is, null included, so a missing value stays null
     * rather than becoming an empty string.
     */
    public void setActivityDetailUrl(String activityDetailUrl) {
        this.activityDetailUrl = activityDetailUrl;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setReword(String reword) {
        this.reword = reword;
    }

    public void setRewordCount(String rewordCount) {
        this.rewordCount = rewordCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWaitCompleteCount(String waitCompleteCount) {
        this.waitCompleteCount = waitCompleteCount;
    }
}
