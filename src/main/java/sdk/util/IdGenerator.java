package sdk.util;

import java.util.UUID;

/**
 * Ids for remote-log requests (request id, session token): 32 hex digits, new on every call.
 */
public class IdGenerator {

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
