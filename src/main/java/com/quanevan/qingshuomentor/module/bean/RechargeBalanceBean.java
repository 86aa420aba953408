/*
 * Holds one balance top-up amount as an int price, and create builds a bean and sets that price in
 * a single call.
 */
package com.quanevan.qingshuomentor.module.bean;

//充值余额
public class RechargeBalanceBean {

    public int price;

    public static RechargeBalanceBean create(int price) {
        RechargeBalanceBean accountBean = new RechargeBalanceBean();
        accountBean.setPrice(price);

        return accountBean;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
