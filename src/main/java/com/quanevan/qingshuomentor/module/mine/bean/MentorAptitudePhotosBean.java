package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * A qualification photo on the mentor page.
 */
public class MentorAptitudePhotosBean {
    public String url;

    public String getUrl() {
        return url;
    }
}
