/*
 * Carries the details of one published intention request, with timestamps, ids, the user's
 * nickname, an intention range, price and money strings, a countdown and consultation and coupon
 * ids, and makes it Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor must handle the seventeen fields in the same order and with the same types,
 * because a Parcel stores values by position without names. CREATOR is the entry point Android
 * uses to rebuild an instance from that sequence.
 */
package com.quanevan.qingshuomentor.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PublishPourDetailsBean implements Parcelable {

    public String createTm;
    public String createId;
    public String updateTm;
    public String id;
    public String userId;
    public String userNickname;
    public int intentionMaximumSignup;
    /**
     * intentionBegin and intentionEnd are floats and go through the parcel with writeFloat and
     * readFloat, so fractional values survive the round trip.
     */
    public float intentionBegin;
    public String mentorSex;
    /**
     * price and money are Strings, so this class does no arithmetic or rounding on them, and they
     * are parcelled as text.
     */
    public String price;
    public float intentionEnd;
    public int intentionStatus;
    /**
     * The fully qualified java.lang.String is the same type as the other String fields.
     */
    public java.lang.String freeTime;

    public String money;

    public int countdown;

    public String consultationId;

    public String couponId;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one, and
     * it leaves strings null and numbers 0.
     */
    public PublishPourDetailsBean() {
    }

    public String getCreateTm() {
        return createTm;
    }

    public void setCreateTm(String createTm) {
        this.createTm = createTm;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getUpdateTm() {
        return updateTm;
    }

    public void setUpdateTm(String updateTm) {
        this.updateTm = updateTm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getIntentionMaximumSignup() {
        return intentionMaximumSignup;
    }

    public void setIntentionMaximumSignup(int intentionMaximumSignup) {
        this.intentionMaximumSignup = intentionMaximumSignup;
    }

    public float getIntentionBegin() {
        return intentionBegin;
    }

    public void setIntentionBegin(float intentionBegin) {
        this.intentionBegin = intentionBegin;
    }

    public String getMentorSex() {
        return mentorSex;
    }

    public void setMentorSex(String mentorSex) {
        this.mentorSex = mentorSex;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getIntentionEnd() {
        return intentionEnd;
    }

    public void setIntentionEnd(float intentionEnd) {
        this.intentionEnd = intentionEnd;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order is the parcel layout, since each read in the constructor takes the next
        // value. Inserting, removing or reordering a line here without the same change there
        // shifts every later field into the wrong variable.
        dest.writeString(this.createTm);
        dest.writeString(this.createId);
        dest.writeString(this.updateTm);
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.userNickname);
        // The types must also line up: this writeInt must meet a readInt at the same position, or
        // intentionBegin and everything after it come back wrong.
        dest.writeInt(this.intentionMaximumSignup);
        dest.writeFloat(this.intentionBegin);
        dest.writeString(this.mentorSex);
        dest.writeString(this.price);
        dest.writeFloat(this.intentionEnd);
        dest.writeInt(this.intentionStatus);
        dest.writeString(this.freeTime);
        dest.writeString(this.money);
        dest.writeInt(this.countdown);
        dest.writeString(this.consultationId);
        dest.writeString(this.couponId);
    }

    //从Parcel容器中读取传递数据值，封装成Parcelable对象返回逻辑层，顺序与数据写入时一致
    public PublishPourDetailsBean(Parcel in) {

        // Each read must use the same type as its matching write, and a string written as null
        // comes back as null.
        this.createTm = in.readString();
        this.createId = in.readString();
        this.updateTm = in.readString();
        this.id = in.readString();
        this.userId = in.readString();
        this.userNickname = in.readString();
        this.intentionMaximumSignup = in.readInt();
        this.intentionBegin = in.readFloat();
        this.mentorSex = in.readString();
        this.price = in.readString();
        this.intentionEnd = in.readFloat();
        this.intentionStatus = in.readInt();
        this.freeTime = in.readString();
        this.money = in.readString();
        this.countdown = in.readInt();
        this.consultationId = in.readString();
        this.couponId = in.readString();
    }

    /**
     * Android looks up this public static final field by the exact name CREATOR when unparcelling,
     * and createFromParcel forwards to the Parcel constructor.
     */
    public static final Parcelable.Creator<PublishPourDetailsBean> CREATOR = new Parcelable.Creator<PublishPourDetailsBean>() {
        @Override
        public PublishPourDetailsBean createFromParcel(Parcel source) {
            return new PublishPourDetailsBean(source);
        }

        @Override
        public PublishPourDetailsBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, which Parcel then fills when
            // it reads an array of these beans.
            return new PublishPourDetailsBean[size];
        }
    };
}
