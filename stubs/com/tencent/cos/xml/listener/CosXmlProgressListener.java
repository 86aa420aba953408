package com.tencent.cos.xml.listener;

/** Stand-in for Tencent COS SDK's upload progress listener. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
