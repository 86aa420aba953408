/*
 * Holds one boolean, isForbid, read through isForbid() and written through setForbid.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

public class ForbidBean {

    public boolean isForbid;

    public boolean isForbid() {
        return isForbid;
    }

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }
}
