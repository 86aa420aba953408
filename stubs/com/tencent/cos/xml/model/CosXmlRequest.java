package com.tencent.cos.xml.model;

/** Stand-in for Tencent COS SDK's request: the bucket, object key and local file of one upload. */
public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;
    public final String srcPath;

    public CosXmlRequest(String bucket, String cosPath, String srcPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }
}
