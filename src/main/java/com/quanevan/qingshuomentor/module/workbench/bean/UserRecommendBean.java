/*
 * Wraps a list of recommendation rank entries. The setter stores the given list itself, and the
 * list is null until set.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

public class UserRecommendBean {
    public List<UserRecommendRankBean> records;

    public List<UserRecommendRankBean> getRecords() {
        return records;
    }

    public void setRecords(List<UserRecommendRankBean> records) {
        this.records = records;
    }
}
