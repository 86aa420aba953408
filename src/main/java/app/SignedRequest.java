package app;

/**
 * A remote-log request after signing (RequestBuilder.encodeEnvelope): its signature and ids.
 */
public class SignedRequest {

    public String signature;
    public String requestId;
    public String sessionToken;
    public String uploadId;
}
