package app.util;

import android.view.View;

/**
 * 单次点击抽象事件监听器
 */
public abstract class SingleClickListener implements View.OnClickListener {

    /**
     * Last click time, shared by all listeners.
     */
    public static long lastClickTime;
    /**
     * The constant MIN_CLICK_INTERVAL.
     */
    public static final int MIN_CLICK_INTERVAL = 1000;

    @Override
    public void onClick(View view) {
        // lastClickTime is static, so a click on any listener blocks clicks on all others for
        // MIN_CLICK_INTERVAL ms. For example, taps at 0 and 900 ms run only the first.
        long currentTime = System.currentTimeMillis();
        if (((currentTime - lastClickTime) >= MIN_CLICK_INTERVAL)) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }

    /**
     * 防重复点击回调处理
     * <p>
     * 通过 {@link View#getId()} 可以区分是哪个控件。
     * </p>
     *
     * @param v View
     */
    public abstract void onSingleClick(View v);

}
