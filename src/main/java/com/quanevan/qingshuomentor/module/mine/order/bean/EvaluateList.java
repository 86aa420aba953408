package com.quanevan.qingshuomentor.module.mine.order.bean;

/**
 * A review of an order.
 */
public class EvaluateList {
}
