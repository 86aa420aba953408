/*
 * Describes one group and makes it Parcelable so Android can pass it between components.
 * writeToParcel flattens the eight fields in one fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. The Parcel
 * constructor is the only constructor declared, so this class has no no-argument constructor.
 */
package com.quanevan.qingshuomentor.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupDataBean implements Parcelable {


    /**
     * id : 12
     * photoUrl : ${photoUrl}
     * groupId : 70699309008899
     * name : 群名
     */

    public String photoUrl;
    /**
     * groupId is a string while id is an int; the sample shows a 14-digit groupId, wider than an
     * int could hold.
     */
    public String groupId;
    public String name;
    public int id;
    public int present;
    public String introduction;
    public String notice;
    /**
     * createdAt is a long, written with writeLong and read with readLong as the last value of the
     * parcel.
     */
    public long createdAt;

    /**
     * Reads three strings, two ints, two strings and a long, exactly mirroring writeToParcel;
     * moving one read shifts every later value.
     */
    public GroupDataBean(Parcel in) {
        photoUrl = in.readString();
        groupId = in.readString();
        name = in.readString();
        id = in.readInt();
        present = in.readInt();
        introduction = in.readString();
        notice = in.readString();
        createdAt = in.readLong();
    }

    public static final Creator<GroupDataBean> CREATOR = new Creator<GroupDataBean>() {
        @Override
        public GroupDataBean createFromParcel(Parcel in) {
            return new GroupDataBean(in);
        }

        @Override
        public GroupDataBean[] newArray(int size) {
            return new GroupDataBean[size];
        }
    };

    public long getCreatedAt() {
        return createdAt;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPresent() {
        return present;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(present);
        dest.writeString(introduction);
        dest.writeString(notice);
        dest.writeLong(createdAt);
    }
}
