package com.tencent.cos.xml.exception;

/** Stand-in for Tencent COS SDK's client-side error (local file or network failure). */
public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "CosXmlClientException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
