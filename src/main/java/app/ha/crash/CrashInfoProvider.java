package app.ha.crash;

import java.util.Map;

/**
 * Implemented by CrashControllerInfo and wrapped by CrashListenerWrapper before it is registered.
 */
public interface CrashInfoProvider {
    /**
     * 在每次引擎抓捕到异常事件之后触发的回调事件.
     *
     * @param thread
     *            发生错误的线程
     * @param throwable
     *            异常对象
     * @return UT要上报的额外信息
     */
    public Map<String, Object> getExtraInfo(Thread thread, Throwable throwable);
}
