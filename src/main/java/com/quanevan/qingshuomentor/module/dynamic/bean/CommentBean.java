package com.quanevan.qingshuomentor.module.dynamic.bean;

/**
 * The comment a dynamic comment answers.
 */
public class CommentBean {
}
