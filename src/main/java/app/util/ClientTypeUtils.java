package app.util;

/**
 * The client type the backend knows this app by.
 */
public final class ClientTypeUtils {

    /** As the pay and withdraw requests send it. */
    public static final String CLIENT_TYPE = "ANDROID";

    private ClientTypeUtils() {
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }
}
