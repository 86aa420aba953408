/*
 * Holds one message item, filled in one of three ways: a notify flag with two number strings and a
 * message, the same plus a default name, or just an int level. Every field is public with a plain
 * getter and setter, and any field a constructor does not set keeps its Java default.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class MarquessBean {
    public boolean isNotify;
    public String number1;
    public String number2;
    public String message;
    public String defaultName;
    public String msg;
    public int level;

    /**
     * Leaves defaultName, msg and level unset, so they read null, null and 0.
     */
    public MarquessBean(boolean isNotify, String number1, String number2, String message) {
        this.isNotify = isNotify;
        this.number1 = number1;
        this.number2 = number2;
        this.message = message;
    }

    public MarquessBean(boolean isNotify, String number1, String number2, String message, String defaultName) {
        this.isNotify = isNotify;
        this.number1 = number1;
        this.number2 = number2;
        this.message = message;
        this.defaultName = defaultName;
    }

    /**
     * Sets only level, so isNotify stays false and number1, number2, message, defaultName and msg
     * stay null.
     */
    public MarquessBean(int level) {
        this.level = level;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The field isNotify and the getter isNotify() share a name, which Java permits.
     */
    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }
}
