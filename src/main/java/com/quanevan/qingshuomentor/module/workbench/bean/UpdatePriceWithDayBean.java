package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * The platform's rule on price changes: the days a changed price stays, and isUpdate 1 when the
 * price may be changed now (0 while the last change is within them).
 */
public class UpdatePriceWithDayBean {

    public int days;
    public int isUpdate;
}
