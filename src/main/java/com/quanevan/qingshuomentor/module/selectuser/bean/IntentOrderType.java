package com.quanevan.qingshuomentor.module.selectuser.bean;

/**
 * The next intentional-order round, parsed from the list's failure message: its type as shown and
 * the seconds until it opens.
 */
public class IntentOrderType {
    public String formateType;
    public long nextSecond;

    public String getFormateType() {
        return formateType;
    }

    public long getNextSecond() {
        return nextSecond;
    }
}
