package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Status bar looks: dark or light icons, its colour, a transparent bar the screen draws under,
 * and views that make room for it.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Dark status bar icons (for light screens) when light is true, light icons otherwise. */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** A transparent status bar with the screen's content drawn under it. */
    public static void setTranslucent(Activity activity, boolean translucent) {
        if (!translucent) return;
        setTranslucent(activity, 0);
    }

    /** A status bar of black at the given alpha (0-255) with the screen's content drawn under it. */
    public static void setTranslucent(Activity activity, int alpha) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0));
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Moves the view's content below the status bar (for a bar drawn under it). */
    public static void setPadding(View view) {
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Makes the view as tall as the status bar and paints it the colour at the given alpha (0 = opaque colour). */
    public static void setFakeStatusBarColor(View view, @ColorInt int color, int alpha) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight();
            view.setLayoutParams(params);
        }
        int a = 255 - alpha;
        view.setBackgroundColor(Color.argb(a * Color.alpha(color) / 255, Color.red(color),
                Color.green(color), Color.blue(color)));
    }
}
