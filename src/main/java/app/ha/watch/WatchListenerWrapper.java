package app.ha.watch;

import com.alibaba.motu.watch.IWatchListener;

import java.util.Map;

/**
 * Forwards onCatch() to getControllerPaths, onWatch to onWatchEvent and onListener to filterData.
 */
public class WatchListenerWrapper implements IWatchListener {

    public WatchDataProvider provider =null;
    public WatchListenerWrapper(WatchDataProvider provider){
        this.provider = provider;
    }

    @Override
    public Map<String, String> onCatch() {
        // With a null provider, onCatch and onListener return null and onWatch does nothing.
        if(provider!=null){
            return provider.getControllerPaths();
        }
        return null;
    }

    @Override
    public void onWatch(Map<String, Object> event) {
        if(provider!=null){
            provider.onWatchEvent(event);
        }
    }

    @Override
    public Map<String, String> onListener(Map<String, Object> event) {
        if(provider!=null){
            return provider.filterData(event);
        }
        return null;
    }
}
