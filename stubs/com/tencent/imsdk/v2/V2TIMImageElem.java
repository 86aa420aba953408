// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native): only the members the app calls.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The in-process service keeps the picked file; each image "size" points at that file. */
public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    String path;
    final List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() { return path; }
    public List<V2TIMImage> getImageList() { return imageList; }

    public static class V2TIMImage {
        int type;
        String uuid;
        String url;
        int width;
        int height;
        int size;

        public int getType() { return type; }
        public String getUUID() { return uuid; }
        public String getUrl() { return url; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getSize() { return size; }

        /**
         * Copies the local file that url names, unlike the real SDK, which downloads the image
         * from the server.
         */
        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            ImServer.get().copyFile(url, path, size, callback);
        }
    }

    static V2TIMImageElem of(String path) {
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.path = path;
        File file = new File(path);
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, o);
        // All three types share one file, size and dimensions here, while the real service makes
        // smaller thumb and large images.
        for (int type = 0; type < 3; type++) {
            V2TIMImage image = new V2TIMImage();
            image.type = type;
            image.uuid = type + "_" + Integer.toHexString(path.hashCode()) + "_" + file.getName();
            image.url = path;
            image.width = Math.max(o.outWidth, 0);
            image.height = Math.max(o.outHeight, 0);
            image.size = (int) file.length();
            elem.imageList.add(image);
        }
        return elem;
    }
}
