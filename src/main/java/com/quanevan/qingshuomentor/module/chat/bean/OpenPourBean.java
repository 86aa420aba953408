/*
 * Pairs a notification command number with a consumption charge held as a String, so no numeric
 * parsing or validation happens here.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class OpenPourBean {

    /**
     * cmd : 通知类型
     * price : 本次消费费用
     */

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
