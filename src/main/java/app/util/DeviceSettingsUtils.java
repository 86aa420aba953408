/*
 * Sends the user to device settings screens so the app can be allowed to auto-start and be
 * exempted from battery optimization. Each brand check lowercases Build.BRAND and compares it with
 * fixed names, and openAutoStartSettings runs the opener whose check matches. An opener either
 * starts an explicit activity by class name or starts a package's launch intent, and some fall
 * back to other package names when a launch throws. The battery methods query PowerManager and
 * open the system request screen, and showAutoStartDialog puts the auto-start path behind a
 * confirm dialog.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.quanevan.qingshuomentor.module.workbench.dialog.SwitchConfirmDialog;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.M)
public class DeviceSettingsUtils {

    /**
     * Any exception from looking up or starting the launch intent reaches the caller. The
     * try/catch fallback chains in the openers below depend on that.
     */
    public static void launchApp(@NonNull String packageName, Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        activity.startActivity(intent);
    }

    /**
     * Two brand names count as one family here. Because the comparison is lowercased, it ignores
     * case, and a null BRAND gives false.
     */
    public static boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor");
        }
    }

    public static boolean isMeizu() {
        String brand = Build.BRAND;
        if (brand != null) {
            return brand.toLowerCase().equals("meizu");
        }
        return false;
    }

    public static boolean isOppo() {
        String brand = Build.BRAND;
        if (brand != null) {
            return brand.toLowerCase().equals("oppo");
        }
        return false;
    }

    public static boolean isSamsung() {
        String brand = Build.BRAND;
        if (brand != null) {
            return brand.toLowerCase().equals("samsung");
        }
        return false;
    }

    public static boolean isVivo() {
        String brand = Build.BRAND;
        if (brand != null) {
            return brand.toLowerCase().equals("vivo");
        }
        return false;
    }

    public static boolean isXiaomi() {
        String brand = Build.BRAND;
        if (brand != null) {
            return brand.toLowerCase().equals("xiaomi");
        }
        return false;
    }

    /**
     * The checks are separate ifs rather than else-ifs, but BRAND can equal only one name, so at
     * most one opener runs. An unmatched brand does nothing. Openers without their own catch let
     * failures reach the caller.
     */
    public static void openAutoStartSettings(Activity activity) {
        // 判断设备 进入自启动管理页
        if (isHuawei()) {
            openHuaweiStartup(activity);
        }
        if (isXiaomi()) {
            openXiaomiAutoStart(activity);
        }
        if (isOppo()) {
            openOppoSafe(activity);
        }
        if (isVivo()) {
            openVivoSafe(activity);
        }
        if (isMeizu()) {
            openMeizuSafe(activity);
        }
        if (isSamsung()) {
            openSamsungSafe(activity);
        }
    }

    /**
     * If the explicit activity cannot be started, for example because it is not installed, the
     * general system settings screen opens instead.
     */
    public static void openHuaweiStartup(Activity activity) {
        try {
            startComponent("com.huawei.systemmanager",
              "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", activity);
        } catch (Exception e) {
            // 抛出异常就直接打开设置页面
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static void openMeizuSafe(Activity activity) {
        launchApp("com.meizu.safe", activity);
    }

    /**
     * Tries four package names in the order written and moves to the next only when launching the
     * previous one throws. A failure on the last one reaches the caller.
     */
    public static void openOppoSafe(Activity activity) {
        try {
            launchApp("com.coloros.phonemanager", activity);
        } catch (Exception e1) {
            try {
                launchApp("com.oppo.safe", activity);
            } catch (Exception e2) {
                try {
                    launchApp("com.coloros.oppoguardelf", activity);
                } catch (Exception e3) {
                    launchApp("com.coloros.safecenter", activity);
                }
            }
        }
    }

    /**
     * Tries a second package name only if launching the first one throws. A failure on the second
     * one reaches the caller.
     */
    public static void openSamsungSafe(Activity activity) {
        try {
            launchApp("com.samsung.android.sm_cn", activity);
        } catch (Exception e) {
            launchApp("com.samsung.android.sm", activity);
        }
    }

    public static void openVivoSafe(Activity activity) {
        launchApp("com.iqoo.secure", activity);
    }

    /**
     * Has no fallback, so a missing security-center activity surfaces as an exception from
     * startComponent.
     */
    public static void openXiaomiAutoStart(Activity activity) {
        startComponent("com.miui.securitycenter",
          "com.miui.permcenter.autostart.AutoStartManagementActivity", activity);
    }

    /**
     * Builds an explicit intent from a package and a full class name. FLAG_ACTIVITY_NEW_TASK
     * starts the target activity in its own task.
     */
    public static void startComponent(@NonNull String packageName, @NonNull String activityPath, Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = new ComponentName(packageName, activityPath);
        intent.setComponent(componentName);
        activity.startActivity(intent);
    }

    /**
     * 判断应用是否在忽略电池优化列表中
     */
    public static boolean isIgnoringBatteryOptimizations(Activity activity) {
        boolean isIgnoring = false;
        // The result stays false when the POWER_SERVICE lookup returns null.
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 申请进入电池优化白名单
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        try {
            // The package: URI targets this app in the system request screen. The result comes
            // back to the activity's onActivityResult with request code 999. A failure to start,
            // such as no activity handling the action, is only logged.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 999);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请自启动界面
     */
    public static void showAutoStartDialog(Activity activity) {
        SwitchConfirmDialog dialog = new SwitchConfirmDialog(activity, 5);
        // The first button only closes the dialog. The second opens this brand's auto-start
        // settings before closing. The anonymous listener captures the local dialog, which is
        // effectively final.
        dialog.setSwitchConfirmClickListener(new SwitchConfirmDialog.SwitchConfirmClickListener() {
            @Override
            public void onFirstButtonClick(int type) {
                dialog.dismiss();
            }

            @Override
            public void onSecondButtonClick(int type) {
                openAutoStartSettings(activity);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
