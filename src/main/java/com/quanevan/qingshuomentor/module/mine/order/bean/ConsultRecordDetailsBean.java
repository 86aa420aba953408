/*
 * Wraps a list of consultation records. The list is null until set.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

public class ConsultRecordDetailsBean {

    public List<OrderDetailsConsultRecordBean> records;

    public List<OrderDetailsConsultRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<OrderDetailsConsultRecordBean> records) {
        this.records = records;
    }
}
