/*
 * Wraps a Tencent IM V2TIMMessage as the common message type. Sender, time, id, status and read
 * flags are read straight from the SDK message, and the sender account is copied into the base
 * class in the constructor.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.EmptyUtils;

public class TMessage extends AbsMessage<V2TIMMessage> {

    public final V2TIMMessage msgExt;

    public TMessage(V2TIMMessage message) {
        super(message);
        this.msgExt = message;
        setSenderImAccount(msgExt.getSender());
    }

    @Override
    public boolean isSelf(){
         return getRealMessage().isSelf();
    }

    public long getMsgDate() {
        // The SDK timestamp is in seconds and is scaled to milliseconds, so 60 becomes 60000.
        return getRealMessage().getTimestamp() * 1000l;
    }

    public String getMsgId() {
        // When the SDK id is empty, a fallback is built from that id, the sender account and the
        // current time, so the result differs on each call.
        if (EmptyUtils.isEmptyCharSequence(getRealMessage().getMsgID()))
            return getRealMessage().getMsgID() + getSenderImAccount() + System.currentTimeMillis();
        return getRealMessage().getMsgID();
    }

    public int getMsgStatus() {
        return getRealMessage().getStatus();
    }

    @Override
    public boolean isOtherRead() {
        return msgExt.isPeerRead();
    }

    @Override
    public boolean isRead() {
        return msgExt.isRead();
    }
}
