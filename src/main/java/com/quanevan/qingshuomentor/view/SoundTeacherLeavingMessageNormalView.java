/*
 * Shows a play or stop mark with the clip's length and drives the shared AudioPlayer singleton.
 * play() registers the view as a listener and starts its URL, or stops playback when this view's
 * URL is the one playing. The listener callbacks then set the playing flag and redraw the text,
 * and detaching unregisters the view.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AudioPlayer;

/**
 * A mentor's voice signature: shows its length, and play() starts it (or stops it while it
 * plays) through the app's AudioPlayer.
 */
public class SoundTeacherLeavingMessageNormalView extends AppCompatTextView implements AudioPlayer.PlayListener {

    public String audioUrl;
    public String audioTime;
    public boolean playing;

    public SoundTeacherLeavingMessageNormalView(Context context) {
        this(context, null);
    }

    public SoundTeacherLeavingMessageNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setAudio(String url, String time) {
        audioUrl = url;
        audioTime = time;
        playing = false;
        showState();
    }

    public void play() {
        AudioPlayer player = AudioPlayer.getInstance();
        // Stopping needs both the flag and a match with the player's current path; otherwise this
        // view's clip is started, even while another clip plays.
        if (playing && audioUrl != null && audioUrl.equals(player.getCurrentPath())) {
            player.stopPlayback();
            return;
        }
        player.addListener(this);
        player.play(getContext(), audioUrl);
    }

    public void showState() {
        setText((playing ? "■ " : "▶ ") + (audioTime == null ? "" : audioTime + "\""));
    }

    @Override
    public void onStartPlay(String path) {
        // The player is shared, so the start of another view's clip clears this view's flag.
        playing = path != null && path.equals(audioUrl);
        showState();
    }

    @Override
    public void onStopPlay(String path) {
        stopped(path);
    }

    @Override
    public void onPlayFinish(String path) {
        stopped(path);
    }

    @Override
    public void onPlayError(String path) {
        stopped(path);
    }

    /**
     * Paths that don't match this view's URL are ignored.
     */
    public void stopped(String path) {
        if (path != null && path.equals(audioUrl)) {
            playing = false;
            showState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        AudioPlayer.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }
}
