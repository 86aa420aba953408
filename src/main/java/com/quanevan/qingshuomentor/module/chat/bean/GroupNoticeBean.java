package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * Reply of the group notice endpoint.
 */
public class GroupNoticeBean {
}
