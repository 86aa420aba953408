package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * A qualification on the mentor page.
 */
public class QualificationsV2Bean {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
