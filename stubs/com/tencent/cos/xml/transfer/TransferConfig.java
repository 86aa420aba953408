package com.tencent.cos.xml.transfer;

/** Stand-in for Tencent COS SDK's transfer settings (defaults only). */
public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
