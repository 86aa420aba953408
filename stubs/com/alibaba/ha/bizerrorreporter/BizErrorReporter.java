package com.alibaba.ha.bizerrorreporter;

import android.content.Context;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ha.error.ErrorCallback;

/**
 * Stand-in for Alibaba HA's biz-error reporter (com.alibaba.ha.bizerrorreporter, not served):
 * keeps each sent report (getSent()) and logs it to TLog.
 */
public class BizErrorReporter {

    private static final BizErrorReporter INSTANCE = new BizErrorReporter();
    private final List<BizErrorModule> sent = new ArrayList<>();
    private final Map<String, String> customInfo = new HashMap<>();
    private ErrorCallback errorCallback;

    public static BizErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is uploaded here: the real reporter sends each business error to its server, while
     * this one only keeps the report and logs it.
     */
    public synchronized void send(Context context, BizErrorModule module) {
        sent.add(module);
        TLog.loge(module.businessType, module.exceptionId, module.throwable);
    }

    public synchronized List<BizErrorModule> getSent() {
        return new ArrayList<>(sent);
    }

    public void setErrorCallback(ErrorCallback errorCallback) { this.errorCallback = errorCallback; }
    public void addCustomInfo(String key, String value) { customInfo.put(key, value); }
}
