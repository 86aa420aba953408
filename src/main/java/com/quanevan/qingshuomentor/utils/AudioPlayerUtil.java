/*
 * Creates its MediaPlayer lazily on the first play, prepares the address asynchronously, and
 * starts only once the prepared callback has set the prepared flag. A main-thread handler reposts
 * progressTask each second while the player plays. Start, pause, completion, stop and release all
 * cancel pending posts, so only one chain runs. stop and release drop the player, so the next play
 * prepares again from scratch.
 */
package com.quanevan.qingshuomentor.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one audio address with a MediaPlayer; the listener hears the start, the position (in ms,
 * each second) and the end.
 */
public class AudioPlayerUtil {

    public interface PlaybackListener {
        void onStart();

        void onProgress(int progress);

        void onComplete();
    }

    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlaybackListener listener;
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself once the player is gone or not playing, so a
            // pause ends the chain even if a post is pending.
            if (player != null && player.isPlaying()) {
                if (listener != null) listener.onProgress(player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AudioPlayerUtil(String url) {
        this.url = url;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /** Starts (preparing the address the first time) or resumes playback. */
    public void play() {
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            player.setOnPreparedListener(mp -> {
                prepared = true;
                start();
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progressTask);
                if (listener != null) listener.onComplete();
            });
            try {
                player.setDataSource(url);
                player.prepareAsync();
            } catch (IOException e) {
                // A failed setDataSource drops the player, so a later play retries from the start.
                release();
            }
        } else if (prepared) {
            start();
        }
    }

    private void start() {
        player.start();
        if (listener != null) listener.onStart();
        // Removing first keeps a resume from starting a second one-second chain beside one already
        // posted.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
        handler.removeCallbacks(progressTask);
    }

    public void stop() {
        if (player != null && prepared) player.stop();
        handler.removeCallbacks(progressTask);
        release();
    }

    public void seekTo(int position) {
        if (player != null && prepared) player.seekTo(position);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int currentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) player.release();
        player = null;
        prepared = false;
    }
}
