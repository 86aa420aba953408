/*
 * Describes one publication linked to a teacher (ids, name, link, a type code and two time values)
 * as a Serializable bean. Being Serializable lets MentorDetailsInfoBean put it into a parcel
 * through writeList.
 */
package com.quanevan.qingshuomentor.module.mine.bean;

/**
 * Every non-transient field, including all eight here, is part of the serialized form, so renaming
 * or retyping one changes how previously serialized data maps back onto the class.
 */
public class MentorPublicationsListV2Bean implements java.io.Serializable {

    public long id;
    public String publicationUrl;
    public String publicationName;
    /**
     * releaseTime is a long while createdAt is a String, so the two time values need different
     * handling when compared or formatted.
     */
    public long releaseTime;
    public int type;
    public long createId;
    public long teacherId;
    public String createdAt;

    public long getId() {
        return id;
    }

    public String getPublicationUrl() {
        return publicationUrl;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getType() {
        return type;
    }

    public long getCreateId() {
        return createId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPublicationUrl(String publicationUrl) {
        this.publicationUrl = publicationUrl;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
