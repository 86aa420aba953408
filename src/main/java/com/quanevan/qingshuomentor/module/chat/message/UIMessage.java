/*
 * Base for chat rows that bind themselves into an ItemHolder. Subclasses implement bindHolder and
 * onClick, and may override onLongClick, recycle and resendEnabled. They share helpers that show
 * or hide the sound length labels and unread tag by view id.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

public abstract class UIMessage extends TMessage {


    /**
     * A plain flag with a getter and setter; nothing in this class reads it.
     */
    public boolean showElseName = false;

    public UIMessage(V2TIMMessage msgExt) {
        super(msgExt);
    }
    public abstract void bindHolder(ItemHolder holder);

    public abstract void onClick(ItemHolder holder);

    public void onLongClick(ItemHolder holder) {
    }

    public void recycle() {

    }


    public boolean isShowElseName() {
        return showElseName;
    }

    public void setShowElseName(boolean showElseName) {
        this.showElseName = showElseName;
    }

    /**
     * Shows the time when there is no earlier message or the gap is over five minutes (300000 ms).
     * For example, 300001 ms apart shows it, while exactly 300000 does not.
     */
    public boolean showMsgTime(@Nullable AbsMessage absMessage) {
        if (absMessage == null) {
            return true;
        }
        return (getMsgDate() - absMessage.getMsgDate()) > (5L * 60L * 1000L);
    }

    /** 是否能重发消息 */
    public boolean resendEnabled() {
        return true;
    }



    public void hideSoundViewElse(ItemHolder holder) {
        // setVisibility returns the holder, which lets the calls chain.
        holder.setVisibility(R.id.else_read_tag, View.GONE)
                .setVisibility(R.id.else_sound_length, View.GONE)
                .setVisibility(R.id.else_progress, View.GONE);
    }

    public void hideSoundViewSelf(ItemHolder holder) {
        holder.setVisibility(R.id.self_sound_length, View.GONE);
    }

    /**
     * Hides both length labels whatever side the message is on.
     */
    public void hindTime(ItemHolder holder) {
        holder.setVisibility(R.id.else_sound_length, View.GONE);
        holder.setVisibility(R.id.self_sound_length, View.GONE);
    }

    /**
     * A true readTag hides the unread tag. The length is printed with a trailing double quote, so
     * 8 shows as 8".
     */
    public void showSoundViewElse(ItemHolder holder, long length, boolean readTag) {
        holder.setVisibility(R.id.else_read_tag, readTag? View.GONE: View.VISIBLE)
                .setVisibility(R.id.else_sound_length, View.VISIBLE)
                .setText(R.id.else_sound_length, (CharSequence) (length + "\""));
    }

    public void showSoundViewSelf(ItemHolder holder, long length) {
        holder.setVisibility(R.id.self_sound_length, View.VISIBLE)
                .setText(R.id.self_sound_length, (CharSequence) (length + "\""));
    }
}
