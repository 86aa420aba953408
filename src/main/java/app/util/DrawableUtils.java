package app.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable 工具类
 */
public final class DrawableUtils {

    /**
     * Throws so the class is used only through its static methods, even if the public constructor
     * is called.
     */
    public DrawableUtils() {
        throw new IllegalStateException();
    }

    /**
     * 将 Drawable 染成指定色值的 Drawable
     *
     * @param original Drawable
     * @param color    色值
     * @return Drawable
     */
    public static Drawable tint(@NonNull Drawable original, @ColorInt int color) {
        // mutate() comes first so tinting does not change other drawables loaded from the same
        // resource, which share state until mutated.
        Drawable drawable = DrawableCompat.wrap(original.mutate());
        DrawableCompat.setTint(drawable, color);
        // Bounds use the intrinsic size so the result can be drawn or passed to
        // setCompoundDrawables without further sizing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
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
    public static Drawable tintWithMode(@NonNull Drawable original, @ColorInt int color, @NonNull PorterDuff.Mode mode) {
        Drawable drawable = DrawableCompat.wrap(original.mutate());
        DrawableCompat.setTintMode(drawable, mode);
        DrawableCompat.setTint(drawable, color);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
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
    public static Drawable tintByStates(@NonNull Drawable original, @NonNull int[][] states, @NonNull int[] colors) {
        // states and colors are paired by index, so a length mismatch is rejected before anything
        // is built.
        if (states.length != colors.length) {
            throw new IllegalArgumentException("states length error");
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorStateList colorStateList = new ColorStateList(states, colors);
        // The same original drawable is registered for every state; only the tint list tells the
        // states apart.
        for (int[] state : states) {
            stateListDrawable.addState(state, original);
        }
        Drawable drawable = DrawableCompat.wrap(stateListDrawable);
        // The tint list is matched in array order and the first matching state set wins, so
        // specific sets must come before general ones.
        DrawableCompat.setTintList(drawable, colorStateList);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * 创建 Drawable 选择器
     * <p>
     * 注意需要创建不同的实例。
     * </p>
     *
     * @param normalResId    一般状态资源
     * @param pressedResId   按下状态资源
     * @param selectedResId  选中状态资源
     * @return Drawable，normalResId 为 0 时返回 null
     */
    public static Drawable createSelectorDrawable(@DrawableRes int normalResId,
                                                  @DrawableRes int pressedResId,
                                                  @DrawableRes int selectedResId) {
        StateListDrawable selector = new StateListDrawable();
        // A zero normal resource returns null and loads no drawables.
        if (0 == normalResId) {
            return null;
        }

        if (0 != selectedResId) {
            // Each resource is loaded and mutated separately so its state is not shared with other
            // users of the same resource. Loading needs AppContext to be set.
            final Drawable bmpSelected = AppCompatResources.getDrawable(AppContext.getApp(), selectedResId).mutate();
            selector.addState(new int[]{android.R.attr.state_selected}, bmpSelected);
        }

        if (0 != pressedResId) {
            final Drawable bmpPressed = AppCompatResources.getDrawable(AppContext.getApp(), pressedResId).mutate();
            selector.addState(new int[]{android.R.attr.state_pressed}, bmpPressed);
        }

        // StateListDrawable takes the first matching entry, so selected beats pressed. The
        // empty-state normal entry goes last because it matches every state and would hide the
        // others.
        final Drawable bmpNormal = AppCompatResources.getDrawable(AppContext.getApp(), normalResId).mutate();
        selector.addState(new int[]{}, bmpNormal);
        return selector;
    }

    /**
     * 判断 StateListDrawable 是否为空
     * <p>
     * 主要判断里面child数目是否为0。
     * </p>
     *
     * @param drawable StateListDrawable
     * @return 如果为空则返回true
     */
    public static boolean isEmptyStateList(@Nullable StateListDrawable drawable) {
        if (null == drawable) {
            return true;
        }

        // A missing constant state counts as empty, the same as a null drawable.
        DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        return null == state || state.getChildCount() < 1;
    }
}
