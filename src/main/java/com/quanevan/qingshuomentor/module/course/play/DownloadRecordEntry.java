/*
 * Mutable holder for one downloaded record and its album, with public fields plus a getter and
 * setter for each; because it is marked @Deprecated, the compiler warns wherever other code uses
 * it.
 */
package com.quanevan.qingshuomentor.module.course.play;

@Deprecated
public class DownloadRecordEntry {

    public int albumId;
    public String imageUrl;
    /**
     * Kept as the raw string it was set with; nothing here parses or checks its format.
     */
    public String createdAt;
    public String title;
    public String recordUrl;
    /**
     * A long, like MediaExtraJsonBean.length; this class fixes no unit for it.
     */
    public long length;
    public String albumImageUrl;
    public String author;
    /**
     * recordId and albumId are ints, so values taken from MediaExtraJsonBean's long id and
     * parentId would need a narrowing cast to fit here.
     */
    public int recordId;
    public String albumTitle;

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public void setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}
