/*
 * Holds one history record: a time, a title and subtitle, a cash amount, a photo URL and a refund
 * value, with plain getters and setters.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * 导师我的==>我的钱包 => 资金账户 => 流水记录
 */
public class MineAssetHistoryBean {
    /**
     * createdAt is a String here, not a long timestamp as in the album and programme beans, so
     * callers treat it as text.
     */
    public String createdAt;
    public String title;
    public String subtitle;
    public double cash;
    public String photoUrl;
    /**
     * refund is also a String rather than a number or flag, and this class does no parsing.
     */
    public String refund;

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
