package app.widget.image;

import android.widget.ImageView;

/**
 * Addresses of cloud images at the size they are shown: the cloud store scales an image when its
 * address asks for a thumbnail, so lists do not load full-size photos.
 */
public final class ImageUrls {

    private ImageUrls() {
    }

    /** The image at the size of the view, once the view has one; else the image itself. */
    public static String forView(String url, ImageView view) {
        return resize(url, view.getWidth(), view.getHeight());
    }

    /** The image scaled to fit width x height; local paths and unknown sizes are left alone. */
    public static String resize(String url, int width, int height) {
        if (url == null || !url.startsWith("http") || width <= 0 || height <= 0 || url.contains("?")) {
            return url;
        }
        return url + "?imageMogr2/thumbnail/" + width + "x" + height;
    }
}
