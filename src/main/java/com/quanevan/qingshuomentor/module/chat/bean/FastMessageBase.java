/*
 * Wraps one page of quick replies in records, which stays null until a reply or setRecords fills
 * it.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import java.util.List;

/**
 * A page of quick replies.
 */
public class FastMessageBase {

    public List<FastMessageBean> records;

    public List<FastMessageBean> getRecords() {
        return records;
    }

    public void setRecords(List<FastMessageBean> records) {
        this.records = records;
    }
}
