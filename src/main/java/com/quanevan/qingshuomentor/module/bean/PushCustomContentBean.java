/*
 * Models one push pass-through message, per its class comment. It holds the owner id, message
 * type, title and content, sender details, the business ids it refers to, and the link, type and
 * id used when it is tapped. Instances sort by the time field, with title plus content as the
 * tie-breaker. The all-fields constructor assigns each argument straight to the field of the same
 * position, so callers must pass the arguments in exactly that order.
 */
package com.quanevan.qingshuomentor.module.bean;

import androidx.annotation.NonNull;

/**
 * 推送透传消息体
 */
public class PushCustomContentBean implements Comparable<PushCustomContentBean> {
    /**
     * uniqueId is a boxed Long, unlike the other ids, so it can hold null, and the no-argument
     * constructor leaves it null while the primitive fields start at 0.
     */
    public Long uniqueId;
    public long masterId;// 数据持有者的id
    public int type;
    public String title;
    public String content;
    public long time;// 新消息显示用时间
    public String nickname;

    public long userId;
    public String number;
    public long id;// 业务数据id
    public int mentorUserId;
    public long dynamicId;
    public long commentId;

    public String username;//昵称
    public String imaccount;//用户im号
    public String data;//内容
    public long createdAt;//创建时间
    public long updatedAt;//修改时间

    public String detailUrl;//点击跳转的链接
    /**
     * contentType and jumpId start at 0, and the no-argument constructor keeps those values.
     */
    public int contentType = 0;//点击后跳转的类型
    public long jumpId = 0;//点击后跳转的id

    public PushCustomContentBean() {
    }

    /**
     * Every parameter is stored as given with no checks, so a null uniqueId, title or content
     * stays null.
     */
    public PushCustomContentBean(Long uniqueId, long masterId, int type, String title, String content,
            long time, String nickname, long userId, String number, long id, int mentorUserId,
            long dynamicId, long commentId, String username, String imaccount, String data,
            long createdAt, long updatedAt, String detailUrl, int contentType, long jumpId) {
        this.uniqueId = uniqueId;
        this.masterId = masterId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.time = time;
        this.nickname = nickname;
        this.userId = userId;
        this.number = number;
        this.id = id;
        this.mentorUserId = mentorUserId;
        this.dynamicId = dynamicId;
        this.commentId = commentId;
        this.username = username;
        this.imaccount = imaccount;
        this.data = data;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.detailUrl = detailUrl;
        this.contentType = contentType;
        this.jumpId = jumpId;
    }

    public Long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return createdAt;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getId() {
        return id;
    }

    /**
     * The int overload widens to long before storing, so setId(5) and setId(5L) leave the same
     * value in id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getMentorUserId() {
        return mentorUserId;
    }

    public void setMentorUserId(int mentorUserId) {
        this.mentorUserId = mentorUserId;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImaccount() {
        return imaccount;
    }

    public void setImaccount(String imaccount) {
        this.imaccount = imaccount;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getJumpId() {
        return jumpId;
    }

    public void setJumpId(long jumpId) {
        this.jumpId = jumpId;
    }

    @Override
    public int compareTo(@NonNull PushCustomContentBean another) {
        if (time > another.time) {
            return 1;
        } else if (time < another.time) {
            return -1;
        } else {
            return (title + content).compareTo(another.title + another.content);
        }
    }
}
