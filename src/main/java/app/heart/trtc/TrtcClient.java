/*
 * Wraps the shared TRTCCloud in a lazily built singleton whose one TRTCCloudListener forwards room
 * events to the TrtcListener set by setCallback. enterRoom stores its result callback before
 * asking the cloud to enter, and onEnterRoom takes and clears it, so each enter attempt reports at
 * most once. login and setSelfProfile only keep values locally and answer success at once. destroy
 * tears the cloud down and clears the singleton, so the next getInstance builds a fresh one.
 */
package app.heart.trtc;

import android.content.Context;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * One TRTCCloud for the app: enters and leaves rooms and turns the cloud's events into
 * {@link TrtcListener} calls. The result of entering a room goes to the result callback once.
 */
public class TrtcClient {
    private static TrtcClient instance;
    private final TRTCCloud trtcCloud;
    /**
     * Read on every cloud event; while it is null, events are dropped.
     */
    private TrtcListener callback;
    private TrtcResultCallback resultCallback;
    private String userId;
    private String userSig;
    private String nickName;
    private String avatar;
    private boolean enabled;

    private TrtcClient(Context context) {
        // The application context keeps the singleton from holding on to whichever activity first
        // asked for it.
        trtcCloud = TRTCCloud.sharedInstance(context.getApplicationContext());
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // A positive result counts as success and becomes code 0; any other value is
                // passed on as the code, e.g. -1 gives onResult(-1, "enter room failed").
                TrtcResultCallback cb = resultCallback;
                resultCallback = null;
                if (cb != null) {
                    if (result > 0) cb.onResult(0, "");
                    else cb.onResult((int) result, "enter room failed");
                }
            }

            @Override
            public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
                if (callback != null) callback.onError(errCode, errMsg);
            }

            @Override
            public void onRemoteUserEnterRoom(String remoteUserId) {
                if (callback != null) callback.onRemoteUserEnter(remoteUserId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String remoteUserId, int reason) {
                if (callback != null) callback.onUserOffline(remoteUserId);
            }

            @Override
            public void onUserVideoAvailable(String remoteUserId, boolean available) {
                if (callback != null) callback.onRemoteStreamState(remoteUserId, available);
            }

            @Override
            public void onUserAudioAvailable(String remoteUserId, boolean available) {
                if (callback != null) {
                    // The listener gets a muted flag that is the inverse of availability, and a
                    // voice-received call only when audio becomes available.
                    callback.onUserMicStateChanged(remoteUserId, !available);
                    if (available) callback.onUserVoiceReceived(remoteUserId);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                if (callback != null) callback.onNetworkQuality(localQuality, remoteQuality);
            }

            @Override
            public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
                if (callback != null) callback.onSpeedTestResult(currentResult, finishedCount, totalCount);
            }
        });
    }

    public static synchronized TrtcClient getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored until destroy clears
        // the instance.
        if (instance == null) instance = new TrtcClient(context);
        return instance;
    }

    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    public void setCallback(TrtcListener callback) {
        this.callback = callback;
    }

    public void setResultCallback(TrtcResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void login(String userId, String userSig) {
        this.userId = userId;
        this.userSig = userSig;
    }

    public void login(String userId, String userSig, TrtcResultCallback callback) {
        login(userId, userSig);
        // No server round trip: the callback gets success (0) right after the values are stored.
        if (callback != null) callback.onResult(0, "");
    }

    public void setSelfProfile(String nickName, String avatar, TrtcResultCallback callback) {
        this.nickName = nickName;
        this.avatar = avatar;
        if (callback != null) callback.onResult(0, "");
    }

    public void enterRoom(int sdkAppId, String roomId, String userId, String userSig, TrtcResultCallback callback) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSig;
        params.strRoomId = roomId;
        // Set before the cloud call so it is in place when onEnterRoom arrives; a second enterRoom
        // before then replaces the earlier callback, which then never fires.
        resultCallback = callback;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        // Local capture starts at once, without waiting for the enter result.
        trtcCloud.startLocalAudio();
    }

    /**
     * Enters the room to call the anchor; the result arrives like that of enterRoom.
     */
    public void call(int sdkAppId, String roomId, String anchorId, String userId, String userSig, int callType, TrtcResultCallback callback) {
        enterRoom(sdkAppId, roomId, userId, userSig, callback);
    }

    public void exitRoom() {
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }

    public void enableAudio(boolean enable) {
        if (enable) trtcCloud.startLocalAudio();
        else trtcCloud.stopLocalAudio();
    }

    public void enableVideo() {
        enabled = true;
    }

    public void muteMic() {
        // Only mutes the local stream; unlike enableAudio(false) it leaves capture running.
        trtcCloud.muteLocalAudio(true);
    }

    public void setMicEnabled(boolean enable) {
        // Inverted: true unmutes, false mutes.
        trtcCloud.muteLocalAudio(!enable);
    }

    /**
     * Hands-free plays through the speaker (route 0), otherwise through the earpiece (route 1).
     */
    public void setHandsFree(boolean handsFree) {
        trtcCloud.setAudioRoute(handsFree ? 0 : 1);
    }

    public void pause() {
        // Same as muteMic: the room stays entered and only the local stream is muted.
        trtcCloud.muteLocalAudio(true);
    }

    public void destroy() {
        // Leaves the room and detaches the listener before destroying the shared cloud, then
        // clears both callbacks and the singleton so no late event reaches an old listener.
        exitRoom();
        trtcCloud.setListener(null);
        TRTCCloud.destroySharedInstance();
        callback = null;
        resultCallback = null;
        instance = null;
    }
}
