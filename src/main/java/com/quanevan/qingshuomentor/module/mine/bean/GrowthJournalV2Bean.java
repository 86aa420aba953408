/*
 * Carries one growth-journal entry (ids, title, keyword, counters, flags, two long timestamps,
 * cover, author and category text) and can be passed between Android components as a Parcelable.
 * writeToParcel flattens all seventeen fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two sequences must be edited
 * together. Strings may be null on either side of the round trip.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are public as well as wrapped by getters and setters, so code can bypass the
 * accessors, and a check added to a setter would not apply to direct writes.
 */
public class GrowthJournalV2Bean implements Parcelable {

    public int id;
    public int teacherId;
    public String title;
    public String keyword;
    public int browseNumber;
    public int collection;
    public int status;
    public int sortOrder;
    public int recommend;
    /**
     * createdAt and updatedAt are longs and travel as 8-byte values; changing either to int means
     * changing both writeLong and readLong, or every later field is misread.
     */
    public long createdAt;
    public long updatedAt;
    public String coverUrl;
    public String author;
    public int isOnline;
    public String categories;
    public String reason;
    public String categoryName;//成长之路推荐所属类目
    /**
     * Leaves numbers at 0 and strings at null, for callers that fill the object through setters or
     * direct field writes.
     */
    public GrowthJournalV2Bean() {
    }

    public int getId() {
        return id;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public int getCollection() {
        return collection;
    }

    public int getStatus() {
        return status;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getRecommend() {
        return recommend;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getCategories() {
        return categories;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel; only ints, longs
     * and strings are written here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so the reader relies only on the position and type of each
     * value written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.teacherId);
        dest.writeString(this.title);
        dest.writeString(this.keyword);
        dest.writeInt(this.browseNumber);
        dest.writeInt(this.collection);
        dest.writeInt(this.status);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.recommend);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.coverUrl);
        dest.writeString(this.author);
        dest.writeInt(this.isOnline);
        dest.writeString(this.categories);
        // reason and categoryName are written last; a new field appended after them must also be
        // read last in the constructor.
        dest.writeString(this.reason);
        dest.writeString(this.categoryName);
    }

    /**
     * Rebuilds an instance by reading exactly what writeToParcel wrote, in the same order and with
     * matching widths; for example, reading createdAt with readInt instead of readLong would shift
     * every following string and int.
     */
    public GrowthJournalV2Bean(Parcel in) {
        this.id = in.readInt();
        this.teacherId = in.readInt();
        this.title = in.readString();
        this.keyword = in.readString();
        this.browseNumber = in.readInt();
        this.collection = in.readInt();
        this.status = in.readInt();
        this.sortOrder = in.readInt();
        this.recommend = in.readInt();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.coverUrl = in.readString();
        this.author = in.readString();
        this.isOnline = in.readInt();
        this.categories = in.readString();
        this.reason = in.readString();
        this.categoryName = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel,
     * for example when unpacking an Intent extra.
     */
    public static final Creator<GrowthJournalV2Bean> CREATOR = new Creator<GrowthJournalV2Bean>() {
        @Override
        public GrowthJournalV2Bean createFromParcel(Parcel source) {
            return new GrowthJournalV2Bean(source);
        }

        @Override
        public GrowthJournalV2Bean[] newArray(int size) {
            // Returns an array of nulls; the caller fills the slots.
            return new GrowthJournalV2Bean[size];
        }
    };

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
