package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * Reply of the group notice request: the group's details (group/info), of which the notice is read.
 */
public class GroupNoticeBean {
    public String notice;
}
