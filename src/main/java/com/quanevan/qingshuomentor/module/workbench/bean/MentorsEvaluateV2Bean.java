/*
 * Holds one evaluation record as plain data: identifiers, the reviewer's nickname and photo URL,
 * the evaluation text and score, a follow-up comment with its own timestamp, and an ordering
 * index. Every field is public, and each getter or setter simply reads or assigns one field with
 * no checks or conversion. A direct field write and a setter call therefore have the same effect.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

public class MentorsEvaluateV2Bean {
    public String afterComment;
    /**
     * Timestamp of the follow-up comment, kept apart from createdAt. It stays 0 until set, and no
     * time unit is applied or converted here.
     */
    public long afterCommentCreatedAt;
    public long createdAt;
    public long evaluateId;
    public String evaluationContent;
    /**
     * Separate from evaluateId, and nothing in this class links the two values.
     */
    public long id;
    public String methodName;
    public String nickname;
    public int orderIndex;
    public String photoUrl;
    /**
     * Held as a float, so fractional scores are kept, and no range is checked when it is set.
     */
    public float score;


    public String getAfterComment() {
        return afterComment;
    }

    public long getAfterCommentCreatedAt() {
        return afterCommentCreatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getEvaluateId() {
        return evaluateId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public long getId() {
        return id;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public float getScore() {
        return score;
    }

    public void setAfterComment(String afterComment) {
        this.afterComment = afterComment;
    }

    public void setAfterCommentCreatedAt(long afterCommentCreatedAt) {
        this.afterCommentCreatedAt = afterCommentCreatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setEvaluateId(long evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
