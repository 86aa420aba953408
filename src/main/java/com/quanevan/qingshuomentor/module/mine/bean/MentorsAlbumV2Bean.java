/*
 * Holds one album photo record (id, amId, url, remarks, sort order and two timestamps) that
 * Android can pass between components as a Parcelable. writeToParcel flattens the seven fields in
 * a fixed order. CREATOR rebuilds an instance through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 导师相册 实体类
 */

public class MentorsAlbumV2Bean implements Parcelable {
    public long id;
    public long amId;
    public String url;
    public String remarks;
    public int sortOrder;
    public long createdAt;
    public long updatedAt;

    public MentorsAlbumV2Bean() {
    }

    public long getAmId() {
        return amId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setAmId(long amId) {
        this.amId = amId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets only url, so the numbers stay 0 and remarks stays null until they are set.
     */
    public MentorsAlbumV2Bean(String url) {
        this.url = url;
    }

    /**
     * Returning 0 declares that no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: long, long, String, String, int, long, long. A field
     * that is added or moved must change at the same place in the Parcel constructor, or every
     * later read gets the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(amId);
        dest.writeString(url);
        dest.writeString(remarks);
        dest.writeInt(sortOrder);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
    }

    /**
     * Reads must mirror writeToParcel exactly. A null url or remarks written by writeString comes
     * back as null.
     */
    public MentorsAlbumV2Bean(Parcel in) {
        id = in.readLong();
        amId = in.readLong();
        url = in.readString();
        remarks = in.readString();
        sortOrder = in.readInt();
        createdAt = in.readLong();
        updatedAt = in.readLong();
    }

    /**
     * Android looks up this public static field by name when unmarshalling. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<MentorsAlbumV2Bean> CREATOR = new Creator<MentorsAlbumV2Bean>() {
        @Override
        public MentorsAlbumV2Bean createFromParcel(Parcel in) {
            return new MentorsAlbumV2Bean(in);
        }

        @Override
        public MentorsAlbumV2Bean[] newArray(int size) {
            return new MentorsAlbumV2Bean[size];
        }
    };
}
