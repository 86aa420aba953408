/*
 * Forwards crash-reporting settings to the MotuCrashReporter singleton, guarded by a class-load
 * probe for that library. Each method returns at once when the probe failed. Otherwise it passes
 * its argument straight through, and setCrashListener first wraps the provider in a
 * CrashListenerWrapper.
 */
package app.ha.crash;

import com.alibaba.motu.crashreporter.MotuCrashReporter;

public class MotuCrashAdapter {

    /**
     * Set by the static probe; false when MotuCrashReporter is not on the classpath.
     */
    public static boolean enabled;

    static{
        try {
            Class.forName("com.alibaba.motu.crashreporter.MotuCrashReporter");
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
        }
    }

    public static void setCrashListener(CrashInfoProvider crashCaughtListener){
        if(enabled==false){
            return ;
        }

        // A null provider is still wrapped and registered, and the wrapper then returns null extra
        // info for each crash.
        CrashListenerWrapper listener = new CrashListenerWrapper(crashCaughtListener);
        MotuCrashReporter.getInstance().setCrashCaughtListener(listener);
    }

    public static void setAppVersion(String ver){
        if(enabled==false){
            return ;
        }

        MotuCrashReporter.getInstance().setAppVersion(ver);
    }

    public static void setTtid(String ttid){
        if(enabled==false){
            return ;
        }

        MotuCrashReporter.getInstance().setTTid(ttid);
    }

    public static void setUserNick(String nick){
        if(enabled==false){
            return ;
        }

        MotuCrashReporter.getInstance().setUserNick(nick);
    }

    public static void addNativeHeaderInfo(String key,String value){
        if(enabled==false){
            return ;
        }

        MotuCrashReporter.getInstance().addNativeHeaderInfo(key, value);
    }

    public static void changeHost(String host){
        if(enabled==false){
            return ;
        }

        // A null host is not forwarded; changeHost is the only method here that filters its
        // argument.
        if(host!=null){
            MotuCrashReporter.getInstance().changeHost(host);
        }
    }

    public static void addCustomInfo(String key,String value){
        if(enabled==false){
            return ;
        }

        MotuCrashReporter.getInstance().addCustomInfo(key, value);
    }

    public static void setErrorCallback(app.ha.error.ErrorCallback errorCallback){
        if(enabled==false){
            return ;
        }

        MotuCrashReporter.getInstance().setErrorCallback(errorCallback);
    }

}
