/*
 * Pairs a whole-number price with a whole-number gold amount, built in one step through create.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

public class ExchangeGoldBean {
    public int gold;
    public int price;

    /**
     * The arguments are price then gold, so create(10, 100) gives price 10 and gold 100; swapping
     * them still compiles, since both are int.
     */
    public static ExchangeGoldBean create(int price, int gold) {
        ExchangeGoldBean item = new ExchangeGoldBean();
        item.setPrice(price);
        item.setGold(gold);
        return item;
    }

    public int getGold() {
        return gold;
    }

    public int getPrice() {
        return price;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
