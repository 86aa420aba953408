/*
 * A static logging front end in which every public method ends in log. log drops everything while
 * enabled is false and falls back to the shared tag when none is given. It builds one message with
 * buildMessage and writes it to Logcat at the chosen level. ASSERT instead splits its first
 * argument into lines. tag and enabled are mutable statics shared by all callers and changed
 * through configure or setEnabled.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import app.ha.log.TLogAdapter;

/**
 * 日志输出工具类
 */
public final class LogUtils {

    // 标签
    public static String tag = "Logger";
    // 是否启用
    public static boolean enabled = true;
    /**
     * Prefix of each line buildMessage writes when there are several arguments, e.g. "Param[0] =
     * a".
     */
    public static final String PARAM_TAG = "Param";
    /**
     * Used when a single argument is null; the multi-argument path writes "null" directly.
     */
    public static final String NULL_TEXT = "null";

    // 详细(VERBOSE): 最琐碎、最详细的信息；
    public static final int VERBOSE = 0;
    // 调试(DEBUG)：系统发生的详细信息，对诊断系统问题很有帮助；
    public static final int DEBUG = 1;
    // 信息(INFO): 在细粒度级别上突出强调应用程序的运行过程；
    public static final int INFO = 2;
    // 警告(WARN): 可能出现潜在错误的情形；
    public static final int WARN = 3;
    // 错误(Error): 虽然发生错误事件，但仍然不影响系统的继续运行；
    public static final int ERROR = 4;
    // 严重(wtf): 很可能一个当前程序将无法继续；
    public static final int WTF = 5;
    // 按行拆分后逐行输出
    public static final int ASSERT = 6;


    /**
     * 设置日志引擎是否生效
     */
    public static void setEnabled(boolean enabled) {
        // The null name keeps the current tag, so only the switch changes.
        LogUtils.configure(enabled, null);
    }

    /**
     * debug 级别
     */
    public static void debug(Object msg) {
        // msg is wrapped as one vararg, so it prints as msg.toString() under the default tag, or
        // as "null".
        log(DEBUG, null, msg);
    }

    /**
     * error 级别
     */
    public static void error(Object msg) {
        log(ERROR, null, msg);
    }

    /**
     * info 级别
     */
    public static void info(Object msg) {
        log(INFO, null, msg);
    }

    /**
     * verbose 级别
     */
    public static void verbose(Object msg) {
        log(VERBOSE, null, msg);
    }

    /**
     * warn 级别
     */
    public static void warn(Object msg) {
        log(WARN, null, msg);
    }

    public static void configure(boolean enabled, String name) {
        LogUtils.enabled = enabled;
        // A null or empty name leaves the previous tag in place.
        if (!TextUtils.isEmpty(name)) {
            LogUtils.tag = name;
        }
    }


    /**
     * debug 级别
     */
    public static void debugTag(String tag, Object... args) {
        // Two or more args produce the numbered Param list; a single one prints as itself.
        log(DEBUG, tag, args);
    }

    /**
     * error 级别
     */
    public static void errorTag(String tag, Object... args) {
        log(ERROR, tag, args);
    }

    /**
     * info 级别
     */
    public static void infoTag(String tag, Object... args) {
        log(INFO, tag, args);
    }

    /**
     * verbose 级别
     */
    public static void verboseTag(String tag,Object... args) {
        log(VERBOSE, tag, args);
    }

    /**
     * warn 级别
     */
    public static void warnTag(String tag, Object... args) {
        log(WARN, tag, args);
    }

    /**
     * wtf 级别
     * 严重级别, 基本程序已经无法继续在运行了
     */
    public static void wtf(Object obj) {
        log(WTF, null, obj);
    }

    /**
     * wtf 级别
     * 严重级别, 基本程序已经无法继续在运行了
     */
    public static void wtfTag(String tag, Object... args) {
        log(WTF, tag, args);
    }

    /**
     * 按行输出
     */
    public static void printLines(String event) {
        // 6 equals ASSERT, so the text is split at line separators and each line goes to Logcat at
        // error level, without TLogAdapter.
        log(6, null, event);
    }

    public static void printLinesTag(String tag, String event) {
        log(6, tag, event);
    }

    /**
     * 打印栈信息
     */
    public static void logMethodStack() {
        if (!enabled) {
            return;
        }
        // Writes the current call stack to Logcat under the tag MethodStack only; nothing is
        // forwarded to TLog.
        RuntimeException exception = new RuntimeException("MethodStack");
        exception.fillInStackTrace();
        Log.w("MethodStack", exception);
    }

    /**
     * 输出引擎
     */
    public static void log(int type, String tag, Object... args) {
        if (!enabled) {
            return;
        }
        // Only the parameter is reassigned, so a per-call tag never changes the shared default.
        if (TextUtils.isEmpty(tag)) {
            tag = LogUtils.tag;
        }
        String msg = buildMessage(args);
        // There is no minimum-level filter: the numbers only pick a branch, and a type outside 0
        // to 6 is dropped after its message is built.
        switch (type) {
            case VERBOSE:
                Log.v(tag, msg);
                // Every level except ASSERT writes to Logcat and also forwards the same tag and
                // message to TLog at that level (WTF at error level).
                TLogAdapter.logVerbose("TLogService", tag, msg);
                break;
            case DEBUG:
                Log.d(tag, msg);
                TLogAdapter.logDebug("TLogService", tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                TLogAdapter.logInfo("TLogService", tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                TLogAdapter.logWarn("TLogService", tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                TLogAdapter.logError("TLogService", tag, msg);
                break;
            case WTF:
                Log.wtf(tag, msg);
                TLogAdapter.logError("TLogService", tag, msg);
                break;
            case ASSERT:
                // line.separator is "\n" on Android, so each newline starts a separate Logcat
                // entry; only args[0] is used.
                String[] lines = args[0].toString().split(System.getProperty("line.separator"));
                if (lines == null) {
                    break;
                }

                for (String event : lines) {
                    Log.e(tag, event);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 生成要输出的消息内容
     */
    public static String buildMessage(Object... args) {

        String msgContent;

        // E.g. args ("a", null) give "\nParam[0] = a\nParam[1] = null\n", while a single "a" gives
        // just "a".
        if (args.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < args.length; i++) {
                Object msg = args[i];
                if (msg == null) {
                    stringBuilder.append(PARAM_TAG).append("[").append(i).append("]").append(" = ").append("null").append("\n");
                } else {
                    stringBuilder.append(PARAM_TAG).append("[").append(i).append("]").append(" = ").append(msg.toString()).append("\n");
                }
            }
            msgContent = stringBuilder.toString();
        } else {
            Object msg = args[0];
            msgContent = msg != null ? msg.toString() : NULL_TEXT;
        }
        return msgContent;
    }
}
