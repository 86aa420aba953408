/*
 * Wraps the system audio manager for one listener: requestFocus asks for lasting music-stream
 * focus with this object as the change callback, abandonFocus gives it up, and focus changes are
 * turned into listener calls.
 */
package app.lib.core.util;

import android.content.Context;
import android.media.AudioManager;

import app.util.AppContext;

/**
 * 音频焦点：播放前申请、暂停/停止时释放；被别的声音抢走时通知 lossFocus，拿回时通知 recoverFocus。
 */
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    public interface Listener {
        void lossFocus();

        void recoverFocus();
    }

    private final AudioManager audioManager;
    private final Listener listener;

    private AudioFocusHelper(Listener listener) {
        this.listener = listener;
        audioManager = (AudioManager) AppContext.getApp().getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioFocusHelper create(Listener listener) {
        return new AudioFocusHelper(listener);
    }

    public void requestFocus() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Gain maps to recoverFocus, and full or transient loss maps to lossFocus; any other
        // change, such as a loss that allows ducking, is ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener.recoverFocus();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            listener.lossFocus();
        }
    }
}
