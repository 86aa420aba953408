package com.quanevan.qingshuomentor.module.heart.bean;

/**
 * Reply of heart/get-room-pourout: the room's theme and how many users are listening.
 */
public class LiveHouseInfoBean {
    public String title;
    public int listenerCount;
}
