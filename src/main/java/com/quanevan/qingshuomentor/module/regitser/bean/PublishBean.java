/*
 * Holds one publication entry: its id, release time, URL, name and an int type, with plain
 * accessors and no validation.
 */
package com.quanevan.qingshuomentor.module.regitser.bean;

public class PublishBean {

    public String id;
    /**
     * Kept as a String, so no date format is checked or parsed here.
     */
    public String releaseTime;
    public String publicationUrl;
    public String publicationName;
    public int type;

    public String getId() {
        return id;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getPublicationUrl() {
        return publicationUrl;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setPublicationUrl(String publicationUrl) {
        this.publicationUrl = publicationUrl;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
