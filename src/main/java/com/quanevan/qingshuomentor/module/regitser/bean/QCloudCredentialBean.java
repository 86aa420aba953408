package com.quanevan.qingshuomentor.module.regitser.bean;

/**
 * Temporary cloud-storage key from tencent/get-sign (start and expiry in epoch seconds).
 */
public class QCloudCredentialBean {

    public String tmpSecretId;
    public String tmpSecretKey;
    public String sessionToken;
    public long startTime;
    public long expiredTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
