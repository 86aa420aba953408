/*
 * Plays a list of PlayRecord items held in one PlayStatus through a single Android MediaPlayer.
 * The public controls change the list, the position and the status, then call playReal, which
 * starts async preparation; listeners set in setMediaPlayerListener move the status on prepare,
 * completion and error. While playing, a Timer task copies the player position into the current
 * record every 200 ms and sends a copied status to the NotifyProvider, and it cancels itself once
 * playback stops. An optional PathProvider may rewrite each path before it is loaded. Audio focus
 * is requested when play or resume starts and abandoned on pause or stop, and a loss of focus
 * pauses playback.
 */
package com.quanevan.qingshuomentor.module.course.play;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.module.course.aidl.PlayRecord;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;

import app.core.callback.Callback2;
import app.analytics.AppEventBus;
import app.lib.core.util.AudioFocusHelper;
import app.util.AudioUtils;
import app.util.EmptyUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerImpl implements IPlayer, AudioFocusHelper.Listener {

    /**
     * Period of the progress timer in milliseconds.
     */
    public static final int PROGRESS_TASK = 200;
    public AudioFocusHelper audioFocusHelper;
    public PlayStatus playStatus;
    public MediaPlayer mediaPlayer;
    /**
     * True from a seekTo call until the seek completes or an error occurs, so the progress task
     * does not overwrite the stored target with a stale position.
     */
    public boolean isSeeking;
    public Timer mTimer;
    public TimerTask mTimeTask;
    public NotifyProvider notifyProvider;
    public PathProvider pathProvider;
    /**
     * 1 loops through the list in order and 2 picks at random; with any other value the position
     * helpers return the current position.
     */
    public int playMode;
    public boolean autoPlay = true;

    /**
     * The player starts in its idle state, ready for setDataSource, and the mode starts as
     * sequential loop.
     */
    public MediaPlayerImpl() {
        AudioUtils.setAudioMode(true);
        playStatus = new PlayStatus();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playMode = 1;
        audioFocusHelper = AudioFocusHelper.create(this);
    }

    /**
     * Synchronized because the timer thread also calls it. Nulling both fields lets
     * startProgressTask and the self-cancel check in the task see that no task is running.
     */
    private synchronized void cancelProgressTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
    }

    /**
     * Listeners get a status with a new ArrayList, so later add or clear calls on the live list do
     * not change it; the PlayRecord objects inside are still the same instances.
     */
    private PlayStatus getClonePlayStatus() {
        PlayStatus status = new PlayStatus();
        status.setStatus(playStatus.getStatus());
        status.setRecordList(new ArrayList<>(playStatus.getRecordList()));
        status.setRecordPosition(playStatus.getRecordPosition());
        return status;
    }

    /**
     * An empty list returns 0, which playNext then rejects because 0 >= 0. Example in mode 1:
     * count 3 and position 2 give 3, which wraps to 0.
     */
    private int getNextPosition() {
        if (playStatus.getRecordListCount() == 0) {
            return 0;
        }
        int nextPosition = playStatus.getRecordPosition();
        switch (playMode) {
            // 顺序循环
            case 1:
                nextPosition = nextPosition + 1;
                if (nextPosition >= playStatus.getRecordListCount()) {
                    nextPosition = 0;
                }
                break;

            // 随机
            case 2:
                // May return the current position; playNext then restarts the same track from the
                // beginning if its path matches.
                nextPosition = new Random().nextInt(playStatus.getRecordListCount());
                break;
        }
        return nextPosition;
    }

    private int getPreviousPosition() {
        if (playStatus.getRecordListCount() == 0) {
            return 0;
        }
        int position = playStatus.getRecordPosition();

        switch (playMode) {
            // 顺序循环
            case 1:
                // Example: position 0 gives -1, which wraps to the last index, count - 1.
                position = position - 1;
                if (position < 0) {
                    position = playStatus.getRecordListCount() - 1;
                }
                break;
            // 随机
            case 2:
                position = new Random().nextInt(playStatus.getRecordListCount());
                break;
        }
        return position;

    }

    private synchronized void notifyPlayFinish() {
        if (notifyProvider != null) {
            notifyProvider.notifyPlayFinish(playMode, autoPlay);
        }
    }

    private synchronized void notifyPlayStatusChange() {
        if (notifyProvider != null) {
            notifyProvider.notifyPlayStatusChange(getClonePlayStatus());
        }
    }

    /**
     * Callers must have reset the player first, because setDataSource needs the idle state. The
     * status becomes PREPARE and is sent out before loading starts, so the UI can show loading.
     */
    private void playReal(String path, final boolean recover) {
        audioFocusHelper.requestFocus();
        // 准备中
        playStatus.setStatus(PlayStatus.STATUS_PREPARE);
        File file = new File(path);

        // A path that exists on disk is marked fully buffered at once.
        if (file.exists() && playStatus.getCurrentRecord() != null) {
            playStatus.getCurrentRecord().setBufferPercent(100);
        }

        notifyPlayStatusChange();

        if (pathProvider == null) {
            try {
                // Listeners are set again for each load, so the recover flag they capture matches
                // this load.
                setMediaPlayerListener(recover);
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();

            } catch (IOException ex) {
                playStatus.setStatus(PlayStatus.STATUS_ERROR);
                notifyPlayStatusChange();
            }
        } else {
            // The callback may run later; until it does, the status stays PREPARE.
            pathProvider.onPathTransform(path, new Callback2<String>() {
                @Override
                public void call(String path) {
                    try {
                        setMediaPlayerListener(recover);
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepareAsync();
                    } catch (IOException ex) {
                        playStatus.setStatus(PlayStatus.STATUS_ERROR);
                        notifyPlayStatusChange();
                    }
                }
            });

        }
    }

    private void setMediaPlayerListener(final boolean recover) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (playStatus.getCurrentRecord() == null) {
                    return;
                }
                playStatus.getCurrentRecord().setDuration(mediaPlayer.getDuration());
                // Recovering loads seek back to the record's saved progress before starting, which
                // is how resume continues a reloaded track.
                if (recover) {
                    MediaPlayerImpl.this.mediaPlayer.seekTo(playStatus.getCurrentRecord().getProgress());
                }
                // If pause was called while preparing, the player stays prepared but not started;
                // resume's PAUSE branch then starts it.
                if (playStatus.getStatus() == PlayStatus.STATUS_PAUSE) {
                    notifyPlayStatusChange();
                    return;
                }
                // 播放中
                playStatus.setStatus(PlayStatus.STATUS_PLAYING);
                MediaPlayerImpl.this.mediaPlayer.start();
                startProgressTask();
                notifyPlayStatusChange();
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                if (playStatus.getCurrentRecord() == null) {
                    return;
                }
                playStatus.getCurrentRecord().setBufferPercent(i);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                isSeeking = false;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                boolean autoPlay = MediaPlayerImpl.this.autoPlay;
                // Completion is handled only from PLAYING. After an error the status is ERROR, so
                // a completion that follows an error does nothing here.
                if (playStatus.getStatus() == PlayStatus.STATUS_PLAYING && playStatus.getCurrentRecord() != null) {
                    playStatus.getCurrentRecord().setProgress(0);
                    playStatus.setStatus(PlayStatus.STATUS_IDLE);

                    notifyPlayStatusChange();
                    String extra = playStatus.getCurrentRecord().getExtra();
                    // Posts the id read from the record's extra JSON under this tag before the
                    // finish callback.
                    AppEventBus.postTagWithBody("course_notify_play_finish", String.valueOf(new Gson().fromJson(extra, MediaExtraJsonBean.class).getId()));
                    notifyPlayFinish();

                    // For a one-item list in mode 1 the next position is the current one, so
                    // playNext replays it by seeking to 0.
                    if (autoPlay) {
                        playNext();
                    }
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                isSeeking = false;
                // 错误，停止计时
                cancelProgressTask();
                playStatus.setStatus(PlayStatus.STATUS_ERROR);
                notifyPlayStatusChange();
                // Returning false makes MediaPlayer also call the OnCompletionListener, which
                // ignores it because the status is now ERROR.
                return false;
            }
        });
    }

    /**
     * Cancels first so that only one timer runs at a time.
     */
    private synchronized void startProgressTask() {
        cancelProgressTask();
        mTimer = new Timer();
        mTimeTask = new TimerTask() {
            @Override
            public void run() {
                if (isSeeking) {
                    return;
                }
                if (playStatus.getCurrentRecord() == null) {
                    return;
                }

                if (mediaPlayer.isPlaying()) {
                    int position = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();

                    // 避免有时候时间会取错也就是会大于 duration
                    if (duration > 0) {
                        position = Math.min(position, duration);
                    }
                    // 避免 position 为负数
                    position = Math.max(0, position);
                    playStatus.getCurrentRecord().setProgress(position);
                }
                // Sends a status even when the player is not playing, so one last update goes out
                // after playback stops.
                notifyPlayStatusChange();
                if (!isPlaying()) {
                    synchronized (MediaPlayerImpl.this) {
                        // A stale task still running after a restart must not cancel the newer
                        // task, so a task cancels only when it is still the current one.
                        if (mTimeTask == this) {
                            cancelProgressTask();
                        }
                    }
                }
            }
        };

        mTimer.schedule(mTimeTask, 0, PROGRESS_TASK);
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    @Override
    public boolean isAutoPlayNext() {
        return autoPlay;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void lossFocus() {
        pause();
    }

    /**
     * The status is set to PAUSE even when the player is not playing, for example during
     * preparation, so that onPrepared holds playback.
     */
    @Override
    public void pause() {
        audioFocusHelper.abandonFocus();
        // 暂停
        playStatus.setStatus(PlayStatus.STATUS_PAUSE);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        cancelProgressTask();
        notifyPlayStatusChange();
    }

    /**
     * Out-of-range positions are ignored. The target record's progress is reset to 0 and it loads
     * without recovery, the same as switchPlay.
     */
    @Override
    public void play(int position) {
        if (EmptyUtils.isEmptyCollection(playStatus.getRecordList()) || position < 0 || position >= playStatus.getRecordList().size()) {
            return;
        }
        // 先停掉上一个
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        playStatus.setRecordPosition(position);
        playStatus.getRecordList().get(position).setProgress(0);
        playReal(playStatus.getCurrentRecord().getPath(), false);
    }

    /**
     * With append, position is counted within the new list. Example: 3 existing records, a list of
     * 2 and position 1 give record position 4. With play false, the player is still stopped and
     * reset but nothing is loaded.
     */
    @Override
    public void playList(List<PlayRecord> list, boolean append, int position, boolean recover, boolean play) {
        if (EmptyUtils.isEmptyCollection(list) || position < 0 || position >= list.size()) {
            return;
        }
        // 先停掉上一个
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();

        // The count is taken before addAll, because the offset must be the old size.
        int total = EmptyUtils.isEmptyCollection(playStatus.getRecordList()) ? 0 : playStatus.getRecordList().size();
        if (append) {

            playStatus.getRecordList().addAll(list);
            playStatus.setRecordPosition(total + position);
        } else {
            playStatus.getRecordList().clear();
            playStatus.getRecordList().addAll(list);
            playStatus.setRecordPosition(position);
        }
        if (play) {
            playReal(playStatus.getCurrentRecord().getPath(), recover);
        }
    }


    @Override
    public void playNext() {
        int nextPosition = getNextPosition();
        if (nextPosition < 0 || nextPosition >= playStatus.getRecordListCount()) {
            return;
        }

        // The same position with the same path means replay: seek to 0 on the loaded player
        // instead of reloading it.
        if (nextPosition == playStatus.getRecordPosition() && playStatus.getRecord(nextPosition).getPath().equals(playStatus.getCurrentRecord().getPath())) {
            // 循环播放当前一条,从头开始
            isSeeking = true;
            playStatus.getCurrentRecord().setProgress(0);
            mediaPlayer.seekTo(0);
            playStatus.setStatus(PlayStatus.STATUS_PLAYING);
            // 有时候明明正在播,但是状态被置成了其他,所以有可能会是暂停状态,这里设置开始播放，这里需要对播放状态再次进行判断，如果确认已经暂停再进行播放
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            startProgressTask();
            notifyPlayStatusChange();
            return;
        }
        switchPlay(nextPosition);
    }

    @Override
    public void playPrevious() {
        int previousPosition = getPreviousPosition();

        if (previousPosition < 0 || previousPosition >= playStatus.getRecordListCount()) {
            return;
        }

        // The same replay-in-place rule as in playNext, applied to the previous position.
        if (previousPosition == playStatus.getRecordPosition() && playStatus.getRecord(previousPosition).getPath().equals(playStatus.getCurrentRecord().getPath())) {
            isSeeking = true;
            playStatus.getCurrentRecord().setProgress(0);
            mediaPlayer.seekTo(0);
            playStatus.setStatus(PlayStatus.STATUS_PLAYING);
            // 有时候明明正在播,但是状态被置成了其他,所以有可能会是暂停状态,这里设置开始播放
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            startProgressTask();
            notifyPlayStatusChange();
            return;
        }
        switchPlay(previousPosition);
    }

    @Override
    public void resume() {
        // Nothing to do when there is no record, or when the player is preparing or already
        // playing.
        if (playStatus.getCurrentRecord() == null || playStatus.getStatus() == PlayStatus.STATUS_PREPARE || playStatus.getStatus() == PlayStatus.STATUS_PLAYING || playStatus.getCurrentRecord() == null) {
            return;
        }

        // A paused player is still prepared, so it starts directly.
        if (playStatus.getStatus() == PlayStatus.STATUS_PAUSE) {
            audioFocusHelper.requestFocus();
            playStatus.setStatus(PlayStatus.STATUS_PLAYING);
            mediaPlayer.start();
            startProgressTask();
            notifyPlayStatusChange();

        } else {
            // Any other status (idle, stop or error) reloads from the path with recovery, seeking
            // to the saved progress; after stop that progress is 0.
            mediaPlayer.reset();
            playReal(playStatus.getCurrentRecord().getPath(), true);
        }
    }

    /**
     * The target is stored in the record at once, so status updates show it before the seek ends;
     * no range check is made here.
     */
    @Override
    public void seek(int progress) {

        if (playStatus.getCurrentRecord() != null) {
            playStatus.getCurrentRecord().setProgress(progress);
        }
        isSeeking = true;
        mediaPlayer.seekTo(progress);
    }

    /**
     * Example: progress 30000 with a delta of -10000 seeks to 20000.
     */
    @Override
    public void seekRelative(int progress) {
        if (playStatus.getCurrentRecord() != null) {
            this.seek(playStatus.getCurrentRecord().getProgress() + progress);
        }
    }

    @Override
    public void setAutoPlayNext(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setNotifyProvider(NotifyProvider notifyProvider) {
        this.notifyProvider = notifyProvider;
    }

    @Override
    public void setPathProvider(PathProvider pathProvider) {
        this.pathProvider = pathProvider;
    }

    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
    }

    /**
     * Resets the player to idle and zeroes the record's progress, so a later resume reloads from
     * the start.
     */
    @Override
    public void stop() {
        audioFocusHelper.abandonFocus();
        // 停止
        playStatus.setStatus(PlayStatus.STATUS_STOP);
        if (playStatus.getCurrentRecord() != null) {
            playStatus.getCurrentRecord().setProgress(0);
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        cancelProgressTask();
        notifyPlayStatusChange();
    }

    /**
     * Empty, so regaining audio focus does not resume playback after a pause.
     */
    @Override
    public void recoverFocus() {
    }

    /**
     * Does the same as play: checks the range, stops and resets the player, zeroes progress, then
     * loads without recovery.
     */
    @Override
    public void switchPlay(int position) {
        if (EmptyUtils.isEmptyCollection(playStatus.getRecordList()) || position < 0 || position >= playStatus.getRecordList().size()) {
            return;
        }
        // 先停掉上一个
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        playStatus.setRecordPosition(position);
        playStatus.getRecordList().get(position).setProgress(0);
        playReal(playStatus.getCurrentRecord().getPath(), false);
    }
}
