/*
 * Tracks whether the app's UI is visible and publishes each change as a Boolean on an RxJava
 * PublishSubject. After register, the application sends activity and component callbacks here.
 * onTrimMemory with TRIM_MEMORY_UI_HIDDEN marks the app as background and emits false, and the
 * next onActivityResumed marks it foreground and emits true. One shared instance is created lazily
 * by getInstance.
 */
package app.util;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 前后台监听
 */
public final class ForegroundMonitor implements ComponentCallbacks2, Application.ActivityLifecycleCallbacks {

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance; the
     * second check inside the lock stops two threads from each creating one.
     */
    public static volatile ForegroundMonitor instance;

    /**
     * A PublishSubject replays nothing, so a new subscriber only sees later changes and should
     * read isForeground for the current state.
     */
    public final Subject<Boolean> foregroundSubject = PublishSubject.create();

    /**
     * Starts true, so the app counts as visible until the first UI_HIDDEN trim arrives.
     */
    public boolean foreground = true;

    public static ForegroundMonitor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (ForegroundMonitor.class) {
            if (instance == null) {
                instance = new ForegroundMonitor();
            }
        }
        return instance;
    }

    public void register(@NonNull Application application) {
        application.registerComponentCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister(@NonNull Application application) {
        application.unregisterComponentCallbacks(this);
        application.unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * The callbacks from here on are empty, except onActivityResumed and onTrimMemory, which
     * change the state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The flag guard makes true fire only on a change from background to foreground, not on
        // every resume.
        if (!foreground) {
            foreground = true;
            foregroundSubject.onNext(true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels are ignored; false is emitted on every UI_HIDDEN call, even when the
        // flag is already false.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            foreground = false;
            foregroundSubject.onNext(false);
        }
    }

    public Observable<Boolean> getForegroundSubject() {
        return foregroundSubject;
    }

    public boolean isForeground() {
        return foreground;
    }
}
