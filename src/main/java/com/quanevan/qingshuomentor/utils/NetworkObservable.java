/*
 * Holds one shared instance whose callback tracks the default network: onAvailable sets connected
 * and onLost clears it, and isConnected reads that flag from any thread. register and unregister
 * are synchronized and guarded by the registered flag, so repeated calls neither add nor remove
 * the callback twice.
 */
package com.quanevan.qingshuomentor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.util.AppContext;
import app.util.LogUtils;

/**
 * Follows the device's network: registered once the SDKs start, unregistered when the app ends.
 */
public class NetworkObservable {

    private static final NetworkObservable INSTANCE = new NetworkObservable();

    private boolean registered;
    /**
     * Starts true, so isConnected reports connected until the first loss is seen; it is volatile
     * because the callbacks and the readers may run on different threads.
     */
    private volatile boolean connected = true;

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            connected = true;
            LogUtils.debugTag("Network", "available");
        }

        @Override
        public void onLost(Network network) {
            connected = false;
            LogUtils.debugTag("Network", "lost");
        }
    };

    public static NetworkObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void register() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager skips registration, leaving connected at its last value.
        if (registered || cm == null) {
            return;
        }
        cm.registerDefaultNetworkCallback(callback);
        registered = true;
    }

    public synchronized void unregister() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!registered || cm == null) {
            return;
        }
        cm.unregisterNetworkCallback(callback);
        registered = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
