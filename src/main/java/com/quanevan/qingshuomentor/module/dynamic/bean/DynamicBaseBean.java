/*
 * Holds one page of feed entries as a list of DynamicItemBean records, read and set through plain
 * accessors.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import java.util.List;

public class DynamicBaseBean {

    public List<DynamicItemBean> records;

    public List<DynamicItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<DynamicItemBean> records) {
        this.records = records;
    }

}
