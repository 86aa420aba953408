/*
 * Receives callbacks from the Meizu push SDK. A registration result with a push id is the only
 * callback that changes state: the id is stored in PushTokenManager and then uploaded, in that
 * order so the upload carries the new id. Message, click and Flyme 3 intent callbacks log their
 * contents at error level, the notification overrides defer to the SDK base class, and the
 * remaining status callbacks are empty.
 */
package com.quanevan.qingshuomentor.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import app.push.PushTokenManager;
import app.util.LogUtils;

public class MEIZUPushReceiver extends MzPushMessageReceiver {
    public static final String TAG = "MEIZUPushReceiver";

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onMessage(Context context, String msg) {
        LogUtils.errorTag(TAG, "onMessage method1 msg = " + msg);
    }

    @Override
    public void onMessage(Context context, String msg, String platformExtra) {
        LogUtils.errorTag(TAG, "onMessage method2 msg = " + msg + ", platformExtra = " + platformExtra);
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onMessage(Context context, Intent intent) {
        LogUtils.errorTag(TAG, "flyme3 onMessage = " + intent.getExtras().toString());
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
        // Delegates to the SDK base class, so its own handling of the notification builder stays
        // in effect.
        super.onUpdateNotificationBuilder(builder);
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // A failed registration brings no push id and leaves the stored token as it is.
        LogUtils.errorTag(TAG, "onRegisterStatus token = " + registerStatus.getPushId());
        // TextUtils.isEmpty treats both a null and an empty push id as absent.
        if (!TextUtils.isEmpty(registerStatus.getPushId())) {
            PushTokenManager.getInstance().setPushToken(registerStatus.getPushId());
            PushTokenManager.getInstance().uploadPushToken();
        }
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        // Arrival, deletion and notify-message callbacks pass through to the base class with no
        // extra handling.
        super.onNotificationArrived(context, mzPushMessage);
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        // A click is only logged; this receiver opens or routes nothing in response.
        LogUtils.errorTag(TAG, "onNotificationClicked mzPushMessage " + mzPushMessage.toString());
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        super.onNotifyMessageArrived(context, message);
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onRegister(Context context, String pushId) {
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override // com.meizu.cloud.pushsdk.MzPushMessageReceiver
    public void onUnRegister(Context context, boolean registerFlag) {
    }
}
