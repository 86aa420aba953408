/*
 * Holds one playlist entry (its address, duration, progress, buffer percentage and an extra
 * string) and carries it across processes as a Parcelable. writeToParcel and the Parcel
 * constructor must list the fields in the same order, because a Parcel is read back by position.
 */
package com.quanevan.qingshuomentor.module.course.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

/**
 * 播放条目
 */

public class PlayRecord implements Parcelable {
    /**
     * 播放地址
     */
    public String path;

    /**
     * 时长
     */
    public int duration;

    /**
     * 播放进度
     */
    public int progress;

    /**
     * 缓冲进度
     */
    @IntRange(from = 0, to = 100)
    public int bufferPercent;

    /**
     * 额外数据
     */
    public String extra;

    public PlayRecord() {
    }

    public static PlayRecord create(String path) {
        // Only path is set; duration, progress and bufferPercent start at 0, and extra starts as
        // null.
        PlayRecord info = new PlayRecord();
        info.setPath(path);
        return info;
    }

    public static PlayRecord create(String path, String extra) {
        PlayRecord info = new PlayRecord();
        info.setPath(path);
        info.setExtra(extra);
        return info;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 获取进度百分比
     */
    public int getProgressPercent() {
        // Guards the division: a duration of 0 would throw ArithmeticException, so any duration of
        // 0 or less gives 0.
        if (duration <= 0) {
            return 0;
        }
        // Integer division truncates: progress 45000 of duration 120000 gives 4500000 / 120000 =
        // 37.
        return progress * 100 / duration;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, so a null path or extra survives the round trip; flags
        // is not used.
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeInt(progress);
        dest.writeInt(bufferPercent);
        dest.writeString(extra);
    }

    public static final Creator<PlayRecord> CREATOR = new Creator<PlayRecord>() {
        @Override
        public PlayRecord createFromParcel(Parcel source) {
            return new PlayRecord(source);
        }

        @Override
        public PlayRecord[] newArray(int size) {
            return new PlayRecord[size];
        }
    };

    public PlayRecord(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: path, duration, progress, bufferPercent,
        // extra.
        path = in.readString();
        duration = in.readInt();
        progress = in.readInt();
        bufferPercent = in.readInt();
        extra = in.readString();
    }

}
