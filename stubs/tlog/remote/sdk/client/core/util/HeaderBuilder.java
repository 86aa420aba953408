package tlog.remote.sdk.client.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model2.RequestHeader;
import tlog.remote.sdk.client.core.protocol.RequestContext;

/** Stand-in for the TLog remote-log client's header builder (not served): the same X-Rdwp-* headers as app.request.RequestBuilder. */
public class HeaderBuilder {

    public static Map<String, String> buildHeaders(RequestContext requestContext, RequestHeader header) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Rdwp-App-Key", header.appKey);
        headers.put("X-Rdwp-App-Id", header.appId);
        headers.put("X-Rdwp-Device-Id", header.deviceId);
        headers.put("X-Rdwp-Session-Id", header.sessionToken);
        headers.put("X-Rdwp-Request-Id", requestContext.requestId);
        headers.put("X-Rdwp-Op-Code", header.opCode);
        return headers;
    }
}
