/*
 * Describes one comment on a post's detail view, with a set of quote fields (type, content, audio
 * length, mentor flag, nickname) stored beside the comment's own fields. Apart from plain
 * accessors, hasAudioUrl is the only logic. It tells whether a given URL belongs to this comment
 * by matching it against the comment's own content when its type is 1, and against the quote
 * content when the quote type is 1.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import app.util.EmptyUtils;

public class DynamicDetailCommentBean {

    public int isMentorAnchor;
    public long id;
    public int type;
    /**
     * userId and commentId are long here, while DynamicDetailBean stores its userId as an int.
     */
    public long userId;
    public String content;
    public String imAccount;
    public int likeCount;
    public boolean hasLike;
    public int audioLength;
    /**
     * createdAt, createdAtStr and timeStr are kept as separate strings; nothing here derives one
     * from another.
     */
    public String createdAt;
    public CommentBean comment;
    public String nickname;
    public String photoUrl;
    public int anonymous;
    public int gender;
    public String timeStr;
    public long commentId;
    public int quoteType;
    public String quoteContent;
    public int quoteAudioLength;
    public String createdAtStr;
    public int quoteIsMentorAnchor;
    public String quoteNickname;




    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(int quoteType) {
        this.quoteType = quoteType;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public int getQuoteAudioLength() {
        return quoteAudioLength;
    }

    public void setQuoteAudioLength(int quoteAudioLength) {
        this.quoteAudioLength = quoteAudioLength;
    }

    public String getCreatedAtStr() {
        return createdAtStr;
    }

    public void setCreatedAtStr(String createdAtStr) {
        this.createdAtStr = createdAtStr;
    }
    public int getQuoteIsMentorAnchor() {
        return quoteIsMentorAnchor;
    }

    public void setQuoteIsMentorAnchor(int quoteIsMentorAnchor) {
        this.quoteIsMentorAnchor = quoteIsMentorAnchor;
    }

    public String getQuoteNickname() {
        return quoteNickname;
    }

    public void setQuoteNickname(String quoteNickname) {
        this.quoteNickname = quoteNickname;
    }

    /**
     * Reports whether url is the audio carried by this comment or by its quote; in this check a
     * type of 1 means the content string itself is the audio URL.
     */
    public boolean hasAudioUrl(String url) {
        // An empty url never matches, and returning here comes before any field is compared.
        if(EmptyUtils.isEmptyCharSequence(url)){
            return false;
        }
        // The comment's own content is checked first; for example, type 1 with content "v.aac" and
        // url "v.aac" returns true without looking at the quote fields.
        if (type == 1 && content.equals(url)) {
            return true;
        }

        // Otherwise the quote decides: quoteType 1 with equal quoteContent gives true, and any
        // other quoteType gives false, because && skips the equals call.
        return getQuoteType() == 1 && getQuoteContent().equals(url);
    }

}
