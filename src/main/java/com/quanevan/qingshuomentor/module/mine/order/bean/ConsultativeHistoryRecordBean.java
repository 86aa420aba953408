/*
 * Carries one refund-history step as public fields with matching getter and setter pairs. Nothing
 * is checked or converted, so every value reads back exactly as it was set.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

/**
 * One step of an order's refund history.
 */
public class ConsultativeHistoryRecordBean {

    public String operation;
    public String operatorName;
    /**
     * Kept as text and never parsed into a time here.
     */
    public String createdAt;
    public String photoUrl;
    /**
     * Stored as a double, so it keeps binary floating-point rounding. A step whose amount was
     * never set reads 0.0.
     */
    public double cash;
    public String description;
    /**
     * An int code that reads 0 when it was never set.
     */
    public int userType;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
