/*
 * Holds a level code and two message strings as public fields with plain getters and setters.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class MentorServiceTime {
    /**
     * The explicit 0 matches Java's default, so level reads 0 until set.
     */
    public int level = 0;
    public String msg;
    public String remainTimeMsg;

    public int getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getRemainTimeMsg() {
        return remainTimeMsg;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemainTimeMsg(String remainTimeMsg) {
        this.remainTimeMsg = remainTimeMsg;
    }
}
