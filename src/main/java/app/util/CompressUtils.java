package app.util;

import android.content.Context;

import java.io.File;

import app.core.callback.Callback2;
import t.a.a.f_2;
import t.a.a.g_2;

public class CompressUtils {
    /**
     * The callback gets the compressed file's absolute path on success and "" on error, so callers
     * must treat an empty path as failure. onStart does nothing.
     */
    public static void compressImage(File file, Context context, final Callback2<String /*filePath*/> callback) {
        f_2.d(context)
                .a(file)
                .a(100)
                .b(3)
                .a(new g_2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void a(File file) {
                        callback.call(file.getAbsolutePath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.call("");
                    }
                })
                .b();
    }
}
