/*
 * Wraps one list of evaluation records; records stays null until set, and the accessors pass that
 * same list reference through without copying.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

/**
 * A page of evaluations.
 */
public class EvaluatorBaseBean {

    public List<MentorsEvaluateV2Bean> records;

    public List<MentorsEvaluateV2Bean> getRecords() {
        return records;
    }

    public void setRecords(List<MentorsEvaluateV2Bean> records) {
        this.records = records;
    }
}
