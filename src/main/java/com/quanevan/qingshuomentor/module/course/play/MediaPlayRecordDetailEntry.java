/*
 * Holds the details of one playable item as a mutable bean with public fields plus getters and
 * setters. Two static transform factories build it, one from a course details bean (mediaType 2)
 * and one from a radio album record bean (mediaType 1). Each factory fills its own subset of
 * fields and leaves the rest at Java defaults (null, 0 or false), so readers must know which
 * source built an entry before trusting a field. Both factories fill mediaUrl, the playback
 * address, so getMediaUrl is the one accessor that works for either source.
 */
package com.quanevan.qingshuomentor.module.course.play;

import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean;

import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材详情
 */
public class MediaPlayRecordDetailEntry {
    /**
     * Filled only by the course transform, from the course info id; the radio transform identifies
     * its item through recordId and parentId instead and leaves this at 0.
     */
    public long id;
    /**
     * Separate from the final mediaType field; neither transform sets it, so it stays 0 unless set
     * by hand.
     */
    public int type;
    public int operatorId;
    public String title;
    public String description; //介绍语
    public String shareUrl;
    public String imageUrl; //封面图
    public String audioId;
    public String audioUrl;//音频播放地址
    /**
     * Filled only by the course transform, from the course audio length; radio entries carry their
     * length in timeMilli instead.
     */
    public int length;
    public String backgroundSoundId;
    public String audioBackgroundUrl;
    public String imgBackgroundUrl;
    public String videoUrl;
    public String videoCover;
    public String noteCount;
    public String parentImage;
    public String parentTitle;
    /**
     * The radio transform always stores a list here, empty when there are no recommendations; the
     * course transform leaves it null.
     */
    public List<MediaPlayRecommendRecordEntry> recommendRecordList;

    /**
     * Set by the course transform; stays 0 after the radio transform.
     */
    public long packageId; // 包Id

    /**
     * 获取播放地址
     */
    public String getMediaUrl() {
        // Returns mediaUrl, which the course transform fills from the audio file and the radio
        // transform fills from the radio URL; audioUrl is a separate field that neither transform
        // sets.
        return mediaUrl;
    }

    public String mediaUrl;


    /**
     * Builds a course entry with mediaType 2 from bean.getData(), which must not be null. Note the
     * mapping: the course name becomes title and the course title becomes parentTitle. Author,
     * like, recordId and the recommendation list are not filled.
     */
    public static MediaPlayRecordDetailEntry transform(CourseDetailsBean bean) {
        MediaPlayRecordDetailEntry entry = new MediaPlayRecordDetailEntry(2);
        CourseInfoBean data = bean.getData();
        entry.setId(data.getId());
        entry.setTitle(data.getName());
        entry.setImageUrl(data.getCover());
        entry.setMediaUrl(data.getAudioFile());
        // The audio length goes into length, not timeMilli, so code reading timeMilli gets 0 for
        // course entries.
        entry.setLength(data.getAudioLength());
        entry.setVideoUrl(data.getVideoFile());
        entry.setVideoCover(data.getVideoCover());
        entry.setParentTitle(data.getTitle());
        entry.setDetail(data.getDetail());
        entry.setBuy(data.isBuy());
        entry.setHasDiscount(data.getHasDiscount());
        // Only this transform fills packageId; in radio entries it stays 0.
        entry.setPackageId(data.getPackageId());
        return entry;
    }

