package com.alibaba.ha.adapter;

/** Stand-in for Alibaba HA's adapter plugin names (com.alibaba.ha.adapter.Plugin, not served). */
public enum Plugin {
    tlog
}
