package app.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
