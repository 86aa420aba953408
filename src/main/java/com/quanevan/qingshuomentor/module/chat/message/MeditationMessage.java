/*
 * Shows a meditation card on the sender's side: bindHolder hides only_bubble, builds a new
 * MeditationMessageContainer from data, and adds it to self_bubble when isSelf() is true,
 * otherwise to else_bubble. Clearing the chosen bubble before adding means a view placed there by
 * an earlier bind does not remain next to the card.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MeditationMessageBean;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.MeditationMessageContainer;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

/**
 * A meditation card (cmd 600), drawn by {@link MeditationMessageContainer} in the sender's bubble.
 */
public class MeditationMessage extends UIMessage {
    /**
     * Held from construction and handed to a fresh container on every bind.
     */
    public final MeditationMessageBean data;

    public MeditationMessage(V2TIMMessage realMessage, MeditationMessageBean data) {
        super(realMessage);
        this.data = data;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);
        MeditationMessageContainer container = new MeditationMessageContainer(holder.getContext());
        container.setData(data);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSelf()) {
            // Self side: hideSoundViewSelf is called, the bubble gets setBubbleStyleCircle, and
            // the card is added at wrap-content size once the bubble is empty.
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(container, params);
        } else {
            // Other side: the same three steps on else_bubble, after hideSoundViewElse.
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(container, params);
        }
    }

    /**
     * Taps do nothing.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }
}
