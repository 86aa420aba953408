package app.util;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable 工具类，可为空Drawable
 * <p>
 * 主要适配 {@link android.widget.TextView} 的左右上下 Drawable，
 * 因为这些方法是支持空 drawable 的，所以针对这几个方法进行单独处理。
 * 例如：
 * <pre>
 *     textView.setCompoundDrawableWithIntrinsicBounds(leftDrawable, null, null, null);
 * </pre>
 * </p>
 */
public final class NullableDrawableUtils {

    /**
     * Throws so the class is used only through its static methods.
     */
    public NullableDrawableUtils() {
        throw new IllegalStateException();
    }

    /**
     * 从 {@link TypedArray} 中获取Drawable
     * <p>
     * 请使用 {@link TypedArray} 的 {@link TypedArray#recycle()} 方法。
     * </p>
     *
     * @param typedArray TypedArray
     * @param index      资源索引
     * @return Drawable
     * @see TypedArray#getDrawable(int)
     */
    @Nullable
    public static Drawable getDrawableFromAttr(@NonNull TypedArray typedArray, @StyleableRes int index) {
        // -1 marks an attribute that is absent or not a resource reference, which gives null. The
        // caller still recycles the TypedArray.
        final int resourceId = typedArray.getResourceId(index, -1);
        // Loads through the application context, so AppContext must be set first.
        return -1 == resourceId ? null : AppCompatResources.getDrawable(AppContext.getApp(), resourceId);
    }

    /**
     * 将 Drawable 染成指定色值的 Drawable
     *
     * @param original Drawable
     * @param color    色值
     * @return Drawable
     */
    public static Drawable tintNullable(@Nullable Drawable original, @ColorInt int color) {
        // Null passes through so the result can go straight into a compound drawable slot.
        if (null == original) {
            return null;
        }

        // Unlike DrawableUtils, bounds are not set here, because
        // setCompoundDrawablesWithIntrinsicBounds sets them itself.
        final Drawable drawable = DrawableCompat.wrap(original.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * 将 Drawable 染成指定色值的 Drawable
     *
     * @param original Drawable
     * @param color    色值
     * @param mode     过滤模式
     * @return Drawable
     */
    public static Drawable tintNullableWithMode(@Nullable Drawable original, @ColorInt int color, @NonNull PorterDuff.Mode mode) {
        if (null == original) {
            return null;
        }

        final Drawable drawable = DrawableCompat.wrap(original.mutate());
        DrawableCompat.setTintMode(drawable, mode);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * 为 Drawable 指定状态着色
     * <p>
     * 示范：
     * <pre>
     *     int[][] states = new int[][]{
     *        new int[]{android.R.attr.state_enabled},
     *        new int[]{-android.R.attr.state_enabled}
     *     };
     *
     *     int[] colors = new int[]{
     *         0xFF5BC236,
     *         0xFFCECED0
     *     };
     *
     *     Drawable drawable = DrawableUtils.tintByStates(getResources().getDrawable(R.drawable.call_bg), states, colors);
     * </pre>
     * </p>
     *
     * @param original Drawable
     * @param states   状态数组
     * @param colors   色值数组，length 要和 states length 一致
     * @return Drawable
     */
    public static Drawable tintNullableByStates(@Nullable Drawable original, @NonNull int[][] states, @NonNull int[] colors) {
        // The null check comes first, so a null original returns null even when the array lengths
        // differ.
        if (null == original) {
            return null;
        }

        if (states.length != colors.length) {
            throw new IllegalArgumentException("states length error");
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // Every state shares the one original drawable, and colors are taken by index in the same
        // order.
        for (int[] state : states) {
            stateListDrawable.addState(state, original);
        }
        Drawable drawable = DrawableCompat.wrap(stateListDrawable);
        DrawableCompat.setTintList(drawable, colorStateList);

        return drawable;
    }
}
