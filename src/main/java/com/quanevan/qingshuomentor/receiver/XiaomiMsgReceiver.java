package com.quanevan.qingshuomentor.receiver;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.push.PushRouter;
import app.push.PushTokenManager;
import app.util.LogUtils;

import java.util.List;

/**
 * Xiaomi push receiver. Clicks that carry an extra map go to PushRouter, and each register result
 * with a known reg id updates and uploads the push token.
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {
    public static final String TAG = "XiaomiMsgReceiver";
    public String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils.errorTag(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.errorTag(TAG, "onNotificationMessageClicked miPushMessage " + miPushMessage.toString());
        // Routing happens only when the extra map is present. The title is passed along.
        if (miPushMessage.getExtra() != null) {
            PushRouter.route(context, miPushMessage.getExtra(), miPushMessage.getTitle());
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.errorTag(TAG, "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtils.errorTag(TAG, "onReceiveRegisterResult is called. " + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> commandArguments = miPushCommandMessage.getCommandArguments();
        // The first command argument is taken as the reg id. A null or empty argument list gives
        // null.
        String str = (commandArguments == null || commandArguments.size() <= 0) ? null : commandArguments.get(0);
        LogUtils.errorTag(TAG, "cmd: " + command + " | arg: " + str + " | result: " + miPushCommandMessage.getResultCode() + " | reason: " + miPushCommandMessage.getReason());
        // mRegId changes only for a "register" command with result code 0. Otherwise it keeps its
        // earlier value, initially null.
        if ("register".equals(command) && miPushCommandMessage.getResultCode() == 0) {
            this.mRegId = str;
        }
        LogUtils.errorTag(TAG, "regId: " + this.mRegId);
        LogUtils.errorTag(TAG, "1111" + this.mRegId);
        // The token is set and uploaded only when a reg id is known; a null id leaves the stored
        // token as it is.
        if (this.mRegId != null) {
            PushTokenManager.getInstance().setPushToken(this.mRegId);
            LogUtils.errorTag(TAG, "setThirdPushToken: " + PushTokenManager.getInstance().getPushToken());
            PushTokenManager.getInstance().uploadPushToken();
        }
    }
}
