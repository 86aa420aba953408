// Stand-in for Umeng share (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object source;
    private UMImage thumb;

    /**
     * The constructors only keep the source, and compressStyle is read nowhere, so nothing is
     * loaded or compressed.
     */
    public UMImage(Context context, String url) { this.source = url; }
    public UMImage(Context context, Bitmap bitmap) { this.source = bitmap; }
    public UMImage(Context context, int resId) { this.source = resId; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
    public UMImage getThumb() { return thumb; }
    public Object getSource() { return source; }
}
