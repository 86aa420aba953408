/*
 * Holds one album photo as either a remote URL or a local file. SubmitRecordAlbumAdapter treats a
 * null file as a remote photo.
 */
package h.q.a.m.g.photo;

import java.io.File;

public class PhotoItem {

    public String url;

    /**
     * Starts at -1 until setPosition is called.
     */
    public int position = -1;

    public File file;

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
