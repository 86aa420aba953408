package com.alibaba.motu.watch;

import java.util.Map;

/** Stand-in for Motu watch's listener (com.alibaba.motu.watch, not served). */
public interface IWatchListener {
    Map<String, String> onCatch();

    void onWatch(Map<String, Object> event);

    Map<String, String> onListener(Map<String, Object> event);
}
