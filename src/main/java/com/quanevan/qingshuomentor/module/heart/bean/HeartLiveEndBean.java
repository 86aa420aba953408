/*
 * Holds the numbers of an ended heart room as a Parcelable so they can be handed to another screen
 * in an Intent. The six fields are written in writeToParcel and read in the Parcel constructor in
 * one fixed order: id, listenerCount, loveCount, second, userPhotoUrl, userNickname. Adding or
 * reordering a field means changing both places together. listenerCount and loveCount are kept as
 * strings, exactly as given, and are not parsed.
 */
package com.quanevan.qingshuomentor.module.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Summary of an ended heart room.
 */
public class HeartLiveEndBean implements Parcelable {

    public int id;
    /**
     * Kept as text rather than numbers, so they are shown as received and never parsed.
     */
    public String listenerCount;
    public String loveCount;
    public int second;
    public String userPhotoUrl;
    public String userNickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListenerCount() {
        return listenerCount;
    }

    public void setListenerCount(String listenerCount) {
        this.listenerCount = listenerCount;
    }

    public String getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(String loveCount) {
        this.loveCount = loveCount;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * An empty constructor, so instances can also be built field by field through the setters.
     */
    public HeartLiveEndBean() {
    }

    /**
     * Must mirror writeToParcel's order; strings may come back null when they were written as
     * null.
     */
    protected HeartLiveEndBean(Parcel in) {
        id = in.readInt();
        listenerCount = in.readString();
        loveCount = in.readString();
        second = in.readInt();
        userPhotoUrl = in.readString();
        userNickname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, listenerCount, loveCount, second, userPhotoUrl, userNickname.
        dest.writeInt(id);
        dest.writeString(listenerCount);
        dest.writeString(loveCount);
        dest.writeInt(second);
        dest.writeString(userPhotoUrl);
        dest.writeString(userNickname);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeartLiveEndBean> CREATOR = new Creator<HeartLiveEndBean>() {
        @Override
        public HeartLiveEndBean createFromParcel(Parcel in) {
            return new HeartLiveEndBean(in);
        }

        @Override
        public HeartLiveEndBean[] newArray(int size) {
            return new HeartLiveEndBean[size];
        }
    };
}
