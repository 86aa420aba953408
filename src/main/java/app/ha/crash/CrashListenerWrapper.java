/*
 * Adapts a CrashInfoProvider to IUTCrashCaughtListener: onCrashCaught returns the provider's extra
 * info for the crashing thread and throwable, or null when no provider is set.
 */
package app.ha.crash;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;

import java.util.Map;

public class CrashListenerWrapper implements IUTCrashCaughtListener{

    public CrashInfoProvider provider = null;
    public CrashListenerWrapper(CrashInfoProvider provider){
        this.provider = provider;
    }

    @Override
    public Map<String, Object> onCrashCaught(Thread thread, Throwable throwable) {
        if(provider!=null){
            return provider.getExtraInfo(thread,throwable);
        }
        return null;
    }
}
