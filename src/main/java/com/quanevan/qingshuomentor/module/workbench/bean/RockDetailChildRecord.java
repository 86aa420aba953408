/*
 * Wraps one list of rocket log entries; records stays null until set, and its reference passes
 * through the accessors without copying.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

/**
 * A page of rocket log entries.
 */
public class RockDetailChildRecord {

    public List<RockDetailChildBean> records;

    public List<RockDetailChildBean> getRecords() {
        return records;
    }

    public void setRecords(List<RockDetailChildBean> records) {
        this.records = records;
    }
}
