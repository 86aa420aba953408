/*
 * Carries six consultation figures, each a String, through public fields and pass-through
 * accessors; nothing here parses, checks or computes them.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * The mentor's consultation figures, as the server formats them.
 */
public class ConsultData {

    /**
     * The rates are Strings rather than numbers, so any arithmetic or comparison needs parsing
     * first, and an unset rate is null, not zero.
     */
    public String dropoutRate;
    public String refundRate;
    public String menuRate;
    /**
     * The average time and the counts are also held as text; none of these fields, evaluateNum
     * included, is converted to a number.
     */
    public String avgConsultationTime;
    public String longRangeCase;
    public String evaluateNum;

    public String getDropoutRate() {
        return dropoutRate;
    }

    public void setDropoutRate(String dropoutRate) {
        this.dropoutRate = dropoutRate;
    }

    public String getRefundRate() {
        return refundRate;
    }

    public void setRefundRate(String refundRate) {
        this.refundRate = refundRate;
    }

    public String getMenuRate() {
        return menuRate;
    }

    public void setMenuRate(String menuRate) {
        this.menuRate = menuRate;
    }

    public String getAvgConsultationTime() {
        return avgConsultationTime;
    }

    public void setAvgConsultationTime(String avgConsultationTime) {
        this.avgConsultationTime = avgConsultationTime;
    }

    public String getLongRangeCase() {
        return longRangeCase;
    }

    public void setLongRangeCase(String longRangeCase) {
        this.longRangeCase = longRangeCase;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(String evaluateNum) {
        this.evaluateNum = evaluateNum;
    }
}
