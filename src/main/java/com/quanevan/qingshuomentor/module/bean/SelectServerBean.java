/*
 * Describes one selectable service of a mentor: discount, unit, market and final prices, duration
 * limits, sales and score, status and audit codes, channel, sort order, category and method, and
 * timestamps. It is Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor process the twenty-seven fields in one fixed order with matching types, and
 * CREATOR is what Android calls to rebuild an instance. No method derives anything from the
 * fields, so every value is stored and parcelled exactly as set.
 */
package com.quanevan.qingshuomentor.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectServerBean implements Parcelable {

    /**
     * discount, unitPrice, score, marketPrice and price are doubles and go through the parcel as
     * doubles, so this class does no rounding.
     */
    public double discount;
    public int id;
    public int mentorId;
    public String title;
    public double unitPrice;
    /**
     * Nothing here keeps minTime at or below time and time at or below maxTime, so any values set
     * are stored and parcelled unchanged.
     */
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
     * methodIds is a single String while methodId is an int, and this class never splits or parses
     * methodIds.
     */
    public String methodIds;
    public double marketPrice;
    public int type;
    public int mentalCategoryId;
    public int methodId;
    /**
     * createdAt and updatedAt are longs and must stay paired with writeLong and readLong.
     */
    public long createdAt;
    public long updatedAt;
    public String category;
    public String method;
    public int minMinutes;
    public int unitMinutes;
    public double price;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMentorId() {
        return mentorId;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getMethodIds() {
        return methodIds;
    }

    public void setMethodIds(String methodIds) {
        this.methodIds = methodIds;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMentalCategoryId() {
        return mentalCategoryId;
    }

    public void setMentalCategoryId(int mentalCategoryId) {
        this.mentalCategoryId = mentalCategoryId;
    }

    public int getMethodId() {
        return methodId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getMinMinutes() {
        return minMinutes;
    }

    public void setMinMinutes(int minMinutes) {
        this.minMinutes = minMinutes;
    }

    public int getUnitMinutes() {
        return unitMinutes;
    }

    public void setUnitMinutes(int unitMinutes) {
        this.unitMinutes = unitMinutes;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    /**
     * Required because the Parcel constructor below removes Java's implicit no-argument
     * constructor, and it leaves numbers at 0 and strings null.
     */
    public SelectServerBean() {
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout: discount is the first double, id the int after it,
        // and so on for all 27 values. A new field must be added at the same position here and in
        // the Parcel constructor, or every later value shifts.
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
        // These two longs must be read back with readLong, because reading them as ints would take
        // the wrong bytes and misalign category, method and every field after them.
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.category);
        dest.writeString(this.method);
        dest.writeInt(this.minMinutes);
        dest.writeInt(this.unitMinutes);
        // price is written last, so it is also the last value the constructor reads.
        dest.writeDouble(this.price);
    }

    /**
     * Rebuilds a bean by reading values in the exact order writeToParcel wrote them. Nothing
     * checks names or counts, so the Parcel must come from that method.
     */
    public SelectServerBean(Parcel in) {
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
        this.minMinutes = in.readInt();
        this.unitMinutes = in.readInt();
        this.price = in.readDouble();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling, and
     * createFromParcel forwards to the Parcel constructor.
     */
    public static final Parcelable.Creator<SelectServerBean> CREATOR = new Parcelable.Creator<SelectServerBean>() {
        @Override
        public SelectServerBean createFromParcel(Parcel source) {
            return new SelectServerBean(source);
        }

        @Override
        public SelectServerBean[] newArray(int size) {
            // Allocates an array of nulls of the given size for Parcel to fill when it reads an
            // array of these beans.
            return new SelectServerBean[size];
        }
    };
}
