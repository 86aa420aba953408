package com.alibaba.ha.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.taobao.tao.log.TLogInitializer;

import java.util.EnumSet;
import java.util.Set;

import app.ha.crash.CrashControllerInfo;
import app.ha.crash.MotuCrashAdapter;
import app.ha.log.TLogAdapter;
import app.ha.watch.MotuWatchAdapter;
import app.ha.watch.WatchControllerInfo;
import h.x.a.b.b.h.d.event.BackgroundTrace;
import h.x.a.b.b.h.d.event.ForegroundTrace;
import h.x.a.b.b.h.d.event.LifecycleTrace;
import h.x.a.b.b.h.d.event.StartupTrace;
import h.x.a.b.b.h.d.event.TraceItem;

/**
 * Stand-in for Alibaba HA's adapter (com.alibaba.ha.adapter.AliHaAdapter, not served). start()
 * wires what the real adapter wires through the app's own app/ha classes: TLog (when its plugin is
 * added), crash capture with the controller info, the watch provider, and startup / lifecycle /
 * foreground / background traces through TLogAdapter.traceLog (the app tracks its controllers
 * from its start).
 */
public class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final Set<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private boolean debug;
    private Application tracked;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void openDebug(boolean debug) {
        this.debug = debug;
    }

    public synchronized void start(AliHaConfig config) {
        if (plugins.contains(Plugin.tlog)) {
            TLogInitializer.getInstance().init(config.context, config.appKey, config.appSecret,
                    config.appVersion, config.userNick, config.rsaPublicKey);
            TLogAdapter.setDebugMode(debug);
        }
        MotuCrashReporter.getInstance().enable(config.context);
        MotuCrashAdapter.setAppVersion(config.appVersion);
        MotuCrashAdapter.setTtid(config.channel);
        MotuCrashAdapter.setUserNick(config.userNick);
        MotuCrashAdapter.setCrashListener(new CrashControllerInfo());
        MotuWatchAdapter.setWatchDataProvider(new WatchControllerInfo());
        if (config.application != null && config.application != tracked) {
            tracked = config.application;
            tracked.registerActivityLifecycleCallbacks(new LifecycleTracer());
        }
        StartupTrace startup = new StartupTrace();
        startup.text = "start " + config.appVersion;
        trace(StartupTrace.TYPE, startup);
    }

    static void trace(String type, TraceItem item) {
        TLogAdapter.traceLog(type, JSON.toJSONString(item));
    }

    /** Records each activity event as a LifecycleTrace and app foreground/background changes. */
    static class LifecycleTracer implements Application.ActivityLifecycleCallbacks {
        private int started;

        private void lifecycle(Activity activity, String event) {
            LifecycleTrace t = new LifecycleTrace();
            t.text = activity.getClass().getSimpleName();
            t.key = "event";
            t.value = event;
            trace(LifecycleTrace.TYPE, t);
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { lifecycle(a, "onCreate"); }
        @Override public void onActivityStarted(Activity a) {
            if (started++ == 0) {
                ForegroundTrace t = new ForegroundTrace();
                t.text = a.getClass().getSimpleName();
                trace(ForegroundTrace.TYPE, t);
            }
            lifecycle(a, "onStart");
        }
        @Override public void onActivityResumed(Activity a) { lifecycle(a, "onResume"); }
        @Override public void onActivityPaused(Activity a) { lifecycle(a, "onPause"); }
        @Override public void onActivityStopped(Activity a) {
            lifecycle(a, "onStop");
            if (started > 0 && --started == 0) {
                BackgroundTrace t = new BackgroundTrace();
                t.text = a.getClass().getSimpleName();
                trace(BackgroundTrace.TYPE, t);
            }
        }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { lifecycle(a, "onDestroy"); }
    }
}
