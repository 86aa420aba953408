/*
 * Holds an order record together with a command code, and can be passed between Android components
 * as a Parcelable. Each field is public with a getter and setter, and the no-argument constructor
 * leaves every number at 0 and every string at null until it is filled. writeToParcel writes all
 * 22 fields in a fixed sequence of ints, strings, longs and doubles. The Parcel constructor reads
 * them back with the same type at each position, so the two lists must change together. CREATOR
 * connects the platform's unmarshalling to that constructor.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TIMOrderComment implements Parcelable {

    public int cmd;
    public String title;
    public String methodName;
    public String description;
    public int source;
    public int time;
    public int consultCount;
    public int mentorId;
    public int status;
    /**
     * dueTime is a long, unlike the int fields around it, so it is written and read with the long
     * methods of Parcel.
     */
    public long dueTime;
    public String autonomous;
    public int remainCount;
    public String createdAt;
    public int type;
    public String updatedAt;
    public int methodId;
    public int id;
    public String number;
    public String mentorName;
    /**
     * The two price fields are doubles and are written as raw doubles, so a value such as 99.9
     * comes back bit for bit identical rather than reformatted.
     */
    public double actualPrice;
    public double price;
    /**
     * userId is a long while mentorId and id are ints; the Parcel methods for each must match
     * these widths.
     */
    public long userId;

    /**
     * Every field keeps its default value (0, 0.0 or null) until a setter or direct field access
     * fills it.
     */
    public TIMOrderComment() {
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public String getAutonomous() {
        return autonomous;
    }

    public int getCmd() {
        return cmd;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public long getDueTime() {
        return dueTime;
    }

    public int getId() {
        return id;
    }

    public int getMentorId() {
        return mentorId;
    }

    public String getMentorName() {
        return mentorName;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getSource() {
        return source;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAutonomous(String autonomous) {
        this.autonomous = autonomous;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSource(int source) {
        this.source = source;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 重写writeToParcel方法，将数据写入外部提供的Parcel中
     * 写入的顺序，要跟下面的构造方法中读取的顺序保持一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, three strings, five ints, a long, a string, an int, a string, an int,
        // a string, two ints, two strings, two doubles and a long. The constructor below reads
        // exactly this order.
        dest.writeInt(cmd);
        dest.writeString(title);
        dest.writeString(methodName);
        dest.writeString(description);
        dest.writeInt(source);
        dest.writeInt(time);
        dest.writeInt(consultCount);
        dest.writeInt(mentorId);
        dest.writeInt(status);
        // Writing a long takes 8 bytes where an int takes 4, so reading this slot with readInt
        // would misalign every field read after it.
        dest.writeLong(dueTime);
        dest.writeString(autonomous);
        dest.writeInt(remainCount);
        dest.writeString(createdAt);
        dest.writeInt(type);
        dest.writeString(updatedAt);
        dest.writeInt(methodId);
        dest.writeInt(id);
        dest.writeString(number);
        dest.writeString(mentorName);
        dest.writeDouble(actualPrice);
        dest.writeDouble(price);
        // userId is the last value written, and the constructor reads it last as well.
        dest.writeLong(userId);
    }

    /**
     * 为了能够实现接口Parcelable，有个必须存在的名为CREATOR常量
     */
    public static final Creator<TIMOrderComment> CREATOR = new Creator<TIMOrderComment>() {
        @Override
        public TIMOrderComment createFromParcel(Parcel source) {
            // Hands the Parcel to the constructor, which rebuilds all 22 fields in write order.
            return new TIMOrderComment(source);
        }

        @Override
        public TIMOrderComment[] newArray(int size) {
            // The slots of the returned array start as null.
            return new TIMOrderComment[size];
        }
    };

    /**
     * 这个构造方法是供反序列化的时候使用的
     * 从parcel里取数据的顺序，要跟writeToParcel里边的一致
     */
    public TIMOrderComment(Parcel source) {
        //下面几个读取的顺序要与writeToParcel中相同
        this.cmd = source.readInt();
        // readString returns null when null was written, so string fields that were unset stay
        // null after the round trip.
        this.title = source.readString();
        this.methodName = source.readString();
        this.description = source.readString();
        this.source = source.readInt();
        this.time = source.readInt();
        this.consultCount = source.readInt();
        this.mentorId = source.readInt();
        this.status = source.readInt();
        // This must use readLong to match writeLong for dueTime; using readInt would leave half of
        // the value unread and shift everything that follows.
        this.dueTime = source.readLong();
        this.autonomous = source.readString();
        this.remainCount = source.readInt();
        this.createdAt = source.readString();
        this.type = source.readInt();
        this.updatedAt = source.readString();
        this.methodId = source.readInt();
        this.id = source.readInt();
        this.number = source.readString();
        this.mentorName = source.readString();
        // The two doubles are read in the order they were written, actualPrice first, so swapping
        // these lines would swap the two prices without any error.
        this.actualPrice = source.readDouble();
        this.price = source.readDouble();
        this.userId = source.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }
}
