package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

/** Stand-in for Alibaba HA's start configuration (com.alibaba.ha.adapter.AliHaConfig, not served). */
public class AliHaConfig {
    public Application application;
    public Context context;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public Boolean isAliyunos;
    public String channel;
    public String userNick;
    public String rsaPublicKey;
}
