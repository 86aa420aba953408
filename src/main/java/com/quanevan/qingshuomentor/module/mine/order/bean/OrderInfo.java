/*
 * Holds one order record as plain state: every value is a public field, and the getters and
 * setters below read and write those same fields with no checks or conversion. Direct field access
 * and accessor calls are therefore interchangeable. Nothing is computed here, and any mapping from
 * raw numbers such as status, type or source to their meaning lives outside this class. Two fields
 * start at -1 instead of Java's zero default, which lets callers tell "never set" apart from a
 * real 0.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class OrderInfo {
    public boolean isIntentionOrder;
    public boolean isFirstOrder;//是否是首次下单,true表示是首次下单
    public boolean activityOrder;
    public String userNickname;
    public String userPhotoUrl;
    public int mentorId;
    public int hasEvaluate; //	是否已经评价
    public int status;//订单状态
    public int isOrderTime;//是否是指定时间订单
    public double unitPrice;//单次咨询价格
    public int unitTime;//单次咨询时长
    public int remainCount;//剩余次数
    public int consultCount;//已咨询次数
    public String number;
    public int source;//订单来源
    /**
     * Starts at -1, so a record never filled in reads as -1 rather than 0 or 1; a check such as
     * isSubmitOrder == 1 stays false until a value arrives.
     */
    public int isSubmitOrder = -1;//用户是否点击提交电台
    /**
     * This is a boxed Long rather than a long, and it defaults to -1L. setConsultationRecordId
     * accepts null, and any caller that unboxes a null value into a long gets a
     * NullPointerException.
     */
    public Long consultationRecordId = -1L;//订单对应的咨询记录会话id
    /*
     * 订单类型
     */
    public int type;
    /*
     * 交易金额
     */
    public double actualPrice;
    /*
     * 订单ID
     */
    public long id;
    /*
     * 订单创建时间
     */
    public String createdAt;
    public String remark;
    /**
     * Held as a long number, unlike createdAt, which is kept as text; this class does no
     * conversion between the two.
     */
    public long time;
    public String userId;
    public String userRemark;
    public int methodId;
    public String menuTitle;

    public double getActualPrice() {
        return actualPrice;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public Long getConsultationRecordId() {
        return consultationRecordId;
    }

    public void setConsultationRecordId(Long consultationRecordId) {
        this.consultationRecordId = consultationRecordId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getHasEvaluate() {
        return hasEvaluate;
    }

    public long getId() {
        return id;
    }

    /**
     * The is-prefix form gives the JavaBeans property activityOrder, which matches the field name
     * here, unlike the first-order and intention-order pairs.
     */
    public boolean isActivityOrder() {
        return activityOrder;
    }

    public int getIsOrderTime() {
        return isOrderTime;
    }

    /**
     * JavaBeans naming turns isFirstOrder() and setFirstOrder into a property called firstOrder,
     * while the field itself is named isFirstOrder. Code that maps by field name and code that
     * maps by accessor therefore see different keys. The same holds for isIntentionOrder.
     */
    public boolean isFirstOrder() {
        return isFirstOrder;
    }

    public boolean isIntentionOrder() {
        return isIntentionOrder;
    }

    public int getIsSubmitOrder() {
        return isSubmitOrder;
    }

    public int getMentorId() {
        return mentorId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMethodId() {
        return methodId;
    }

    public String getNumber() {
        return number;
    }

    public int getRefundCount() {
        return refundCount;
    }

    /**
     * Declared between methods; field order has no effect in Java, and like the other int fields
     * it reads 0 until set.
     */
    public int refundCount;


    public int getRemainCount() {
        return remainCount;
    }

    public String getRemark() {
        return remark;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getUnitTime() {
        return unitTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setActivityOrder(boolean activityOrder) {
        this.activityOrder = activityOrder;
    }

    /**
     * Stores the amount as a double with no rounding; no relation to unitPrice, unitTime or
     * consultCount is enforced here.
     */
    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFirstOrder(boolean firstOrder) {
        isFirstOrder = firstOrder;
    }

    public void setHasEvaluate(int hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntentionOrder(boolean intentionOrder) {
        isIntentionOrder = intentionOrder;
    }

    public void setIsOrderTime(int isOrderTime) {
        this.isOrderTime = isOrderTime;
    }

    public void setIsSubmitOrder(int isSubmitOrder) {
        this.isSubmitOrder = isSubmitOrder;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnitTime(int unitTime) {
        this.unitTime = unitTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
