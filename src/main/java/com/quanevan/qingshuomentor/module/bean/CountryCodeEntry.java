/*
 * Adds an int code and a subTitle string to what BasePinYinBean provides; both are public with
 * plain accessors and default to 0 and null.
 */
package com.quanevan.qingshuomentor.module.bean;

/**
 * @description:国家区号实体类
 */
public class CountryCodeEntry extends BasePinYinBean {
    /**
     * code : 0
     * subTitle : Bouvet Island
     */

    public int code;
    public String subTitle;

    public int getCode() {
        return code;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
