/*
 * Wraps one list of HeartLiveBgBean records; the getter and setter hand back the same list, which
 * may be null.
 */
package com.quanevan.qingshuomentor.module.heart.bean;

import java.util.List;

/**
 * A page of heart-room backgrounds.
 */
public class HeartLiveBgBaseBean {

    public List<HeartLiveBgBean> records;

    public List<HeartLiveBgBean> getRecords() {
        return records;
    }

    public void setRecords(List<HeartLiveBgBean> records) {
        this.records = records;
    }
}
