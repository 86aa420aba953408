package com.quanevan.qingshuomentor.module.course.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of a player's state: a status code, the playlist of PlayRecord entries and the index of
 * the current one. It is sent as a Parcelable, for example in IPlayListener.onPlayStatusChange.
 * The index is not checked when set; getCurrentRecord checks it when reading.
 */
public class PlayStatus implements Parcelable {

    public static final int STATUS_IDLE = 0;

    public static final int STATUS_PREPARE = 1;

    public static final int STATUS_PLAYING = 2;

    public static final int STATUS_PAUSE = 3;

    public static final int STATUS_STOP = 4;

    public static final int STATUS_ERROR = 5;

    /**
     * 播放状态
     */
    public int status = STATUS_IDLE;

    /**
     * 列表
     */
    public List<PlayRecord> recordList = new ArrayList<>();

    /**
     * 当前条目位置
     */
    public int recordPosition;

    public PlayStatus() {
    }

    /**
     * 获取当前播放的条目
     */
    public PlayRecord getCurrentRecord() {
        // Returns null when the list is empty or the index is out of range, for example position 3
        // in a three-item list.
        if (!EmptyUtils.isEmptyCollection(recordList) && recordPosition >= 0 && recordPosition < recordList.size()) {
            return recordList.get(recordPosition);
        }
        return null;
    }

    public PlayRecord getRecord(int position) {
        // No bounds check here, unlike getCurrentRecord; an index outside the list throws
        // IndexOutOfBoundsException.
        return recordList.get(position);
    }

    public List<PlayRecord> getRecordList() {
        return recordList;
    }

    /**
     * 获取播放列表条目数量
     */
    public int getRecordListCount() {
        return EmptyUtils.isEmptyCollection(recordList) ? 0 : recordList.size();
    }

    public int getRecordPosition() {
        return recordPosition;
    }

    public int getStatus() {
        return status;
    }

    public void setRecordList(List<PlayRecord> recordList) {
        // Keeps the given list itself, so later changes the caller makes to it show up here.
        this.recordList = recordList;
    }

    public void setRecordPosition(int recordPosition) {
        this.recordPosition = recordPosition;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // writeList writes each PlayRecord as a Parcelable value along with its class name.
        dest.writeList(recordList);
        dest.writeInt(recordPosition);
    }

    public static final Creator<PlayStatus> CREATOR = new Creator<PlayStatus>() {
        @Override
        public PlayStatus createFromParcel(Parcel source) {
            return new PlayStatus(source);
        }

        @Override
        public PlayStatus[] newArray(int size) {
            return new PlayStatus[size];
        }
    };

    public PlayStatus(Parcel in) {
        status = in.readInt();
        recordList = new ArrayList<>();
        // The class loader lets readList find PlayRecord's CREATOR for each element. The list is
        // filled in the same position it was written, between status and recordPosition.
        in.readList(recordList, PlayRecord.class.getClassLoader());
        recordPosition = in.readInt();
    }

}
