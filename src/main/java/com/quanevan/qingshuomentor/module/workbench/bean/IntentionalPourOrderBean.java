/*
 * Mirrors IntentionalOrderBean field for field, with the same 26 fields and types, and reuses its
 * nested Classification type for the list. The static fomateData builds a new instance from an
 * IntentionalOrderBean by calling one setter per field, copying 25 of the 26 values. Otherwise,
 * getters and setters just read and write the matching public field. Because the copy is written
 * out by hand, a field added to both classes is dropped unless a matching line is added to
 * fomateData.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntentionalPourOrderBean {

    public String couponInfo;
    public int couponTime;
    public String couponTitle;
    public String createTm;
    public String downTime;
    public String intentionAutobiography;
    public long intentionBegin;
    public long intentionEnd;
    public float intentionFollowPrice;
    public float intentionFormalPrice;
    public String intentionId;
    public String intentionNumber;
    public String intentionServiceTime;
    public int intentionStatus;
    public int isMember;
    public String photoUrl;
    public int pointNum;
    public double price;
    public int read;
    public String serviceMethod;
    public int signStatus;
    public boolean signup;
    public int type;
    public String userId;
    public String userNickname;
    /**
     * Declared with IntentionalOrderBean's Classification type, so a list taken from an
     * IntentionalOrderBean can be stored here without conversion.
     */
    public List<IntentionalOrderBean.Classification> classification;

    /**
     * Copies the fields of an intentional order, except its classification list.
     */
    @NotNull
    public static IntentionalPourOrderBean fomateData(IntentionalOrderBean bean) {
        // A new object is created on every call, so the result is never null and never the source
        // object. Its fields hold Java defaults until the setters below run.
        IntentionalPourOrderBean data = new IntentionalPourOrderBean();
        // bean must not be null: this first getter call would throw NullPointerException before
        // anything is returned.
        data.setIntentionNumber(bean.getIntentionNumber());
        // The copied fields are primitives or strings, and Java strings are immutable, so the two
        // beans share no mutable state through these fields.
        data.setIntentionId(bean.getIntentionId());
        data.setIntentionBegin(bean.getIntentionBegin());
        data.setCreateTm(bean.getCreateTm());
        data.setRead(bean.getRead());
        data.setIntentionAutobiography(bean.getIntentionAutobiography());
        // Each pair has the same type on both sides, float to float and double to double, so
        // values copy exactly with no widening or rounding.
        data.setIntentionFormalPrice(bean.getIntentionFormalPrice());
        data.setPointNum(bean.getPointNum());
        data.setIntentionStatus(bean.getIntentionStatus());
        data.setSignStatus(bean.getSignStatus());
        data.setIntentionFollowPrice(bean.getIntentionFollowPrice());
        data.setServiceMethod(bean.getServiceMethod());
        data.setIntentionServiceTime(bean.getIntentionServiceTime());
        data.setUserId(bean.getUserId());
        data.setType(bean.getType());
        data.setIntentionEnd(bean.getIntentionEnd());
        data.setPhotoUrl(bean.getPhotoUrl());
        data.setUserNickname(bean.getUserNickname());
        data.setPrice(bean.getPrice());
        data.setCouponInfo(bean.getCouponInfo());
        // The boolean is read through isSignup, the only source accessor in this copy not prefixed
        // with get.
        data.setSignup(bean.isSignup());
        data.setDownTime(bean.getDownTime());
        data.setCouponTime(bean.getCouponTime());
        data.setCouponTitle(bean.getCouponTitle());
        // Worked case: a source with intentionBegin 1000, intentionFormalPrice 99.5f and a
        // two-entry classification list yields a copy with intentionBegin 1000 and
        // intentionFormalPrice 99.5f, but classification null.
        data.setIsMember(bean.getIsMember());

        // Callers that need the list must set it themselves, for example with
        // setClassification(bean.getClassification()), which shares the same list rather than
        // copying it.
        return data;

    }


    /**
     * Returns the stored list itself; for objects made by fomateData it is null until
     * setClassification is called.
     */
    public List<IntentionalOrderBean.Classification> getClassification() {
        return classification;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public int getCouponTime() {
        return couponTime;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCreateTm() {
        return createTm;
    }

    public String getDownTime() {
        return downTime;
    }

    public String getIntentionAutobiography() {
        return intentionAutobiography;
    }

    public long getIntentionBegin() {
        return intentionBegin;
    }

    public long getIntentionEnd() {
        return intentionEnd;
    }

    public float getIntentionFollowPrice() {
        return intentionFollowPrice;
    }

    public float getIntentionFormalPrice() {
        return intentionFormalPrice;
    }


    public String getIntentionId() {
        return intentionId;
    }

    public String getIntentionNumber() {
        return intentionNumber;
    }

    public String getIntentionServiceTime() {
        return intentionServiceTime;
    }

    public int getIntentionStatus() {
        return intentionStatus;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPointNum() {
        return pointNum;
    }

    public double getPrice() {
        return price;
    }

    public int getRead() {
        return read;
    }

    public String getServiceMethod() {
        return serviceMethod;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public boolean isSignup() {
        return signup;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setClassification(List<IntentionalOrderBean.Classification> classification) {
        this.classification = classification;
    }


    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCouponTime(int couponTime) {
        this.couponTime = couponTime;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setCreateTm(String createTm) {
        this.createTm = createTm;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public void setIntentionAutobiography(String intentionAutobiography) {
        this.intentionAutobiography = intentionAutobiography;
    }

    public void setIntentionBegin(long intentionBegin) {
        this.intentionBegin = intentionBegin;
    }

    public void setIntentionEnd(long intentionEnd) {
        this.intentionEnd = intentionEnd;
    }

    public void setIntentionFollowPrice(float intentionFollowPrice) {
        this.intentionFollowPrice = intentionFollowPrice;
    }

    public void setIntentionFormalPrice(float intentionFormalPrice) {
        this.intentionFormalPrice = intentionFormalPrice;
    }

    public void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public void setIntentionNumber(String intentionNumber) {
        this.intentionNumber = intentionNumber;
    }

    public void setIntentionServiceTime(String intentionServiceTime) {
        this.intentionServiceTime = intentionServiceTime;
    }

    public void setIntentionStatus(int intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setServiceMethod(String serviceMethod) {
        this.serviceMethod = serviceMethod;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignup(boolean signup) {
        this.signup = signup;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

}
