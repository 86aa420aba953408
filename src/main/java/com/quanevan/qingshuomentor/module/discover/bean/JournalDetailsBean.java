/*
 * Holds the full detail of one journal entry: text content, media links and audio length,
 * counters, timestamps, flags, and two JournalV2Bean lists next to two String fields of
 * recommended ids. It is a plain holder with public fields and matching accessors. It does not
 * implement Parcelable, so unlike JournalBean and JournalV2Bean it cannot be written into a Parcel
 * as is. Its id is a String, while JournalBean uses an int and JournalV2Bean a long, so passing an
 * id between these types needs a conversion and a null check.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

import java.util.List;

public class JournalDetailsBean {

    /**
     * Null until set. Comparing it with a numeric id from JournalBean or JournalV2Bean needs
     * parsing, which can fail on a non-numeric value.
     */
    public String id;
    public String title;
    public String coverUrl;
    public String author;
    /**
     * Stays 0 when unset. Nothing in this class turns it into a date.
     */
    public long createTm;//时间戳
    public int createId;
    /**
     * An int that counts from 0 by default, whereas viewCount in JournalV2Bean is a String.
     */
    public int commentCount;//评论数量
    public int viewCount;
    /**
     * A separate field from coverUrl, with its own getCover_url and setCover_url. Setting one
     * leaves the other unchanged, so a caller reading only one of them may see null while the
     * other holds a value.
     */
    public String cover_url;
    public String content;
    public int articleType;
    public String audioUrl;
    public String videoUrl;
    /**
     * The explicit 0 equals the int default, so a fresh instance reports 0 until audioLength is
     * set.
     */
    public int audioLength = 0;
    public long updateTm;//时间戳
    public int top;
    public String keyword;
    public int recommend;

    /**
     * Both id fields are raw Strings. Nothing here splits them or checks them against articleList
     * and subjectList, so the two can disagree.
     */
    public String recommendSubjectIds;
    public String recommendArticleIds;


    public int status;
    /**
     * Both lists stay null until set, not empty, so code that iterates them must check for null
     * first.
     */
    public List<JournalV2Bean> articleList;
    public List<JournalV2Bean> subjectList;

    /**
     * A single String, not a list. Any splitting is left to the caller.
     */
    public String categories;

    public List<JournalV2Bean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<JournalV2Bean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<JournalV2Bean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<JournalV2Bean> articleList) {
        this.articleList = articleList;
    }

    public String getRecommendSubjectIds() {
        return recommendSubjectIds;
    }

    public void setRecommendSubjectIds(String recommendSubjectIds) {
        this.recommendSubjectIds = recommendSubjectIds;
    }

    public String getRecommendArticleIds() {
        return recommendArticleIds;
    }

    public void setRecommendArticleIds(String recommendArticleIds) {
        this.recommendArticleIds = recommendArticleIds;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public long getUpdateTm() {
        return updateTm;
    }

    public void setUpdateTm(long updateTm) {
        this.updateTm = updateTm;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCreateTm() {
        return createTm;
    }

    public void setCreateTm(long createTm) {
        this.createTm = createTm;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
