/*
 * Pairs a date, held as a long, with an int clickable value. MentorServiceBean keeps a list of
 * these in orderTime.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class MentorAppointScheduleBean {

    public int clickable;
    public long date;

    public int getClickable() {
        return clickable;
    }

    public long getDate() {
        return date;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
