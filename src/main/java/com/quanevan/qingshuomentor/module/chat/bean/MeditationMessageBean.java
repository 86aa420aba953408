/*
 * Carries only the card's cmd code, readable and writable through its two accessors.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * Meditation card (cmd 600).
 */
public class MeditationMessageBean {
    public int cmd;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
