/*
 * Holds one feedback entry of an order: its text, creation time, identifiers, two boolean flags
 * and a list of image URLs, exposed through public fields and plain accessors.
 */
package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

public class OrderDetailsConsultRecordBean {

    public String createdAt;
    public String number;
    public int id;
    public int recordId;
    public String content;
    /**
     * The boolean fields carry the is prefix, so the getters reuse the field names and the setters
     * drop the prefix, as in setIntentionOrder and setFirstOrder.
     */
    public boolean isIntentionOrder;
    public boolean isFirstOrder;
    /**
     * The list has no initializer and is null until set, so a caller showing images must check for
     * null as well as for an empty list.
     */
    public List<String> feedbackImgUrlList;//反馈图片url列表
    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getFeedbackImgUrlList() {
        return feedbackImgUrlList;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public int getRecordId() {
        return recordId;
    }

    public boolean isFirstOrder() {
        return isFirstOrder;
    }

    public boolean isIntentionOrder() {
        return isIntentionOrder;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFeedbackImgUrlList(List<String> feedbackImgUrlList) {
        this.feedbackImgUrlList = feedbackImgUrlList;
    }

    public void setFirstOrder(boolean firstOrder) {
        isFirstOrder = firstOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntentionOrder(boolean intentionOrder) {
        isIntentionOrder = intentionOrder;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
