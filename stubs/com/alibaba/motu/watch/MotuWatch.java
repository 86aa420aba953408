package com.alibaba.motu.watch;

import android.os.Handler;
import android.os.Looper;

import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Alibaba Motu watch (com.alibaba.motu.watch.MotuWatch, not served). Once a listener
 * is set it watches the main thread: when the main thread does not get to a message for
 * BLOCK_MILLIS, each listener hears of the block (onWatch) and adds its data (onCatch, onListener)
 * to the report, which is kept (getReports()) and logged to TLog.
 */
public class MotuWatch {

    public static final long BLOCK_MILLIS = 3000;

    private static final MotuWatch INSTANCE = new MotuWatch();
    private final List<IWatchListener> listeners = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private Thread watchdog;
    private volatile long lastRun;

    public static MotuWatch getInstance() {
        return INSTANCE;
    }

    public synchronized void setMyWatchListenerList(IWatchListener listener) {
        listeners.add(listener);
        if (watchdog == null) {
            watchdog = new Thread(this::watch, "MotuWatch");
            watchdog.setDaemon(true);
            watchdog.start();
        }
    }

    public synchronized List<Map<String, Object>> getReports() {
        return new ArrayList<>(reports);
    }

    private void watch() {
        long reported = 0;
        lastRun = System.currentTimeMillis();
        try {
            while (true) {
                new Handler(Looper.getMainLooper()).post(() -> lastRun = System.currentTimeMillis());
                Thread.sleep(BLOCK_MILLIS / 3);
                long since = lastRun;
                // one report a block: the last time the main thread got to a message
                if (System.currentTimeMillis() - since > BLOCK_MILLIS && since != reported) {
                    reported = since;
                    report(Looper.getMainLooper().getThread());
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void report(Thread thread) {
        StringBuilder stack = new StringBuilder();
        for (StackTraceElement frame : thread.getStackTrace()) stack.append(frame).append('\n');
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", "block");
        event.put("thread", thread.getName());
        event.put("stack", stack.toString());
        Map<String, Object> report = new LinkedHashMap<>(event);
        for (IWatchListener listener : listeners) {
            listener.onWatch(event);
            Map<String, String> caught = listener.onCatch();
            if (caught != null) report.putAll(caught);
            Map<String, String> extra = listener.onListener(event);
            if (extra != null) report.putAll(extra);
        }
        reports.add(report);
        TLog.loge("MotuWatch", thread.getName(), "blocked for " + BLOCK_MILLIS + " ms\n" + stack);
    }
}
