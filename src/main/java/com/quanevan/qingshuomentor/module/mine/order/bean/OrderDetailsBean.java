/*
 * Carries the details of one consultation order as the mentor side sees them. These include
 * customer identity, pricing and coupon amounts, counts of consultations, refunds and feedback,
 * countdowns, the revenue split, and lists of appointment, record, feedback and evaluation
 * entries. The class has no behaviour beyond getters and setters over public fields, so values can
 * be read or written either way and nothing keeps them consistent with each other. Three fields
 * have explicit initial values that remain whenever the filling code leaves them untouched:
 * isSubmitOrder is 1, consultationRecordId is 0 and refundId is -1.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

public class OrderDetailsBean {

    /**
     * Starts at 1 rather than Java's default 0, so a fresh instance reads as if the flag were set
     * until something assigns another value.
     */
    public int isSubmitOrder = 1;
    /**
     * consultTotalTime is a double while the counts below are ints. Fractional totals are kept as
     * given.
     */
    public double consultTotalTime;
    public int consultCount;
    public int refundCount;
    public int remainCount;
    public int status;
    public int hasEvaluate;
    public double totalPrice;

    public String confirmTime;//确认服务时间
    /**
     * An int, so the countdown holds whole units only. Whoever fills the object chooses the unit.
     */
    public int confirmCountdown;//确认服务倒计时
    public int isMember;//是否是会员
    public int isOrderTime;//有无预约时间

    public String couponId;
    /**
     * noDivide, divide, unitPrice and unitTime are strings even though they hold amounts or
     * durations. Any arithmetic on them needs parsing first, and a null or non-numeric value is
     * stored as it arrives.
     */
    public String noDivide;  //用户端优惠卷金额
    public String divide;
    public String userQingshuoNo;
    public String createdAt;
    public String dueTime;
    public int type;
    public int gender;
    public String userPhotoUrl;
    public double actualPrice;
    public String number;
    public String completeTime;
    public int methodId;
    public String userRemark;
    public String userNickname;
    public String operatorName;
    public String updatedAt;
    public int feedbackCount;
    public String payWay;
    public String userName;
    public String unitPrice;
    public String unitTime;
    public String mobile;
    public String remark;
    /**
     * menuUnitPrice and menuSingleTime are doubles, unlike the string unitPrice and unitTime
     * above. The two pairs are independent fields and nothing here converts between them.
     */
    public double menuUnitPrice;
    public double menuSingleTime;
    public String menuTitle;
    public String operatorId;
    public String operatorImAccount;

    /**
     * The four lists have no initializer and stay null until assigned, so code that iterates them
     * must check for null. recordList and appointmentList share the element type BespeakTimeBean.
     */
    public List<BespeakTimeBean> recordList;
    public List<BespeakTimeBean> appointmentList;
    public List<OrderDetailsConsultRecordBean> feedbackList;
    public List<EvaluateList> evaluateList;
    public double methodPrice;
    /**
     * Set to 0L explicitly, which equals Java's default, so a record id that was never assigned
     * reads as 0.
     */
    public long consultationRecordId = 0L;//预约的消息记录id
    public int time; //订单服务时长
    /**
     * Stored as a long, but setId accepts only an int.
     */
    public long id;
    public long userId; //用户id


    /**
     * mentorEarnPercent, mentorIncome and the two division proportions are doubles stored exactly
     * as given. No code here derives one from another, so they can disagree if set separately.
     */
    public double mentorEarnPercent;
    public double mentorIncome;//导师实际提成
    public int surplusSecond;//剩余时间
    /**
     * Starts at -1 rather than 0, so an instance whose refund id was never assigned holds -1.
     */
    public long refundId = -1L;//退款id
    public int callRecordCount; //服务记录中电话咨询的数量
    public double systemDivisionProportion;//平台分成比例
    public double divisionProportion;//导师码分成比例
    public int couponLength;
    public int source;

    /**
     * Getters return fields as stored, and list getters return the list reference itself, so a
     * caller that modifies a returned list changes this object's list.
     */
    public double getActualPrice() {
        return actualPrice;
    }

    public List<BespeakTimeBean> getAppointmentList() {
        return appointmentList;
    }

    public int getCallRecordCount() {
        return callRecordCount;
    }

    /**
     * 服务完成时间
     */
    public String getCompleteTime() {
        return completeTime;
    }

    public int getConfirmCountdown() {
        return confirmCountdown;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public double getConsultTotalTime() {
        return consultTotalTime;
    }

    public long getConsultationRecordId() {
        return consultationRecordId;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getCouponLength() {
        return couponLength;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDivide() {
        return divide;
    }

    public double getDivisionProportion() {
        return divisionProportion;
    }

    /**
     * 订单到期时间
     */
    public String getDueTime() {
        return dueTime;
    }

    public List<EvaluateList> getEvaluateList() {
        return evaluateList;
    }

    public int getFeedbackCount() {
        return feedbackCount;
    }

    public List<OrderDetailsConsultRecordBean> getFeedbackList() {
        return feedbackList;
    }

    public int getGender() {
        return gender;
    }

    public int getHasEvaluate() {
        return hasEvaluate;
    }

    public long getId() {
        return id;
    }

    public int getIsOrderTime() {
        return isOrderTime;
    }

    public int getIsSubmitOrder() {
        return isSubmitOrder;
    }

    public double getMentorEarnPercent() {
        return mentorEarnPercent;
    }

    public double getMentorIncome() {
        return mentorIncome;
    }

    /**
     * 套餐单节时长
     */
    public double getMenuSingleTime() {
        return menuSingleTime;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public double getMenuUnitPrice() {
        return menuUnitPrice;
    }

    public int getMethodId() {
        return methodId;
    }

    public double getMethodPrice() {
        return methodPrice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNoDivide() {

        return noDivide;
    }

    public String getNumber() {
        return number;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorImAccount() {
        return operatorImAccount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPayWay() {
        return payWay;
    }

    public List<BespeakTimeBean> getRecordList() {
        return recordList;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public long getRefundId() {
        return refundId;
    }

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

    public int getSurplusSecond() {
        return surplusSecond;
    }

    public double getSystemDivisionProportion() {
        return systemDivisionProportion;
    }

    public int getTime() {
        return time;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getType() {
        return type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUnitTime() {
        return unitTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public String getUserQingshuoNo() {
        return userQingshuoNo;
    }

    public String getUserRemark() {
        return userRemark;
    }

    /**
     * Returns the int flag rather than a boolean, so callers compare it with a number. The
     * matching setter is setMember.
     */
    public int isMember() {
        return isMember;
    }

    /**
     * Setters assign without checks, so negative counts or prices are stored as given.
     */
    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAppointmentList(List<BespeakTimeBean> appointmentList) {
        this.appointmentList = appointmentList;
    }

    public void setCallRecordCount(int callRecordCount) {
        this.callRecordCount = callRecordCount;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setConfirmCountdown(int confirmCountdown) {
        this.confirmCountdown = confirmCountdown;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setConsultTotalTime(double consultTotalTime) {
        this.consultTotalTime = consultTotalTime;
    }

    public void setConsultationRecordId(long consultationRecordId) {
        this.consultationRecordId = consultationRecordId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponLength(int couponLength) {
        this.couponLength = couponLength;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDivide(String divide) {
        this.divide = divide;
    }

    public void setDivisionProportion(double divisionProportion) {
        this.divisionProportion = divisionProportion;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public void setEvaluateList(List<EvaluateList> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public void setFeedbackList(List<OrderDetailsConsultRecordBean> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasEvaluate(int hasEvaluate) {
        this.hasEvaluate = hasEvaluate;
    }

    /**
     * Takes an int and widens it to the long field, so this setter covers only ids within int
     * range. The public field accepts the full long range.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIsOrderTime(int isOrderTime) {
        this.isOrderTime = isOrderTime;
    }

    /**
     * Assigning 0 here overrides the initial value of 1.
     */
    public void setIsSubmitOrder(int isSubmitOrder) {
        this.isSubmitOrder = isSubmitOrder;
    }

    /**
     * Writes the isMember field. The setter name drops the is prefix, while the getter keeps it.
     */
    public void setMember(int member) {
        isMember = member;
    }

    public void setMentorEarnPercent(double mentorEarnPercent) {
        this.mentorEarnPercent = mentorEarnPercent;
    }

    public void setMentorIncome(double mentorIncome) {
        this.mentorIncome = mentorIncome;
    }

    public void setMenuSingleTime(double menuSingleTime) {
        this.menuSingleTime = menuSingleTime;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public void setMenuUnitPrice(double menuUnitPrice) {
        this.menuUnitPrice = menuUnitPrice;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }

    public void setMethodPrice(double methodPrice) {
        this.methodPrice = methodPrice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNoDivide(String noDivide) {
        this.noDivide = noDivide;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorImAccount(String operatorImAccount) {
        this.operatorImAccount = operatorImAccount;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setRecordList(List<BespeakTimeBean> recordList) {
        this.recordList = recordList;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    /**
     * Passing -1 puts the field back to its initial value.
     */
    public void setRefundId(long refundId) {
        this.refundId = refundId;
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

    public void setSurplusSecond(int surplusSecond) {
        this.surplusSecond = surplusSecond;
    }

    public void setSystemDivisionProportion(double systemDivisionProportion) {
        this.systemDivisionProportion = systemDivisionProportion;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnitTime(String unitTime) {
        this.unitTime = unitTime;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public void setUserQingshuoNo(String userQingshuoNo) {
        this.userQingshuoNo = userQingshuoNo;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
