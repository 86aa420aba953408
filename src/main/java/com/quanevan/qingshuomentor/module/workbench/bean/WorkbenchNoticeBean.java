package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * The workbench notice: its title and the page it opens.
 */
public class WorkbenchNoticeBean {

    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
