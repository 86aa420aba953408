/*
 * Wraps an OpenSelectorImpl bound to the activity's headless picker fragment and puts only photo
 * capture behind the camera permission. takePhoto goes through checkCameraPermission, which
 * requests CAMERA via PermissionManager and, once granted, passes the same request code, crop flag
 * and callback on to the delegate. pickImage and pickImages reach the delegate directly, with no
 * permission request. When the permission is refused, the delegate is not called; the user instead
 * sees a dialog offering the app settings screen.
 */
package app.media.picker;

import android.Manifest;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;

import app.core.callback.Callback2;
import app.permission.PermissionManager;
import app.util.ActivityNavigator;
import io.reactivex.functions.Consumer;

public final class CameraPermissionSelector implements ImageSelector {
    public final FragmentActivity activity;
    /**
     * Set in the constructor; replacing it changes where every call is sent, including the
     * permission-gated photo capture.
     */
    public ImageSelector delegate;

    public CameraPermissionSelector(FragmentActivity activity) {
        this.activity = activity;
        this.delegate = new OpenSelectorImpl(activity);
    }

    /**
     * 检查相机权限
     */
    @SuppressLint("CheckResult")
    public static void checkCameraPermission(final FragmentActivity activity, final Callback2<Void> callback) {
        // The Disposable returned by subscribe is dropped, which the CheckResult suppression above
        // allows; the consumer receives the Boolean outcome of the request.
        PermissionManager.of(activity).requestAll(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // A refused request never reaches the callback, so callers get no call
                            // on refusal; a null callback turns a granted request into a no-op.
                            if (callback != null) {
                                callback.call(null);
                            }
                        } else {
                            final PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", "在设置-应用-示例-权限中开启相机权限，以正常使用拍照、视频功能");
                            // The dialog can be closed only through its buttons; the cancel
                            // handler is empty, so the pending action is simply dropped.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setListener(new PermissionRequireDialog.OnPermissionActionListener() {
                                @Override
                                public void onSettingsClick() {
                                    ActivityNavigator.openCurrentAppSettings();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    public static CameraPermissionSelector create(@NonNull FragmentActivity activity) {
        return new CameraPermissionSelector(activity);
    }

    @Override
    public void takePhoto(final int requestCode, final boolean crop, @NonNull final FileCallback callback) {
        checkCameraPermission(activity, new Callback2<Void>() {
            @Override
            public void call(Void data) {
                delegate.takePhoto(requestCode, crop, callback);
            }
        });
    }

    @Override
    public void pickImage(int requestCode, boolean crop, @NonNull FileCallback callback) {
        delegate.pickImage(requestCode, crop, callback);
    }

    @Override
    public void pickImages(int requestCode, int maxCount, @NonNull FileListCallback callback) {
        delegate.pickImages(requestCode, maxCount, callback);
    }
}
