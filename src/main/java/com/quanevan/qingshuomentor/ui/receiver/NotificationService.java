/*
 * Keeps a foreground service whose notification opens the app's launch activity when tapped. The
 * static start method launches the service. onCreate and the legacy onStart callback both fetch
 * the NotificationManager and call startForegroundNotification, so every start rebuilds and
 * reposts the notification under the same id. Before Android O nothing is posted and the service
 * runs as a plain started service. onDestroy leaves the foreground state and drops the manager and
 * notification references.
 */
package com.quanevan.qingshuomentor.ui.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;

public class NotificationService extends Service {

    public static final String CHANNEL_ID = "channelId";
    public static final String CHANNEL_NAME = "channelName";
    /**
     * A fixed id passed to startForeground, so each repost replaces the same notification instead
     * of adding one.
     */
    public static final int NOTIFICATION_ID  = 0x3e0;
    public NotificationManager notificationManager;
    public Notification notification;
    public int liveStartTextId = R.string.notification_live_start;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager.cancel(liveStartTextId);
            notificationManager = null;
        }
        if (notification != null) {
            notification = null;
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        startForegroundNotification();
    }

    private void startForegroundNotification(){
        // Notification channels and this Notification.Builder constructor need Android O, so older
        // versions skip the foreground notification entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,
                getPackageManager().getLaunchIntentForPackage(getPackageName()),0);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在通话中")
                .setContentIntent(pendingIntent)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        // Any exception thrown while starting the service is printed and swallowed, so callers
        // never see a failure.
        try {
            Intent keepAliveService = new Intent(context, NotificationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(keepAliveService);
            } else {
                context.startService(keepAliveService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
