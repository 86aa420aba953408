/*
 * Pairs a title with an int selection status and implements Parcelable so lists of these can be
 * passed between Android components. The Parcel constructor and writeToParcel handle the title
 * first and the status second. toString prints both fields for logging.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSelectBean implements Parcelable {
    public  String title;
    public int selectStatus;

    /**
     * Leaves title null and selectStatus 0 until the setters run.
     */
    public  ChatSelectBean(){}

    public ChatSelectBean(String title, int selectStatus) {
        this.title = title;
        this.selectStatus = selectStatus;
    }

    /**
     * Reads the title string and then the status int, the same order writeToParcel uses. Swapping
     * either side would misread the data.
     */
    public ChatSelectBean(Parcel in) {
        title = in.readString();
        selectStatus = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays, for example in a
     * parcelable list.
     */
    public static final Creator<ChatSelectBean> CREATOR = new Creator<ChatSelectBean>() {
        @Override
        public ChatSelectBean createFromParcel(Parcel in) {
            return new ChatSelectBean(in);
        }

        @Override
        public ChatSelectBean[] newArray(int size) {
            return new ChatSelectBean[size];
        }
    };

    public int getSelectStatus() {
        return selectStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ChatSelectBean{" +
                "title='" + title + '\'' +
                ", selectStatus=" + selectStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(selectStatus);
    }
}
