package com.tencent.cos.xml.transfer;

/** Stand-in for Tencent COS SDK's transfer state listener. */
public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
