/*
 * Wraps a list of popularity entries with a total amount. The total is stored as its own field and
 * is not computed from the list size.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

public class PopularityBean {
    public List<PopularityListBean> records;
    public int totalAmount;

    public List<PopularityListBean> getRecords() {
        return records;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setRecords(List<PopularityListBean> records) {
        this.records = records;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
