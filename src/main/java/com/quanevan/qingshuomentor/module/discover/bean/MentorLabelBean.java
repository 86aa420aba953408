package com.quanevan.qingshuomentor.module.discover.bean;

/**
 * One chip under a mentor in the customer-say list: a label (isLabel) or a career entry.
 */
public class MentorLabelBean {

    public boolean isLabel;

    public String content;

    public MentorLabelBean(boolean isLabel, String content) {
        this.isLabel = isLabel;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
