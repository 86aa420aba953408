/*
 * Holds reward totals (people, times, rewardMoney and rewardDiamond) together with the individual
 * entries as RewardListBean.RewardBean items.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class RewardedBean {

    /**
     * The totals are stored as given and are not computed from array, so they can differ from its
     * size or sum. array is null until set.
     */
    public int people;
    public double rewardMoney;
    public double rewardDiamond;
    public int times;
    public List<RewardListBean.RewardBean> array;

    public List<RewardListBean.RewardBean> getArray() {
        return array;
    }

    public void setArray(List<RewardListBean.RewardBean> array) {
        this.array = array;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public double getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(double rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public double getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
