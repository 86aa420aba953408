/*
 * Pairs a position with an integer URL id, and both fields stay public and changeable after
 * construction.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * Description : 指导方案  电话指导
 */

public class PhoneSolutionBean {

    public int urlId;
    public int position;
    /**
     * Takes position first and urlId second, the reverse of the field order. Declaring this
     * constructor leaves the class with no no-argument constructor.
     */
    public PhoneSolutionBean(int position, int urlId) {
        this.urlId=urlId;
        this.position=position;

    }

    public int getPosition() {
        return position;
    }

    public int getUrlId() {
        return urlId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrlId(int urlId) {
        this.urlId = urlId;
    }
}
