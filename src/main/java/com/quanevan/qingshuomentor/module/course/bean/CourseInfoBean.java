/*
 * Carries the full data of one course item as public fields, parcels it for passing between
 * Android components, and builds instances from two other types through the static transform
 * methods. Both transform methods start from a fresh default object and copy a subset of the
 * source's values through the setters, renaming some along the way, so fields they do not touch
 * keep null, 0 or false. writeToParcel and the Parcel constructor, reached through CREATOR, must
 * list the same fields in the same order with the same types, because each read consumes exactly
 * the bytes of the matching write.
 */
package com.quanevan.qingshuomentor.module.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean;
import com.quanevan.qingshuomentor.module.course.play.MediaPlayRecordDetailEntry;

public class CourseInfoBean implements Parcelable {

    public long id;
    public String cover;
    public String name;
    public String des;
    public String detailUrl;
    public String introduce;
    public String suitable;
    public String title;

    /**
     * audioId is a long here and is parceled with writeLong, unlike CourseBean, where audioId is a
     * String.
     */
    public long audioId;
    public String backgroundSoundId;
    public String audioBackgroundUrl;
    public String imgBackgroundUrl;

    /**
     * categoryId is a String here and is parceled with writeString, whereas CourseBean holds
     * categoryId as a long.
     */
    public String categoryId;
    public int audioLength;
    public int style;
    public String tags;
    public String detail;
    public String videoCover;
    public String videoFile;
    public String audioFile;
    /**
     * price is an int and travels through writeInt, while discountPrice stays a float; in
     * CourseBean both prices are floats.
     */
    public int price;
    public float discountPrice;
    public int playCount;
    public int status;
    public int operatorId;
    public String createdAt;
    public String updatedAt;
    public String version;
    public String packageSubjectId;
    public int sort;
    /**
     * noteCount and subjectCount are ints here but Strings in CourseBean.
     */
    public int noteCount;
    public int type;
    public boolean buy;
    public int subjectCount;
    public String packageName;
    /**
     * Neither transform method sets isCheck, so transformed objects start with it false.
     */
    public boolean isCheck;
    /**
     * An int value that both transform methods copy unchanged from their source.
     */
    public int hasDiscount;

    /**
     * Written and read last in the parcel as a long; transform(MediaExtraJsonBean) fills it from
     * its source.
     */
    public long packageId;


    /**
     * Leaves object fields null, numbers 0 and booleans false, and the transform methods rely on
     * these defaults for every field they do not set.
     */
    public CourseInfoBean() {

    }

    /**
     * 数据转化
     */
    public static CourseInfoBean transform(MediaPlayRecordDetailEntry entry) {
        // Builds a new CourseInfoBean from entry. The entry's title becomes name, its parent title
        // becomes title, imageUrl becomes cover and mediaUrl becomes audioFile. noteCount is not
        // copied here, so it stays 0. A null entry throws NullPointerException at the first
        // getter.
        CourseInfoBean courseInfoBean = new CourseInfoBean();
        courseInfoBean.setId(entry.getId());
        courseInfoBean.setName(entry.getTitle());
        courseInfoBean.setCover(entry.getImageUrl());
        courseInfoBean.setAudioFile(entry.getMediaUrl());
        // Converts the length by parsing its string form. A value like 300 becomes 300, but
        // Integer.parseInt throws NumberFormatException when that form is not a plain int, such as
        // "12.5" or a value beyond 2147483647.
        courseInfoBean.setAudioLength(Integer.parseInt("" + entry.getLength()));
        courseInfoBean.setVideoFile(entry.getVideoUrl());
        courseInfoBean.setVideoCover(entry.getVideoCover());
        courseInfoBean.setTitle(entry.getParentTitle());
        courseInfoBean.setDetail(entry.getDetail());

        //是否购买
        courseInfoBean.setBuy(entry.isBuy());
        courseInfoBean.setHasDiscount(entry.getHasDiscount());
        courseInfoBean.setPackageId(courseInfoBean.getPackageId());

        return courseInfoBean;
    }

