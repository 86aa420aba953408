package com.tencent.cos.xml.model;

/** Stand-in for Tencent COS SDK's result: the stored object's address. */
public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
