/*
 * Holds a ranking snapshot for one person: rank and rank change, two rocket counters, remaining
 * launch time, a list of ranked records and three flags. The accessors only read or assign the
 * public fields. The boolean accessors use the is prefix, so listPopup is read through
 * isListPopup.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

public class RocketBean {
    public String photoUrl;
    public int rank;
    public int rankChange;
    public String realName;
    public String recommendStrength;
    /**
     * The setter stores the given list reference, not a copy, so later changes to that list show
     * through getRecords. It is null until set.
     */
    public List<RocketRankBean> records;
    /**
     * rocketCount and rocketNum are two independent counters, and nothing here keeps them in step.
     */
    public int rocketCount;
    public int rocketNum;
    /**
     * The explicit 0 equals the int default, so a bean that was never set reports no remaining
     * time.
     */
    public int remainLaunchTime = 0;
    public boolean launchRocket;

    /**
     * Both popup flags start false and change only through their setters or direct field writes.
     */
    public boolean listPopup;
    public boolean indexPopup;


    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getRank() {
        return rank;
    }

    public int getRankChange() {
        return rankChange;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendStrength() {
        return recommendStrength;
    }

    public List<RocketRankBean> getRecords() {
        return records;
    }

    public int getRemainLaunchTime() {
        return remainLaunchTime;
    }

    public int getRocketCount() {
        return rocketCount;
    }

    public int getRocketNum() {
        return rocketNum;
    }

    public boolean isIndexPopup() {
        return indexPopup;
    }

    public boolean isLaunchRocket() {
        return launchRocket;
    }

    public boolean isListPopup() {
        return listPopup;
    }

    public void setIndexPopup(boolean indexPopup) {
        this.indexPopup = indexPopup;
    }

    public void setLaunchRocket(boolean launchRocket) {
        this.launchRocket = launchRocket;
    }

    public void setListPopup(boolean listPopup) {
        this.listPopup = listPopup;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendStrength(String recommendStrength) {
        this.recommendStrength = recommendStrength;
    }

    public void setRecords(List<RocketRankBean> records) {
        this.records = records;
    }

    public void setRemainLaunchTime(int remainLaunchTime) {
        this.remainLaunchTime = remainLaunchTime;
    }

    public void setRocketCount(int rocketCount) {
        this.rocketCount = rocketCount;
    }

    public void setRocketNum(int rocketNum) {
        this.rocketNum = rocketNum;
    }
}
