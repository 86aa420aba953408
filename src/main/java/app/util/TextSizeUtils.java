package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Chat text size chosen in settings, in pixels.
 */
public final class TextSizeUtils {

    private TextSizeUtils() {
    }

    /** The size in sp (0 = not chosen, the 16 sp default) as pixels. */
    public static float getTextSizeDimension(Context context, float textSizeSp) {
        float sp = textSizeSp > 0 ? textSizeSp : 16f;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
