/*
 * Groups an income total and a pay total with a list of MineAssetHistoryBean records, which is
 * held in the nested CashListBean.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class MineAssetBaseBean {
    public double income;
    public double pay;

    public CashListBean cashList;

    /**
     * This is an inner class, not a static one, so new CashListBean() compiles only against an
     * enclosing MineAssetBaseBean instance. records is null until set.
     */
    public class CashListBean {
        public List<MineAssetHistoryBean> records;

        public List<MineAssetHistoryBean> getRecords() {
            return records;
        }

        public void setRecords(List<MineAssetHistoryBean> records) {
            this.records = records;
        }
    }

    public CashListBean getCashList() {
        return cashList;
    }

    public void setCashList(CashListBean cashList) {
        this.cashList = cashList;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }
}
