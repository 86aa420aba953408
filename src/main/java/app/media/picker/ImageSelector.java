package app.media.picker;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Results are routed back by requestCode, and pickImages needs a maxCount of at least 1.
 */
public interface ImageSelector {
    /**
     * The selector of a screen: camera, album and crop through the screen's headless fragment.
     */
    static ImageSelector with(@NonNull FragmentActivity activity) {
        return new OpenSelectorImpl(activity);
    }

    /**
     * As {@link #with}, asking for the camera permission before taking a photo.
     */
    static ImageSelector create(@NonNull FragmentActivity activity) {
        return CameraPermissionSelector.create(activity);
    }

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
