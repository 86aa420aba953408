package com.quanevan.qingshuomentor.module.bean;

/**
 * The device token sent in the "token" header, Base64 of its JSON: the device id and the login key.
 */
public class Token {

    public String deviceId;
    public String key;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
