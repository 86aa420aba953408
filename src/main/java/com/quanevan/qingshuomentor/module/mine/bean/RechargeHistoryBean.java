/*
 * Holds one recharge entry: amount, cash, status and title as Strings, a long createdAt and an int
 * type.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * Description: 充值记录的Bean
 */
public class RechargeHistoryBean {

    /**
     * amount and cash are kept as text, so arithmetic or comparison needs them parsed first. No
     * parsing or validation happens here.
     */
    public String amount;
    public String cash;
    public long createdAt;
    public String status;
    public String title;
    /**
     * type is a raw int, and this class gives no meaning to its values.
     */
    public int type;

    public String getAmount() {
        return amount;
    }

    public String getCash() {
        return cash;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
