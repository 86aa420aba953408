// Stand-in for the Agora RTC SDK 3.x (native only): the engine's event callbacks, all no-ops by default.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * The SDK's LocalVideoStats has many more fields; this stub keeps only three.
     */
    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
        public int qualityAdaptIndication;
    }

    /**
     * The SDK's RemoteAudioStats also has more fields than these four.
     */
    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int audioLossRate;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onLocalVoicePitchInHz(int pitchInHz) {
    }
}