    public static CourseInfoBean transform(MediaExtraJsonBean mediaExtraJsonBean) {
        // Uses the same mapping as the other transform method, except that the audio source is
        // audioUrl and noteCount and packageId are also copied. The source's title still becomes
        // name and parentTitle becomes title.
        CourseInfoBean courseInfoBean = new CourseInfoBean();
        courseInfoBean.setId(mediaExtraJsonBean.getId());
        courseInfoBean.setName(mediaExtraJsonBean.getTitle());
        courseInfoBean.setCover(mediaExtraJsonBean.getImageUrl());
        courseInfoBean.setAudioFile(mediaExtraJsonBean.getAudioUrl());
        // The same string round trip as above: a length of 300 yields 300, while a string form
        // with a decimal point or outside int range makes parseInt throw.
        courseInfoBean.setAudioLength(Integer.parseInt("" + mediaExtraJsonBean.getLength()));
        courseInfoBean.setVideoFile(mediaExtraJsonBean.getVideoUrl());
        courseInfoBean.setVideoCover(mediaExtraJsonBean.getVideoCover());
        courseInfoBean.setTitle(mediaExtraJsonBean.getParentTitle());
        courseInfoBean.setDetail(mediaExtraJsonBean.getDetail());

        //是否购买
        courseInfoBean.setBuy(mediaExtraJsonBean.isBuy());
        courseInfoBean.setHasDiscount(mediaExtraJsonBean.getHasDiscount());
        courseInfoBean.setNoteCount(mediaExtraJsonBean.getNoteCount());
        // Copied last, so the returned object carries the source's package id alongside buy,
        // hasDiscount and noteCount.
        courseInfoBean.setPackageId(mediaExtraJsonBean.getPackageId());

        return courseInfoBean;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getBackgroundSoundId() {
        return backgroundSoundId;
    }

    public void setBackgroundSoundId(String backgroundSoundId) {
        this.backgroundSoundId = backgroundSoundId;
    }

    public String getAudioBackgroundUrl() {
        return audioBackgroundUrl;
    }

    public void setAudioBackgroundUrl(String audioBackgroundUrl) {
        this.audioBackgroundUrl = audioBackgroundUrl;
    }

    public String getImgBackgroundUrl() {
        return imgBackgroundUrl;
    }

    public void setImgBackgroundUrl(String imgBackgroundUrl) {
        this.imgBackgroundUrl = imgBackgroundUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageSubjectId() {
        return packageSubjectId;
    }

    public void setPackageSubjectId(String packageSubjectId) {
        this.packageSubjectId = packageSubjectId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This first write starts the parcel layout. For example, audioId is the ninth value and
        // is written with writeLong, so the constructor's ninth read must be readLong, or audioId
        // and every later field would be misread.
        dest.writeLong(this.id);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeString(this.detailUrl);
        dest.writeString(this.introduce);
        dest.writeString(this.suitable);
        dest.writeString(this.title);
        dest.writeLong(this.audioId);
        dest.writeString(this.backgroundSoundId);
        dest.writeString(this.audioBackgroundUrl);
        dest.writeString(this.imgBackgroundUrl);
        dest.writeString(this.categoryId);
        dest.writeInt(this.audioLength);
        dest.writeInt(this.style);
        dest.writeString(this.tags);
        dest.writeString(this.detail);
        dest.writeString(this.videoCover);
        dest.writeString(this.videoFile);
        dest.writeString(this.audioFile);
        // price is written as an int and discountPrice as a float right after it, so reading price
        // with readFloat would misinterpret its four bytes.
        dest.writeInt(this.price);
        dest.writeFloat(this.discountPrice);
        dest.writeInt(this.playCount);
        dest.writeInt(this.status);
        dest.writeInt(this.operatorId);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.version);
        dest.writeString(this.packageSubjectId);
        dest.writeInt(this.sort);
        dest.writeInt(this.noteCount);
        dest.writeInt(this.type);
        // buy goes out as byte 1 or 0, placed between type and subjectCount.
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        dest.writeInt(this.subjectCount);
        dest.writeString(this.packageName);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hasDiscount);
        // The last write, so a new field added after packageId needs a matching read after the
        // readLong below.
        dest.writeLong(this.packageId);
    }

    public CourseInfoBean(Parcel in) {
        // Mirrors writeToParcel read for read. The Parcel's position advances with each call, so
        // skipping or reordering one read shifts every later field.
        this.id = in.readLong();
        this.cover = in.readString();
        this.name = in.readString();
        this.des = in.readString();
        this.detailUrl = in.readString();
        this.introduce = in.readString();
        this.suitable = in.readString();
        this.title = in.readString();
        this.audioId = in.readLong();
        this.backgroundSoundId = in.readString();
        this.audioBackgroundUrl = in.readString();
        this.imgBackgroundUrl = in.readString();
        this.categoryId = in.readString();
        this.audioLength = in.readInt();
        this.style = in.readInt();
        this.tags = in.readString();
        this.detail = in.readString();
        this.videoCover = in.readString();
        this.videoFile = in.readString();
        this.audioFile = in.readString();
        this.price = in.readInt();
        this.discountPrice = in.readFloat();
        this.playCount = in.readInt();
        this.status = in.readInt();
        this.operatorId = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.version = in.readString();
        this.packageSubjectId = in.readString();
        this.sort = in.readInt();
        this.noteCount = in.readInt();
        this.type = in.readInt();
        // Any nonzero byte becomes true; the writer only emits 1 or 0, so true comes back from 1
        // and false from 0.
        this.buy = in.readByte() != 0;
        this.subjectCount = in.readInt();
        this.packageName = in.readString();
        this.isCheck = in.readByte() != 0;
        this.hasDiscount = in.readInt();
        this.packageId = in.readLong();
    }

    /**
     * Android locates this static CREATOR by name to unparcel CourseInfoBean, and createFromParcel
     * hands the parcel to the constructor above.
     */
    public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel source) {
            return new CourseInfoBean(source);
        }

        @Override
        public CourseInfoBean[] newArray(int size) {
            // Allocates an array of nulls of the requested size for unparceling arrays.
            return new CourseInfoBean[size];
        }
    };
}
