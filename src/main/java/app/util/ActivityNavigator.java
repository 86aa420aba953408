/*
 * Static helpers that start or finish activities and pair each change with window animations from
 * R.anim, plus shortcuts to the dialer and to the system app-details settings screen. Most methods
 * return quietly on a null Context, Activity or class instead of throwing. Opening methods set
 * FLAG_ACTIVITY_NO_ANIMATION before startActivity and then call overridePendingTransition, while
 * closing methods call it right after finish(), because the override applies to the transition
 * that was just started.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;

import java.util.List;

/**
 * Activity的跳转功能工具类
 */

public final class ActivityNavigator {
    
    /**
     * 禁止调用构造方法.
     */
    public ActivityNavigator() {
        // Any attempt to create an instance throws, so the class is used only through its static
        // methods.
        throw new IllegalStateException();
    }
    
    
    /**
     * 拨打电话
     *
     * @param context
     * @param _phoneNum
     */
    public static void callPhone(@Nullable Context context, @NonNull String _phoneNum) {
        if (context == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; a
        // number "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _phoneNum));
        context.startActivity(intent);
    }
    
    /**
     * 退出activity到底部
     *
     * @param activity
     */
    public static void finishActivityToBottom(Activity activity) {
        if (null == activity) {
            return;
        }
        activity.finish();
        // keep_activity animates the screen underneath while out_to_bottom slides this one down;
        // the call has to come after finish() to apply to that transition.
        activity.overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom);
    }
    
    /**
     * 在可解析的情况下开始
     *
     * @param _context
     * @param _intent
     * @return true if was started.
     */
    public static boolean startIfResolvable(@Nullable Context _context, @Nullable Intent _intent) {
        if (_context == null || _intent == null) {
            return false;
        }
        
        PackageManager packageManager = _context.getPackageManager();
        // An empty result means no installed activity matches the intent, so startActivity is
        // skipped and false is returned; true means the intent was started.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(_intent, 0);
        boolean isIntentSafe = !activities.isEmpty();
        if (isIntentSafe) {
            _context.startActivity(_intent);
        }
        
        return isIntentSafe;
    }
    
    /**
     * 打开需要去的Activity，可选使用右侧滑入的动画
     *
     * @param activity 当前Activity对象
     * @param clazz    需要去的Activity的class对象
     * @param keepCur  是否使用右侧滑入的动画
     */
    public static void openActivity(@Nullable Activity activity, @Nullable Class<?> clazz, boolean keepCur) {
        if (activity == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        // The flag suppresses the default transition, so when keepCur is false the switch happens
        // with no animation at all.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        if (keepCur) {
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
    
    /**
     * 关闭当前Activity
     *
     * @param activity 当前Activity
     */
    public static void closeActivity(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        // Mirrors openActivity's slide: the previous screen comes in from the left while this one
        // leaves to the right.
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
    
    /**
     * 底部向上弹出的Activity，载入动画
     *
     * @param activity 当前Activity
     * @param clazz    需要跳转的Activity的class对象
     */
    public static void openActivityFromBottom(@Nullable Activity activity, @Nullable Class<?> clazz) {
        if (activity == null || clazz == null) {
            return;
        }
        final Intent intent = new Intent(activity, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // The new screen rises from the bottom while keep_activity animates the one beneath it.
        activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.keep_activity);
    }
    
    
    /**
     * 打开当前应用程序信息设置页面
     */
    public static void openCurrentAppSettings() {
        // Uses the application object from AppContext, so no Activity is needed to call this.
        final String packageName = AppContext.getApp().getPackageName();
        openAppSettings(packageName);
    }
    
    /**
     * 打开对应应用程序信息设置页面
     *
     * @param packageName 应用程序的包名
     */
    public static void openAppSettings(String packageName) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; setFlags also replaces any flags set earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // Builds a "package:<name>" URI, which tells the settings screen which app's details to
        // show.
        final Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        AppContext.getApp().startActivity(intent);
    }
}
