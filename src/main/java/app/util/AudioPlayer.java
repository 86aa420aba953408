/*
 * Plays audio through one shared MediaPlayer and reports start, stop, finish and error for each
 * requested path to registered listeners. play checks whether the path is an existing file. If it
 * is not, play looks up a download record and plays a completed local copy when present; otherwise
 * it hands the path itself to the player and may start a download. playPath and playLocalFile
 * follow the same sequence: create the player if needed, stop and reset it, set the source,
 * prepare asynchronously, tell listeners the previous path stopped, then store the new path as
 * current. The prepare, completion and error callbacks read currentPath when they fire, so they
 * report whichever path is current at that moment. release drops the player, and initPlayer
 * recreates it on the next play.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.download.manager.DownloadManagerHolder;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * 音频播放
 */
public class AudioPlayer {

    /**
     * Null before initPlayer and after release; every play path calls initPlayer first, so a
     * released player is rebuilt on demand.
     */
    private MediaPlayer player = null;
    /**
     * Set true only in the prepared callbacks, just before start; every stop, release, completion,
     * error and failed source clears it.
     */
    private boolean playing = false;
    /**
     * Created lazily by addListener, so it is null until the first listener is added and every
     * loop checks for null first.
     */
    private List<PlayListener> listeners = null;
    /**
     * An empty string means nothing is current. In that state stopPlayback sends no onStopPlay,
     * and a new play sends no stop notice for a previous path.
     */
    private String currentPath = "";
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-constructed player.
     */
    public volatile static AudioPlayer instance;

