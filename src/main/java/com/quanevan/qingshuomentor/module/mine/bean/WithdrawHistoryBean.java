/*
 * Groups withdrawal history as a list of entries plus a total, where each entry is a nested
 * HistoryBean holding amounts, a time and a name. These classes only store values and compute
 * nothing, so total is never checked against the list.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import java.util.List;

public class WithdrawHistoryBean {

    public List<HistoryBean> list;
    /**
     * total and the amounts in each entry are doubles, so sums can carry binary rounding error.
     */
    public double total;

    public List<HistoryBean> getList() {
        return list;
    }

    public double getTotal() {
        return total;
    }

    public void setList(List<HistoryBean> list) {
        this.list = list;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Static nested, so an entry can be created without an outer WithdrawHistoryBean.
     */
    public static class HistoryBean {

        /**
         * balance and cash are stored as given, and nothing here relates one to the other.
         */
        public double balance;
        public double cash;
        public long createdAt;
        public String name;

        public double getBalance() {
            return balance;
        }

        public double getCash() {
            return cash;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getName() {
            return name;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
