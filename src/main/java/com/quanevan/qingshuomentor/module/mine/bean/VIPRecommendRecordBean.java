/*
 * Holds either the totals of a recommendation summary or one record of its list, with public
 * fields that are set directly or through the paired setters. No method computes anything. Fields
 * that a given response does not fill stay at Java's defaults: 0 for count and the three level
 * amounts, and null for the strings.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * VIP recommendation: totals and tier rewards, or one record of the list.
 */
public class VIPRecommendRecordBean {

    public int count;
    /**
     * The three tier amounts are doubles, while money and reward are kept as String text, so no
     * arithmetic or formatting happens on those two here.
     */
    public double levelOne;
    public double levelTwo;
    public double levelThree;
    public String money;
    public String createdAt;
    public String userNickname;
    public String reward;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getLevelOne() {
        return levelOne;
    }

    public void setLevelOne(double levelOne) {
        this.levelOne = levelOne;
    }

    public double getLevelTwo() {
        return levelTwo;
    }

    public void setLevelTwo(double levelTwo) {
        this.levelTwo = levelTwo;
    }

    public double getLevelThree() {
        return levelThree;
    }

    public void setLevelThree(double levelThree) {
        this.levelThree = levelThree;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
