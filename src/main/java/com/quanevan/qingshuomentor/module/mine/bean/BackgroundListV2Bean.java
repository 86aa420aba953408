package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * A practice record on the mentor page: its type (1 supervision, 2 personal experience) and hours.
 */
public class BackgroundListV2Bean {

    public int type;
    public int hours;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
