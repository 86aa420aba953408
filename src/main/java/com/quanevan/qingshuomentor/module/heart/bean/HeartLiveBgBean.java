package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * A heart-room background picture and whether it is the chosen one.
 */
public class HeartLiveBgBean {

    public int id;
    public String photoUrl;
    public boolean check;

    public HeartLiveBgBean() {
    }

    public HeartLiveBgBean(int id, String photoUrl, boolean check) {
        this.id = id;
        this.photoUrl = photoUrl;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
