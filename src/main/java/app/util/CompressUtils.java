/*
 * Compresses one image file with the Luban library and reports through callback. On success the
 * callback gets the compressed file's absolute path; on error it gets an empty string, so callers
 * must treat "" as failure. onStart does nothing, and only onSuccess and onError reach the
 * callback.
 */
package app.util;

import android.content.Context;

import java.io.File;

import app.core.callback.Callback2;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtils {
    public static void compressImage(File file, Context context, final Callback2<String /*filePath*/> callback) {
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        callback.call(file.getAbsolutePath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.call("");
                    }
                })
                .launch();
    }
}
