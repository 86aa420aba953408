/*
 * Wraps a batch of detail comments with a total count, exposing commentList and records as two
 * independent lists of DynamicDetailCommentBean.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import java.util.List;

public class DynamicDetailCommentPackageBean {
    /**
     * commentCount is stored as given and is never derived from the size of either list.
     */
    public int commentCount;
    public List<DynamicDetailCommentBean> commentList;
    public List<DynamicDetailCommentBean> records;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<DynamicDetailCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DynamicDetailCommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<DynamicDetailCommentBean> getRecords() {
        return records;
    }

    public void setRecords(List<DynamicDetailCommentBean> records) {
        this.records = records;
    }
}
