/*
 * Holds an IM account with a remark and a membership flag.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

public class MessageUserBean {
    public String imAccount;
    public String remark;
    public boolean isMember;
    public String getImAccount() {
        return imAccount;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    /**
     * The setter drops the is prefix and matches the isMember getter rather than the field name.
     */
    public void setMember(boolean member) {
        isMember = member;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
