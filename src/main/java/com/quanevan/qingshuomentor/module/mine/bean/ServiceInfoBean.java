/*
 * Carries one offered service between screens as an Android Parcelable, with plain public fields
 * and matching accessors. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. The two lists must
 * stay in step, field for field and type for type; after the first mismatch, every later value is
 * read from the wrong bytes.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One service the mentor offers; passed to ServicePlanActivity as an extra.
 */
public class ServiceInfoBean implements Parcelable {

    /**
     * A boxed Long, so it can be null, unlike the primitive fields, which default to 0 when never
     * set.
     */
    public Long id;
    public String title;
    public double unitPrice;
    public double marketPrice;
    public int time;
    public String minTime;
    public int status;
    public int apply;
    public String category;
    public int mentalCategoryId;
    public int methodId;
    public String method;
    public int salesVolume;
    public long updatedAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * With the Parcel constructor declared, Java supplies no default constructor, so this empty
     * one is what a plain new ServiceInfoBean() uses.
     */
    public ServiceInfoBean() {
    }

    protected ServiceInfoBean(Parcel in) {
        // readValue is the counterpart of writeValue at the same position: it reads back the type
        // tag written first, so a null id comes back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        // Both prices are raw doubles; nothing here rounds or formats them.
        unitPrice = in.readDouble();
        marketPrice = in.readDouble();
        time = in.readInt();
        minTime = in.readString();
        status = in.readInt();
        apply = in.readInt();
        category = in.readString();
        mentalCategoryId = in.readInt();
        methodId = in.readInt();
        method = in.readString();
        salesVolume = in.readInt();
        // updatedAt is the last value read; a new field must be read here at the same position
        // where writeToParcel writes it.
        updatedAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes through writeValue rather than writeLong, because writeLong cannot carry a
        // null Long.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeDouble(unitPrice);
        dest.writeDouble(marketPrice);
        dest.writeInt(time);
        dest.writeString(minTime);
        dest.writeInt(status);
        dest.writeInt(apply);
        dest.writeString(category);
        dest.writeInt(mentalCategoryId);
        dest.writeInt(methodId);
        dest.writeString(method);
        dest.writeInt(salesVolume);
        dest.writeLong(updatedAt);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor, so no special contents flag applies.
        return 0;
    }

    /**
     * Android looks this public static field up by the exact name CREATOR when it rebuilds the
     * object from an extra.
     */
    public static final Creator<ServiceInfoBean> CREATOR = new Creator<ServiceInfoBean>() {
        @Override
        public ServiceInfoBean createFromParcel(Parcel in) {
            return new ServiceInfoBean(in);
        }

        @Override
        public ServiceInfoBean[] newArray(int size) {
            // Lets Parcel build typed arrays of this class; the slots start out null.
            return new ServiceInfoBean[size];
        }
    };
}
