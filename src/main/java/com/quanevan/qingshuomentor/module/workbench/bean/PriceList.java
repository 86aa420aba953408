/*
 * One consultation method's entry held in public fields with direct accessors: an int id, a text
 * name, price and minimum minutes, and a select flag.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * One consultation method with its price.
 */
public class PriceList {

    public int methodId;
    public String methodName;
    /**
     * price and minMinutes are Strings, so any arithmetic on them needs parsing first; an unset
     * one is null.
     */
    public String price;
    public String minMinutes;
    public boolean select;

    public int getMethodId() {
        return methodId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMinMinutes() {
        return minMinutes;
    }

    public void setMinMinutes(String minMinutes) {
        this.minMinutes = minMinutes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
