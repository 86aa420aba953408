package com.quanevan.qingshuomentor.module.workbench.bean;

/**
 * Reply of opening a treasure box.
 */
public class TreasureBoxMoneyBean {
}
