/*
 * Wraps a list of VIPRecommendRecordBean entries in records, which is null until set.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class RecommendRecordBaseBean {

    public List<VIPRecommendRecordBean> records;

    public List<VIPRecommendRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<VIPRecommendRecordBean> records) {
        this.records = records;
    }
}