    /**
     * Builds a radio entry with mediaType 1, storing the radio id as recordId and the program id
     * as parentId, while id, buy, detail and packageId keep their defaults.
     */
    public static MediaPlayRecordDetailEntry transform(RadioAlbumRecordDetailBean bean) {
        MediaPlayRecordDetailEntry entry = new MediaPlayRecordDetailEntry(1);
        entry.setRecordId(bean.getRadioId());
        entry.setParentId(bean.getProgramId());
        entry.setMediaUrl(bean.getRadioUrl());
        entry.setRecordTitle(bean.getRadioTitle());
        entry.setParentTitle(bean.getProgramTitle());
        entry.setRecordImage(bean.getRadioPhotoUrl());
        entry.setParentImage(bean.getProgramPhotoUrl());
        entry.setAuthor(bean.getNickName());
        entry.setAuthorDesc(bean.getEmotionaDepict());
        entry.setAuthorUserId(bean.getUserId());
        // The author type is fixed at 2 for every radio entry, whatever the bean holds.
        entry.setAuthorUserType(2);
        // Only the exact value 1 counts as liked; for example, 0 or 2 both give like = false.
        entry.setLike(bean.getHasPraised() == 1);
        entry.setTimeMilli(bean.getRadioTimeLength());
        entry.setDescription(bean.getDescription());
        entry.setShareUrl(bean.getShareUrl());
        // The list is created before the check so an entry with no recommendations still gets an
        // empty list instead of null.
        List<MediaPlayRecommendRecordEntry> recommendRecordList = new ArrayList<>();
        if (!EmptyUtils.isEmptyCollection(bean.getRecommendList())) {
            for (RadioAlbumRecordDetailBean.RecommendListBean recommendListBean : bean.getRecommendList()) {
                // Each recommendation is converted in the bean's order, so the entry list keeps
                // that order.
                recommendRecordList.add(MediaPlayRecommendRecordEntry.transform(recommendListBean));
            }
        }
        entry.setRecommendRecordList(recommendRecordList);
        return entry;
    }

    /**
     * This field and those below up to hasDiscount are filled by one transform or the other, never
     * by both.
     */
    public int authorUserType;
    public long authorUserId;
    public String author;
    public String authorDesc;
    /**
     * Radio-only identifier of the record; course entries use id instead.
     */
    public long recordId;
    public long parentId;
    public String recordTitle;
    /**
     * Set by the radio transform from hasPraised; course entries leave it false.
     */
    public boolean like;
    /**
     * Radio length taken from the radio time length; course entries leave it 0.
     */
    public long timeMilli;
    /**
     * Course-only purchase flag; radio entries leave it false.
     */
    public boolean buy; // 是否已购买
    /**
     * Neither transform sets this; it is only reachable through its setter.
     */
    public String packageSubjectId;

    public String detail;
    /**
     * Copied as an int from the course data; the radio transform leaves it 0.
     */
    public int hasDiscount;

    /**
     * The media type is fixed here and cannot change later; the transforms pass 2 for course
     * entries and 1 for radio entries.
     */
    public MediaPlayRecordDetailEntry(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getParentImage() {
        return parentImage;
    }

    public void setParentImage(String parentImage) {
        this.parentImage = parentImage;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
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

    public String getBackgroundSoundId() {
        return backgroundSoundId;
    }

    public void setBackgroundSoundId(String backgroundSoundId) {
        this.backgroundSoundId = backgroundSoundId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    /**
     * Radio-only cover of the record; course entries put their cover in imageUrl.
     */
    public String getRecordImage() {
        return recordImage;
    }

    public void setRecordImage(String recordImage) {
        this.recordImage = recordImage;
    }

    public String recordImage;

    public long getTimeMilli() {
        return timeMilli;
    }

    public void setTimeMilli(long timeMilli) {
        this.timeMilli = timeMilli;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Final with no setter, so the source kind chosen at construction stays with the entry.
     */
    public final int mediaType;

    public int getMediaType() {
        return mediaType;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }

    public void setAuthorDesc(String authorDesc) {
        this.authorDesc = authorDesc;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public int getAuthorUserType() {
        return authorUserType;
    }

    public void setAuthorUserType(int authorUserType) {
        this.authorUserType = authorUserType;
    }

    public String getPackageSubjectId() {
        return packageSubjectId;
    }

    public void setPackageSubjectId(String packageSubjectId) {
        this.packageSubjectId = packageSubjectId;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public List<MediaPlayRecommendRecordEntry> getRecommendRecordList() {
        return recommendRecordList;
    }

    public void setRecommendRecordList(List<MediaPlayRecommendRecordEntry> recommendRecordList) {
        this.recommendRecordList = recommendRecordList;
    }
}
