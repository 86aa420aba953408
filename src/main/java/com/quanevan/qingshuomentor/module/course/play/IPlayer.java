/*
 * Contract for a playlist player: a caller hands over a list of PlayRecord items and a start
 * position through playList, then drives playback with play, pause, resume, seek, next and
 * previous, and reads state back through getPlayStatus and isPlaying.
 */
package com.quanevan.qingshuomentor.module.course.play;

import com.quanevan.qingshuomentor.module.course.aidl.PlayRecord;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IPlayer {

    void setPathProvider(PathProvider provider);

    void setNotifyProvider(NotifyProvider provider);

    @Mode
    int getPlayMode();

    void setPlayMode(@Mode int mode);

    boolean isAutoPlayNext();

    void setAutoPlayNext(boolean autoPlayNext);

    void playList(List<PlayRecord> albumRecordEntries, boolean autoPlayNext, int position, boolean oldUi, boolean newList);

    void play(int position);

    PlayStatus getPlayStatus();

    void resume();

    void pause();

    void playNext();

    void playPrevious();

    void seek(int progress);

    boolean isPlaying();

    void stop();

    void seekRelative(int progress);

    void switchPlay(int position);

    /**
     * SOURCE retention drops the annotation after compilation, so setPlayMode gets no runtime
     * check that mode is 1, 2 or 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
        //顺序播放
        int ORDER = 1;
        //随机（shuffle）播放
        int RANDOM = 2;
        //循环（loop）播放
        int LOOP = 3;
    }
}
