package app.util;

import android.content.Context;

/**
 * Sizes of the screens' top bars.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    /** How far a bar drawn under the status bar must move its content down. */
    public static int getTopOffset(Context context) {
        return StatusBarUtils.getStatusBarHeight();
    }
}
