/*
 * Every event has an empty default, so a listener overrides only what it needs; TrtcClient's cloud
 * listener makes the calls.
 */
package app.heart.trtc;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * Room events of {@link TrtcClient}. Each manager overrides the ones it handles.
 */
public interface TrtcListener {
    default void onError(int errorCode, String errorMessage) {
    }

    default void onToast(String msg) {
    }

    default void onRemoteUserEnter(String userId) {
    }

    default void onUserOffline(String userId) {
    }

    /**
     * hasReceive carries the remote user's video availability.
     */
    default void onRemoteStreamState(String userId, boolean hasReceive) {
    }

    default void onUserVolume(String userId, int volume) {
    }

    /**
     * TrtcClient passes the inverse of audio availability, so isMuted is true when the remote
     * audio goes away.
     */
    default void onUserMicStateChanged(String userId, boolean isMuted) {
    }

    default void onUserVoiceReceived(String userId) {
    }

    default void onNetworkQuality(TRTCCloudDef.TRTCQuality quality, ArrayList<TRTCCloudDef.TRTCQuality> remote) {
    }

    default void onSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount) {
    }
}
