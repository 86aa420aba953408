/*
 * Wraps one page of announcements in records, which stays null until set. No paging state is kept
 * here.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

/**
 * A page of announcements.
 */
public class AnnouncementBaseBean {

    public List<AnnouncementBean> records;

    public List<AnnouncementBean> getRecords() {
        return records;
    }

    public void setRecords(List<AnnouncementBean> records) {
        this.records = records;
    }
}
