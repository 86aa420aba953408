/*
 * Holds a coupon as three strings: id, discount money and URL.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

//优惠券对象
public class CouponBean {
    public String couponId;
    /**
     * Stored as a String, unlike the double in BuyVipMessageBean, so arithmetic on it needs
     * parsing first.
     */
    public String discountMoney;
    public String url;

    public String getCouponId() {
        return couponId;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getUrl() {
        return url;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
