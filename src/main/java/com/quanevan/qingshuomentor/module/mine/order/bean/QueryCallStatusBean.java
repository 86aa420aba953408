/*
 * Holds a single flag, false by default, saying whether a call is in progress.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class QueryCallStatusBean {

    public boolean inCall;

    public boolean isInCall() {
        return inCall;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }
}
