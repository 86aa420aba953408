/*
 * Closes each given Closeable in turn, skipping nulls and swallowing IOException so one failure
 * does not stop the rest.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams whose close failure does not matter.
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
