/*
 * Holds a flag and a user id for a follow click, as public fields plus accessors.
 */
package com.quanevan.qingshuomentor.module.bean;

public class ActionFollowClickH5Bean {

    /**
     * flag : 1
     * userId : 26
     */

    public int flag;
    public long userId;

    /**
     * Returns the int flag widened to long.
     */
    public long getFlag() {
        return flag;
    }

    public long getUserId() {
        return userId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
