/*
 * One ranking row held in public fields with direct accessors.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * One mentor of the recommendation ranking.
 */
public class RocketRankBean {

    public String realName;
    public String photoUrl;
    /**
     * recommendStrength is text, not a number, so ordering rows by it needs parsing.
     */
    public String recommendStrength;
    /**
     * rankChange is a signed int and may hold negative values; unset it reads 0.
     */
    public int rankChange;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRecommendStrength() {
        return recommendStrength;
    }

    public void setRecommendStrength(String recommendStrength) {
        this.recommendStrength = recommendStrength;
    }

    public int getRankChange() {
        return rankChange;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }
}
