/*
 * Holds five counts of mentor orders, each a public int with a plain getter and setter. Counts
 * never set read 0, and nothing stops a negative value from being stored.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class MentorOrderNumBean {
    public int waitConfirmCount;      //待确认订单数
    public int waitFeedbackCount;     //待反馈订单数
    public int waitPayCount;          //待支付订单数
    public int waitRefundCount;       //待处理退款订单数
    public int waitServiceCount;      //待服务订单数

    public int getWaitConfirmCount() {
        return waitConfirmCount;
    }

    public int getWaitFeedbackCount() {
        return waitFeedbackCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitRefundCount() {
        return waitRefundCount;
    }

    public int getWaitServiceCount() {
        return waitServiceCount;
    }

    /**
     * Setters store any int as given, and the counts are independent, so no total is kept or
     * updated here.
     */
    public void setWaitConfirmCount(int waitConfirmCount) {
        this.waitConfirmCount = waitConfirmCount;
    }

    public void setWaitFeedbackCount(int waitFeedbackCount) {
        this.waitFeedbackCount = waitFeedbackCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public void setWaitRefundCount(int waitRefundCount) {
        this.waitRefundCount = waitRefundCount;
    }

    public void setWaitServiceCount(int waitServiceCount) {
        this.waitServiceCount = waitServiceCount;
    }
}
