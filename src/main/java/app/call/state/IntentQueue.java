/*
 * Holds pending activity, service and broadcast intents in three first-in, first-out lists and
 * releases them one at a time through the application context. Each start or send method removes
 * the oldest intent of its kind and returns false when that list is empty. Every method locks the
 * singleton, so enqueueing and draining can run on different threads.
 */
package app.call.state;

import android.content.Intent;

import app.util.AppContext;

import java.util.LinkedList;

/**
 * 用于记录待处理的Intent请求.
 */
public class IntentQueue {
    public static volatile IntentQueue instance;

    public static IntentQueue getInstance() {
        if (instance == null) {
            synchronized (IntentQueue.class) {
                if (instance == null) {
                    instance = new IntentQueue();
                }
            }
        }
        return instance;
    }

    public LinkedList<Intent> activityQueue = new LinkedList<>();

    public LinkedList<Intent> serviceQueue = new LinkedList<>();

    public LinkedList<Intent> broadcastQueue = new LinkedList<>();

    public synchronized void enqueueActivity(Intent intent) {
        activityQueue.add(intent);
    }

    public synchronized void enqueueBroadcast(Intent intent) {
        broadcastQueue.add(intent);
    }

    public synchronized void enqueueService(Intent intent) {
        serviceQueue.add(intent);
    }

    /**
     * Always returns false, as do isBlocked and isRunning; none of them reads the queues.
     */
    public synchronized boolean isPaused() {
        return false;
    }

    public synchronized boolean isBlocked() {
        return false;
    }

    public synchronized boolean isRunning() {
        return false;
    }

    public synchronized boolean startNextActivity() {
        // The intent is removed before starting, so if the start throws, the intent is not put
        // back.
        Intent activityIntent = activityQueue.poll();
        if (activityIntent == null) {
            return false;
        }
        // NEW_TASK is needed because the start goes through the application context rather than an
        // activity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApp().startActivity(activityIntent);
        return true;
    }

    public synchronized boolean sendNextBroadcast() {
        Intent broadcastIntent = broadcastQueue.poll();
        if (broadcastIntent == null) {
            return false;
        }
        AppContext.getApp().sendBroadcast(broadcastIntent);
        return true;
    }

    public synchronized boolean startNextService() {
        Intent serviceIntent = serviceQueue.poll();
        if (serviceIntent == null) {
            return false;
        }
        AppContext.getApp().startService(serviceIntent);
        return true;
    }
}
