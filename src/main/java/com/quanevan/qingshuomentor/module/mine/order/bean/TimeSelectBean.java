/*
 * Describes one selectable time entry. The four-argument constructor sets date, mockTime,
 * clickable and isSelected, and leaves type and status at 0. The two-argument constructor sets
 * only date and type, and leaves mockTime null, clickable 0 and isSelected false.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class TimeSelectBean {

    public long date;
    public String mockTime;
    /**
     * An int rather than a boolean, so more than two states can be stored; their meaning is
     * decided by the code that reads it.
     */
    public int clickable;//可选择状态
    public boolean isSelected;
    public int type;
    /**
     * Both constructors leave this at -1, so any other value shows it was assigned after
     * construction.
     */
    public int modifyFlag = -1;
    public int status;

    public TimeSelectBean(long date, String mockTime, int clickable, boolean isSelected) {
        this.date = date;
        this.mockTime = mockTime;
        this.clickable = clickable;
        this.isSelected = isSelected;
    }
    public TimeSelectBean(long date, int type) {
        this.date = date;
        this.type = type;
    }

    public int getClickable() {
        return clickable;
    }

    public long getDate() {
        return date;
    }

    public String getMockTime() {
        return mockTime;
    }

    public int getModifyFlag() {
        return modifyFlag;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setMockTime(String mockTime) {
        this.mockTime = mockTime;
    }

    public void setModifyFlag(int modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
