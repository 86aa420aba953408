/*
 * Packs a live-room id and an entry mode into a Parcelable so the pair can be passed between
 * Android components, for example inside an Intent or Bundle. writeToParcel emits liveId and then
 * mode, and the Parcel constructor reads them back in that order. The one-argument constructor
 * leaves mode at 0.
 */
package com.quanevan.qingshuomentor.event.body;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveEntry implements Parcelable {
    /**
     * 直播id
     */
    public int liveId;
    /**
     * 进入直播间的模式
     */
    public int mode = 0;


    public LiveEntry( int liveId ) {
        this.liveId = liveId;
    }

    public int getLiveId() {
        return this.liveId;
    }

    public int getMode() {
        return this.mode;
    }


    @Override
    public String toString() {
        return "LiveEntry{" +
                "liveId=" + liveId +
                ", mode=" + mode +
                '}';
    }

    public static final Creator<LiveEntry> CREATOR = new Creator<LiveEntry>() {
        @Override
        public LiveEntry createFromParcel( Parcel in ) {
            return new LiveEntry(in);
        }

        @Override
        public LiveEntry[] newArray( int size ) {
            return new LiveEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest , int flags ) {
        dest.writeInt(this.liveId);
        dest.writeInt(this.mode);
    }

    public void setLiveId( int liveId ) {
        this.liveId = liveId;
    }

    public void setMode( int mode ) {
        this.mode = mode;
    }

    public LiveEntry( int liveId , int mode ) {
        this.liveId = liveId;
        this.mode = mode;
    }

    /**
     * Reads must mirror writeToParcel exactly: liveId first, then mode. Swapping the order would
     * silently exchange the two ints.
     */
    public LiveEntry( Parcel in ) {
        this.liveId = in.readInt();
        this.mode = in.readInt();
    }
}
