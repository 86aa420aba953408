/*
 * Holds one refund request for a consultation order (amounts, reason text, audit and
 * teacher-confirmation state, the applicant and the user) and lets it move between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two sequences
 * therefore form one wire format and must change together. The other methods are plain accessors
 * over public fields, so nothing here checks or converts values.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退款详情
 */

public class MentorRefundBean implements Parcelable{

    /**
     * Each field maps to one positional slot in the parcel format. Adding a field means adding a
     * write in writeToParcel and a read at the same position in the Parcel constructor; otherwise
     * every later field is read from the wrong place.
     */
    public int id;
    public String number;
    public int consultationId;
    public double refundCash;
    public String refundReason;
    public String refundExplain;
    public int applyUserType;
    public long applyUserId;
    public int status;
    public int auditUserType;
    public String auditRemark;
    public int teacherConfirm;
    public long teacherConfirmTime;
    public String teacherConfirmRemark;
    public int orderStatus;
    public int reasonIndex;
    public String createdAt;
    public String updatedAt;
    public double actualPrice;
    public boolean mentorCanHandle;
    public String mentorHandleTip;
    public int surplusSecond;
    public long userId;
    public String userNickname;
    public String userImAccount;
    public int source;

    /**
     * Rebuilds an instance purely by position, so each read must match the type and place of the
     * write in writeToParcel. For example, consultationId is the third value and is read with
     * readInt because it was written with writeInt. A mismatched type or order shifts every field
     * after it.
     */
    public MentorRefundBean(Parcel parcel) {
        id = parcel.readInt();
        number = parcel.readString();
        consultationId = parcel.readInt();
        refundCash = parcel.readDouble();
        refundReason = parcel.readString();
        refundExplain = parcel.readString();
        applyUserType = parcel.readInt();
        applyUserId = parcel.readLong();
        status = parcel.readInt();
        auditUserType = parcel.readInt();
        auditRemark = parcel.readString();
        teacherConfirm = parcel.readInt();
        teacherConfirmTime = parcel.readLong();
        teacherConfirmRemark = parcel.readString();
        orderStatus = parcel.readInt();
        reasonIndex = parcel.readInt();
        createdAt = parcel.readString();
        updatedAt = parcel.readString();
        actualPrice = parcel.readDouble();
        // A boolean travels as one byte. Any non-zero byte reads back as true, which matches the 1
        // or 0 that writeToParcel writes.
        mentorCanHandle = parcel.readByte() != 0;
        mentorHandleTip = parcel.readString();
        surplusSecond = parcel.readInt();
        userId = parcel.readLong();
        userNickname = parcel.readString();
        userImAccount = parcel.readString();
        source = parcel.readInt();
    }

    /**
     * The Android Parcelable contract looks up this public static field named CREATOR to rebuild
     * objects, so its name and modifiers must stay as they are.
     */
    public static final Creator<MentorRefundBean> CREATOR = new Creator<MentorRefundBean>() {
        @Override
        public MentorRefundBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor. The parcel's read position must be at the first
            // value that writeToParcel wrote.
            return new MentorRefundBean(in);
        }

        @Override
        public MentorRefundBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new MentorRefundBean[size];
        }
    };

    public double getActualPrice() {
        return actualPrice;
    }

    public long getApplyUserId() {
        return applyUserId;
    }

    public int getApplyUserType() {
        return applyUserType;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public int getAuditUserType() {
        return auditUserType;
    }

    public int getConsultationId() {
        return consultationId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getMentorHandleTip() {
        return mentorHandleTip;
    }

    public String getNumber() {
        return number;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getReasonIndex() {
        return reasonIndex;
    }

    public double getRefundCash() {
        return refundCash;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusSecond() {
        return surplusSecond;
    }

    public int getTeacherConfirm() {
        return teacherConfirm;
    }

    public String getTeacherConfirmRemark() {
        return teacherConfirmRemark;
    }

    public long getTeacherConfirmTime() {
        return teacherConfirmTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImAccount() {
        return userImAccount;
    }

    public String getUserNickname() {
        return userNickname;
    }

    /**
     * Uses the is prefix because the field is a boolean. It returns either the flag restored from
     * the parcel byte or the value set directly.
     */
    public boolean isMentorCanHandle() {
        return mentorCanHandle;
    }

    /**
     * Setters only assign the field. A change reaches another component only when the object is
     * written to a parcel again.
     */
    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserType(int applyUserType) {
        this.applyUserType = applyUserType;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setAuditUserType(int auditUserType) {
        this.auditUserType = auditUserType;
    }

    public void setConsultationId(int consultationId) {
        this.consultationId = consultationId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMentorCanHandle(boolean mentorCanHandle) {
        this.mentorCanHandle = mentorCanHandle;
    }

    public void setMentorHandleTip(String mentorHandleTip) {
        this.mentorHandleTip = mentorHandleTip;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReasonIndex(int reasonIndex) {
        this.reasonIndex = reasonIndex;
    }

    public void setRefundCash(double refundCash) {
        this.refundCash = refundCash;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusSecond(int surplusSecond) {
        this.surplusSecond = surplusSecond;
    }

    public void setTeacherConfirm(int teacherConfirm) {
        this.teacherConfirm = teacherConfirm;
    }

    public void setTeacherConfirmRemark(String teacherConfirmRemark) {
        this.teacherConfirmRemark = teacherConfirmRemark;
    }

    public void setTeacherConfirmTime(long teacherConfirmTime) {
        this.teacherConfirmTime = teacherConfirmTime;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImAccount(String userImAccount) {
        this.userImAccount = userImAccount;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * Returns 0 because the written values are only numbers, strings and one byte, with no file
     * descriptors among them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        // String fields may be null: writeString records null and readString returns null for it,
        // so no placeholder is needed.
        parcel.writeString(number);
        parcel.writeInt(consultationId);
        // Money values are written as doubles, so refundCash and actualPrice come back with
        // exactly the binary value they had, without rounding.
        parcel.writeDouble(refundCash);
        parcel.writeString(refundReason);
        parcel.writeString(refundExplain);
        parcel.writeInt(applyUserType);
        parcel.writeLong(applyUserId);
        parcel.writeInt(status);
        parcel.writeInt(auditUserType);
        parcel.writeString(auditRemark);
        parcel.writeInt(teacherConfirm);
        // teacherConfirmTime is a long and is written with writeLong to match readLong in the
        // constructor. Writing it with writeInt would shift all later fields.
        parcel.writeLong(teacherConfirmTime);
        parcel.writeString(teacherConfirmRemark);
        parcel.writeInt(orderStatus);
        parcel.writeInt(reasonIndex);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeDouble(actualPrice);
        // true is written as 1 and false as 0.
        parcel.writeByte((byte) (mentorCanHandle ? 1 : 0));
        parcel.writeString(mentorHandleTip);
        parcel.writeInt(surplusSecond);
        parcel.writeLong(userId);
        parcel.writeString(userNickname);
        parcel.writeString(userImAccount);
        // source is the last value in the format, and the constructor's final read must stay
        // readInt to match it.
        parcel.writeInt(source);
    }
}
