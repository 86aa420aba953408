/*
 * Headless, retained fragment that runs camera capture, Matisse album picks and crop screens, and
 * hands the resulting files to callbacks keyed by request code. Each start method stores its
 * callback in one of five maps, chosen by the action and the crop flag. onActivityResult looks the
 * code up in those maps in a fixed order and either delivers a file or, for crop flows, starts a
 * crop screen under the same code and waits for a second result. photoFile and resultFile carry
 * the camera output and the crop destination between those results, so a second flow started
 * before the first returns overwrites them.
 */
package app.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.activity.CropImageActivity;
import com.quanevan.qingshuomentor.module.regitser.activity.JournalCropImageActivity;
import com.quanevan.qingshuomentor.module.regitser.crop.CropOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import app.media.PickerImageEngine;
import app.util.AppContext;
import app.util.EmptyUtils;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorFragment extends Fragment implements ImageSelector {
    public static final String IMAGE_FILE_PREFIX = "IMG_";
    public static final String IMAGE_FILE_SUFFIX = ".jpeg";
    /**
     * Camera output file for the pending capture; set by takePhoto, and cleared once delivered or
     * handed to a crop screen.
     */
    public File photoFile;
    /**
     * Destination of the crop screen started most recently; once it is set, onActivityResult
     * treats the next result for a crop code as the crop result.
     */
    public File resultFile;
    /**
     * Each map links a request code to the callback waiting for that code's result; storing the
     * same code again replaces the older callback.
     */
    public final SparseArrayCompat<FileCallback> takePhotoCallbacks = new SparseArrayCompat<>(2);
    public final SparseArrayCompat<FileCallback> cropCallbacks = new SparseArrayCompat<>(2);
    public final SparseArrayCompat<FileCallback> cropPickCallbacks = new SparseArrayCompat<>(2);
    public final SparseArrayCompat<FileCallback> pickCallbacks = new SparseArrayCompat<>(2);
    public final SparseArrayCompat<FileListCallback> pickMultipleCallbacks = new SparseArrayCompat<>(2);

    /**
     * Creates an empty, uniquely named IMG_*.jpeg file. It goes in the public DCIM/Camera folder
     * when external storage is mounted or built in, otherwise in a Camera folder under the app
     * cache. The file exists on return, which takePhoto checks.
     */
    public static File createImageFile() throws IOException {
        final File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/");
        } else {
            file = new File(AppContext.getApp().getCacheDir(), "Camera");
        }
        //保存的根目录
        if (!file.exists()) {
            // If the folder still cannot be made, createTempFile throws IOException to the caller.
            file.mkdirs();
        }
        return File.createTempFile(IMAGE_FILE_PREFIX, IMAGE_FILE_SUFFIX, file);
    }

    @Override
    public void takePhoto(int requestCode, boolean crop, @NonNull FileCallback callback) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no activity handles the capture intent; only a toast is shown and
        // the callback is never stored.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                this.photoFile = createImageFile();
                // 只有确认创建了文件，才添加额外选项
                if (this.photoFile.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        final Uri imageUri = FileProvider.getUriForFile(AppContext.getApp(), "com.quanevan.qingshuomentor.fileProvider", this.photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    // The callback is stored before the camera starts so the result can find it;
                    // the crop flag picks the map, and with it whether the result is delivered
                    // directly or sent to a crop screen.
                    if (crop) {
                        this.cropCallbacks.put(requestCode, callback);
                    } else {
                        this.takePhotoCallbacks.put(requestCode, callback);
                    }
                    startActivityForResult(takePictureIntent, requestCode);
                } else {
                    Toast.makeText(AppContext.getApp(), "相册无法保存照片", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(AppContext.getApp(), "相册无法保存照片", Toast.LENGTH_SHORT).show();
                FileUtils.deleteRecursively(photoFile);
            }
        } else {
            Toast.makeText(AppContext.getApp(), "您的手机不支持相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照的裁剪要比选择的裁剪更优先
     */
    @Override
    public void pickImage(int requestCode, boolean crop, @NonNull FileCallback callback) {
        // Single-image album pick: no numbered badges, no in-picker camera, no original-size
        // toggle, and at most one item; the result returns to this fragment under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)// 选择 mime 的类型
                .showSingleMediaType(true)
                .theme(R.style.CustomMatisse)
                .countable(false)
                .capture(false)
                .maxSelectable(1)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new PickerImageEngine())
                .originalEnable(false)
                .forResult(requestCode);
        // Registering after forResult works because the result only arrives later, through
        // onActivityResult.
        if (crop) {
            this.cropPickCallbacks.put(requestCode, callback);
        } else {
            this.pickCallbacks.put(requestCode, callback);
        }
    }

    @Override
    public void pickImages(int requestCode, int maxCount, @NonNull FileListCallback callback) {
        // Same picker setup as pickImage, but with numbered selection and up to maxCount items.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)// 选择 mime 的类型
                .showSingleMediaType(true)
                .theme(R.style.CustomMatisse)
                .countable(true)
                .capture(false)
                .maxSelectable(maxCount)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new PickerImageEngine())
                .originalEnable(false)
                .forResult(requestCode);
        this.pickMultipleCallbacks.put(requestCode, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the camera, picker or crop screen returns here before any callback runs;
        // photoFile is kept and resultFile is reset.
        if (resultCode == Activity.RESULT_CANCELED) {
            this.resultFile = null;
            //取消 清除所有待定的回调
            this.takePhotoCallbacks.remove(requestCode);
            this.cropCallbacks.remove(requestCode);
            this.cropPickCallbacks.remove(requestCode);
            this.pickCallbacks.remove(requestCode);
            this.pickMultipleCallbacks.remove(requestCode);
            return;
        }
        // The lookup order decides the flow when a code is in several maps: capture-crop,
        // pick-crop, capture, single pick, then multiple pick; only the first match is handled.
        FileCallback callback;
        if ((callback = this.cropCallbacks.get(requestCode)) != null) {
            // In a crop flow the same request code returns twice. First it comes from the camera,
            // with no crop output recorded, and a crop screen is started below. Then it comes from
            // the crop screen, and resultFile is delivered and the callback removed.
            if (FileUtils.fileExists(this.resultFile)) {
                this.cropCallbacks.remove(requestCode);
                callback.onFileSelected(this.resultFile);
                this.resultFile = null;
            } else if (this.photoFile != null) {
                // Codes 3 and 4 use CropImageActivity, 5 and 6 use JournalCropImageActivity, and
                // any other code uses the system crop intent; for example, code 7 goes to
                // startSystemCrop. A null return leaves resultFile null.
                switch (requestCode) {
                    case 3:
                    case 4:
                        this.resultFile = startCropActivity(requestCode, this.photoFile);
                        break;
                    case 5:
                    case 6:
                        this.resultFile = startJournalCrop(requestCode, this.photoFile);
                        break;
                    default:
                        this.resultFile = startSystemCrop(requestCode, this.photoFile);
                        break;
                }
                // photoFile is cleared even when the crop launcher returned null, so a repeated
                // result for this code cannot start a second crop of the same photo.
                this.photoFile = null;
            }
            return;
        }
        if ((callback = this.cropPickCallbacks.get(requestCode)) != null) {
            if (FileUtils.fileExists(this.resultFile)) {
                this.cropPickCallbacks.remove(requestCode);
                callback.onFileSelected(this.resultFile);
                this.resultFile = null;
            } else {
                // For picks, the crop source is the first path the picker returned; an empty list
                // starts no crop and leaves the callback registered.
                List<String> list = Matisse.obtainPathResult(data);
                if (!EmptyUtils.isEmptyCollection(list)) {
                    switch (requestCode) {
                        case 3:
                        case 4:
                            this.resultFile = startCropActivity(requestCode, new File(list.get(0)));
                            break;
                        case 5:
                        case 6:
                            this.resultFile = startJournalCrop(requestCode, new File(list.get(0)));
                            break;
                        default:
                            this.resultFile = startSystemCrop(requestCode, new File(list.get(0)));
                            break;
                    }
                }
            }
            return;
        }
        // The callback is removed before the null check, so a result with no pending photoFile
        // uses it up without calling it.
        if ((callback = this.takePhotoCallbacks.get(requestCode)) != null) {
            this.takePhotoCallbacks.remove(requestCode);
            if (this.photoFile != null) {
                callback.onFileSelected(this.photoFile);
                this.photoFile = null;
            }
            return;
        }
        // Only the first returned path is delivered, and nothing is called when the picker
        // returned no path.
        if ((callback = this.pickCallbacks.get(requestCode)) != null) {
            List<String> list = Matisse.obtainPathResult(data);
            if (!EmptyUtils.isEmptyCollection(list)) {
                callback.onFileSelected(new File(list.get(0)));
            }
            return;
        }
        final FileListCallback callback2;
        if ((callback2 = this.pickMultipleCallbacks.get(requestCode)) != null) {
            final List<String> list = Matisse.obtainPathResult(data);
            this.pickMultipleCallbacks.remove(requestCode);
            // Each returned path becomes a File in the same order; for example, two selected
            // images give a two-element list.
            final List<File> res = new ArrayList<>(list.size());
            for (final String value : list) {
                res.add(new File(value));
            }
            callback2.onFilesSelected(res);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps photoFile, resultFile and the callback maps across
        // configuration changes, so a rotation while the camera or picker is open does not lose
        // the pending flow.
        setRetainInstance(true);
    }

    /**
     * 启动图片裁剪
     */
    private File startCropActivity(int requestCode, File imageFile) {
        // Returns null without starting anything when no crop file could be created; otherwise
        // returns the destination, which onActivityResult keeps in resultFile.
        final File cropFilePath = createCropFile();
        if (cropFilePath == null) {
            return null;
        }
        final Uri sourceUri = Uri.fromFile(imageFile);
        final Uri destinationUri = Uri.fromFile(cropFilePath);
        // The output is a square as wide as the screen in pixels; for example, 1080 x 1080 on a
        // 1080-pixel-wide display.
        final int photoSize = Resources.getSystem().getDisplayMetrics().widthPixels;
        CropOptions options = CropOptions.Factory.of(sourceUri, destinationUri, photoSize, photoSize, Bitmap.CompressFormat.JPEG);
        // Started from the host activity rather than from this fragment, with the same request
        // code as the original capture or pick.
        CropImageActivity.start(this.getActivity(), options, requestCode);
        return cropFilePath;
    }

    /**
     * 启动日记图片裁剪
     */
    private File startJournalCrop(int requestCode, File imageFile) {
        // Same steps as startCropActivity, but it opens JournalCropImageActivity.
        final File cropFilePath = createCropFile();
        if (cropFilePath == null) {
            return null;
        }
        final Uri sourceUri = Uri.fromFile(imageFile);
        final Uri destinationUri = Uri.fromFile(cropFilePath);
        final int photoSize = Resources.getSystem().getDisplayMetrics().widthPixels;
        CropOptions options = CropOptions.Factory.of(sourceUri, destinationUri, photoSize, photoSize, Bitmap.CompressFormat.JPEG);
        JournalCropImageActivity.start(this.getActivity(), options, requestCode);
        return cropFilePath;
    }

    /**
     * Starts the generic crop intent on the given photo and returns the temp file it is told to
     * write to, or null when the source Uri or the output file cannot be made.
     */
    private File startSystemCrop(int requestCode, File photoFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // setFlags replaces any earlier flags; the read grant lets the crop app open the
                // content Uri.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(FileProvider.getUriForFile(AppContext.getApp(), "com.quanevan.qingshuomentor.fileProvider", photoFile), "image/*");
            } catch (Exception e) {
                // getUriForFile throws when the file lies outside the provider's configured paths;
                // the toast is the only feedback, and no crop starts.
                Toast.makeText(AppContext.getApp(), "fileProvider获取照片失败！", Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Huawei devices get a different aspect pair from the 1:1 used on other devices.
        if (Build.MODEL.contains("HUAWEI") || Build.BRAND.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of putting a bitmap
        // in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        //创建裁剪生成后的文件
        File cropFilePath = null;
        try {
            final File file = new File(AppContext.getApp().getExternalCacheDir(), "Crop");
            if (FileUtils.ensureDirectory(file)) {
                cropFilePath = File.createTempFile(IMAGE_FILE_PREFIX, IMAGE_FILE_SUFFIX, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (cropFilePath == null) {
            return null;
        }
        // Unlike the two in-app crop screens, this intent is started from the fragment, so its
        // result comes back to onActivityResult under the same code.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFilePath));   //图像输出的文件路径
        //直接跳到裁剪界面
        startActivityForResult(intent, requestCode);
        return cropFilePath;
    }

    /**
     * 创建裁剪的文件
     */
    private File createCropFile() {
        // Returns an empty IMG_*.jpeg temp file in the Crop folder of the app's external cache, or
        // null if the folder cannot be ensured or the file cannot be created.
        File cropFilePath = null;
        try {
            final File file = new File(AppContext.getApp().getExternalCacheDir(), "Crop");
            if (FileUtils.ensureDirectory(file)) {
                cropFilePath = File.createTempFile(IMAGE_FILE_PREFIX, IMAGE_FILE_SUFFIX, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cropFilePath;
    }
}
