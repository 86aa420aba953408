/*
 * Holds the fields of a buy-VIP chat message: a command code, a coupon id, a discount amount and a
 * URL. Each field is public and also has a plain getter and setter.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class BuyVipMessageBean {
    public int cmd;
    public String couponId;
    /**
     * Kept as a double here, while CouponBean keeps discountMoney as a String, so moving a value
     * between the two needs a conversion.
     */
    public double discountMoney;
    public String url;

    public int getCmd() {
        return cmd;
    }

    public String getCouponId() {
        return couponId;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getUrl() {
        return url;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
