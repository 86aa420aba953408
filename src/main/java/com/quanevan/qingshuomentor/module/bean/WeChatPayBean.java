/*
 * Carries the outcome of a pay callback: a tag naming the request, an integer result code read
 * through isSuccess (0) and isCanceled (-2), and a JSON payload decoded on demand. PayData holds a
 * quantity with unit and total prices, and MentorService extends it with a mentor user id and an
 * order number.
 */
package com.quanevan.qingshuomentor.module.bean;

import com.google.gson.Gson;

public class WeChatPayBean {
    public String tag;//请求的标识
    public int code;//回调的结果
    public String json;//回调的数据

    public int getCode() {
        return code;
    }

    public String getJson() {
        return json;
    }

    /**
     * Builds a new Gson on each call and parses json into the given class; a null json gives null,
     * while malformed JSON makes Gson throw.
     */
    public <T> T getJsonData(Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }

    public String getTag() {
        return tag;
    }

    /**
     * A code other than 0 or -2 makes both isSuccess and isCanceled return false.
     */
    public boolean isCanceled() {
        return code == -2;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static class MentorService extends PayData {
        public long mentorUserId;
        public String orderNumber;

        public long getMentorUserId() {
            return mentorUserId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setMentorUserId(long mentorUserId) {
            this.mentorUserId = mentorUserId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }

    public static class PayData {
        public int size;
        /**
         * Stored as given; nothing here computes it from size and unitPrice.
         */
        public double totalPrice;
        public double unitPrice;

        public int getSize() {
            return size;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
