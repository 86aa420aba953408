/*
 * Holds one album photo (id, amId, url, remarks, sort order and two long timestamps) with plain
 * getters and setters and no parceling.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * Description:相册照片的Bean（导师相册）
 */
public class PhotoAlbumBean {

    /**
     * id and amId are int here, while MentorsAlbumV2Bean stores the same-named fields as long.
     * Copying from that class needs a cast, and a value above 2147483647 loses its high bits.
     */
    public int amId;
    public long createdAt;
    public int id;
    public String remarks;
    public int sortOrder;
    public long updatedAt;
    public String url;

    public int getAmId() {
        return amId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public void setAmId(int amId) {
        this.amId = amId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
