/*
 * Wraps a list of MentorsEvaluateV2Bean records behind a public field and plain accessors; the
 * list stays null until assigned.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean;

import java.util.List;

public class EvaluateBean {
    public List<MentorsEvaluateV2Bean> records;

    public List<MentorsEvaluateV2Bean> getRecords() {
        return records;
    }

    public void setRecords(List<MentorsEvaluateV2Bean> records) {
        this.records = records;
    }
}
