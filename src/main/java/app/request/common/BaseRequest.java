package app.request.common;

import app.model2.TokenInfo;

/**
 * Fields shared by remote-log requests: RequestBuilder.buildHeaders reads the header ones, the
 * requests put tokenType and tokenInfo into their body.
 */
public class BaseRequest {

    public String appKey;
    public String appId;
    public String deviceId;
    public String opCode;
    public String tokenType;
    public TokenInfo tokenInfo;
}
