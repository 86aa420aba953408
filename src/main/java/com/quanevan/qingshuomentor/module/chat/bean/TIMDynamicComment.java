package com.quanevan.qingshuomentor.module.chat.bean;

/**
 * A comment on a dynamic sent as a chat card: type 0 text, otherwise voice (content is the audio
 * address).
 */
public class TIMDynamicComment {
    public int type;
    public String title;
    public String content;
    public int audioLength;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAudioLength() {
        return audioLength;
    }
}
