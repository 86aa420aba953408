/*
 * Carries a single selection flag, which stays false until setCheck changes it.
 */
package com.quanevan.qingshuomentor.module.course.bean;

public class MineCourseTypeItemBean {
    /**
     * 是否选中
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
