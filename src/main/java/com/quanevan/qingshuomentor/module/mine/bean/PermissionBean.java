package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * One row of the permission screen: which permission (type), its title and what it is for.
 */
public class PermissionBean {

    private final int type;
    private final String title;
    private final String content;

    public PermissionBean(int type, String title, String content) {
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
