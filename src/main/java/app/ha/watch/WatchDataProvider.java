package app.ha.watch;

import java.util.Map;

/**
 * Wrapped by WatchListenerWrapper, which forwards onCatch(), onWatch(event) and onListener(event) to these methods.
 */
public interface WatchDataProvider {
    /**
     * Controller路径
     *
     * @return Controller路径
     */
    public Map<String, String> getControllerPaths();

    /**
     * 根据事件返回需要附加的数据
     */
    public Map<String,String> filterData(Map<String, Object> event);

    /**
     * Event监听
     */
    public void onWatchEvent(Map<String, Object> event);


}
