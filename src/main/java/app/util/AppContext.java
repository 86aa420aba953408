package app.util;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 保存应用 {@link Application} 引用工具类
 */
@SuppressLint("StaticFieldLeak")
public final class AppContext {

    public AppContext() {
        throw new IllegalStateException();
    }

    public static Application app;

    /**
     * 保存 {@link Application} 实例
     *
     * @param application Application
     */
    public static void setApp(@NonNull Application application) {
        // Must be called before any getApp call, because getApp throws otherwise.
        AppContext.app = application;
    }

    /**
     * 获取存储的 {@link Application} 实例
     *
     * @return Application
     */
    public static Application getApp() {
        // Fails with a message instead of returning null, so a missing setApp shows up at the
        // first use.
        if (null == app) {
            throw new NullPointerException("should init first !");
        }
        return app;
    }
}
