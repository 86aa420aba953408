package app.util;

import android.content.pm.PackageManager;

/**
 * Whether other apps the user may share to are on the phone.
 */
public final class AppInstallUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private AppInstallUtils() {
    }

    public static boolean isQqNotInstalled() {
        try {
            AppContext.getApp().getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
