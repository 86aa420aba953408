/*
 * Registered as lifecycle callbacks, it adds each activity's simple name on create, removes it on
 * destroy and notes the name of the last resumed one. Reports read both through synchronized
 * getters, so reads never see a list mid-change.
 */
package app.ha.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's controllers (activities) for crash and watch reports: the one last resumed and
 * the path of those still open, oldest first, e.g. "MainActivity>SettingActivity".
 */
public class ControllerTracker implements Application.ActivityLifecycleCallbacks {

    private static final ControllerTracker INSTANCE = new ControllerTracker();

    /**
     * Simple class names in creation order, one entry per created activity, so two open instances
     * of one class give two equal entries.
     */
    private final List<String> controllers = new ArrayList<>();
    /**
     * Not cleared on destroy, so it keeps the last resumed name until another activity resumes;
     * null before the first resume.
     */
    private String currentController;

    public static ControllerTracker getInstance() {
        return INSTANCE;
    }

    public synchronized String getCurrentController() {
        return currentController;
    }

    /**
     * Returns null, not an empty string, when no activity is open.
     */
    public synchronized String getControllers() {
        if (controllers.isEmpty()) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        for (String name : controllers) {
            if (path.length() > 0) path.append('>');
            path.append(name);
        }
        return path.toString();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        controllers.add(activity.getClass().getSimpleName());
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        currentController = activity.getClass().getSimpleName();
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // remove(Object) drops only the first equal name, so with two instances of one class the
        // older entry goes whichever one was destroyed.
        controllers.remove(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
