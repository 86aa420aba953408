// Stand-in for Umeng share (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context c) { context = c; }

    public static Context getContext() { return context; }
}
