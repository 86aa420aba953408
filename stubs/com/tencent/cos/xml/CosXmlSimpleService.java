package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * Stand-in for Tencent COS SDK's CosXmlSimpleService: instead of the cloud bucket, objects are
 * stored by the backend replacement at {@code endpoint + "/cos/<bucket>/<key>"} (HTTP PUT), whose
 * address becomes the object's access URL. The backend replacement sets {@link #endpoint} when it
 * starts; a run may also give it as the system property {@code cos.endpoint}.
 */
public class CosXmlSimpleService {
    public static volatile String endpoint = System.getProperty("cos.endpoint", "http://127.0.0.1:8080");
    public final Context context;
    public final CosXmlServiceConfig config;
    public final QCloudCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }
}
