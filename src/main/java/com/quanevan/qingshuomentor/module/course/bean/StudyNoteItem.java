/*
 * Holds one study note with its text, target, author details, timestamps and counters, and lets it
 * be carried across Android component or process boundaries in a Parcel. writeToParcel writes the
 * seventeen fields in alphabetical order, the Parcel constructor reads them back in that same
 * order, and CREATOR is the hook the platform calls to rebuild single instances and arrays. The
 * write and read sequences must stay aligned, because a Parcel stores only values and no field
 * names.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyNoteItem implements Parcelable {

    /**
     * The fields are public, so callers may bypass the accessors; both touch the same values.
     */
    public String note;
    public String targetId;
    public String photoUrl;
    public String userId;
    public int version;
    public int source;
    public int status;
    /**
     * Timestamps are kept as plain strings; nothing in this class parses them.
     */
    public String updatedAt;
    public String userPhotoUrl;
    public String avatarUrl;
    public String userNickname;
    public String id;
    public String createdAt;
    public int targetType;
    /**
     * Stored as an int rather than a boolean; this class gives its values no meaning.
     */
    public int hasAdmire;
    public int count;
    public String nickName;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getHasAdmire() {
        return hasAdmire;
    }

    public void setHasAdmire(int hasAdmire) {
        this.hasAdmire = hasAdmire;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings and ints in alphabetical field order. A new field must be added at the same
     * position here and in the Parcel constructor, or every value after it is read into the wrong
     * field. A null string goes through writeString and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatarUrl);
        dest.writeInt(this.count);
        dest.writeString(this.createdAt);
        dest.writeInt(this.hasAdmire);
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.note);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.source);
        dest.writeInt(this.status);
        dest.writeString(this.targetId);
        dest.writeInt(this.targetType);
        dest.writeString(this.updatedAt);
        dest.writeString(this.userId);
        dest.writeString(this.userNickname);
        dest.writeString(this.userPhotoUrl);
        dest.writeInt(this.version);
    }

    /**
     * The no-argument constructor leaves every string null and every int 0, so a note can be built
     * up field by field.
     */
    public StudyNoteItem() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. For example, the second read is
     * an int because count was the second value written.
     */
    public StudyNoteItem(Parcel in) {
        this.avatarUrl = in.readString();
        this.count = in.readInt();
        this.createdAt = in.readString();
        this.hasAdmire = in.readInt();
        this.id = in.readString();
        this.nickName = in.readString();
        this.note = in.readString();
        this.photoUrl = in.readString();
        this.source = in.readInt();
        this.status = in.readInt();
        this.targetId = in.readString();
        this.targetType = in.readInt();
        this.updatedAt = in.readString();
        this.userId = in.readString();
        this.userNickname = in.readString();
        this.userPhotoUrl = in.readString();
        this.version = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field to rebuild notes
     * from a Parcel.
     */
    public static final Creator<StudyNoteItem> CREATOR = new Creator<StudyNoteItem>() {
        @Override
        public StudyNoteItem createFromParcel(Parcel source) {
            return new StudyNoteItem(source);
        }

        @Override
        public StudyNoteItem[] newArray(int size) {
            return new StudyNoteItem[size];
        }
    };
}
