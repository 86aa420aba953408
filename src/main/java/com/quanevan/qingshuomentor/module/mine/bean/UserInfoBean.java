/*
 * Holds a user profile as public fields with plain accessors and implements Parcelable so the
 * profile can travel through a Parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and CREATOR connects the constructor to Android's unparceling.
 * Only some fields make the trip, so a rebuilt copy can differ from the one that was written.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInfoBean implements Parcelable {

    public String attention;
    public String beAttention;
    /**
     * followStatus, followed, online and status are never written to the parcel, so a copy rebuilt
     * from a Parcel has them at 0.
     */
    public int followStatus;
    public int followed;
    public String headImage;
    public String height;
    public String mobileRegion;
    public String nickName;
    public int online;
    /**
     * Each element must be Parcelable, because writeToParcel sends the list with writeTypedList
     * and the constructor rebuilds it through MentorsAlbumV2Bean.CREATOR.
     */
    public List<MentorsAlbumV2Bean> photoList;
    public int relationshipStatus;
    public int sex;
    public int status;
    public String userId;
    public String warmNum;

    /**
     * Leaves every field at its Java default, which is null for references and 0 for ints.
     */
    public UserInfoBean() {
    }

    public String getAttention() {
        return attention;
    }

    public String getBeAttention() {
        return beAttention;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getFollowed() {
        return followed;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHeight() {
        return height;
    }

    public String getMobileRegion() {
        return mobileRegion;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnline() {
        return online;
    }

    public List<MentorsAlbumV2Bean> getPhotoList() {
        return photoList;
    }

    public int getRelationshipStatus() {
        return relationshipStatus;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getWarmNum() {
        return warmNum;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setBeAttention(String beAttention) {
        this.beAttention = beAttention;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMobileRegion(String mobileRegion) {
        this.mobileRegion = mobileRegion;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhotoList(List<MentorsAlbumV2Bean> photoList) {
        this.photoList = photoList;
    }

    public void setRelationshipStatus(int relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWarmNum(String warmNum) {
        this.warmNum = warmNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is userId, attention, beAttention, warmNum, headImage, height,
        // mobileRegion, nickName, photoList, relationshipStatus, then sex. Any field added or
        // moved here needs the same change at the same position in the Parcel constructor, or
        // every later read gets the wrong value.
        dest.writeString(this.userId);
        dest.writeString(this.attention);
        dest.writeString(this.beAttention);
        dest.writeString(this.warmNum);
        dest.writeString(this.headImage);
        dest.writeString(this.height);
        dest.writeString(this.mobileRegion);
        dest.writeString(this.nickName);
        // writeTypedList records a null list with a marker, and createTypedArrayList reads that
        // marker back as null, not as an empty list.
        dest.writeTypedList(this.photoList);
        dest.writeInt(this.relationshipStatus);
        dest.writeInt(this.sex);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and any field it does not read keeps its
     * default.
     */
    public UserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.attention = in.readString();
        this.beAttention = in.readString();

        this.warmNum = in.readString();
        this.headImage = in.readString();
        this.height = in.readString();
        this.mobileRegion = in.readString();
        this.nickName = in.readString();
        this.photoList = in.createTypedArrayList(MentorsAlbumV2Bean.CREATOR);
        this.relationshipStatus = in.readInt();
        this.sex = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances, and newArray only allocates
     * an array of nulls.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
