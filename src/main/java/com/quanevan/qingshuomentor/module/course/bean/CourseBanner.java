/*
 * Holds one banner entry as public fields, which can be read and written directly or through the
 * matching getters and setters.
 */
package com.quanevan.qingshuomentor.module.course.bean;

public class CourseBanner {

    public String actionUrl;
    public int id;
    public String imgUrl;
    public int type;

    public CourseBanner() {}

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets only imgUrl, so actionUrl stays null and id and type stay 0.
     */
    public CourseBanner(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
