/*
 * Carries one user's profile data: identifiers, display text, follower counts, a photo album list
 * and relationship values, exposed both as public fields and through matching getters and setters.
 * No method here checks or converts a value; each setter stores its argument as given, so null
 * strings or a null photoList pass through unchanged and callers must handle them.
 */
package com.quanevan.qingshuomentor.module.bean;

import com.quanevan.qingshuomentor.module.mine.bean.PhotoAlbumBean;

import java.util.List;

public class UserDetailBean {
    public String avatar;
    public int fans;
    public int follow;
    public int gender;
    /**
     * Held as an int rather than a boolean; nothing in this class maps its values to followed or
     * not followed.
     */
    public int hasFollowed;
    public int height;
    /**
     * id and userId are two separate long identifiers; no code here ties one to the other, so
     * callers must read the one they expect.
     */
    public long id;
    public String imAccount;
    public String motto;
    public String nickname;
    /**
     * Holds the list by reference: setPhotoList keeps the given list itself and getPhotoList hands
     * back that same object, so a change made through either is seen by the other.
     */
    public List<PhotoAlbumBean> photoList;
    public String photoUrl;
    public String region;
    public int relationshipStatus;
    public String remark;
    public long userId;
    /**
     * userNickname and userRemark sit beside nickname and remark as independent fields; setting
     * one pair never updates the other.
     */
    public String userNickname;
    public String userRemark;

    public String getAvatar() {
        return avatar;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getGender() {
        return gender;
    }

    public int getHasFollowed() {
        return hasFollowed;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getMotto() {
        return motto;
    }

    public String getNickname() {
        return nickname;
    }

    public List<PhotoAlbumBean> getPhotoList() {
        return photoList;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRegion() {
        return region;
    }

    public int getRelationshipStatus() {
        return relationshipStatus;
    }

    public String getRemark() {
        return remark;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasFollowed(int hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotoList(List<PhotoAlbumBean> photoList) {
        this.photoList = photoList;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelationshipStatus(int relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }
}
