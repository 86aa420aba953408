// Stand-in for Tencent LiteAV TRTC (com.tencent.liteav:LiteAVSDK_Professional, native only; a host JVM
// cannot load it). No media: it keeps the room state and reports entering and leaving the room to
// its listener on the main thread, as the real cloud does.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean localAudio;
    private boolean localPreview;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        final TRTCCloudListener l = listener;
        if (l != null) main.post(() -> l.onEnterRoom(1));
    }

    public void exitRoom() {
        if (params == null) return;
        params = null;
        localAudio = false;
        localPreview = false;
        final TRTCCloudListener l = listener;
        if (l != null) main.post(() -> l.onExitRoom(0));
    }

    public boolean isInRoom() {
        return params != null;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = true;
    }

    public void stopLocalPreview() {
        localPreview = false;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public boolean isLocalAudioStarted() {
        return localAudio;
    }

    public void muteLocalAudio(boolean mute) {
        localAudio = !mute;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void switchCamera() {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setAudioRoute(int route) {
    }

    public void enableAudioVolumeEvaluation(int interval) {
    }
}
