package com.quanevan.qingshuomentor.module.bean;

/**
 * Reply of a recharge order. The gold recharge reads the WeChat Pay fields, and Alipay's
 * orderString, at the top level; the balance recharge reads them from data.
 */
public class RechargeBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderString;
    public PayForData data;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderString() {
        return orderString;
    }

    public PayForData getData() {
        return data;
    }

    /** The payment parameters: WeChat Pay's PayReq fields, or Alipay's order string. */
    public static class PayForData {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
        public String orderString;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderString() {
            return orderString;
        }
    }
}
