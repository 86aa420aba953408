/*
 * Holds one recent-contact record as six strings, with timestamps, ids and version kept unparsed,
 * and makes it Parcelable so it can be passed between Android components in an Intent or Bundle.
 * Writing and reading go field by field in one fixed order.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentContactsBean implements Parcelable {

    public String createdAt;
    public String groupId;
    public String id;
    public String updatedAt;
    public String userId;
    public String version;

    /**
     * The empty constructor lets code create an instance and fill fields afterwards; the Parcel
     * constructor is used by CREATOR.
     */
    public RecentContactsBean() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. A new
        // field has to be added at the same position in both, or every later string is read into
        // the wrong field.
        dest.writeString(this.createdAt);
        dest.writeString(this.groupId);
        dest.writeString(this.id);
        dest.writeString(this.updatedAt);
        dest.writeString(this.userId);
        dest.writeString(this.version);
    }

    public RecentContactsBean(Parcel in) {
        this.createdAt = in.readString();
        this.groupId = in.readString();
        this.id = in.readString();
        this.updatedAt = in.readString();
        this.userId = in.readString();
        this.version = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray only
     * allocates an array filled with nulls.
     */
    public static final Parcelable.Creator<RecentContactsBean> CREATOR = new Parcelable.Creator<RecentContactsBean>() {
        @Override
        public RecentContactsBean createFromParcel(Parcel source) {
            return new RecentContactsBean(source);
        }

        @Override
        public RecentContactsBean[] newArray(int size) {
            return new RecentContactsBean[size];
        }
    };
}
