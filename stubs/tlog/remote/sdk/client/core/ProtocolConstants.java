package tlog.remote.sdk.client.core;

/** Stand-in for the TLog remote-log client's constants (tlog.remote.sdk, not served). */
public class ProtocolConstants {
    public static final String VERSION = "1.0";
}
