/*
 * Shows an @-mention card on the sender's side: bindHolder hides only_bubble, creates a new
 * CustomAtMessageContainer filled from data, and adds it to self_bubble or else_bubble depending
 * on isSelf(). Because the bubble is emptied before the card goes in, a view left there by an
 * earlier bind cannot stay beside it.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerAtMessageBean;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.CustomAtMessageContainer;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

/**
 * An @-mention (cmd 501), drawn by {@link CustomAtMessageContainer} in the sender's bubble.
 */
public class CustomAtMessage extends UIMessage {
    /**
     * Fixed at construction; the container is rebuilt from it on every bind.
     */
    public final CustomerAtMessageBean data;

    public CustomAtMessage(V2TIMMessage realMessage, CustomerAtMessageBean data) {
        super(realMessage);
        this.data = data;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);
        CustomAtMessageContainer container = new CustomAtMessageContainer(holder.getContext());
        container.setData(data);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSelf()) {
            // Self branch: hideSoundViewSelf is called first, then the circle bubble style is set
            // before the card is added with wrap-content layout params.
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(container, params);
        } else {
            // Else branch mirrors the self branch on else_bubble, using hideSoundViewElse.
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(container, params);
        }
    }

    /**
     * Taps on the message are ignored here.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }
}
