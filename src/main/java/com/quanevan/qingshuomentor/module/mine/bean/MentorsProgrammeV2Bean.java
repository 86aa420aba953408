/*
 * Holds one programme record of 24 fields that Android can pass between components as a
 * Parcelable: prices, time limits, sales, score, status and audit data, categories and timestamps.
 * writeToParcel writes the fields one by one in declaration order, and CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them in that same order. The order and the
 * type of each write are the only contract between the two sides, so both must change together.
 * Getters and setters only copy values and check nothing, so a relation such as minTime against
 * maxTime is not enforced here.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 导师方案 实体类
 */

public class MentorsProgrammeV2Bean implements Parcelable {
    /**
     * Four fields are double: discount, unitPrice, score and marketPrice. Their values carry
     * binary floating-point rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so compare
     * or format them with care.
     */
    public double discount;
    public int id;
    public int mentorId;
    public String title;
    public double unitPrice;
    public int time;
    public int minTime;
    public int maxTime;
    public int salesVolume;
    public double score;
    public int status;
    public int auditStatus;
    public String auditReason;
    public int channel;
    public int sortOrder;
    /**
     * methodIds is a single String while methodId is an int. Nothing here parses one into the
     * other or keeps them in step.
     */
    public String methodIds;
    public double marketPrice;
    public int type;
    public int mentalCategoryId;
    public int methodId;
    public long createdAt;
    public long updatedAt;
    /**
     * category and method are Strings held beside the numeric mentalCategoryId and methodId.
     * Setting one side never updates the other.
     */
    public String category;
    public String method;

    /**
     * Lets code build an instance field by field. All numbers start at 0 and all Strings at null.
     */
    public MentorsProgrammeV2Bean() {
    }

    public String getAuditReason() {
        return auditReason;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCategory() {
        return category;
    }

    public int getChannel() {
        return channel;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public double getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getMentalCategoryId() {
        return mentalCategoryId;
    }

    public int getMentorId() {
        return mentorId;
    }

    public String getMethod() {
        return method;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getMethodIds() {
        return methodIds;
    }

    public int getMinTime() {
        return minTime;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public double getScore() {
        return score;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setMentalCategoryId(int mentalCategoryId) {
        this.mentalCategoryId = mentalCategoryId;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public void setMethodIds(String methodIds) {
        this.methodIds = methodIds;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returning 0 declares that no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 24 values. Doubles sit at positions 1, 5, 10 and 17, Strings at 4, 13, 16, 23 and 24,
     * longs at 21 and 22, and ints everywhere else. Reading a slot with another type, or skipping
     * one, shifts every later value. A change here therefore needs the same change at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.discount);
        dest.writeInt(this.id);
        dest.writeInt(this.mentorId);
        dest.writeString(this.title);
        dest.writeDouble(this.unitPrice);
        dest.writeInt(this.time);
        dest.writeInt(this.minTime);
        dest.writeInt(this.maxTime);
        dest.writeInt(this.salesVolume);
        dest.writeDouble(this.score);
        dest.writeInt(this.status);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditReason);
        dest.writeInt(this.channel);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.methodIds);
        dest.writeDouble(this.marketPrice);
        dest.writeInt(this.type);
        dest.writeInt(this.mentalCategoryId);
        dest.writeInt(this.methodId);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.category);
        dest.writeString(this.method);
    }

    /**
     * Mirrors writeToParcel slot by slot. writeString accepts null and readString returns it as
     * null, so a null title, auditReason, methodIds, category or method survives the trip.
     */
    public MentorsProgrammeV2Bean(Parcel in) {
        this.discount = in.readDouble();
        this.id = in.readInt();
        this.mentorId = in.readInt();
        this.title = in.readString();
        this.unitPrice = in.readDouble();
        this.time = in.readInt();
        this.minTime = in.readInt();
        this.maxTime = in.readInt();
        this.salesVolume = in.readInt();
        this.score = in.readDouble();
        this.status = in.readInt();
        this.auditStatus = in.readInt();
        this.auditReason = in.readString();
        this.channel = in.readInt();
        this.sortOrder = in.readInt();
        this.methodIds = in.readString();
        this.marketPrice = in.readDouble();
        this.type = in.readInt();
        this.mentalCategoryId = in.readInt();
        this.methodId = in.readInt();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.category = in.readString();
        this.method = in.readString();
    }

    /**
     * Android finds this public static field by name when unmarshalling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<MentorsProgrammeV2Bean> CREATOR = new Parcelable.Creator<MentorsProgrammeV2Bean>() {
        @Override
        public MentorsProgrammeV2Bean createFromParcel(Parcel source) {
            return new MentorsProgrammeV2Bean(source);
        }

        @Override
        public MentorsProgrammeV2Bean[] newArray(int size) {
            return new MentorsProgrammeV2Bean[size];
        }
    };
}
