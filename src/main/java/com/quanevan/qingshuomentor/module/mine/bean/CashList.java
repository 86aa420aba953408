/*
 * Wraps a list of MineAssetHistoryBean records; the public field stays null until a setter or
 * direct write assigns it.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class CashList {
    public List<MineAssetHistoryBean> records;

    public List<MineAssetHistoryBean> getRecords() {
        return records;
    }

    public void setRecords(List<MineAssetHistoryBean> records) {
        this.records = records;
    }
}
