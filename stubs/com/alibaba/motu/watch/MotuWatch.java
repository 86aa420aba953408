package com.alibaba.motu.watch;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Alibaba Motu watch (com.alibaba.motu.watch.MotuWatch, not served): holds the listeners. */
public class MotuWatch {

    private static final MotuWatch INSTANCE = new MotuWatch();
    private final List<IWatchListener> listeners = new ArrayList<>();

    public static MotuWatch getInstance() {
        return INSTANCE;
    }

    public synchronized void setMyWatchListenerList(IWatchListener listener) {
        listeners.add(listener);
    }
}
