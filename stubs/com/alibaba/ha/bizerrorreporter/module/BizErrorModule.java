package com.alibaba.ha.bizerrorreporter.module;

/** Stand-in for Alibaba HA's biz-error report (com.alibaba.ha.bizerrorreporter.module, not served). */
public class BizErrorModule {
    public String businessType;
    public AggregationType aggregationType;
    public String exceptionCode;
    public String exceptionId;
    public String exceptionDetail;
    public Throwable throwable;
    public Thread thread;
    public String exceptionVersion;
    public String exceptionArg1;
    public String exceptionArg2;
    public String exceptionArg3;
    public int errorType;
}
