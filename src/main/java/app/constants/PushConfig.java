/*
 * Groups push notification settings: the device ID key, sound and vibration keys with their
 * defaults, the key for where a push leads, and integer push type codes.
 */
package app.constants;

/**
 * 推送相关配置
 */
public final class PushConfig {
    /**
     * Kept under the old key "device_id"; DEVICE_ID uses a different key, so a value saved under
     * this one is not seen through DEVICE_ID.
     */
    @Deprecated
    public static final String DEVICE_ID_LEGACY = "device_id";

    /**
     * 设备 ID
     */
    public static final String DEVICE_ID = "device_id_new";

    /**
     * 推送声音配置
     */
    public static final String PUSH_SOUND_KEY = "push_sound";
    public static final boolean PUSH_SOUND_DEFAULT = true;

    /**
     * 推送震动配置
     */
    public static final String PUSH_VIBRATE_KEY = "push_vibrate";
    public static final boolean PUSH_VIBRATE_DEFAULT = true;

    /**
     * 推送跳转目的地
     */
    public static final String PUSH_INTENT_KEY = "push_intent";

    /**
     * PUSH_CODE_14 is the type that DaoManager gives to the order tip records it copies into push
     * content records.
     */
    public static final int PUSH_CODE_20 = 20;
    public static final int PUSH_CODE_7 = 7;
    public static final int PUSH_CODE_14 = 14;
    public static final int PUSH_CODE_21 = 21;
    public static final int PUSH_CODE_22 = 22;
    public static final int PUSH_CODE_23 = 23;
    public static final int PUSH_CODE_25 = 25;
    public static final int PUSH_CODE_29 = 29;
    public static final int PUSH_CODE_30 = 30;
    public static final int PUSH_CODE_35 = 35;
    public static final int PUSH_CODE_44 = 44;
    public static final int PUSH_CODE_373 = 373;

}
