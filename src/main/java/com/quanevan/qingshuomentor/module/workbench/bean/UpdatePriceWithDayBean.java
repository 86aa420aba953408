package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * Whether the price may be changed, and the days until it may.
 */
public class UpdatePriceWithDayBean {

    public int days;
    public boolean update;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
