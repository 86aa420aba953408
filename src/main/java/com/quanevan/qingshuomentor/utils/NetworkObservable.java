package com.quanevan.qingshuomentor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.ui.toast.ToastHelper;
import app.util.AppContext;

/**
 * Follows the device's network while the app runs and tells the user when it is lost.
 */
public final class NetworkObservable extends ConnectivityManager.NetworkCallback {

    private static final NetworkObservable INSTANCE = new NetworkObservable();

    private boolean registered;

    private NetworkObservable() {
    }

    public static NetworkObservable getInstance() {
        return INSTANCE;
    }

    public void register() {
        if (registered) return;
        ConnectivityManager manager = manager();
        if (manager == null) return;
        manager.registerDefaultNetworkCallback(this);
        registered = true;
    }

    public void unregister() {
        if (!registered) return;
        ConnectivityManager manager = manager();
        if (manager != null) manager.unregisterNetworkCallback(this);
        registered = false;
    }

    @Override
    public void onLost(Network network) {
        ToastHelper.getInstance().show("网络连接断开");
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) AppContext.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
