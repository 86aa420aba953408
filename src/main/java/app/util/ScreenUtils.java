package app.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

/**
 * 屏幕工具类
 */
public final class ScreenUtils {

    /**
     * Throws, so the class is used only through its static methods.
     */
    public ScreenUtils() {
        throw new IllegalStateException();
    }

    /**
     * Return the width of screen, in pixel.
     *
     * @return the width of screen, in pixel
     */
    public static int getScreenWidth() {
        // System resources give the whole display's metrics in pixels, independent of any app
        // Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Return the height of screen, in pixel.
     *
     * @return the height of screen, in pixel
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Width of the screen in dp. */
    public static float getScreenWidthDp(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /** Height of a panel that takes the keyboard's place (the last keyboard height seen). */
    public static int getPanelHeight() {
        return KeyboardUtils.getKeyboardHeight(AppContext.getApp());
    }



    @RequiresPermission(allOf = {"android.permission.WAKE_LOCK",
            "android.permission.DISABLE_KEYGUARD"})
    public static void wakeScreen(boolean isNeedRemoveLock) {
        PowerManager mPowerManager = (PowerManager) AppContext.getApp().getSystemService(Context.POWER_SERVICE);
        boolean screenOn;
        // デバイスのスクリーンがON状態か判定（戻り値：true[ON] or false[OFF]）
        screenOn = mPowerManager.isScreenOn();
        if(!screenOn){
            PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");

            // Not reference counted, so the single release() below drops the lock.
            // ACQUIRE_CAUSES_WAKEUP is what turns the screen on.
            mWakeLock.setReferenceCounted(false);
            // 点亮屏幕,本方法是获取一个1000毫秒的唤醒锁，然后就释放了。此时屏幕就亮起来了
            mWakeLock.acquire(1000);
            mWakeLock.release();
        }
        // The keyguard is dismissed only when asked. This needs the DISABLE_KEYGUARD permission
        // declared above.
        if (isNeedRemoveLock) {

            KeyguardManager mKeyguardManager = (KeyguardManager) AppContext.getApp().getSystemService(Context.KEYGUARD_SERVICE);
            //得到键盘锁管理器
            KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
            //参数是LogCat里用的Tag
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock.disableKeyguard();
            //解锁
        }

    }

}
