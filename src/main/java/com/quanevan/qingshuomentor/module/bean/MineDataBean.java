/*
 * Holds one user's profile data for the "mine" screen: identity and contact fields, an audio
 * introduction, a photo album list, height, relationship status and follow and fan counts. Every
 * field is public and also has a plain getter and setter, so reading or writing either way has the
 * same effect, and no method checks or converts a value.
 */
package com.quanevan.qingshuomentor.module.bean;

import com.quanevan.qingshuomentor.module.mine.bean.PhotoAlbumBean;

import java.util.List;

/**
 * 我的数据
 */
public class MineDataBean {

    public String avatar;
    public String nickname;
    /**
     * number is a long here, so it keeps its numeric value and has no text formatting.
     */
    public long number;
    public String mobile;
    public String region;
    public int gender;
    public int audioIntroLength;
    /**
     * isMentorAnchor is a raw int flag, and nothing in this class maps it to a boolean, so callers
     * compare the number themselves.
     */
    public int isMentorAnchor;
    public String audioIntroUrl;
    /**
     * setPhotoList stores the caller's list reference rather than a copy, so later changes to that
     * list show through getPhotoList.
     */
    public List<PhotoAlbumBean> photoList;
    public int follow;
    public int fans;
    public int height;
    public int relationshipStatus;

    /**
     * audioIntroLength and audioIntroUrl are separate fields, and setting one never updates the
     * other.
     */
    public int getAudioIntroLength() {
        return audioIntroLength;
    }

    public void setAudioIntroLength(int audioIntroLength) {
        this.audioIntroLength = audioIntroLength;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(int relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAudioIntroUrl() {
        return audioIntroUrl;
    }

    public void setAudioIntroUrl(String audioIntroUrl) {
        this.audioIntroUrl = audioIntroUrl;
    }

    public List<PhotoAlbumBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoAlbumBean> photoList) {
        this.photoList = photoList;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}
