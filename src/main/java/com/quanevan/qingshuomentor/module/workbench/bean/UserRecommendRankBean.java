/*
 * Holds one recommendation entry for a mentor: two ids, a name and photo URL, two status codes,
 * several counts and rates, two consultation times, a heart flag and a last date. Most counts and
 * rates are strings. Both times are doubles, and each can be set from either a double or a long.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class UserRecommendRankBean {

    public double avgConsultationTime;
    public double consultationTime;
    public String goodNumber;
    public boolean heart;
    public String longRangeCase;
    public String mentorId;
    public String mentorUserId;
    /**
     * online and phoneStatus are int codes whose values are not defined here, and both default to
     * 0.
     */
    public int online;
    public int phoneStatus;
    public String photoUrl;
    public String realName;
    public String recommendStrength;
    /**
     * repurchaseRate, goodNumber and serviceNum are Strings, so any numeric use needs parsing
     * first.
     */
    public String repurchaseRate;
    public String serviceNum;
    /**
     * Starts as an empty string rather than null, so getLastDate returns "" until another value is
     * set, and that value may be null.
     */
    public String lastDate = "";


    public double getAvgConsultationTime() {
        return avgConsultationTime;
    }

    public double getConsultationTime() {
        return consultationTime;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getLongRangeCase() {
        return longRangeCase;
    }

    public String getMentorId() {
        return mentorId;
    }

    public String getMentorUserId() {
        return mentorUserId;
    }

    public int getOnline() {
        return online;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendStrength() {
        return recommendStrength;
    }

    public String getRepurchaseRate() {
        return repurchaseRate;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public boolean isHeart() {
        return heart;
    }


    public void setAvgConsultationTime(double avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    public void setConsultationTime(double consultationTime) {
        this.consultationTime = consultationTime;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public void setHeart(boolean heart) {
        this.heart = heart;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setLongRangeCase(String longRangeCase) {
        this.longRangeCase = longRangeCase;
    }

    public void setMentorId(String mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorUserId(String mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhoneStatus(int phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendStrength(String recommendStrength) {
        this.recommendStrength = recommendStrength;
    }

    public void setRepurchaseRate(String repurchaseRate) {
        this.repurchaseRate = repurchaseRate;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    /**
     * This overload takes a long, which widens to double on assignment, so values above 2^53 can
     * round. A call with an int argument picks this overload, because long is more specific than
     * double. For example, setAvgConsultationTime(90) stores 90.0.
     */
    public void setAvgConsultationTime(long avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    /**
     * This works like the long overload for the average time: the long widens to double. For
     * values up to 2^53, both setters store the same result in the same field.
     */
    public void setConsultationTime(long consultationTime) {
        this.consultationTime = consultationTime;
    }
}
