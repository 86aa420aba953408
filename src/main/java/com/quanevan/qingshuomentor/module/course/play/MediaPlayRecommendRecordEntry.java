/*
 * Small mutable model for one recommended record, with a transform that fills it from a
 * RadioAlbumRecordDetailBean.RecommendListBean.
 */
package com.quanevan.qingshuomentor.module.course.play;

public class MediaPlayRecommendRecordEntry {
    public int recordId;
    /**
     * transform always writes 1 here, which this field's own comment gives as the radio code.
     */
    public int mediaType; //所属类型 0是音频 1是电台
    public String recordTitle;//标题
    public String recordImage;//图片
    public String author; //作者

    /**
     * Copies radioId into recordId and photoUrl into recordImage, and copies title and nickName
     * into recordTitle and author. Unlike MediaExtraJsonBean, the result holds only display fields
     * and the id, with no media URL.
     */
    public static MediaPlayRecommendRecordEntry transform(RadioAlbumRecordDetailBean.RecommendListBean bean) {
        MediaPlayRecommendRecordEntry model=new MediaPlayRecommendRecordEntry();
        model.setMediaType(1);
        model.setRecordId(bean.getRadioId());
        model.setRecordImage(bean.getPhotoUrl());
        model.setRecordTitle(bean.getTitle());
        model.setAuthor(bean.getNickName());
        return model;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public String getRecordImage() {
        return recordImage;
    }

    public void setRecordImage(String recordImage) {
        this.recordImage = recordImage;
    }
}
