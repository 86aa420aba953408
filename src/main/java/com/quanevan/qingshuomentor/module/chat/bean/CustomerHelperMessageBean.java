package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * A helper card (cmd 500): status 1 journal, 2 course, other values help.
 */
public class CustomerHelperMessageBean {
    public int cmd;
    public int status;
    public String content;
    public String imgPath;

    public int getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getImgPath() {
        return imgPath;
    }
}
