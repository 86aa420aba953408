/*
 * Models one comment attached to a feed entry and makes it Parcelable, so it can be carried inside
 * a parcelled DynamicItemBean. writeToParcel and the Parcel constructor handle the same thirteen
 * fields in the same order, and CREATOR rebuilds single instances and arrays from that stream.
 * DynamicItemBean reads the type and content of these objects to find audio and counts type 1
 * content as an audio URL. audioUrl is kept as a separate field.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicItemCommentBean implements Parcelable {

    public String nickname;
    public long id;
    public int type;
    public long userId;
    public int isMentorAnchor;
    public String content;
    public int audioLength;
    public String photoUrl;
    public String audioUrl;
    public int anonymous;
    /**
     * isTeacher is declared before isMember, but the parcel carries isMember first; only the read
     * and write order has to agree, not the declaration order.
     */
    public int isTeacher;
    public int isMember;
    public String jobTime;

    /**
     * Reads each value in the order writeToParcel writes it; any mismatch shifts values into the
     * wrong fields.
     */
    public DynamicItemCommentBean(Parcel in) {
        nickname = in.readString();
        id = in.readLong();
        type = in.readInt();
        userId = in.readLong();
        isMentorAnchor = in.readInt();
        content = in.readString();
        audioLength = in.readInt();
        photoUrl = in.readString();
        audioUrl = in.readString();
        anonymous = in.readInt();
        isMember = in.readInt();
        isTeacher = in.readInt();
        jobTime = in.readString();
    }

    /**
     * DynamicItemBean passes this CREATOR to createTypedArrayList when it rebuilds its comment
     * list from a parcel.
     */
    public static final Creator<DynamicItemCommentBean> CREATOR = new Creator<DynamicItemCommentBean>() {
        @Override
        public DynamicItemCommentBean createFromParcel(Parcel in) {
            return new DynamicItemCommentBean(in);
        }

        @Override
        public DynamicItemCommentBean[] newArray(int size) {
            return new DynamicItemCommentBean[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    /**
     * 0 means no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeInt(isMentorAnchor);
        dest.writeString(content);
        dest.writeInt(audioLength);
        dest.writeString(photoUrl);
        dest.writeString(audioUrl);
        dest.writeInt(anonymous);
        // isMember is written before isTeacher, matching the order of the reads.
        dest.writeInt(isMember);
        dest.writeInt(isTeacher);
        dest.writeString(jobTime);
    }
}
