/*
 * Holds seven public fields (id, dynamicId, userId, createdAt, photoUrl, nickname, isMentorAnchor)
 * and makes them Parcelable so a bean can be passed between Android components. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR is what Android
 * calls to rebuild instances from that stream.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicWarmItemBean implements Parcelable {
    public long id;
    public int dynamicId;
    public long userId;
    public long createdAt;
    public String photoUrl;
    public String nickname;
    public int isMentorAnchor;

    /**
     * Fills only userId and photoUrl; id, dynamicId, createdAt and isMentorAnchor stay 0 and
     * nickname stays null until their setters are called.
     */
    public DynamicWarmItemBean(long userId, String photoUrl) {
        this.userId = userId;
        this.photoUrl = photoUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public long getId() {
        return id;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel carries no special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in DynamicWarmItemBean(Parcel); adding or moving a
        // field in only one of the two places shifts every later read.
        dest.writeLong(this.id);
        dest.writeInt(this.dynamicId);
        dest.writeLong(this.userId);
        dest.writeLong(this.createdAt);
        dest.writeString(this.photoUrl);
        dest.writeString(this.nickname);
        dest.writeInt(this.isMentorAnchor);
    }

    public DynamicWarmItemBean(Parcel in) {
        this.id = in.readLong();
        this.dynamicId = in.readInt();
        this.userId = in.readLong();
        this.createdAt = in.readLong();
        this.photoUrl = in.readString();
        this.nickname = in.readString();
        this.isMentorAnchor = in.readInt();
    }

    /**
     * Used when beans are read back from a Parcel, such as from Intent extras; newArray lets typed
     * arrays of beans be unparcelled.
     */
    public static final Creator<DynamicWarmItemBean> CREATOR = new Creator<DynamicWarmItemBean>() {
        @Override
        public DynamicWarmItemBean createFromParcel(Parcel source) {
            return new DynamicWarmItemBean(source);
        }

        @Override
        public DynamicWarmItemBean[] newArray(int size) {
            return new DynamicWarmItemBean[size];
        }
    };
}
