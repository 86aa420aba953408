package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * The platform's rule on price changes: the days a changed price stays, and isUpdate 1 while the
 * last change is within them (the price can't be changed now).
 */
public class UpdatePriceWithDayBean {

    public int days;
    public int isUpdate;
}
