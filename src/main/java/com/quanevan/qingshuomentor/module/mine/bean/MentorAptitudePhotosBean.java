package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * A qualification photo on the mentor page.
 */
public class MentorAptitudePhotosBean {
}
