package com.taobao.tao.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Alibaba TLog (com.taobao.tao.log.TLog, not served). Once TLogInitializer is
 * initialised it keeps every line at or above the set level, as
 * "yyyyMMdd HH:mm:ss.SSS|L|tag|category|content" (uploadTlog sends one day's lines), and every
 * call-chain trace as "module|info".
 */
public class TLog {

    static final List<String> LEVELS = Arrays.asList("VERBOSE", "DEBUG", "INFO", "WARN", "ERROR");
    private static final List<String> lines = new ArrayList<>();
    private static final List<String> traces = new ArrayList<>();

    public static void logv(String tag, String category, String content) { log("VERBOSE", tag, category, content); }
    public static void logd(String tag, String category, String content) { log("DEBUG", tag, category, content); }
    public static void logi(String tag, String category, String content) { log("INFO", tag, category, content); }
    public static void logw(String tag, String category, String content) { log("WARN", tag, category, content); }
    public static void loge(String tag, String category, String content) { log("ERROR", tag, category, content); }

    public static void logw(String tag, String msg, Throwable throwable) {
        log("WARN", tag, msg, Log.getStackTraceString(throwable));
    }

    public static void loge(String tag, String category, Throwable throwable) {
        log("ERROR", tag, category, Log.getStackTraceString(throwable));
    }

    public static void traceLog(String module, String info) {
        if (!TLogInitializer.getInstance().initialized) return;
        synchronized (traces) {
            traces.add(module + "|" + info);
        }
    }

    static void log(String level, String tag, String category, String content) {
        TLogInitializer init = TLogInitializer.getInstance();
        if (!init.initialized || LEVELS.indexOf(level) < LEVELS.indexOf(init.logLevel)) return;
        String time = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (lines) {
            // Lines stay in this in-memory list for the life of the process, whereas TLog itself
            // writes them to log files on the device.
            lines.add(time + "|" + level.charAt(0) + "|" + tag + "|" + category + "|" + content);
        }
    }

    /** The kept lines (all, or those of one day "yyyyMMdd"). */
    public static List<String> getLines(String date) {
        List<String> out = new ArrayList<>();
        synchronized (lines) {
            for (String line : lines) if (date == null || line.startsWith(date)) out.add(line);
        }
        return out;
    }

    public static List<String> getTraces() {
        synchronized (traces) {
            return new ArrayList<>(traces);
        }
    }
}
