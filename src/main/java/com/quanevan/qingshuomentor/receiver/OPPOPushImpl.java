/*
 * Handles result callbacks from the HeyTap push SDK and can also create a notification channel. A
 * non-empty registerID from onRegister is stored in PushTokenManager and then uploaded; the other
 * callbacks only log their response code and values, and onError does nothing.
 */
package com.quanevan.qingshuomentor.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import app.push.PushTokenManager;
import app.util.LogUtils;

public class OPPOPushImpl implements ICallBackResultService {
    public static final String TAG = "OPPOPushImpl";

    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26 (Android 8.0), so on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; calling again with the same
            // id "tuikit" does not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel("tuikit", "oppotest", 3);
            notificationChannel.setDescription("this is opptest");
            context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    @Override // com.heytap.msp.push.callback.ICallBackResultService
    public void onRegister(int responseCode, String registerID) {
        LogUtils.errorTag(TAG, "onRegister responseCode: " + responseCode + " registerID: " + registerID);
        // A failed register brings no registerID and leaves the stored token as it is.
        if (!TextUtils.isEmpty(registerID)) {
            // The token is set before the upload so that uploadPushToken sends this registerID.
            PushTokenManager.getInstance().setPushToken(registerID);
            PushTokenManager.getInstance().uploadPushToken();
        }
    }

    @Override // com.heytap.msp.push.callback.ICallBackResultService
    public void onUnRegister(int responseCode) {
        LogUtils.errorTag(TAG, "onUnRegister responseCode: " + responseCode);
    }

    @Override // com.heytap.msp.push.callback.ICallBackResultService
    public void onGetPushStatus(int responseCode, int status) {
        LogUtils.errorTag(TAG, "onGetPushStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override // com.heytap.msp.push.callback.ICallBackResultService
    public void onGetNotificationStatus(int responseCode, int status) {
        LogUtils.errorTag(TAG, "onGetNotificationStatus responseCode: " + responseCode + " status: " + status);
    }

    @Override // com.heytap.msp.push.callback.ICallBackResultService
    public void onError(int responseCode, String message) {
    }

    @Override // com.heytap.msp.push.callback.ICallBackResultService
    public void onSetPushTime(int responseCode, String s) {
        LogUtils.errorTag(TAG, "onSetPushTime responseCode: " + responseCode + " s: " + s);
    }
}
