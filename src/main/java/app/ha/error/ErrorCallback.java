package app.ha.error;

/**
 * Handed to the crash and biz-error reporters by MotuCrashAdapter / BizErrorAdapter.setErrorCallback;
 * the reporters only hold it (no member of it is called anywhere).
 */
public interface ErrorCallback {
}
