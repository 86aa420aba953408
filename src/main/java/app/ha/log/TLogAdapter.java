/*
 * Wraps TLog logging and TLogInitializer configuration behind a class-load probe for TLog. The
 * logging methods forward a tag, a category and either content or a throwable to TLog. The setters
 * copy non-null values into TLogInitializer fields or call its methods. When the probe fails,
 * every method returns without effect.
 */
package app.ha.log;

import android.text.TextUtils;

import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;

public class TLogAdapter {
    /**
     * Set once by the static probe and read first by every method.
     */
    public static boolean enabled;

    static{
        try {
            Class.forName("com.taobao.tao.log.TLog");
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
        }
    }


    public static void setDebugMode(Boolean isDebugMode) {
        if(enabled==false){
            return ;
        }

        TLogInitializer.getInstance().setDebugMode(isDebugMode);
    }

    public static void logWarnWithThrowable(String tag, String msg,
            Throwable throwable) {
        if(enabled==false){
            return ;
        }

        // This overload takes a message in place of a category, unlike logWarn.
        TLog.logw(tag,msg, throwable);
    }

    public static void setOssBucket(String bucket) {
        if(enabled==false){
            return ;
        }

        // Null is skipped here and again in setOssBucketName, which sets the bucket field.
        if (null != bucket) {
            TLogAdapter.setOssBucketName(bucket);
        }
    }

    public static void changeConfigHost(String host){
        if(enabled==false){
            return ;
        }

        // TextUtils.isEmpty is true for both null and "", so neither is forwarded.
        if(TextUtils.isEmpty(host)){
        }else{
            TLogInitializer.getInstance().changeConfigHost(host);
        }
    }

    public static void setMessageHost(String messageHostname) {
        if(enabled==false){
            return ;
        }

        if (null != messageHostname) {
            // Delegates to setMessageHostName, which repeats the enabled and null checks before
            // setting the field.
            setMessageHostName(messageHostname);
        }
    }

    public static void changeRsaPublishKey(String rsaPublishKey) {
        if(enabled==false){
            return ;
        }

        if (null != rsaPublishKey) {
            TLogInitializer.getInstance().changeRsaPublishKey(rsaPublishKey);
        }
    }

    public static void setMessageHostName(String messageHostName) {
        if(enabled==false){
            return ;
        }

        if (null != messageHostName) {
            // Written directly as a field on the TLogInitializer singleton, with no method call.
            TLogInitializer.getInstance().messageHostName = messageHostName;
        }
    }


    public static void setOssBucketName(String bucket) {
        if(enabled==false){
            return ;
        }

        if (null != bucket) {
            TLogInitializer.getInstance().ossBucketName = bucket;
        }
    }


    public static void uploadTlog(String date){
        if(enabled==false){
            return ;
        }

        // The argument is passed through without a null or format check.
        TLogInitializer.getInstance().uploadTlog(date);
    }

    public static void openHttp(boolean http){
        if(enabled==false){
            return ;
        }

        TLogInitializer.getInstance().openHttp(http);
    }

    public static void logError(String tag,String category,String content) {
        if(enabled==false){
            return ;
        }

        // The five logX methods map one-to-one onto TLog.loge, logi, logw, logv and logd with the
        // same three arguments.
        TLog.loge(tag, category, content);
    }

    public static void logInfo(String tag,String category,String content) {
        if(enabled==false){
            return ;
        }

        TLog.logi(tag, category, content);
    }

    public static void logWarn(String tag,String category,String content) {
        if(enabled==false){
            return ;
        }

        TLog.logw(tag, category, content);
    }

    public static void logVerbose(String tag,String category,String content) {
        if(enabled==false){
            return ;
        }

        TLog.logv(tag, category, content);
    }

    public static void logDebug(String tag, String category, String content) {
        if(enabled==false){
            return ;
        }

        TLog.logd(tag, category, content);
    }

    public static void setAccsTag(String accsTag) {
        if(enabled==false){
            return ;
        }

        if (null != accsTag) {
            TLogInitializer.getInstance().accsTag = accsTag;
        }
    }


    public static void logErrorWithThrowable(String tag,String category,Throwable throwable) {
        if(enabled==false){
            return ;
        }

        // Works like logError but passes the throwable in place of the content string.
        TLog.loge(tag, category, throwable);
    }

    public static void traceLog(String moduleName,String traceInfo) {
        if(enabled==false){
            return ;
        }

        TLog.traceLog(moduleName, traceInfo);
    }


    public static void setLogLevel(LogLevel logLevel){
        if(enabled==false){
            return ;
        }

        // The enum constant's name is sent, e.g. LogLevel.DEBUG becomes "DEBUG", and a null
        // logLevel throws NullPointerException here.
        TLogInitializer.getInstance().updateLogLevel(logLevel.name());
    }


    public static void setAccsServiceId(String accsServiceId) {
        if(enabled==false){
            return ;
        }

        // As in setAccsTag, a null id is ignored and the previous value is kept.
        if (null != accsServiceId) {
            TLogInitializer.getInstance().accsServiceId = accsServiceId;
        }
    }
}
