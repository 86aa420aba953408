/*
 * Reports on the running app and device through the Android framework: version data from
 * PackageManager, process and service state from ActivityManager lists, the heap limit from
 * Runtime and the current process name from /proc. Some lookups use the application context from
 * AppContext.getApp(), and others use the Context passed in. It also opens the system install and
 * uninstall screens with ACTION_VIEW and ACTION_DELETE intents. Several lookups return a fallback
 * such as -1, an empty string, false or a fixed name instead of throwing.
 */
package app.util;

import androidx.annotation.NonNull;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;

public final class AppUtils {

    /**
     * Flag returned by isDebuggable; it starts true and has no link to the manifest debuggable bit
     * that isApkDebuggable reads.
     */
    public static boolean debuggable = true;

    /**
     * Any attempt to create an instance throws, so members are used only statically.
     */
    public AppUtils() {
        throw new IllegalStateException();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getVersionCode() {
        int versionCode = -1;
        // versionCode stays -1 when the package lookup throws NameNotFoundException.
        try {
            String pkName = AppContext.getApp().getPackageName();
            versionCode = AppContext.getApp().getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName = "";
        // The empty string is kept only if the lookup throws; otherwise the value is whatever
        // PackageInfo holds.
        try {
            String pkName = AppContext.getApp().getPackageName();
            versionName = AppContext.getApp().getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static int getCurrentProcessImportance() {
        // Uses the process whose name equals the package name, the main process, and returns
        // getProcessImportance's 0, 1 or -1 codes.
        return getProcessImportance(AppContext.getApp().getPackageName());
    }

    /**
     * 采用ActivityManager.RunningAppProcessInfo判断当前进程是否为主进程
     *
     * @return true 是主进程 false不是主进程
     */
    public static boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) AppContext.getApp().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        // 主进程名即包名
        String currentProcessName = AppContext.getApp().getPackageName();
        int pid = android.os.Process.myPid();
        String processName = "";
        // 获取当前进程的进程名
        if (processInfoList != null && !processInfoList.isEmpty()) {
            for (Iterator iterator = processInfoList.iterator(); iterator.hasNext(); ) {
                ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (pid == appProcess.pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
            if (currentProcessName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前app主进程 是否还存活
     *
     * @return true 存活 false被杀死
     */
    public static boolean isAppProcessRunning() {
        return isProcessRunning(AppContext.getApp().getPackageName());
    }

    /**
     * @param context 当前上下文
     * @return true 当前进程是电台加载电台数据进程
     */
    public static boolean isRadioPlayProcess(@NonNull Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // Matches only when this pid's entry is named exactly package name + ":radio_play";
            // every other process of the app gives false.
            if (pid == appProcess.pid
                    && appProcess.processName.equals(context.getPackageName() + ":radio_play")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断应用进程是否处于后台（后台进程或服务进程）
     *
     * @param context 当前上下文
     * @return true 处于后台
     */
    public static boolean isAppInBackground(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            // Only the first entry named exactly as the package is judged: IMPORTANCE_BACKGROUND
            // or IMPORTANCE_SERVICE give true, any other importance gives false, and no entry at
            // all also gives false.
            if (appProcess.processName.equals(context.getPackageName())) {
                int importance = appProcess.importance;
                return importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                        || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
            }
        }
        return false;
    }

    /**
     * 获取指定进程的状态
     *
     * @param processName 指定进程名称
     * @return 0 后台进程，1 其他状态，-1 未找到或获取失败
     */
    public static int getProcessImportance(@NonNull String processName) {
        // Any exception while querying, including iterating a null process list, is swallowed and
        // gives -1, the same as no matching process.
        try {
            ActivityManager activityManager = (ActivityManager) AppContext.getApp()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (final ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.processName.equals(processName)) {
                    // 后台进程
                    if (ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND == appProcess.importance) {
                        return 0;
                    }
                    return 1;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 安装apk文件
     *
     * @param apkFile apk文件
     */
    public static void installApk(@NonNull Context context, @NonNull File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
        } else {
            // Older releases accept a plain file URI, so only NEW_TASK is set, which lets this
            // start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 获取虚拟机最大可用内存
     *
     * @return 最大内存（KB）
     */
    public static long getMaxMemoryKb() {
        // maxMemory is in bytes, so a 256 MB limit gives 262144 KB.
        return Runtime.getRuntime().maxMemory() / 1024;
    }

    /**
     * 判断进程是否在运行
     *
     * @param processName 进程名
     * @return
     */
    public static boolean isProcessRunning(String processName) {
        boolean running = false;
        // ActivityManager.getRunningAppProcessInfo获取当前设备进程集合
        ActivityManager activityManager = (ActivityManager) AppContext.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        // The name match is exact and case-sensitive, and the loop stops at the first hit.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (processName.equals(appProcess.processName)) {
                running = true;
                break;
            }
        }
        return running;
    }

    /**
     * 安装apk
     */
    public static void installApkFromUri(@NonNull Context context, Uri fileUri) {
        Intent intent = new Intent();
        // Unlike installApk, no URI grant flags are added, so fileUri must already be readable by
        // the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isServiceRunning(@NonNull Context context, @NonNull String className) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports; className must be
        // the fully qualified name that getClassName returns, not the simple name.
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        // The loop does not break, so the result is true if any entry matches.
        for (ActivityManager.RunningServiceInfo info : infos) {
            if (className.equals(info.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 是Debug的包
     *
     * @return
     */
    public static boolean isApkDebuggable(@NonNull Context context) {
        if (context.getApplicationInfo() == null) {
            throw new RuntimeException("Application is null");
        }
        ApplicationInfo info = context.getApplicationInfo();
        // Tests the FLAG_DEBUGGABLE bit, which mirrors the installed package's android:debuggable
        // attribute.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 常用于多进程下的 打印当前进程名称
     *
     * @return
     */
    public static String getCurrentProcessName() {
        try {
            // cmdline holds the process name followed by NUL bytes, and trim() strips them because
            // it removes every char at or below U+0020; an empty file makes readLine return null,
            // and that exception, like any other, returns the fixed fallback name.
            File mFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(mFile));
            String procName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return procName;
        } catch (Exception e) {
            e.printStackTrace();
            return "com.quanevan.qingshuomentor";
        }
    }

    /**
     * 卸载指定包名的应用
     */
    public static void uninstallApp(@NonNull Context context, @NonNull String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package: URI names the app for the system uninstall prompt, which the user still has
        // to confirm.
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
}
