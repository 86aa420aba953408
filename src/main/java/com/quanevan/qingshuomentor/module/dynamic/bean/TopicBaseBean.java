/*
 * Wraps a list of TopicBean in the field records, which stays null until it is set.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import java.util.List;

public class TopicBaseBean {

    public List<TopicBean> records;

    public List<TopicBean> getRecords() {
        return records;
    }

    public void setRecords(List<TopicBean> records) {
        this.records = records;
    }
}
