package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * Follow notice: cmd 390 the user followed, 391 the user read the evaluations.
 */
public class FollowStatus {
    public int cmd;

    public int getCmd() {
        return cmd;
    }
}
