package com.tencent.qcloud.core.auth;

/** Stand-in for Tencent COS SDK's credential provider interface. */
public interface QCloudCredentialProvider {
    QCloudLifecycleCredentials getCredentials();
}
