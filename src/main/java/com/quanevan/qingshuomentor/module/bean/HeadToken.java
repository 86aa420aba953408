/*
 * Three strings with matching getters and setters and no checks: any field can stay null, and
 * nothing here fills them in.
 */
package com.quanevan.qingshuomentor.module.bean;

/**
 * The client description sent in the "headToken" header, Base64 of its JSON.
 */
public class HeadToken {

    /**
     * The field names are the JSON keys, so renaming one changes what the header carries.
     */
    public String clientType;
    public String clientVersion;
    public String systemType;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
