/*
 * Wraps one list of client records; records stays null until set and is returned without copying.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

/**
 * A page of former clients.
 */
public class PreviousListBean {

    public List<ClientBean> records;

    public List<ClientBean> getRecords() {
        return records;
    }

    public void setRecords(List<ClientBean> records) {
        this.records = records;
    }
}
