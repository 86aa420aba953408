/*
 * Holds one intentional order as plain data: ids and number, the user's id, nickname and photo
 * URL, coupon text and time, begin and end times, two float prices and a double price, several int
 * status codes, a signup flag and a list of Classification entries. Each getter and setter touches
 * only its own public field, with no checks, copying or derived values. IntentionalPourOrderBean
 * declares the same fields, and its fomateData copies them one by one from this class, so a field
 * added here must also be added there to survive that copy.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

import java.util.List;

public class IntentionalOrderBean {

    public String couponInfo;
    public int couponTime;
    public String couponTitle;
    public String createTm;
    public String downTime;
    public String intentionAutobiography;
    /**
     * intentionBegin and intentionEnd are long values, while createTm and downTime are strings. No
     * order between begin and end is enforced, so begin is not guaranteed to be earlier than end.
     */
    public long intentionBegin;
    public long intentionEnd;
    /**
     * The two intention prices are float while price is a double. A float such as 0.1f carries its
     * own rounding, so comparing it with the double 0.1 yields false.
     */
    public float intentionFollowPrice;
    public float intentionFormalPrice;
    public String intentionId;
    public String intentionNumber;
    public String intentionServiceTime;
    public int intentionStatus;
    /**
     * isMember is an int rather than a boolean and is read through getIsMember. It defaults to 0,
     * and any int can be stored.
     */
    public int isMember;
    public String photoUrl;
    public int pointNum;
    public double price;
    public int read;
    public String serviceMethod;
    public int signStatus;
    /**
     * signup is the only boolean field, so its getter is named isSignup rather than getSignup.
     */
    public boolean signup;
    public int type;
    public String userId;
    public String userNickname;
    /**
     * classification stays null until it is set, so callers must check for null before iterating
     * it.
     */
    public List<Classification> classification;

    /**
     * Returns the stored list itself, so changes a caller makes to it are also seen through this
     * bean.
     */
    public List<Classification> getClassification() {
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
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this bean.
     */
    public void setClassification(List<Classification> classification) {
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

    /**
     * Classification is a non-static inner class, so in Java each instance needs an enclosing
     * IntentionalOrderBean, as in outer.new Classification(). Each entry carries three unchecked
     * strings: dicId, dicName and dicPid.
     */
    public class Classification {

        public String dicId;
        public String dicName;
        public String dicPid;

        public String getDicId() {
            return dicId;
        }

        public String getDicName() {
            return dicName;
        }

        public String getDicPid() {
            return dicPid;
        }

        public void setDicId(String dicId) {
            this.dicId = dicId;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }

        public void setDicPid(String dicPid) {
            this.dicPid = dicPid;
        }
    }
}
