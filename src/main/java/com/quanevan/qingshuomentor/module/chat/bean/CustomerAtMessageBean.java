/*
 * Plain holder for an @-mention card: cmd gives the card kind, the other fields are public
 * strings, and each getter only returns its field.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * An @-mention (cmd 501): mentorId and mentorName hold comma-separated lists.
 */
public class CustomerAtMessageBean {
    public int cmd;
    public String content;
    public String mentorId;
    public String mentorName;
    /**
     * Kept as a String; nothing here parses it as a number.
     */
    public String paidPrice;

    public int getCmd() {
        return cmd;
    }

    public String getContent() {
        return content;
    }

    public String getMentorId() {
        return mentorId;
    }

    public String getMentorName() {
        return mentorName;
    }

    public String getPaidPrice() {
        return paidPrice;
    }
}
