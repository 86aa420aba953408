// Stand-in for Tencent LiteAV (native only): live player settings.
package com.tencent.rtmp;

/**
 * Values are only stored here; no getter exists and this stub's player never reads them.
 */
public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime;
    private float minAutoAdjustCacheTime;
    private float maxAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean enabled) {
        autoAdjustCacheTime = enabled;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }
}
