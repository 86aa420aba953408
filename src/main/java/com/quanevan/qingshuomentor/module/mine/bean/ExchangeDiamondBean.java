/*
 * Pairs a whole-number price with a fractional diamond amount, usually built in one step through
 * create.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

public class ExchangeDiamondBean {
    public double diamond;
    public int price;

    /**
     * The arguments are price first, then diamond, which is the reverse of the field order;
     * create(6, 0.5) yields price 6 and diamond 0.5.
     */
    public static ExchangeDiamondBean create(int price, double diamond) {
        ExchangeDiamondBean item = new ExchangeDiamondBean();
        item.setPrice(price);
        item.setDiamond(diamond);
        return item;
    }

    public double getDiamond() {
        return diamond;
    }

    public int getPrice() {
        return price;
    }

    public void setDiamond(double diamond) {
        this.diamond = diamond;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
