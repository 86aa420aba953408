// Stand-in for Tencent LiteAV TRTC (com.tencent.liteav:LiteAVSDK_Professional, native only; a host JVM
// cannot load it). No media: it keeps the room state and reports entering and leaving the room to
// its listener on the main thread, as the real cloud does (entering: a positive result, the time it
// took). The other users of a room (as ImServer lets a second user send) enter, turn audio or video
// on and off and exit through remoteEnter/remoteAudio/remoteVideo/remoteExit, which a test or the
// IM flow calls; the cloud in that room hears of it, and of those already there when it enters.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class TRTCCloud {
    private static TRTCCloud instance;
    /** The other users of each room by user id: {audio on, video on}. */
    private static final Map<String, Map<String, boolean[]>> REMOTES = new LinkedHashMap<>();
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
        synchronized (TRTCCloud.class) {
            Map<String, boolean[]> users = REMOTES.get(room(params));
            if (users != null) for (Map.Entry<String, boolean[]> user : users.entrySet()) {
                String id = user.getKey();
                boolean[] on = user.getValue();
                post(room(params), x -> x.onRemoteUserEnterRoom(id));
                if (on[0]) post(room(params), x -> x.onUserAudioAvailable(id, true));
                if (on[1]) post(room(params), x -> x.onUserVideoAvailable(id, true));
            }
        }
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

    /** Another user enters the room. */
    public static synchronized void remoteEnter(String roomId, String userId) {
        REMOTES.computeIfAbsent(roomId, r -> new LinkedHashMap<>()).put(userId, new boolean[2]);
        post(roomId, l -> l.onRemoteUserEnterRoom(userId));
    }

    /** Another user turns its audio on or off (entering first if not yet there). */
    public static synchronized void remoteAudio(String roomId, String userId, boolean available) {
        remote(roomId, userId)[0] = available;
        post(roomId, l -> l.onUserAudioAvailable(userId, available));
    }

    /** Another user turns its video on or off (entering first if not yet there). */
    public static synchronized void remoteVideo(String roomId, String userId, boolean available) {
        remote(roomId, userId)[1] = available;
        post(roomId, l -> l.onUserVideoAvailable(userId, available));
    }

    /** Another user exits the room (reason 0, by itself). */
    public static synchronized void remoteExit(String roomId, String userId) {
        Map<String, boolean[]> users = REMOTES.get(roomId);
        if (users != null && users.remove(userId) != null) post(roomId, l -> l.onRemoteUserLeaveRoom(userId, 0));
    }

    private static boolean[] remote(String roomId, String userId) {
        Map<String, boolean[]> users = REMOTES.get(roomId);
        if (users == null || !users.containsKey(userId)) remoteEnter(roomId, userId);
        return REMOTES.get(roomId).get(userId);
    }

    private static String room(TRTCCloudDef.TRTCParams params) {
        return params.strRoomId != null ? params.strRoomId : String.valueOf(params.roomId);
    }

    /** Hands an event to the listener of the cloud that is in the room, on the main thread. */
    private static void post(String roomId, Consumer<TRTCCloudListener> event) {
        TRTCCloud cloud = instance;
        TRTCCloudListener l = cloud == null ? null : cloud.listener;
        if (l != null && cloud.params != null && roomId.equals(room(cloud.params))) cloud.main.post(() -> event.accept(l));
    }
}
