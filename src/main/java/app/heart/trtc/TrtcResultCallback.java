package app.heart.trtc;

/**
 * Result of entering a room or placing a call; code 0 is success.
 */
public interface TrtcResultCallback {
    void onResult(int code, String message);
}
