package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * A heart-room theme tag and whether it is the chosen one.
 */
public class HeartThemeBean {
    public String tag;
    public boolean check;

    public HeartThemeBean(String tag, boolean check) {
        this.tag = tag;
        this.check = check;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
