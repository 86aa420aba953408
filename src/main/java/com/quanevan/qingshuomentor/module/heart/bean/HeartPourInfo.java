/*
 * Carries a heart room's id, cover, tag, status, theme and topic as a Parcelable. writeToParcel
 * and the Parcel constructor share one field order, so changing either means changing both. Every
 * field has a getter and setter, and there is an empty constructor for building the object field
 * by field.
 */
package com.quanevan.qingshuomentor.module.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A heart room as created: theme, topic, cover, tag and status.
 */
public class HeartPourInfo implements Parcelable {

    public int id;
    public String cover;
    public String tag;
    /**
     * A plain int; no status values are defined in this class.
     */
    public int status;
    public String theme;
    public String topic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public HeartPourInfo() {
    }

    /**
     * Reads in the order id, cover, tag, status, theme, topic, matching writeToParcel.
     */
    protected HeartPourInfo(Parcel in) {
        id = in.readInt();
        cover = in.readString();
        tag = in.readString();
        status = in.readInt();
        theme = in.readString();
        topic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cover);
        dest.writeString(tag);
        dest.writeInt(status);
        dest.writeString(theme);
        dest.writeString(topic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeartPourInfo> CREATOR = new Creator<HeartPourInfo>() {
        @Override
        public HeartPourInfo createFromParcel(Parcel in) {
            return new HeartPourInfo(in);
        }

        @Override
        public HeartPourInfo[] newArray(int size) {
            return new HeartPourInfo[size];
        }
    };
}
