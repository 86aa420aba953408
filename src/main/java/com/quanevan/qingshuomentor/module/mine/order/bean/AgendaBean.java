/*
 * Carries an agenda summary: two counts, a type code and a list of agenda records. It is a plain
 * holder with public fields and pass-through getters and setters, and it does no validation.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

public class AgendaBean {

    public int consultCount;
    public int orderedCount;
    public int type;

    /**
     * Stays null until set; no empty list is created here.
     */
    public List<AgendaRecordBean> recordList;

    public int getConsultCount() {
        return consultCount;
    }

    public int getOrderedCount() {
        return orderedCount;
    }

    public List<AgendaRecordBean> getRecordList() {
        return recordList;
    }

    public int getType() {
        return type;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setOrderedCount(int orderedCount) {
        this.orderedCount = orderedCount;
    }

    public void setRecordList(List<AgendaRecordBean> recordList) {
        this.recordList = recordList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
