package com.quanevan.qingshuomentor.module.mine.order.bean;

import java.util.List;

/**
 * The client's review of an order (OrderDetailsBean.evaluateList): who wrote it, the stars, the
 * text, its labels, when, and the mentor's reply (afterComment).
 */
public class EvaluateList {
    public long evaluateId;
    public String nickname;
    public String photoUrl;
    public float score;
    public String evaluationContent;
    public List<String> labels;
    public long createdAt;
    public String afterComment;
}
