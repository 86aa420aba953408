package com.tencent.qcloud.core.auth;

/** Stand-in for Tencent COS SDK's time-limited credentials. */
public interface QCloudLifecycleCredentials {
    String getSecretId();

    boolean isValid();
}
