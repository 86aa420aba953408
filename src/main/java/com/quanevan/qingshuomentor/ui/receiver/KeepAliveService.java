/*
 * Runs a started service that puts itself in the foreground with an app notification, so the
 * process stays alive while the service runs. Callers use the static start, stop and release
 * methods. The static isRunning flag is shared between those methods and the service instance:
 * onStartCommand sets it, and onDestroy or release clears it. onCreate builds the notification and
 * calls startForeground before any start command is handled.
 */
package com.quanevan.qingshuomentor.ui.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.quanevan.qingshuomentor.R;

public class KeepAliveService extends Service {

    public static final String logTag = KeepAliveService.class.getSimpleName();
    /**
     * Static so that start() can skip sending another intent once an instance has handled a start
     * command. It is only as current as the last call to onStartCommand, onDestroy or release.
     */
    public static boolean isRunning = false;
    public Handler handler;

    public static void start(Context context) {
            if (!isRunning) {
                Intent intent = new Intent(context, KeepAliveService.class);
                intent.putExtra("Foreground", "This is a foreground service.");
                // From Android O on, a service started with startForegroundService must soon call
                // startForeground, and onCreate does that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
    }

    public static void release() {
        // Forgets the running flag, so that the next start() sends its intent again.
        isRunning = false;
    }

    public static void stop(Context context) {
        // Stopping leads to onDestroy, which clears isRunning so that a later start() sends its
        // intent again.
        Intent stopIntent = new Intent(context, KeepAliveService.class);
        context.stopService(stopIntent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(logTag, "onBind");
        // Returning null means clients cannot bind, so the service only runs as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification nn = buildNotification();
        // The id 1 is nonzero, which startForeground requires for a foreground notification.
        startForeground(1, nn);
    }

    @Override
    public void onDestroy() {
        Log.e(logTag, "onDestroy");
        isRunning = false;
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(logTag, "onStartCommand");
        // A new Handler is made on every start command and tied to the looper of the calling
        // thread, which for service callbacks is the main thread.
        handler = new Handler();
        isRunning = true;
        // The base class decides how the system restarts the service after the process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    private Notification buildNotification() {
        String channelId = "notification_channel_id_01";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. On older versions NotificationCompat ignores the
        // channel id passed to the builder.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Foreground Service Notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.foreground_service_message));
        builder.setWhen(System.currentTimeMillis());

        return builder.build();
    }

}
