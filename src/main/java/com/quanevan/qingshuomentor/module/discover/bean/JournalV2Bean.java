/*
 * Holds one journal list item as a flat set of public fields covering text, media links, counters,
 * prices, timestamps and ids, and lets Android pass it between components as a Parcel. CREATOR
 * routes an incoming Parcel to the JournalV2Bean(Parcel) constructor, and writeToParcel fills an
 * outgoing one. The two must visit the same fields in the same order with matching types, because
 * a Parcel carries no field names. Every instance field is written and read back, so a round trip
 * keeps the whole item. Only style starts at -1 instead of the type default when the no-arg
 * constructor is used.
 */
package com.quanevan.qingshuomentor.module.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JournalV2Bean implements Parcelable {

    /**
     * Found by Android through this public static field name. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Creator<JournalV2Bean> CREATOR = new Creator<JournalV2Bean>() {

        public JournalV2Bean createFromParcel(Parcel source) {

            return new JournalV2Bean(source);
        }

        public JournalV2Bean[] newArray(int size) {
            return new JournalV2Bean[size];
        }
    };
    /**
     * Starts at -1 rather than 0 for objects built with the no-arg constructor. The Parcel
     * constructor overwrites it with the parceled value, so -1 survives a round trip only if it
     * was -1 when written.
     */
    public int style = -1;
    /**
     * A long here, whereas JournalBean uses an int and JournalDetailsBean a String for id.
     */
    public long id;
    public int teacherId;
    public String title;
    public int browseNumber;
    public int collection;
    public int status;
    public int sortOrder;
    public int recommend;
    public long createdAt;
    public long updatedAt;
    public String coverUrl;
    public String author;
    public int isOnline;
    public String categories;
    public String reason;

    public String categoryName;
    /**
     * A String here, unlike the int viewCount in JournalDetailsBean. It is null when unset and
     * needs parsing before any arithmetic.
     */
    public String viewCount;//文章的浏览数
    public int top;

    public int articleType;
    public int commentCount;
    public String audioUrl;
    public String videoUrl;
    public String content;

    public String recommendSubjectIds;
    public String recommendArticleIds;

    /**
     * Stored as a float, so decimal prices hold only float precision. For example, 0.1f is not
     * exactly one tenth.
     */
    public float discountPrice;//单价
    public long categoryId;//所属的分类id

    public String keyword;
    public long targetId;

    /**
     * Two overloads let callers pass either an int or a float. Java picks the int form for an int
     * argument and the float form for a float.
     */
    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The int widens to float on assignment, so 15 becomes 15.0f. Above 16777216 not every int
     * fits exactly: 16777217 is stored as 16777216.0f.
     */
    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }


    /**
     * Like the other numeric fields, this defaults to 0 and is not range-checked by any setter.
     */
    public int clickCount;
    public float price;
    public int freeListenCount;
    public String cover;
    public String imgPath;
    public String tags;
    public int playCount;
    public int freePlayCount;
    public int totalPlayCount;

    public String detail;
    public String detailUrl;


    public String des;
    public String name;


    public int getTotalPlayCount() {
        return totalPlayCount;
    }

    public void setTotalPlayCount(int totalPlayCount) {
        this.totalPlayCount = totalPlayCount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getStyle() {
        return style;

    }

    public void setStyle(int style) {
        this.style = style;
    }


    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getFreeListenCount() {
        return freeListenCount;
    }

    public void setFreeListenCount(int freeListenCount) {
        this.freeListenCount = freeListenCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getFreePlayCount() {
        return freePlayCount;
    }

    public void setFreePlayCount(int freePlayCount) {
        this.freePlayCount = freePlayCount;
    }


    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * Declared below its accessors. Java allows this, and a field's position among the
     * declarations has no effect on the parcel layout, which only the write and read sequences
     * decide.
     */
    public int operatorId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String packageName;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves numbers at 0, Strings at null and style at -1.
     */
    public JournalV2Bean() {

    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(int browseNumber) {
        this.browseNumber = browseNumber;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecommendSubjectIds() {
        return recommendSubjectIds;
    }

    public void setRecommendSubjectIds(String recommendSubjectIds) {
        this.recommendSubjectIds = recommendSubjectIds;
    }

    public String getRecommendArticleIds() {
        return recommendArticleIds;
    }

    public void setRecommendArticleIds(String recommendArticleIds) {
        this.recommendArticleIds = recommendArticleIds;
    }

    public long getCreateTm() {
        return createTm;
    }

    public void setCreateTm(long createTm) {
        this.createTm = createTm;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public long getUpdateTm() {
        return updateTm;
    }

    public void setUpdateTm(long updateTm) {
        this.updateTm = updateTm;
    }

    /**
     * These four fields are declared late but are written mid-sequence in writeToParcel, after
     * recommendSubjectIds and before clickCount.
     */
    public long createTm;//时间戳
    public int createId;//创建人ID
    public long updateTm;//时间戳
    public int audioLength;//音频时长

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public int subjectCount;


    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }


    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }


    public long getId() {
        return id;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }


    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }


    /**
     * Returning 0 declares that no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. This sequence defines the format and does not follow declaration
     * order. For example, keyword comes right after title, and style comes near the end. Any field
     * added here must be read at the same point, with the same type, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written as a long, so the reader must use readLong. readInt would take the wrong
        // amount of data and shift every later field.
        dest.writeLong(this.id);
        dest.writeInt(this.teacherId);
        dest.writeString(this.title);
        dest.writeString(this.keyword);
        dest.writeInt(this.browseNumber);
        dest.writeInt(this.collection);
        dest.writeInt(this.status);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.recommend);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.coverUrl);
        dest.writeString(this.author);
        dest.writeInt(this.isOnline);
        // writeString accepts null and readString returns null for it, so unset Strings stay null
        // after the round trip.
        dest.writeString(this.categories);
        dest.writeString(this.reason);
        dest.writeString(this.categoryName);

        dest.writeString(this.viewCount);
        dest.writeInt(this.top);
        dest.writeInt(this.articleType);
        dest.writeInt(this.commentCount);
        dest.writeString(this.audioUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.content);
        // recommendArticleIds is written before recommendSubjectIds, the reverse of their
        // declaration order. The constructor reads them in this same order, so the values do not
        // swap.
        dest.writeString(this.recommendArticleIds);
        dest.writeString(this.recommendSubjectIds);
        dest.writeLong(this.createTm);
        dest.writeInt(this.createId);
        dest.writeLong(this.updateTm);

        dest.writeInt(this.clickCount);
        // Written with writeFloat to match the float field. The int setter's widening has already
        // happened by this point.
        dest.writeFloat(this.discountPrice);
        dest.writeInt(this.audioLength);
        dest.writeInt(this.freeListenCount);
        dest.writeString(this.cover);
        dest.writeString(this.des);
        // price is also a float, written and read with the float calls.
        dest.writeFloat(this.price);
        dest.writeString(this.packageName);
        dest.writeInt(this.operatorId);
        dest.writeInt(this.freePlayCount);

        dest.writeString(this.tags);
        dest.writeInt(this.playCount);
        dest.writeInt(this.totalPlayCount);
        // Written like any int, so a -1 set by the no-arg constructor is carried through
        // unchanged.
        dest.writeInt(this.style);

        dest.writeString(this.detail);
        dest.writeString(this.detailUrl);

        // categoryId and targetId are longs, so they use writeLong, matching readLong in the
        // constructor.
        dest.writeLong(this.categoryId);
        dest.writeInt(this.subjectCount);

        dest.writeLong(this.targetId);
        // name and imgPath close the sequence. The constructor reads them last, in this order.
        dest.writeString(this.name);
        dest.writeString(this.imgPath);


    }

    /**
     * Reads every field back in exactly the order and type that writeToParcel used. If either side
     * changes alone, every read after the first mismatch lands on another field's data.
     */
    public JournalV2Bean(Parcel in) {
        this.id = in.readLong();
        this.teacherId = in.readInt();
        this.title = in.readString();
        this.keyword = in.readString();
        this.browseNumber = in.readInt();
        this.collection = in.readInt();
        this.status = in.readInt();
        this.sortOrder = in.readInt();
        this.recommend = in.readInt();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.coverUrl = in.readString();
        this.author = in.readString();
        this.isOnline = in.readInt();
        this.categories = in.readString();
        this.reason = in.readString();
        this.categoryName = in.readString();

        this.viewCount = in.readString();
        this.top = in.readInt();
        this.articleType = in.readInt();
        this.commentCount = in.readInt();
        this.audioUrl = in.readString();
        this.videoUrl = in.readString();
        this.content = in.readString();
        // Read in the same order as written: article ids first, then subject ids.
        this.recommendArticleIds = in.readString();
        this.recommendSubjectIds = in.readString();
        this.createTm = in.readLong();
        this.createId = in.readInt();
        this.updateTm = in.readLong();

        this.clickCount = in.readInt();
        // readFloat here pairs with writeFloat. An int read would corrupt discountPrice and
        // everything after it.
        this.discountPrice = in.readFloat();
        this.audioLength = in.readInt();
        this.freeListenCount = in.readInt();
        this.cover = in.readString();
        this.des = in.readString();
        this.price = in.readFloat();
        this.packageName = in.readString();
        this.operatorId = in.readInt();
        this.freePlayCount = in.readInt();

        this.tags = in.readString();
        this.playCount = in.readInt();
        this.totalPlayCount = in.readInt();
        // Overwrites the -1 field default with whatever value was written, which may itself be -1.
        this.style = in.readInt();

        this.detail = in.readString();
        this.detailUrl = in.readString();


        this.categoryId = in.readLong();
        this.subjectCount = in.readInt();

        this.targetId = in.readLong();
        this.name = in.readString();
        // The last read. Any field appended to writeToParcel must be read after this line.
        this.imgPath = in.readString();

    }
}
