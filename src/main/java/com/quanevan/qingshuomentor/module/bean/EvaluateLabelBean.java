package com.quanevan.qingshuomentor.module.bean;

/**
 * An evaluation label: its id (sent as the filter tag), its text and whether it is picked.
 */
public class EvaluateLabelBean {

    public String id;
    public String content;
    public boolean check;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
