package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * Where the floating call window was left on screen.
 */
public class FloatViewPositionBean {
    public int positionX;
    public int positionY;

    public FloatViewPositionBean(int positionX, int positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }
}
