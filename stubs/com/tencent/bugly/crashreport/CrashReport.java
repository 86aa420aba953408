// Stand-in for Bugly crash reporting (com.tencent.bugly:crashreport is native): records the
// settings only, nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
