package com.alipay.sdk.app;

/**
 * Stands in for the Alipay SDK's EnvUtils (see PayTask): the gateway payments would go to. No
 * payment leaves this machine, so the choice changes nothing.
 */
public class EnvUtils {

    public enum EnvEnum {
        ONLINE,
        SANDBOX
    }

    public static void setEnv(EnvEnum env) {
    }
}
