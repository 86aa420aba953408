// Stand-in for Umeng common (com.umeng.umsdk:common is served, but its classes fail bytecode
// verification under Robolectric's instrumentation): records the settings only.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean initialized;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        initialized = true;
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static boolean isInit() {
        return initialized;
    }
}
