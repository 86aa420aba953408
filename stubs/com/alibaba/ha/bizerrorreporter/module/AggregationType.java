package com.alibaba.ha.bizerrorreporter.module;

/** Stand-in for Alibaba HA biz-error aggregation types (not served). */
public enum AggregationType {
    STACK, CONTENT
}
