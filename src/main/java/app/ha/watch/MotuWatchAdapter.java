/*
 * Registers a WatchDataProvider with MotuWatch, wrapped in a WatchListenerWrapper, only when a
 * class-load probe finds MotuWatch; otherwise setWatchDataProvider does nothing.
 */
package app.ha.watch;

import com.alibaba.motu.watch.MotuWatch;

public class MotuWatchAdapter {

    public static boolean enabled;

    static{
        try {
            Class.forName("com.alibaba.motu.watch.MotuWatch");
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
        }
    }

    public static void setWatchDataProvider(WatchDataProvider watchDataProvider){
        if(enabled==false){
            return ;
        }

        WatchListenerWrapper watchListener = new WatchListenerWrapper(watchDataProvider);
        // A null provider is still wrapped and registered.
        MotuWatch.getInstance().setMyWatchListenerList(watchListener);
    }

}
