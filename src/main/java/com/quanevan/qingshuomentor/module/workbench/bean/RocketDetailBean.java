package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * Rocket counts: last seven days and the most held.
 */
public class RocketDetailBean {

    public int sevenNum;
    public int maxNum;

    public int getSevenNum() {
        return sevenNum;
    }

    public void setSevenNum(int sevenNum) {
        this.sevenNum = sevenNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }
}
