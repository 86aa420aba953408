// Stand-in for Tencent LiteAV (native only): a live stream player that plays nothing.
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePlayer {
    private TXLivePlayConfig config;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public int startPlay(String url, int type) {
        playing = url != null;
        return playing ? 0 : -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
