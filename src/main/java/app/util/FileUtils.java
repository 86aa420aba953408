/*
 * Helpers for files and storage: existence checks, recursive size and deletion, measuring and
 * clearing the app cache, finding storage volumes by reflection, readable size strings, reading a
 * file's bytes and saving bitmaps. The cache methods build on getFileSize and deleteRecursively.
 * They include the external cache only when external storage is mounted or not removable, so the
 * size that is measured and the data that is cleared cover the same directories. Several methods
 * turn null input into false, 0 or null. I/O failures are logged, shown as toasts or passed to a
 * callback, and are not rethrown.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import androidx.annotation.Nullable;
import app.core.callback.Callback2;

//文件和存储操作工具类
public final class FileUtils {
    //工具类不需要被实例化
    public FileUtils() {
        // The constructor is public but throws, so any attempt to create an instance fails at run
        // time and only the static members are usable.
        throw new IllegalStateException();
    }

    /**
     * 检测本地文件是否存在
     *
     * @param path 需要检测的文件名字
     * @return true，文件存在；false，文件不存在
     */
    public static boolean isPathExists(@Nullable String path) {
        // The empty check short-circuits, so no File is built for an empty path.
        return !EmptyUtils.isEmptyCharSequence(path) &&
               fileExists(new File(path));
    }

    @SuppressWarnings("deprecation")
    public static String getFormattedAvailableSpace() {
        File sdRootFile = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdRootFile.getPath());
        // blockSize is a long, so the product below is computed in long arithmetic. For example,
        // 4096 bytes × 1,000,000 blocks = 4,096,000,000 bytes, which formats as "3.8GB".
        long blockSize = sf.getBlockSize();
        //返回可用的存储空间容量
        return formatSize((blockSize * sf.getAvailableBlocks()));
    }


    /**
     * 检测File文件对象是否存在
     *
     * @param file File文件对象
     * @return true，文件存在；false，文件不存在
     */
    public static boolean fileExists(@Nullable File file) {
        return (file != null) && file.exists();
    }

    /**
     * 检测可移除存储单元的路径是否存在且长度不为0
     *
     * @return true，路径存在且长度不为0；false，其他情况
     */
    public static boolean hasRemovableStorage(@Nullable Context context) {
        String storageDir = getStoragePath(context, true);
        // An empty result means no volume with isRemovable true was found, or the reflective
        // lookup failed.
        if (EmptyUtils.isEmptyCharSequence(storageDir)) {
            return false;
        }
        File dir = new File(storageDir);
        return dir.exists() && 0 != dir.length();
    }

    /**
     * 获取File文件或文件夹的大小
     *
     * @param file File文件对象
     * @return 文件或文件夹大小(单位为byte)
     */
    public static long getFileSize(@Nullable File file) {
        long size = 0;
        if (!fileExists(file)) {
            return size;
        }
        // A directory's size is the sum of the sizes of its children, found recursively, and only
        // regular files add bytes. When listFiles returns null, for an unreadable directory, the
        // directory is treated as empty.
        if (file.isDirectory()) {
            File[] innerFiles = file.listFiles();
            for (File innerFile : innerFiles != null ? innerFiles : new File[0]) {
                size += getFileSize(innerFile);
            }
        } else {
            size += file.length();
        }

        return size;
    }

    /**
     * 通过StorageManager获取手机指定存储单元的路径
     *
     * @param context   上下文
     * @param removable true，获取可移除存储单元路径；false，获取不可移除存储单元路径
     * @return 第一个匹配的存储单元路径，找不到时返回null
     */
    public static String getStoragePath(@Nullable Context context, boolean removable) {
        if (context == null) {
            return null;
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String path = null;
        // getVolumeList, getPath and isRemovable are reached by reflection. The first volume in
        // list order whose isRemovable equals the requested flag wins. Any reflective failure is
        // logged and the method returns null, and that includes a null StorageManager, because
        // calling getClass on it throws.
        try {
            Class<?> clz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getPath = clz.getMethod("getPath");
            Method isRemovable = clz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);
            final int len = Array.getLength(result);
            for (int i = 0; i < len; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String currentPath = (String) getPath.invoke(storageVolumeElement);
                boolean value = (Boolean) isRemovable.invoke(storageVolumeElement);
                // 获取指定存储单元的路径
                if (removable == value) {
                    path = currentPath;
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 获取应用缓存数据大小
     *
     * @param context 上下文
     * @return 应用缓存数据大小
     */
    public static String getFormattedCacheSize(@Nullable Context context) {
        if (context == null) {
            return null;
        }

        long cacheSize = getCacheSize(context);

        // Caches under 1024 bytes give an empty string, not "0K". Larger ones use two decimals:
        // 1,536,000 bytes gives 1,536,000 / 1,048,576 = 1.4648, shown as "1.46MB".
        if (cacheSize < 1024) {
            return "";
        } else {
            return formatSizeWithScale((double) cacheSize, 2);
        }

    }

    /**
     * 获取File文件的byte[]数据
     *
     * @param file File文件对象
     * @return 返回byte[]数据
     */
    public static byte[] readFileBytes(File file) {
        // result is assigned only after the whole stream has been copied. Any IOException,
        // including a missing file, therefore yields an empty array and never a partial one.
        // Try-with-resources closes both streams.
        byte[] result = new byte[0];
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream output = new ByteArrayOutputStream();) {
            byte[] buffer = new byte[4096];
            int n;

            while (-1 != (n = in.read(buffer))) {
                output.write(buffer, 0, n);
            }

            result = output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取应用缓存大小
     *
     * @param context 用于获取缓存的上下文
     * @return long 应用缓存大小
     */
    @SuppressWarnings("deprecation")
    public static long getCacheSize(@Nullable Context context) {
        if (context == null) {
            return 0;
        }

        // The internal cache is always counted. A null external cache directory adds 0 through the
        // fileExists check in getFileSize.
        long cacheSize = getFileSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
            !Environment.isExternalStorageRemovable()) {
            cacheSize += getFileSize(context.getExternalCacheDir());
        }
        return cacheSize;
    }

    /**
     * 递归删除文件
     *
     * @param file 需要删除的文件
     * @return true，文件删除成功；false，文件删除失败
     */
    public static boolean deleteRecursively(@Nullable File file) {
        // Returns false for null or missing files. Within a directory it stops at the first child
        // that fails, leaving the remaining children untouched, and an empty or unlistable
        // directory counts as success.
        if (!fileExists(file)) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return true;
            }
            for (File innerFile : files) {
                boolean success = deleteRecursively(innerFile);
                if (!success) {
                    return false;
                }
            }
            return true;
        }
        return file.delete();
    }

    /**
     * 获取默认缓存路径
     *
     * @return 默认缓存路径
     */
    public static String getDefaultCachePath() {
        // Uses the same mounted-or-not-removable test as getCacheSize to choose between the app's
        // external cache path and its internal cache path.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
               !Environment.isExternalStorageRemovable() ?
               AppContext.getApp().getExternalCacheDir().getPath() : AppContext.getApp().getCacheDir().getPath();
    }

    /**
     * 清除应用缓存数据
     *
     * @param context 用于获取缓存的上下文
     */
    @SuppressWarnings("deprecation")
    public static void clearCache(@Nullable Context context) {
        if (context == null) {
            return;
        }
        // The boolean results of the deletions are ignored.
        deleteRecursively(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
            !Environment.isExternalStorageRemovable()) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * 格式化文件大小为存储单位，默认保留一位的精度
     *
     * @param fileSize 需要格式化的文件大小
     * @return 返回带单位的文件大小
     */
    public static String formatSize(double fileSize) {
        return formatSizeWithScale(fileSize, 1);
    }

    /**
     * 格式化文件大小为存储单位，精度由用户指定
     *
     * @param fileSize 需要格式化的文件大小
     * @param scale    文件大小的精度
     * @return 返回带单位的文件大小
     */
    public static String formatSizeWithScale(double fileSize, int scale) {
        // Each unit step is a factor of 1024. For example, 2048 bytes gives value 2 KB, and then
        // 2/1024 < 1, so it prints "2.0KB" at scale 1. Anything under 1024 bytes returns "0K".
        double value = fileSize / 1024;
        String result = "0K";
        if (value < 1) {
            return "0K";
        }

        value = value / 1024;
        if (value < 1) {
            // Going through Double.toString makes the rounding act on the decimal form of the
            // double. ROUND_HALF_UP rounds 0.5 away from zero, and toPlainString avoids exponent
            // notation.
            result = new BigDecimal(Double.toString(fileSize / 1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).
              toPlainString() + "KB";
        } else if (value >= 1 && (value / 1024) < 1) {
            result = new BigDecimal(Double.toString(fileSize / (1024 * 1024))).setScale(scale, BigDecimal.ROUND_HALF_UP).
              toPlainString() + "MB";
        } else if ((value / 1024) >= 1 && (value / 1024 / 1024) < 1) {
            result = new BigDecimal(Double.toString(fileSize / (1024 * 1024 * 1024))).setScale(scale, BigDecimal.ROUND_HALF_UP).
              toPlainString() + "GB";
        } else {
            result = new BigDecimal((fileSize / 1024 / 1024 / 1024 / 1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).
              toPlainString() + "TB";
        }
        return result;
    }

    /**
     * 确定 File文件名下的文件夹存在
     *
     * @param dir 文件夹名称
     * @return true，文件夹创建成功，或文件夹已存在；false，文件夹无法创建
     */
    public static boolean ensureDirectory(@Nullable File dir) {
        // Returns true only if a directory already exists at the path or mkdirs creates it and any
        // missing parents. An existing regular file at the path gives false.
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs();
    }

    /**
     * 保存Bitmap至外部存储根目录，并且发布媒体扫描广播通知
     *
     * @param context  当前应用上下文
     * @param bitmap   要保存的Bitmap
     * @param callback 保存结果回调，可为null
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap, Callback2<Boolean> callback) {
        String path = Environment.getExternalStorageDirectory().toString();
        Date date = new Date(System.currentTimeMillis());
        // The file is named from the current time down to the second. Two saves within the same
        // second resolve to the same file name, and the later one overwrites the earlier.
        String timeStr = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date);
        File file = new File(path, timeStr + ".JPEG");
        try {
            // The inner try-with-resources closes the stream before the media-scan broadcast, so
            // the scanner indexes the complete JPEG. Any exception from here on goes to the
            // failure toast and callback(false).
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.call(true);
            }
        } catch (Exception e) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.call(false);
            }
        }

    }


    /**
     * Measuring with UNSPECIFIED lets the view take its own wanted size regardless of any parent.
     * It is then laid out at that size and drawn into a new ARGB_8888 bitmap. Bitmap.createBitmap
     * throws if that measured width or height is 0.
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.draw(canvas);

        // Each call writes a PNG under a fixed directory with a random UUID name, so files pile up
        // there. The bitmap is returned even if writing fails, because write errors are only
        // logged.
        File file = new File("/sdcard/lzg/");
        if (!file.exists()){
            file.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file.getPath() + "/" + UUID.randomUUID().toString() + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


}
