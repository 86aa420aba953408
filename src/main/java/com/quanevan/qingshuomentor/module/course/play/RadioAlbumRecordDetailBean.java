/*
 * A detail record for one audio item that adds a list of recommended items and a share url. All
 * fields are public, with matching getters and setters that only read or assign them.
 * RecommendListBean is a nested static type for each recommended entry; the outer bean only holds
 * a reference to a list of them. No field is checked, copied or derived from another.
 */
package com.quanevan.qingshuomentor.module.course.play;

import java.util.List;

/**
 * Like the record bean in this package, but with different field names and types for similar data,
 * so values cannot be moved between the two without mapping each field.
 */
public class RadioAlbumRecordDetailBean {

    public String programTitle;
    public String programPhotoUrl;
    public String radioTitle;
    public String radioUrl;
    public String radioPhotoUrl;
    /**
     * A String here, while the record bean keeps a long createdAt and a String createdStr; code
     * reading both types must treat them differently.
     */
    public String radioCreatedAt;
    /**
     * Spelled with a capital N, unlike nickname in RadioAlbumRecordBean; accessors follow this
     * spelling.
     */
    public String nickName;
    public String description;
    public int radioId;
    public long userId;
    public String emotionaDepict;
    /**
     * An int like hasPraised in the record bean; any value passes through without checking.
     */
    public int hasPraised;
    public long radioTimeLength;
    public String userPhotoUrl;
    public int programId;
    /**
     * Null until set; callers must check for null before looping over it.
     */
    public List<RecommendListBean> recommendList;

    /**
     * Unlike the other fields, this one is declared after the list and has its accessors placed
     * first, but it behaves like the rest.
     */
    public String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getEmotionaDepict() {
        return emotionaDepict;
    }

    public int getHasPraised() {
        return hasPraised;
    }

    public String getNickName() {
        return nickName;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramPhotoUrl() {
        return programPhotoUrl;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getRadioCreatedAt() {
        return radioCreatedAt;
    }

    public int getRadioId() {
        return radioId;
    }

    public String getRadioPhotoUrl() {
        return radioPhotoUrl;
    }

    public long getRadioTimeLength() {
        return radioTimeLength;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    /**
     * Returns the same list object the field holds, so changes a caller makes to it show up in
     * this bean.
     */
    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmotionaDepict(String emotionaDepict) {
        this.emotionaDepict = emotionaDepict;
    }

    public void setHasPraised(int hasPraised) {
        this.hasPraised = hasPraised;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setProgramPhotoUrl(String programPhotoUrl) {
        this.programPhotoUrl = programPhotoUrl;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setRadioCreatedAt(String radioCreatedAt) {
        this.radioCreatedAt = radioCreatedAt;
    }

    public void setRadioId(int radioId) {
        this.radioId = radioId;
    }

    public void setRadioPhotoUrl(String radioPhotoUrl) {
        this.radioPhotoUrl = radioPhotoUrl;
    }

    public void setRadioTimeLength(long radioTimeLength) {
        this.radioTimeLength = radioTimeLength;
    }

    public void setRadioTitle(String radioTitle) {
        this.radioTitle = radioTitle;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list shows up here too.
     */
    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    /**
     * Static, so entries can be created without an outer instance; it holds four public fields
     * with plain accessors.
     */
    public static class RecommendListBean {

        /**
         * An int like the outer radioId, so an entry's id can be compared directly with
         * RadioAlbumRecordDetailBean.getRadioId().
         */
        public int radioId;
        public String title;
        public String photoUrl;
        public String nickName;


        public String getNickName() {
            return nickName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getRadioId() {
            return radioId;
        }

        public String getTitle() {
            return title;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public void setRadioId(int radioId) {
            this.radioId = radioId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
