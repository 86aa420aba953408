package app.util;

/**
 * Share settings.
 */
public final class ShareConfig {

    private ShareConfig() {
    }

    /** Whether the QQ share button shares to Sina Weibo instead; off, so it shares to QQ. */
    public static boolean shouldShareQqToSina() {
        return false;
    }
}
