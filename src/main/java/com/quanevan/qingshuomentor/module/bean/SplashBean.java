package com.quanevan.qingshuomentor.module.bean;

/**
 * Reply types of get-app-cover.
 */
public class SplashBean {

    /** The splash cover. */
    public static class CoverBean {
    }
}
