package com.tencent.cos.xml.transfer;

/** Stand-in for Tencent COS SDK's transfer states. */
public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, RESUMED_WAITING, COMPLETED, CANCELED, FAILED, UNKNOWN
}
