/*
 * Switches the shared AudioManager between normal media playback and call-style earpiece playback.
 * It uses the application context from AppContext, so callers pass no Context.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * 处理开启音频
 */
public final class AudioUtils {

    /**
     * boolean true --> 普通模式
     * boolean false --> 听筒模式
     */
    public static void setAudioMode(boolean isNormal) {
        AudioManager audioManager = (AudioManager) AppContext.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (isNormal) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Writes the music stream's current level back with flag 0, which leaves the level as
            // it was and shows no volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            // API 21 and later use MODE_IN_COMMUNICATION and older releases use MODE_IN_CALL; both
            // branches then raise the voice-call stream to its maximum without UI.
            if (Build.VERSION.SDK_INT >= 21) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        }
    }
}
