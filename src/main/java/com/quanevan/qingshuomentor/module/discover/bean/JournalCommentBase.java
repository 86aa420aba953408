/*
 * Holds one page's comments in a public records field, read and replaced through its getter and
 * setter.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

import java.util.List;

/**
 * A page of journal comments.
 */
public class JournalCommentBase {

    public List<JournalCommentBean> records;

    public List<JournalCommentBean> getRecords() {
        return records;
    }

    public void setRecords(List<JournalCommentBean> records) {
        this.records = records;
    }
}
