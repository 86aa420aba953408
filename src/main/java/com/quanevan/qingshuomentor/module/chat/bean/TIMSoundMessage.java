/*
 * Wraps a single Tencent IM sound element in a mutable holder; the element is null until it is
 * set.
 */
package com.quanevan.qingshuomentor.module.chat.bean;

import com.tencent.imsdk.v2.V2TIMSoundElem;

public class TIMSoundMessage {

    public V2TIMSoundElem message;

    public V2TIMSoundElem getMessage() {
        return message;
    }

    public void setMessage(V2TIMSoundElem message) {
        this.message = message;
    }
}
