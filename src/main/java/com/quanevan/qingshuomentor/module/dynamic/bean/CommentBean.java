package com.quanevan.qingshuomentor.module.dynamic.bean;

/**
 * The comment a dynamic comment answers: its author and its text, or for type 1 its audio URL.
 */
public class CommentBean {

    public String nickname;
    public String content;
    public int type;
    public int audioLength;
}
