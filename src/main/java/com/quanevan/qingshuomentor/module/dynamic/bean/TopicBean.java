/*
 * Holds one topic's data (a background image URL, des text, an id, the topic text, an int use
 * count and a view count kept as a String) and makes it Parcelable so it can be handed between
 * Android components. writeToParcel and the Parcel constructor must keep the same six-field order,
 * and CREATOR rebuilds instances from that stream.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicBean implements Parcelable {

    public String backgroundImgUrl;
    public String des;
    public long id;
    public String topic;
    public int useCount;
    public String viewCount;

    /**
     * Leaves every field at null or 0 so callers can fill it through the setters.
     */
    public TopicBean() {
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order backgroundImgUrl, des, id, topic, useCount, viewCount must match
        // TopicBean(Parcel) exactly; a mismatch misreads every later field.
        dest.writeString(this.backgroundImgUrl);
        dest.writeString(this.des);
        dest.writeLong(this.id);
        dest.writeString(this.topic);
        dest.writeInt(this.useCount);
        dest.writeString(this.viewCount);
    }

    public TopicBean(Parcel in) {
        this.backgroundImgUrl = in.readString();
        this.des = in.readString();
        this.id = in.readLong();
        this.topic = in.readString();
        this.useCount = in.readInt();
        this.viewCount = in.readString();
    }

    public static final Parcelable.Creator<TopicBean> CREATOR = new Parcelable.Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
