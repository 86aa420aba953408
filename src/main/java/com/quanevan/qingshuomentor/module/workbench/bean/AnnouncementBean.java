/*
 * Holds one announcement as plain mutable data: public fields with getters and setters that read
 * and write them directly, with no checks and with Java's defaults (0, null, false) until set.
 */
package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * One announcement of the workbench list.
 */
public class AnnouncementBean {

    public long id;
    public String title;
    public String description;
    public long createdAt;
    public boolean hasRead;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The boolean getter keeps the is-prefix on the field name as it stands, giving isHasRead.
     */
    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }
}
