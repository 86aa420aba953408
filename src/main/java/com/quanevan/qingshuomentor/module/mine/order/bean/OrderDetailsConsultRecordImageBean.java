package com.quanevan.qingshuomentor.module.mine.order.bean;

/**
 * One image of a consultation record in the order detail (its address).
 */
public class OrderDetailsConsultRecordImageBean {

    public String imgPath;

    public OrderDetailsConsultRecordImageBean(String imgPath) {
        this.imgPath = imgPath;
    }
}
