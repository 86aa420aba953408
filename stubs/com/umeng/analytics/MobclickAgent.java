// Stand-in for Umeng analytics (see UMConfigure): nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
