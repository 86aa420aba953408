/*
 * Callback for cancellations, errors and incoming messages tied to a sender's user ID.
 */
package app.call.state;

public interface ImCallback {

    void onCancel(String fromUserId);

    void onError(String errorMessage);

    void onMessage(String fromUserId, long msgId, String message);
}
