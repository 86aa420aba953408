/*
 * Wraps a list of CustomerSayBean review entries under records, reachable both directly and
 * through the getter and setter.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

import java.util.List;

public class CustomerSayBase {

    public List<CustomerSayBean> records;


    public List<CustomerSayBean> getRecords() {
        return records;
    }

    public void setRecords(List<CustomerSayBean> records) {
        this.records = records;
    }
}
