package app.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp/sp to pixels with the screen's density, and the sizes the lists and rows share.
 */
public final class DensityUtils {

    public static final int DP_0_5 = dpToPx(0.5F);
    public static final int DP_1 = dpToPx(1.0F);
    public static final int DP_4 = dpToPx(4.0F);
    public static final int DP_8 = dpToPx(8.0F);
    public static final int DP_10 = dpToPx(10.0F);
    public static final int DP_12 = dpToPx(12.0F);
    public static final int DP_15 = dpToPx(15.0F);
    public static final int DP_16 = dpToPx(16.0F);

    /** Horizontal padding of list rows. */
    public static final int ITEM_HORIZONTAL_PADDING = DP_15;
    public static final int HORIZONTAL_PADDING = DP_16;
    /** How far a small tap target is grown on each side. */
    public static final int TOUCH_PADDING = DP_10;
    public static final int DIVIDER_WIDTH = DP_0_5;
    public static final int RELEASE_DIVIDER_SIZE = DP_8;
    public static final int COMMENT_DIVIDER_SIZE = DP_8;

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
