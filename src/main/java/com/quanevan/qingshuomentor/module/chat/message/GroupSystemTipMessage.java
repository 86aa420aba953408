/*
 * Holds a group system tip text for an IM message. Binding and clicking do nothing here, so the
 * text is read only through getContent().
 */
package com.quanevan.qingshuomentor.module.chat.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

public class GroupSystemTipMessage extends UIMessage {
    public String content;

    /**
     * The count argument is stored unchanged as content.
     */
    public GroupSystemTipMessage(V2TIMMessage realMessage, String count) {
        super(realMessage);
        this.content = count;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void bindHolder(ItemHolder holder) {

    }

    @Override
    public void onClick(ItemHolder holder) {

    }
}
