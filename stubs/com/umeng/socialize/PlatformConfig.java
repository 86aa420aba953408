// Stand-in for Umeng share (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String[]> CONFIGS = new HashMap<>();
    static String fileProvider;

    public static void setWeixin(String appId, String secret) { CONFIGS.put("WEIXIN", new String[]{appId, secret}); }
    public static void setQQZone(String appId, String secret) { CONFIGS.put("QQ", new String[]{appId, secret}); }
    public static void setSinaWeibo(String appKey, String secret, String redirectUrl) { CONFIGS.put("SINA", new String[]{appKey, secret, redirectUrl}); }
    /**
     * All three file provider setters share one field here, so the last call wins; Umeng keeps one
     * per platform.
     */
    public static void setWXFileProvider(String authority) { fileProvider = authority; }
    public static void setQQFileProvider(String authority) { fileProvider = authority; }
    public static void setSinaFileProvider(String authority) { fileProvider = authority; }
}
