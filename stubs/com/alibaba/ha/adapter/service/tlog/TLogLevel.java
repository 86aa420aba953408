package com.alibaba.ha.adapter.service.tlog;

/** Stand-in for Alibaba HA's TLog levels (com.alibaba.ha.adapter.service.tlog.TLogLevel, not served). */
public enum TLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
