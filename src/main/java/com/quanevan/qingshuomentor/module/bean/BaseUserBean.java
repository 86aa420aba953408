/*
 * Holds basic account data for one user: the mobile and imAccount strings, a long id, a push
 * switch, two int flags, and the key, urlSig and remark strings. Every field is public and
 * mirrored by an accessor pair with no checks, so values come back exactly as set.
 */
package com.quanevan.qingshuomentor.module.bean;

public class BaseUserBean {

    /**
     * id : 26
     */

    public String mobile;
    public long id;
    public String imAccount;
    /**
     * The boolean getter is isPushStatus, not getPushStatus, following the JavaBean naming for
     * booleans.
     */
    public boolean pushStatus;
    public String key;
    /**
     * Left unset, this is 0, which is neither of the two listed values.
     */
    public int showShare;//是否展示擅长业务分享（1.展示、2.不展示）
    public int isMentorAnchor;//是否主播类导师（0.不是、1.是）
    public String urlSig;
    public String remark;

    public long getId() {
        return id;
    }

    public String getImAccount() {
        return imAccount;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public String getKey() {
        return key;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemark() {
        return remark;
    }

    public int getShowShare() {
        return showShare;
    }

    public String getUrlSig() {
        return urlSig;
    }

    public boolean isPushStatus() {
        return pushStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    public void setUrlSig(String urlSig) {
        this.urlSig = urlSig;
    }
}
