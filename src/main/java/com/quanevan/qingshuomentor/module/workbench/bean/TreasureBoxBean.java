/*
 * Holds the count of waiting boxes, an int defaulting to 0, and the reward text behind direct
 * accessors; MainActivity treats a count of 0 or less as no boxes.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * The treasure box: boxes waiting and the reward.
 */
public class TreasureBoxBean {

    public int count;
    public String reward;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
