package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * Stand-in for Tencent COS SDK's CosXmlSimpleService: instead of the cloud bucket, objects are
 * stored by the backend replacement (the app's server setting, system property app.server.url),
 * which answers the stored object's address.
 */
public class CosXmlSimpleService {
    public static String endpoint() {
        String url = System.getProperty("app.server.url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
    public final Context context;
    public final CosXmlServiceConfig config;
    public final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }
}
