/*
 * Holds one call's start and end times as text, with its length split into minute and second
 * fields. Nothing here computes the length from the times or checks that they agree.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class CallRecordBean {

    public String callEndTime;
    public String callStartTime;
    public int minute;
    public int second;

    public String getCallEndTime() {
        return callEndTime;
    }

    public String getCallStartTime() {
        return callStartTime;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public void setCallEndTime(String callEndTime) {
        this.callEndTime = callEndTime;
    }

    public void setCallStartTime(String callStartTime) {
        this.callStartTime = callStartTime;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
