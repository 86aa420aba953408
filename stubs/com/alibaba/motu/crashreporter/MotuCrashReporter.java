package com.alibaba.motu.crashreporter;

import android.content.Context;

import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ha.error.ErrorCallback;

/**
 * Stand-in for Alibaba Motu's crash reporter (com.alibaba.motu.crashreporter, not served). Once
 * enabled it catches uncaught exceptions, keeps a report (getReports()) with the app version,
 * ttid, user, custom info and the listener's extra data, logs it to TLog, then hands the crash to
 * the handler that was there before.
 */
public class MotuCrashReporter {

    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private IUTCrashCaughtListener listener;
    private ErrorCallback errorCallback;
    private String appVersion, ttid, userNick, host;
    private final Map<String, String> customInfo = new HashMap<>();
    private final Map<String, String> nativeHeaderInfo = new HashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private boolean enabled;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void enable(Context context) {
        if (enabled) return;
        enabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            record(thread, throwable);
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }

    /**
     * Crash reports stay in memory and in TLog only, whereas the real Motu reporter sends them to
     * its crash service.
     */
    synchronized void record(Thread thread, Throwable throwable) {
        Map<String, Object> report = new HashMap<>();
        report.put("thread", thread.getName());
        report.put("throwable", throwable);
        report.put("appVersion", appVersion);
        report.put("ttid", ttid);
        report.put("userNick", userNick);
        report.put("customInfo", new HashMap<>(customInfo));
        Map<String, Object> extra = listener != null ? listener.onCrashCaught(thread, throwable) : null;
        if (extra != null) report.putAll(extra);
        reports.add(report);
        TLog.loge("MotuCrashReporter", thread.getName(), throwable);
    }

    public synchronized List<Map<String, Object>> getReports() {
        return new ArrayList<>(reports);
    }

    public void setCrashCaughtListener(IUTCrashCaughtListener listener) { this.listener = listener; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setTTid(String ttid) { this.ttid = ttid; }
    public void setUserNick(String userNick) { this.userNick = userNick; }
    public void addNativeHeaderInfo(String key, String value) { nativeHeaderInfo.put(key, value); }
    public void changeHost(String host) { this.host = host; }
    public void addCustomInfo(String key, String value) { customInfo.put(key, value); }
    public void setErrorCallback(ErrorCallback errorCallback) { this.errorCallback = errorCallback; }
}
