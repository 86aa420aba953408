/*
 * Holds a price change card's cmd code and new price; the price stays text, and ModifyPriceMessage
 * appends it to its notice unchanged.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * Price change notice (cmd 414).
 */
public class ModifyPriceBean {
    public int cmd;
    public String price;

    public int getCmd() {
        return cmd;
    }

    public String getPrice() {
        return price;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
