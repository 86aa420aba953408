/*
 * Holds one journal entry's scalar fields plus a list of JournalV2Bean records, and lets Android
 * pass the entry between components as a Parcel. writeToParcel writes sixteen scalar fields in a
 * fixed sequence, and the Parcel constructor reads them back in that same sequence with matching
 * types. CREATOR is the hook the platform uses to reach that constructor. The records list is not
 * part of that sequence, so a copy rebuilt from a Parcel has records set to null.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JournalBean implements Parcelable {


    public String reason;
    public String author;
    public int browseNumber;
    public int isOnline;
    public int recommend;
    public int collection;
    public String title;
    public String coverUrl;
    public long createdAt;//时间戳

    public int teacherId;
    public int sortOrder;
    public String categories;
    public int id;
    public String keyword;
    public int status;
    public long updatedAt;//时间戳
    /**
     * Set only through the field or setRecords. Because writeToParcel skips it, it does not
     * survive a trip through a Parcel.
     */
    public List<JournalV2Bean> records;

    public List<JournalV2Bean> getRecords() {
        return records;
    }

    public void setRecords(List<JournalV2Bean> records) {
        this.records = records;
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel hands
     * the Parcel to the JournalBean(Parcel) constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<JournalBean> CREATOR = new Parcelable.Creator<JournalBean>() {

        public JournalBean createFromParcel(Parcel source) {

            return new JournalBean(source);
        }

        public JournalBean[] newArray(int size) {
            return new JournalBean[size];
        }
    };

    /**
     * Leaves every int and long at 0 and every String and records at null.
     */
    public JournalBean() {

    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so an unset String comes out of
        // the round trip as null rather than empty.
        dest.writeString(this.reason);
        dest.writeString(this.author);
        dest.writeInt(this.browseNumber);
        dest.writeInt(this.isOnline);
        dest.writeInt(this.recommend);
        dest.writeInt(this.collection);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeLong(this.createdAt);
        dest.writeInt(this.teacherId);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.categories);
        dest.writeInt(this.id);
        dest.writeString(this.keyword);
        dest.writeInt(this.status);
        dest.writeLong(this.updatedAt);
    }

    /**
     * Mirrors writeToParcel one call at a time. Adding, dropping or reordering a field on only one
     * side shifts every later read. For example, a missing readString for title would make
     * coverUrl take title's value and push createdAt onto the wrong bytes.
     */
    public JournalBean(Parcel in) {
        this.reason = in.readString();
        this.author = in.readString();
        this.browseNumber = in.readInt();
        this.isOnline = in.readInt();
        this.recommend = in.readInt();
        this.collection = in.readInt();
        this.title = in.readString();
        this.coverUrl = in.readString();
        // Read as a long to match writeLong. Using readInt here would leave every field after it
        // offset.
        this.createdAt = in.readLong();
        this.teacherId = in.readInt();
        this.sortOrder = in.readInt();
        this.categories = in.readString();
        this.id = in.readInt();
        this.keyword = in.readString();
        this.status = in.readInt();
        this.updatedAt = in.readLong();
    }
}
