package com.alibaba.motu.crashreporter;

import java.util.Map;

/** Stand-in for Motu's crash listener (com.alibaba.motu.crashreporter, not served): extra data for a crash. */
public interface IUTCrashCaughtListener {
    Map<String, Object> onCrashCaught(Thread thread, Throwable throwable);
}
