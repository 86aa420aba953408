/*
 * Wraps one page of orders in records, which stays null until set. No count or paging state is
 * kept.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

/**
 * A page of orders.
 */
public class OrderListBean {

    public List<OrderInfo> records;

    public List<OrderInfo> getRecords() {
        return records;
    }

    public void setRecords(List<OrderInfo> records) {
        this.records = records;
    }
}
