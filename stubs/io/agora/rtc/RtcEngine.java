// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc:full-sdk, native only; a host JVM cannot load it).
// No media: it keeps the engine state the app sets and reports joining and leaving a channel to
// the event handler on the main thread, as the real engine does once connected. The other users of
// a channel (as ImServer lets a second user send) join, speak, mute, turn video on and leave
// through remoteJoin/remoteSpeak/remoteMuteAudio/remoteVideo/remoteLeave, which a test or the IM
// flow calls; the engine in that channel hears of it, and of those already there when it joins.
// closeChannel is the app server's kick: the engine in the channel is banned from it.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static RtcEngine instance;
    /** The other users of each channel by uid, with what they send. */
    private static final Map<String, Map<Integer, Remote>> REMOTES = new LinkedHashMap<>();
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private boolean speakerphone;
    private boolean localAudioMuted;
    private boolean videoEnabled;

    private RtcEngine(RtcEngineConfig config) {
        this.handler = config.mEventHandler;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null) {
            throw new IllegalArgumentException("invalid RtcEngineConfig");
        }
        instance = new RtcEngine(config);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableLocalVoicePitchCallback(int interval) {
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int uid) {
        if (channelName == null) return -2;
        channel = channelName;
        this.uid = uid;
        if (handler != null) {
            main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        }
        synchronized (RtcEngine.class) {
            Map<Integer, Remote> users = REMOTES.get(channelName);
            if (users != null) for (Map.Entry<Integer, Remote> user : users.entrySet()) user.getValue().report(channelName, user.getKey());
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        if (handler != null) {
            main.post(handler::onLeaveChannel);
        }
        return 0;
    }

    public String getCurrentChannel() {
        return channel;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public IAudioEffectManager getAudioEffectManager() {
        return new IAudioEffectManager() {
            @Override
            public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
                return 0;
            }

            @Override
            public int stopAllEffects() {
                return 0;
            }
        };
    }

    private static final class Remote {
        boolean speaking;
        boolean video;

        /** What an engine that joins hears of a user already in the channel. */
        void report(String channel, int uid) {
            post(channel, h -> h.onUserJoined(uid, 0));
            if (speaking) post(channel, h -> h.onFirstRemoteAudioDecoded(uid, 0));
            if (video) postVideo(channel, uid);
        }
    }

    /** Another user joins the channel. */
    public static synchronized void remoteJoin(String channel, int uid) {
        REMOTES.computeIfAbsent(channel, c -> new LinkedHashMap<>()).put(uid, new Remote());
        post(channel, h -> h.onUserJoined(uid, 0));
    }

    /** Another user starts sending audio (joining first if not yet there). */
    public static synchronized void remoteSpeak(String channel, int uid) {
        Remote user = remote(channel, uid);
        if (user.speaking) return;
        user.speaking = true;
        post(channel, h -> h.onFirstRemoteAudioDecoded(uid, 0));
    }

    /** Another user mutes or unmutes the audio it sends. */
    public static synchronized void remoteMuteAudio(String channel, int uid, boolean muted) {
        remote(channel, uid);
        post(channel, h -> h.onUserMuteAudio(uid, muted));
    }

    /** Another user turns its video on: remote video state starting (1), then decoding (2). */
    public static synchronized void remoteVideo(String channel, int uid) {
        remote(channel, uid).video = true;
        postVideo(channel, uid);
    }

    /** Another user leaves the channel (reason 0, quit). */
    public static synchronized void remoteLeave(String channel, int uid) {
        Map<Integer, Remote> users = REMOTES.get(channel);
        if (users != null && users.remove(uid) != null) post(channel, h -> h.onUserOffline(uid, 0));
    }

    /** The app's server closes the channel: an engine in it, but that of exceptUid, is banned from it. */
    public static synchronized void closeChannel(String channel, int exceptUid) {
        REMOTES.remove(channel);
        RtcEngine engine = instance;
        if (engine == null || !channel.equals(engine.channel) || engine.uid == exceptUid) return;
        post(channel, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_FAILED, Constants.CONNECTION_CHANGED_BANNED_BY_SERVER));
        engine.channel = null;
    }

    private static Remote remote(String channel, int uid) {
        Map<Integer, Remote> users = REMOTES.get(channel);
        if (users == null || !users.containsKey(uid)) remoteJoin(channel, uid);
        return REMOTES.get(channel).get(uid);
    }

    private static void postVideo(String channel, int uid) {
        post(channel, h -> {
            h.onRemoteVideoStateChanged(uid, 1, 0, 0);
            h.onRemoteVideoStateChanged(uid, 2, 0, 0);
        });
    }

    /** Hands an event to the handler of the engine that is in the channel, on the main thread. */
    private static void post(String channel, Consumer<IRtcEngineEventHandler> event) {
        RtcEngine engine = instance;
        if (engine != null && engine.handler != null && channel.equals(engine.channel)) {
            engine.main.post(() -> event.accept(engine.handler));
        }
    }
}
