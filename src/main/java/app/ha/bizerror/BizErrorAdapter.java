/*
 * Passes error reports, an error callback and custom key/value info to BizErrorReporter, but only
 * when a class-load probe finds that library. Each report method fills a BizErrorModule with fixed
 * fields, the given throwable and a time-based id, then sends it.
 */
package app.ha.bizerror;

import android.content.Context;
import android.util.Log;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

public class BizErrorAdapter {
    /**
     * Set once by the static probe; while false, every method returns at once.
     */
    public static boolean enabled;

    static{
        try {
            // A ClassNotFoundException here means the reporter is not packaged; the cause is
            // logged at debug level.
            Class.forName("com.alibaba.ha.bizerrorreporter.BizErrorReporter");
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
            Log.d("AliHaAdapter","bizerror load failed. "+e.getMessage());
        }
    }

    public static void reportCustomError(Context context,Throwable throwable){
        if(enabled==false){
            return ;
        }

        try {
            BizErrorModule bizErrorModule = new BizErrorModule();
            bizErrorModule.businessType = "HA_CUSTOM_ERROR";
            bizErrorModule.aggregationType = AggregationType.STACK;
            bizErrorModule.exceptionCode = null;
            // The id is the business type, an underscore and the current millis, e.g.
            // HA_CUSTOM_ERROR_1234, so reports in the same millisecond share an id.
            bizErrorModule.exceptionId = bizErrorModule.businessType +"_"+System.currentTimeMillis();
            bizErrorModule.exceptionDetail = null;
            bizErrorModule.throwable = throwable;
            bizErrorModule.thread = null;
            bizErrorModule.exceptionVersion = "1.0.0.0";
            bizErrorModule.exceptionArg1 = "arg1";
            bizErrorModule.exceptionArg2 = "arg2";
            bizErrorModule.exceptionArg3 = "arg3";
            // Custom errors send errorType 10, while reportCrash sends 1 under HA_CRASH_JAVA with
            // its other fields the same.
            bizErrorModule.errorType = 10;
            BizErrorReporter.getInstance().send(context, bizErrorModule);
        }catch (Throwable e){

        }
    }

    public static void reportCrash(Context context,Throwable throwable){
        if(enabled==false){
            return ;
        }

        try {
            BizErrorModule bizErrorModule = new BizErrorModule();
            bizErrorModule.businessType = "HA_CRASH_JAVA";
            bizErrorModule.aggregationType = AggregationType.STACK;
            bizErrorModule.exceptionCode = null;
            bizErrorModule.exceptionId = bizErrorModule.businessType +"_"+System.currentTimeMillis();
            bizErrorModule.exceptionDetail = null;
            bizErrorModule.throwable = throwable;
            bizErrorModule.thread = null;
            bizErrorModule.exceptionVersion = "1.0.0.0";
            bizErrorModule.exceptionArg1 = "arg1";
            bizErrorModule.exceptionArg2 = "arg2";
            bizErrorModule.exceptionArg3 = "arg3";
            bizErrorModule.errorType = 1;
            BizErrorReporter.getInstance().send(context, bizErrorModule);
        }catch (Throwable e){

        }
    }

    public static void setErrorCallback(app.ha.error.ErrorCallback errorCallback){
        if(enabled==false){
            return ;
        }

        // There is no try block here or in addCustomInfo, so an exception from the reporter
        // reaches the caller.
        BizErrorReporter.getInstance().setErrorCallback(errorCallback);
    }

    public static void addCustomInfo(String key,String value){
        if(enabled==false){
            return ;
        }

        BizErrorReporter.getInstance().addCustomInfo(key, value);
    }
}
