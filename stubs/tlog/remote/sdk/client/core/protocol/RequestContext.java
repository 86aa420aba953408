package tlog.remote.sdk.client.core.protocol;

/** Stand-in for the TLog remote-log client's request context (not served): the request id and the forwarded bytes. */
public class RequestContext<T> {
    public String requestId;
    public byte[] forward;
    public T content;
}
