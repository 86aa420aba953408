package app.util;

import android.os.Build;

/**
 * The client type the server is told about: the phone's brand and model.
 */
public class ClientTypeUtils {

    public static String getClientType() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
