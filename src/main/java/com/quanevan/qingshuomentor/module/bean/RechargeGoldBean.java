/*
 * Pairs a gold-coin amount with its int price. create takes the price first and the gold second,
 * and because both are ints, swapping the arguments silently swaps the two values.
 */
package com.quanevan.qingshuomentor.module.bean;

//充值金币
public class RechargeGoldBean {
    public int gold;
    public int price;

    public static RechargeGoldBean create(int price, int gold) {
        RechargeGoldBean rechargeGoldBean = new RechargeGoldBean();
        rechargeGoldBean.setPrice(price);
        rechargeGoldBean.setGold(gold);

        return rechargeGoldBean;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