    /**
     * The constructor sets the audio mode through AudioUtils before creating the player. Because
     * it is public, extra instances can exist beside the shared one.
     */
    public AudioPlayer() {
        AudioUtils.setAudioMode(true);
        initPlayer();
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing when a player already exists, so repeated calls keep the current source and
     * callbacks.
     */
    private void initPlayer() {
        if (player == null) {
            playing = false;
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //设置最大音量
            player.setVolume(1.0f, 1.0f);
        }
    }

    /**
     * Leaves the player reset to idle but not released, so the next setDataSource is valid. Each
     * listener gets onStopPlay with the old path, then the path is cleared.
     */
    public void stopPlayback() {
        if (player != null) {
            playing = false;
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
        }

        // A second stopPlayback in a row finds currentPath empty and sends no further notice.
        if (!EmptyUtils.isEmptyCharSequence(currentPath)) {
            if (listeners != null) {
                for (PlayListener listener : listeners) {
                    if (listener != null) {
                        listener.onStopPlay(currentPath);
                    }
                }
            }
        }

        currentPath = "";
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Unlike stopPlayback, this sends no onStopPlay and also clears every listener, so callers
     * must add them again after release.
     */
    public void release() {
        if (player != null) {
            playing = false;
            if (player.isPlaying()) {
                player.stop();
            }
            if (listeners != null) {
                listeners.clear();
            }
            player.release();
            player = null;
            currentPath = "";
        }
    }

    /**
     * 移除正在监听
     */
    public synchronized void removeListener(@NonNull PlayListener listener) {
        // Does nothing if no listener was ever added.
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * If "/sdcard/a.amr" exists, it plays at once. Otherwise the record lookup answers
     * asynchronously, and playback starts from the subscriber, not from this call.
     */
    @SuppressLint("CheckResult")
    public void play(@NonNull Context context, @NonNull final String path) {
        //判断文件是否存在
        boolean exists = new File(path).exists();
        if (exists) {
            playPath(path);
            return;
        }

        //获取管理器
        DownloadManagerHolder.getInstance().getDownloadRecord(path).subscribe(new Consumer<DownloadRecord>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull DownloadRecord record) {
                // When the flag is COMPLETED and the file named by the save path and name exists, that copy plays and
                // no download starts.
                if (DownloadFlag.COMPLETED == record.getFlag()) {
                    // A save path of "/dl" and a save name of "x.amr" give "/dl/x.amr".
                    String localSoundFilePath = record.getSavePath() + File.separator + record.getSaveName();
                    boolean exists = new File(localSoundFilePath).exists();
                    //本地文件存在
                    if (exists) {
                        // The local file becomes the data source, but the requested path stays
                        // current, so listeners still see the path they asked for.
                        playLocalFile(path, localSoundFilePath);
                        return;
                    }
                }
                // Otherwise the path itself is handed to MediaPlayer. Unless the flag is STARTED or WAITING,
                // a download of the path also starts, and its events are ignored.
                playPath(path);
                if (DownloadFlag.STARTED == record.getFlag()) {
                    return;
                }
                if (DownloadFlag.WAITING == record.getFlag()) {
                    return;
                }

                // subscribeOn moves the download request onto the io scheduler, so it does not run
                // on the thread that delivered the record.
                DownloadManagerHolder.getInstance().download(path)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<DownloadStatus>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(DownloadStatus status) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });


    }



    //播放本地文件
    private void playLocalFile(String path, String localSoundFilePath) {
        try {
            initPlayer();
            // stop is only called while playing, but reset always runs, so setDataSource is valid
            // from any earlier state, including after an error.
            if (player.isPlaying()) {
                player.stop();
            }

            player.reset();
            player.setDataSource(localSoundFilePath);
            // Returns at once; playback begins only when the prepared callback calls start.
            player.prepareAsync();
            //如果当前正在播放的声音文件不为空，并且不等于要播放的文件。停止播放
            if (!EmptyUtils.isEmptyCharSequence(currentPath) && !currentPath.equals(path)) {
                if (listeners != null) {
                    for (PlayListener listener : listeners) {
                        if (listener != null) {
                            listener.onStopPlay(currentPath);
                        }
                    }
                }
            }
            currentPath = path;
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Listeners get onStartPlay before start is called, with playing already true.
                    playing = true;
                    if (listeners != null) {
                        for (PlayListener listener : listeners) {
                            if (listener != null) {
                                listener.onStartPlay(currentPath);
                            }
                        }
                    }
                    //准备开始播放
                    AudioPlayer.this.player.start();
                }
            });
            // A listener that throws is caught and printed, but the loop ends there, so the
            // listeners after it get no onPlayFinish.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    playing = false;
                    if (listeners != null) {
                        try {
                            for (PlayListener listener : listeners) {
                                if (listener != null) {
                                    listener.onPlayFinish(currentPath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    playing = false;
                    if (listeners != null) {
                        for (PlayListener listener : listeners) {
                            if (listener != null) {
                                listener.onPlayError(currentPath);
                            }
                        }
                    }
                    // Returning false tells MediaPlayer the error was not handled, so it also
                    // calls the completion listener: listeners get onPlayError and then
                    // onPlayFinish.
                    return false;
                }
            });
        } catch (IOException e) {
            // setDataSource can throw IOException, for example for a missing file. It is routed to
            // failPlay, so listeners hear about it like any other play error.
            e.printStackTrace();
            failPlay(path);
        }
    }

    /** A path the player can't take: the one before is stopped, path reported as an error. */
    private void failPlay(String path) {
        // For each listener, a different non-empty previous path gets onStopPlay first, then the
        // new path gets onPlayError. The failed path then becomes current, so a later stopPlayback
        // reports it stopped.
        playing = false;
        if (listeners != null) {
            for (PlayListener listener : listeners) {
                if (listener != null) {
                    if (!EmptyUtils.isEmptyCharSequence(currentPath) && !currentPath.equals(path)) {
                        listener.onStopPlay(currentPath);
                    }
                    listener.onPlayError(path);
                }
            }
        }
        currentPath = path;
    }

    /**
     * Public entry that skips the file and download checks, handing the string straight to
     * setDataSource.
     */
    public void playPath(String path) {
        try {
            initPlayer();
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            // A failure in setDataSource is reported to listeners as a play error.
            player.setDataSource(path);
            player.prepareAsync();
            //如果当前正在播放的声音文件不为空，并且不等于要播放的文件。停止播放
            if (!EmptyUtils.isEmptyCharSequence(currentPath) && !currentPath.equals(path)) {
                if (listeners != null) {
                    for (PlayListener listener : listeners) {
                        if (listener != null) {
                            listener.onStopPlay(currentPath);
                        }
                    }
                }
            }
            currentPath = path;
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    playing = true;
                    if (listeners != null) {
                        for (PlayListener listener : listeners) {
                            if (listener != null) {
                                listener.onStartPlay(currentPath);
                            }
                        }
                    }
                    //准备开始播放
                    AudioPlayer.this.player.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    playing = false;
                    // Same as the local-file callback, except the loop is skipped for an empty
                    // list.
                    if (listeners != null && !listeners.isEmpty()) {
                        try {
                            for (PlayListener listener : listeners) {
                                if (listener != null) {
                                    listener.onPlayFinish(currentPath);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    playing = false;
                    if (listeners != null) {
                        for (PlayListener listener : listeners) {
                            if (listener != null) {
                                listener.onPlayError(currentPath);
                            }
                        }
                    }
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            failPlay(path);
        }
    }

    /**
     * Empty when nothing is current; after a failed play it holds the failed path.
     */
    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * 增加新的监听事件
     */
    public synchronized void addListener(@NonNull PlayListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains uses equals, so adding the same listener twice registers it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }



    /**
     * Every callback receives the requested path, never the local copy's path.
     */
    public interface PlayListener {
        void onStartPlay(String path);

        void onStopPlay(String path);

        void onPlayFinish(String path);

        void onPlayError(String path);
    }
}
