/*
 * Models one feed entry and lets it move between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. The nested comment, topic and warm lists are written as
 * typed lists and rebuilt with the CREATOR of their own element type. Besides accessors,
 * getAllAudioUrl and hasAudioUrl gather or search the audio URLs of the entry and its comments,
 * treating a comment of type 1 as one whose content is an audio URL.
 */
package com.quanevan.qingshuomentor.module.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemBean implements Parcelable {
    /**
     * useCount and type start at -1 in an object built with the no-argument constructor; the
     * Parcel constructor overwrites both with whatever writeToParcel wrote.
     */
    public int useCount = -1;
    public int type = -1;
    public int viewCount;

    public int gender;
    public int warmNum;
    public String title;
    public long userId;
    public String content;
    public int audioLength;
    public String photoUrl;
    public String audioUrl;
    public int readNum;
    public String nickname;
    public int anonymous;
    public String timeStr;
    public long id;
    public int commentsNum;
    public int isMentorAnchor;
    public boolean hasWarm;
    public boolean hasRead;
    public String des;
    public String topic;
    public String backgroundImgUrl;
    public List<DynamicItemCommentBean> commentList;
    public List<String> pictureList;
    public List<TopicBean> topics;
    public List<DynamicWarmItemBean> warms;
    /**
     * topicList is neither written by writeToParcel nor read by the Parcel constructor, so a copy
     * rebuilt from a parcel has it null, unlike topics.
     */
    public List<TopicBean> topicList;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a read without the matching write shifts every later value into the wrong field.
     */
    public DynamicItemBean(Parcel in) {
        gender = in.readInt();
        warmNum = in.readInt();
        title = in.readString();
        userId = in.readLong();
        content = in.readString();
        audioLength = in.readInt();
        photoUrl = in.readString();
        audioUrl = in.readString();
        readNum = in.readInt();
        nickname = in.readString();
        anonymous = in.readInt();
        timeStr = in.readString();
        id = in.readLong();
        commentsNum = in.readInt();
        isMentorAnchor = in.readInt();
        // Each boolean comes back from one byte, true for any nonzero value, matching the 1 or 0
        // byte written.
        hasWarm = in.readByte() != 0;
        hasRead = in.readByte() != 0;
        useCount = in.readInt();
        type = in.readInt();
        // Lists are rebuilt from the parcel; createTypedArrayList and createStringArrayList give
        // null when a null list was written, so these fields can be null afterwards.
        commentList = in.createTypedArrayList(DynamicItemCommentBean.CREATOR);
        pictureList = in.createStringArrayList();
        topics = in.createTypedArrayList(TopicBean.CREATOR);
        warms = in.createTypedArrayList(DynamicWarmItemBean.CREATOR);
        des = in.readString();
        topic = in.readString();
        backgroundImgUrl = in.readString();

        // viewCount is read last because writeToParcel writes it last.
        viewCount = in.readInt();
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism uses to rebuild single
     * instances and arrays of this type.
     */
    public static final Creator<DynamicItemBean> CREATOR = new Creator<DynamicItemBean>() {
        @Override
        public DynamicItemBean createFromParcel(Parcel in) {
            return new DynamicItemBean(in);
        }

        @Override
        public DynamicItemBean[] newArray(int size) {
            return new DynamicItemBean[size];
        }
    };

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public void setWarmNum(int warmNum) {
        this.warmNum = warmNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getIsMentorAnchor() {
        return isMentorAnchor;
    }

    public void setIsMentorAnchor(int isMentorAnchor) {
        this.isMentorAnchor = isMentorAnchor;
    }

    public boolean isHasWarm() {
        return hasWarm;
    }

    public void setHasWarm(boolean hasWarm) {
        this.hasWarm = hasWarm;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public List<DynamicItemCommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DynamicItemCommentBean> commentList) {
        this.commentList = commentList;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public List<DynamicWarmItemBean> getWarms() {
        return warms;
    }

    public void setWarms(List<DynamicWarmItemBean> warms) {
        this.warms = warms;
    }

    /**
     * Leaves every field at its declared default, so useCount and type stay -1 and all lists stay
     * null.
     */
    public DynamicItemBean() {

    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Collects the entry's audioUrl first, then the content of each comment of type 1 in list
     * order; for example, audioUrl "a" with comments of type 0 and of type 1 with content "b"
     * gives ["a", "b"].
     */
    public List<String> getAllAudioUrl(){
        List<String> result =new ArrayList<>();
        // audioUrl is added without a check, so the result always has at least one element, which
        // is null when audioUrl is unset.
        result.add(audioUrl);
        // With a null comment list the method returns just the entry's own URL instead of failing.
        if (getCommentList() != null) {
            for (DynamicItemCommentBean dynamicDetailCommentBean : getCommentList()) {
                if (dynamicDetailCommentBean.getType() == 1) {
                    result.add(dynamicDetailCommentBean.getContent());
                }
            }
        }
        return result;
    }
    /**
     * Returns true when url equals the entry's own audioUrl or the content of any comment of type
     * 1, stopping at the first match.
     */
    public boolean hasAudioUrl(String url) {
        // An empty url never matches anything.
        if(EmptyUtils.isEmptyCharSequence(url)){
            return false;
        }
        // Calling equals on url rather than on audioUrl lets a null audioUrl simply compare
        // unequal.
        if (url.equals(audioUrl)) {
            return true;
        }
        if (commentList == null) {
            return false;
        }
        for (DynamicItemCommentBean dynamicItemCommentBean : commentList) {
            // Comments of other types are skipped before their content is compared, since only
            // type 1 content counts as an audio URL here.
            if(dynamicItemCommentBean.getType() == 1 && dynamicItemCommentBean.getContent().equals(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gender);
        dest.writeInt(warmNum);
        dest.writeString(title);
        dest.writeLong(userId);
        dest.writeString(content);
        dest.writeInt(audioLength);
        dest.writeString(photoUrl);
        dest.writeString(audioUrl);
        dest.writeInt(readNum);
        dest.writeString(nickname);
        dest.writeInt(anonymous);
        dest.writeString(timeStr);
        dest.writeLong(id);
        dest.writeInt(commentsNum);
        dest.writeInt(isMentorAnchor);
        dest.writeByte((byte) (hasWarm ? 1 : 0));
        dest.writeByte((byte) (hasRead ? 1 : 0));
        dest.writeInt(useCount);
        dest.writeInt(type);
        dest.writeTypedList(commentList);
        dest.writeStringList(pictureList);
        dest.writeTypedList(topics);
        dest.writeTypedList(warms);
        dest.writeString(des);
        dest.writeString(topic);
        dest.writeString(backgroundImgUrl);
        // viewCount must stay the final write to match the final read in the Parcel constructor.
        dest.writeInt(viewCount);
    }
}
