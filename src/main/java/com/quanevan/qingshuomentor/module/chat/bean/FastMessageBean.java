package com.quanevan.qingshuomentor.module.chat.bean;

import java.io.Serializable;

/**
 * A quick reply: its text, whether the system made it (system == 1) and whether it is picked.
 */
public class FastMessageBean implements Serializable {

    public String id;
    public String msg;
    public int system;
    public boolean check;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getSystem() {
        return system;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
