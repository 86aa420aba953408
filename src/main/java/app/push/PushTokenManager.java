package app.push;

import android.text.TextUtils;

import app.util.LogUtils;
import app.util.SpUtils;

/**
 * The vendor push token of this device (Huawei, Xiaomi, Meizu, OPPO receivers set it).
 */
public class PushTokenManager {

    private static final PushTokenManager INSTANCE = new PushTokenManager();

    private String pushToken;

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    /**
     * Keeps the token for the next start; an empty token is not kept.
     */
    public void uploadPushToken() {
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        SpUtils.putString("push_token", pushToken);
        LogUtils.debugTag("PushTokenManager", "push token: " + pushToken);
    }
}
