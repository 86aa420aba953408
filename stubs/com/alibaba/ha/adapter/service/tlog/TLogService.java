package com.alibaba.ha.adapter.service.tlog;

import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;

/**
 * Stand-in for Alibaba HA's TLog service (com.alibaba.ha.adapter.service.tlog.TLogService, not
 * served; shrunk h.b.b.a.e.g.b: a(level) = updateLogLevel, a(m,t,msg) = logi, b(m,t,msg) = loge).
 */
public class TLogService {

    public static void updateLogLevel(TLogLevel level) {
        TLogInitializer.getInstance().updateLogLevel(level.name());
    }

    public static void logi(String module, String tag, String msg) {
        TLog.logi(module, tag, msg);
    }

    public static void loge(String module, String tag, String msg) {
        TLog.loge(module, tag, msg);
    }
}
