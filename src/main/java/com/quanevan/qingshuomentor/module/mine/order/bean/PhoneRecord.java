/*
 * Pairs a page of calls with two totals held in separate fields. Nothing here recomputes
 * totalCount or totalSecond from recordList, so the totals can differ from the page's own size and
 * sum.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

/**
 * A page of calls with the totals.
 */
public class PhoneRecord {

    public List<PhoneRecordBean> recordList;
    public int totalCount;
    public int totalSecond;

    public List<PhoneRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<PhoneRecordBean> recordList) {
        this.recordList = recordList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalSecond() {
        return totalSecond;
    }

    public void setTotalSecond(int totalSecond) {
        this.totalSecond = totalSecond;
    }
}
