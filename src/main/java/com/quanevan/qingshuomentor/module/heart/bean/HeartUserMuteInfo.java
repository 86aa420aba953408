package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * What the mentor has switched off for one user of a heart room: typing and the mic.
 */
public class HeartUserMuteInfo {
    public long id;
    public boolean muteSpeak;
    public boolean muteMic;

    public HeartUserMuteInfo(long id, boolean muteSpeak, boolean muteMic) {
        this.id = id;
        this.muteSpeak = muteSpeak;
        this.muteMic = muteMic;
    }
}
