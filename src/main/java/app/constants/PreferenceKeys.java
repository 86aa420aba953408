/*
 * Key names for stored preferences, together with a few related defaults and numeric values.
 * SPLASH_GUIDE is built during class initialization by appending AppUtils.getVersionName(), so
 * loading this class calls that method. The key is fixed for the life of the process and differs
 * between versions. As a result, a flag saved under one version's key is not found after the
 * version name changes.
 */
package app.constants;

import app.util.AppUtils;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 偏好设置键常量
 */
public final class PreferenceKeys {
    
    // ==================== 启动引导相关 ====================
    
    /**
     * 引导页标识，拼接当前版本名
     */
    public static final String SPLASH_GUIDE = "splash_guide" + AppUtils.getVersionName();
    
    /**
     * 首次安装协议标识
     */
    public static final String FIRST_INSTALL_PROTOCOL = "first_install_protocol";
    
    // ==================== 权限相关 ====================
    
    /**
     * 权限请求时间
     */
    public static final String PERMISSION_TIME = "permission_time";
    
    // ==================== 网络相关 ====================
    
    /**
     * 无WiFi播放提示开关
     */
    public static final String TIP_NO_WIFI_PLAY = "tip_no_wifi_play";
    
    /**
     * 无WiFi下载提示开关
     */
    public static final String TIP_NO_WIFI_DOWNLOAD = "tip_no_wifi_download";
    
    // ==================== 消息推送相关 ====================
    
    /**
     * 无推送提示开关
     */
    public static final String TIP_NO_PUSH = "tip_no_push";
    
    // ==================== 音视频相关 ====================
    
    /**
     * 音频播放是否使用扬声器
     */
    public static final String AUDIO_PLAY_IS_SPEAKER_ON = "audio_play_is_speaker_on";
    
    /**
     * 媒体播放模式
     */
    public static final String MEDIA_PLAY_MODE = "media_play_mode";
    
    /**
     * A plain key string, separate from MEDIA_PLAY_MODE despite the shared subject.
     */
    public static final String MEDIA_KEY = "media";
    /**
     * SOURCE retention drops ModeFlags from the compiled class; its fields remain usable as
     * compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeFlags {
        /**
         * Modes are numbered 1 to 4; there is no zero mode, so 0 matches none of them.
         */
        int MODE_ONE = 1; int MODE_TWO = 2; int MODE_THREE = 3; int MODE_FOUR = 4;
    }

    /**
     * FIRST_VALUE_TEN and SECOND_VALUE_TEN are both 10 but are independent constants; editing one
     * does not change the other.
     */
    public static final int FIRST_VALUE_TEN = 10;
    public static final int VALUE_ONE = 1;
    public static final int SECOND_VALUE_TEN = 10;
    
    /**
     * 声音缓存
     */
    public static final String SOUND_CACHE = "sound_cache";
    
    // ==================== 多语言相关 ====================
    
    /**
     * 多语言配置首选项
     */
    public static final String MULTI_LANGUAGE_PREF = "SP_MultiLanguage";
    
    // ==================== 字体相关 ====================
    /**
     * 字体大小调整键
     */
    public static final String FONT_SIZE_ADJUST = "字体大小调整";
    public static final int VALUE_86 = 86;

    // ==================== 上传相关 ====================
    /**
     * 上传日志
     */
    public static final String UPLOAD_POUR_LOG = "upload_pour_log";

    // ==================== 公司服务信息 ====================
    /**
     * 公司服务信息
     */
    public static final String COMPANY_SERVICE = "company_service";

    // ==================== 其他标记 ====================
    public static final boolean TIP_NO_WIFI_PLAY_DEFAULT = true;
    /**
     * The TIP_*_DEFAULT booleans pair by name with the TIP_NO_* keys above, and all three are
     * true.
     */
    public static final boolean TIP_NO_WIFI_DOWNLOAD_DEFAULT = true;
    public static final boolean TIP_NO_PUSH_DEFAULT = true;
}
