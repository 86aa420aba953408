/*
 * Common model for one playable item, built from three different source beans so that they share a
 * single shape. Each static transform copies one source's fields and stamps mediaType with a fixed
 * code: 2 for CourseInfoBean, 1 for RadioAlbumRecordBean and 0 for AudioColumnRecordBean, matching
 * the MediaType constants. getSign then joins mediaType, id and parentId into a string key for the
 * item. Any field a given transform does not set keeps its Java default of 0, false or null.
 */
package com.quanevan.qingshuomentor.module.course.play;

import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaExtraJsonBean {
    /**
     * Only the values in MediaType are meant here, but SOURCE retention leaves setMediaType free
     * to store any int.
     */
    @MediaType
    public int mediaType;//所属专辑类型
    public long parentId;//专辑id
    public long id;//录音id
    public String title;   //录音标题
    public long length;//录音时长
    public String author;//作者
    public long authorUserId;//录音作者user_id
    public int authorUserType;//录音作者是否是老师 0连麦者 1老师 2 用户
    public String audioId;//声音id
    /**
     * Starts false, so a new item is unselected until setCheck(true) is called.
     */
    public boolean isCheck = false;//选择
    public String imageUrl;        //录音封面
    public String parentImageUrl;    //专辑封面
    public String mediaUrl;//录音地址
    public String parentTitle;//专辑标题
    public boolean buy;//购买状态
    public String videoUrl; //视频路径
    public int operatorId;
    public String imgBackgroundUrl;//开播录音背景
    public String audioBackgroundUrl;//开播声音背景
    public String backgroundSoundId;//开播声音背景声音id
    public String audioUrl;
    public String videoCover; //视频封面
    public int type; //默认0音频 1 视频
    /**
     * Kept as an int flag rather than a boolean and copied unchanged from
     * CourseInfoBean.getHasDiscount().
     */
    public int hasDiscount = 0; //是否折扣
    public int noteCount = 0; //笔记数
    public long packageId;
    public String detail;
    /**
     * Codes for mediaType; the transform methods write them as the literals 0, 1 and 2, not
     * through these names.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaType {
        //音频栏目
        int AUDIO_COLUMN = 0;
        //广播栏目
        int RADIO_ALBUM = 1;
        //课程
        int COURSE_RADIO = 2;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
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

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getParentImageUrl() {
        return parentImageUrl;
    }

    public void setParentImageUrl(String parentImageUrl) {
        this.parentImageUrl = parentImageUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    /**
     * Joins the three values with hyphens in decimal; for example, mediaType 1, id 42 and parentId
     * 9 give "1-42-9". The separators keep id 1 with parentId 23 ("0-1-23") apart from id 12 with
     * parentId 3 ("0-12-3"). Items from different transforms that share an id still differ in the
     * first part.
     */
    public String getSign() {

        return mediaType + "-" + id + "-" + parentId;
    }

    /**
     * Course source: mediaType is 2, and parentId is never set, so it stays 0 and course 15 gets
     * the sign "2-15-0". The course's getName() becomes title, while its getTitle() becomes
     * parentTitle. The audio and video URLs go into mediaUrl and videoUrl side by side, and
     * authorUserType is left at 0.
     */
    public static MediaExtraJsonBean transform(CourseInfoBean bean) {
        MediaExtraJsonBean model = new MediaExtraJsonBean();
        // The literal 2 equals MediaType.COURSE_RADIO; changing that constant would not change
        // this line.
        model.setMediaType(2);
        model.setId(bean.getId());
        model.setTitle(bean.getName());
        model.setImageUrl(bean.getCover());
        model.setMediaUrl(bean.getAudioFile());
        model.setLength(bean.getAudioLength());
        model.setVideoUrl(bean.getVideoFile());
        model.setVideoCover(bean.getVideoCover());
        model.setParentTitle(bean.getTitle());
        model.setDetail(bean.getDetail());
        model.setBuy(bean.isBuy());
        model.setHasDiscount(bean.getHasDiscount());
        model.setNoteCount(bean.getNoteCount());
        model.setPackageId(bean.getPackageId());
        return model;
    }
    /**
     * Radio source: mediaType is 1, programId becomes parentId, and authorUserType is fixed at 2,
     * which the field's own comment maps to an ordinary user. getUrl() fills mediaUrl, while
     * videoUrl, buy and the discount and note fields keep their defaults.
     */
    public static MediaExtraJsonBean transform(RadioAlbumRecordBean bean) {
        MediaExtraJsonBean model = new MediaExtraJsonBean();
        model.setMediaType(1);
        model.setId(bean.getId());
        model.setParentId(bean.getProgramId());
        model.setTitle(bean.getTitle());
        model.setParentTitle(bean.getProgramName());
        model.setMediaUrl(bean.getUrl());
        model.setImageUrl(bean.getPhotoUrl());
        model.setParentImageUrl(bean.getProgramPhotoUrl());
        model.setAuthor(bean.getNickname());
        model.setAuthorUserId(bean.getAnchorUserId());
        model.setAuthorUserType(2);
        model.setLength(bean.getTimeLength());
        return model;
    }

    /**
     * Audio-column source: mediaType is 0, courseId becomes id and topicId becomes parentId, and
     * authorUserType is fixed at 1, the teacher code. No length is copied, so length stays 0.
     */
    public static MediaExtraJsonBean transform(AudioColumnRecordBean bean) {
        MediaExtraJsonBean model = new MediaExtraJsonBean();
        model.setMediaType(0);
        model.setId(bean.getCourseId());
        model.setParentId(bean.getTopicId());
        model.setTitle(bean.getCourseTitle());
        model.setParentTitle(bean.getTopicTitle());
        model.setMediaUrl(bean.getAudioUrl());
        model.setImageUrl(bean.getCourseCover());
        model.setParentImageUrl(bean.getTopicCover());
        model.setAuthor(bean.getNickname());
        model.setAuthorUserId(bean.getUserId());
        model.setAuthorUserType(1);
        return model;
    }
}
