// Stand-in for Meizu push (not served).
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public void setStatusBarIcon(int statusBarIcon) { this.statusBarIcon = statusBarIcon; }
    public int getStatusBarIcon() { return statusBarIcon; }
}
