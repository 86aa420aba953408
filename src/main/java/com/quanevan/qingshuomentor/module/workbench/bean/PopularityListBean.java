/*
 * Holds one popularity entry: a user id, a real name, a photo URL and a count, all kept as strings
 * behind plain getters and setters.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class PopularityListBean {
    /**
     * Kept as a String, not a number, so callers must parse it before any arithmetic or numeric
     * sorting.
     */
    public String count;
    public String photoUrl;
    public String realName;
    public String userId;

    public String getCount() {
        return count;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
