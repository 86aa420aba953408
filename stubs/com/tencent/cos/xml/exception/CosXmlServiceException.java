package com.tencent.cos.xml.exception;

/** Stand-in for Tencent COS SDK's server-side error (the storage answered with an error status). */
public class CosXmlServiceException extends Exception {
    private final String errorCode;

    public CosXmlServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
