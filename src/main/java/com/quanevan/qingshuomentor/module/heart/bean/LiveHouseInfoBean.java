package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * Reply of heart/get-room-pourout.
 */
public class LiveHouseInfoBean {
}
