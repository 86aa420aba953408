/*
 * Carries the result of placing or paying for an order: order fields at the top level plus a
 * nested PayForData with the payment parameters. As in the other beans, the public fields and
 * their plain getters and setters share the same state and do no validation. orderString and
 * number appear both at the top level and inside data, so a reader must pick the level the
 * response actually filled. This class never copies one level into the other.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

public class PayForOrderBean {

    public int type;
    public double actualPrice;
    public String number;
    /**
     * An int here, while OrderInfo keeps its id as a long, so values above 2147483647 cannot be
     * held on this bean; PayForData.id is a long as well.
     */
    public int id;
    /**
     * dueTime and updatedAt are long values while createdAt is text, so comparing them needs a
     * conversion done outside this class.
     */
    public long dueTime;
    public String createdAt;
    public int source;
    public int status;
    public long userId;
    public int autonomous;
    public double price;
    public int remainCount;
    public int consultCount;
    /**
     * An int, unlike OrderInfo.time, which is a long.
     */
    public int time;
    public int methodId;
    public int mentorId;
    public String mentorName;
    /**
     * Held as a String, not a Java enum, so any channel text is accepted and stored unchanged.
     */
    public String payChannelEnum;
    public String orderString;
    /**
     * Null until it is set or filled from a response, so callers reading getData() must check for
     * null before touching its fields.
     */
    public PayForData data;

    public double getActualPrice() {
        return actualPrice;
    }

    public int getAutonomous() {
        return autonomous;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public PayForData getData() {
        return data;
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

    public String getNumber() {
        return number;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getPayChannelEnum() {
        return payChannelEnum;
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

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Declared after its getter; field order in Java has no effect on access.
     */
    public long updatedAt;

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAutonomous(int autonomous) {
        this.autonomous = autonomous;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Replaces all the payment parameters in one step, and passing null clears them.
     */
    public void setData(PayForData data) {
        this.data = data;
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

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public void setPayChannelEnum(String payChannelEnum) {
        this.payChannelEnum = payChannelEnum;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Non-static inner class: creating one needs an enclosing instance (outer.new PayForData()),
     * and each instance keeps a reference to that PayForOrderBean.
     */
    public class PayForData{
        /**
         * 对应的是支付宝的orderString
         * 对应的是微信支付的所有数据
         */
        public String timeStamp;
        /**
         * Like timeStamp above, each of these parameters is a String, so values pass through
         * exactly as received with no parsing or number formatting.
         */
        public String packageValue;
        public String partnerId;
        public String prepayId;
        public String sign;
        public String nonceStr;
        public String appId;
        public String number;
        public String orderString;
        /**
         * A long, wider than the outer bean's int id; nothing in this class keeps the two in step.
         */
        public long id;

        public String getAppId() {
            return appId;
        }

        public long getId() {
            return id;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getNumber() {
            return number;
        }

        public String getOrderString() {
            return orderString;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }

}
