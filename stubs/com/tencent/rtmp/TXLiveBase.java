// Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLiveBase, native): log settings only.
package com.tencent.rtmp;

public class TXLiveBase {
    private static boolean consoleEnabled;
    private static int logLevel;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
