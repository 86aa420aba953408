package app.media.picker;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Results are routed back by requestCode, and pickImages needs a maxCount of at least 1.
 */
public interface ImageSelector {
    /**
     * 拍照
     */
    void takePhoto(int requestCode, boolean crop, @NonNull FileCallback callback);

    /**
     * 选择图片
     */
    void pickImage(int requestCode, boolean crop, @NonNull FileCallback callback);

    /**
     * 选择多张图片
     */
    void pickImages(int requestCode, @IntRange(from = 1) int maxCount, @NonNull FileListCallback callback);
}
