/*
 * Carries one course item as public fields and moves it between Android components as a
 * Parcelable. Each getter and setter reads or writes the same public field, so both ways of access
 * see one value. writeToParcel flattens the fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay aligned
 * field for field and type for type.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseBean implements Parcelable {

    /**
     * Stored as a long and parceled with writeLong and readLong, like targetId and categoryId.
     * Changing any of these to int means changing both parcel methods to match.
     */
    public long id;
    public String indexPositionId;
    public int sort;
    public String cover;
    public String name;
    public String des;
    public String introduce;
    public long targetId;
    public String suitable;
    public String art;
    public long categoryId;
    public int style;
    public String tags;
    public int audioLength;
    public int playCount;
    /**
     * price and discountPrice are floats here and travel through writeFloat and readFloat, whereas
     * CourseInfoBean declares price as an int.
     */
    public float price;
    public float discountPrice;
    /**
     * clickCount, subjectCount and noteCount are Strings here, not numbers, and go through
     * writeString and readString, so a null value comes back as null after the round trip.
     */
    public String clickCount;
    public int status;
    public String subjectCount;
    public String activityName;

    public String packageName;
    /**
     * Parceled as a single byte rather than as a boolean, 1 for true and 0 for false.
     */
    public boolean buy;
    public String noteCount;
    public String detail;
    public int type;

    /**
     * imgBackgroundUrl, audioBackgroundUrl and backgroundSoundId are all Strings, parceled one
     * after another right after type.
     */
    public String imgBackgroundUrl;
    public String audioBackgroundUrl;
    public String backgroundSoundId;

    /**
     * audioId is a String here, while CourseInfoBean stores audioId as a long.
     */
    public String audioId;
    public String createdAt;

    /**
     * 是否是优惠价
     */
    public int hasDiscount;

    /**
     * hasDiscount is an int, not a boolean, and is parceled with writeInt, so any value the sender
     * set arrives unchanged, not just 0 or 1.
     */
    public int operatorId;
    public String packageSubjectId;
    public String title;
    public String videoCover;
    public String audioFile;
    public String videoFile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIndexPositionId() {
        return indexPositionId;
    }

    public void setIndexPositionId(String indexPositionId) {
        this.indexPositionId = indexPositionId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getArt() {
        return art;
    }

    public void setArt(String art) {
        this.art = art;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(String subjectCount) {
        this.subjectCount = subjectCount;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Declared here but parceled between createdAt and packageName, because the parcel order
     * follows writeToParcel and not the order of declarations.
     */
    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgBackgroundUrl() {
        return imgBackgroundUrl;
    }

    public void setImgBackgroundUrl(String imgBackgroundUrl) {
        this.imgBackgroundUrl = imgBackgroundUrl;
    }

    public String getAudioBackgroundUrl() {
        return audioBackgroundUrl;
    }

    public void setAudioBackgroundUrl(String audioBackgroundUrl) {
        this.audioBackgroundUrl = audioBackgroundUrl;
    }

    public String getBackgroundSoundId() {
        return backgroundSoundId;
    }

    public void setBackgroundSoundId(String backgroundSoundId) {
        this.backgroundSoundId = backgroundSoundId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getPackageSubjectId() {
        return packageSubjectId;
    }

    public void setPackageSubjectId(String packageSubjectId) {
        this.packageSubjectId = packageSubjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    /**
     * Declared last and also written and read last in the parcel. It is a String here, while
     * CourseInfoBean stores packageId as a long.
     */
    public String packageId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Leaves every object field null, every number 0 and both booleans false; callers fill it
     * through the setters or the public fields.
     */
    public CourseBean() {

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors that need special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: each write needs a read of the same type at the same
        // position in CourseBean(Parcel), or every later field is read from the wrong bytes. For
        // example, inserting a writeInt before sort without a matching readInt would make sort
        // receive that int and make cover read the old sort bytes as a string.
        dest.writeLong(this.id);
        dest.writeString(this.indexPositionId);
        dest.writeInt(this.sort);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeString(this.introduce);
        dest.writeLong(this.targetId);
        dest.writeString(this.suitable);
        dest.writeString(this.art);
        dest.writeLong(this.categoryId);
        dest.writeInt(this.style);
        dest.writeString(this.tags);
        dest.writeInt(this.audioLength);
        dest.writeInt(this.playCount);
        dest.writeFloat(this.price);
        dest.writeFloat(this.discountPrice);
        dest.writeString(this.clickCount);
        dest.writeInt(this.status);
        dest.writeString(this.subjectCount);
        dest.writeString(this.activityName);
        dest.writeString(this.createdAt);
        // If isCheck is true this writes byte 1, which the constructor turns back into true
        // through != 0; if it is false this writes 0.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.packageName);
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        dest.writeString(this.noteCount);
        dest.writeString(this.detail);
        dest.writeInt(this.type);
        dest.writeString(this.imgBackgroundUrl);
        dest.writeString(this.audioBackgroundUrl);
        dest.writeString(this.backgroundSoundId);
        dest.writeString(this.audioId);
        dest.writeInt(this.hasDiscount);
        dest.writeInt(this.operatorId);
        dest.writeString(this.packageSubjectId);
        dest.writeString(this.title);
        dest.writeString(this.videoCover);
        dest.writeString(this.audioFile);
        dest.writeString(this.videoFile);
        // The last value written, so a new field appended after it must also be read after
        // packageId.
        dest.writeString(this.packageId);
    }

    public CourseBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. The two methods share no field list, so
        // they must be kept in step by hand.
        this.id = in.readLong();
        this.indexPositionId = in.readString();
        this.sort = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
        this.des = in.readString();
        this.introduce = in.readString();
        this.targetId = in.readLong();
        this.suitable = in.readString();
        this.art = in.readString();
        this.categoryId = in.readLong();
        this.style = in.readInt();
        this.tags = in.readString();
        this.audioLength = in.readInt();
        this.playCount = in.readInt();
        this.price = in.readFloat();
        this.discountPrice = in.readFloat();
        this.clickCount = in.readString();
        this.status = in.readInt();
        this.subjectCount = in.readString();
        this.activityName = in.readString();
        this.createdAt = in.readString();
        // Any nonzero byte reads as true, so only 0 restores false.
        this.isCheck = in.readByte() != 0;
        this.packageName = in.readString();
        this.buy = in.readByte() != 0;
        this.noteCount = in.readString();
        this.detail = in.readString();
        this.type = in.readInt();
        this.imgBackgroundUrl = in.readString();
        this.audioBackgroundUrl = in.readString();
        this.backgroundSoundId = in.readString();
        this.audioId = in.readString();
        this.hasDiscount = in.readInt();
        this.operatorId = in.readInt();
        this.packageSubjectId = in.readString();
        this.title = in.readString();
        this.videoCover = in.readString();
        this.audioFile = in.readString();
        this.videoFile = in.readString();
        this.packageId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild CourseBean objects from a parcel, and
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel source) {
            return new CourseBean(source);
        }

        @Override
        public CourseBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, used when a whole array of
            // CourseBean is unparceled.
            return new CourseBean[size];
        }
    };
}
