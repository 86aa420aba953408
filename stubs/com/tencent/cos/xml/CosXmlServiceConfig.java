package com.tencent.cos.xml;

/**
 * Stand-in for Tencent COS SDK's CosXmlServiceConfig (the SDK is not served): holds the region and
 * scheme the app sets; uploads go to the backend replacement (CosXmlSimpleService.endpoint()).
 */
public class CosXmlServiceConfig {
    public final String region;
    public final boolean https;

    CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public static class Builder {
        String region;
        boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
