/*
 * Holds one call as three plain fields with accessors and no checks. callStartTime stays text and
 * is never parsed here, and an unset type or second reads 0.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

/**
 * One call of an order.
 */
public class PhoneRecordBean {

    public int type;
    public int second;
    public String callStartTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(String callStartTime) {
        this.callStartTime = callStartTime;
    }
}
