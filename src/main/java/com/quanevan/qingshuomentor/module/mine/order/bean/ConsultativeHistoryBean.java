/*
 * Pairs a user id with that user's consultation log entries. Both fields are null until set.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

public class ConsultativeHistoryBean {
    public String userId;
    public List<ConsultativeHistoryRecordBean> logList;

    public List<ConsultativeHistoryRecordBean> getLogList() {
        return logList;
    }

    public String getUserId() {
        return userId;
    }

    public void setLogList(List<ConsultativeHistoryRecordBean> logList) {
        this.logList = logList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
