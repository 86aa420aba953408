/*
 * Wraps one list of visitor records; records stays null until set and is returned without copying.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

/**
 * A page of visitors.
 */
public class VisitorBase {

    public List<VisitorBean> records;

    public List<VisitorBean> getRecords() {
        return records;
    }

    public void setRecords(List<VisitorBean> records) {
        this.records = records;
    }
}
