/*
 * Shows a VIP discount card in the bubble of whoever sent it: bindHolder hides the only_bubble
 * view, builds a fresh VIPBuyMessageContainer from data, and puts it in self_bubble when isSelf()
 * is true, otherwise in else_bubble. The chosen bubble's old children are removed first, so each
 * bind leaves just this one card in it.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.VIPBuyMessageContainer;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

/**
 * VIP discount offer (cmd 417), drawn by {@link VIPBuyMessageContainer} in the sender's bubble.
 */
public class BuyVIPMessage extends UIMessage {
    /**
     * Set once in the constructor; every bind reads this same bean.
     */
    public final BuyVipMessageBean data;

    public BuyVIPMessage(V2TIMMessage realMessage, BuyVipMessageBean data) {
        super(realMessage);
        this.data = data;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);
        VIPBuyMessageContainer container = new VIPBuyMessageContainer(holder.getContext());
        container.setData(data);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSelf()) {
            // Self side: hideSoundViewSelf runs, then the bubble switches to setBubbleStyleCircle,
            // is emptied, and gets the card at wrap-content size in both directions.
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(container, params);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(container, params);
        }
    }

    /**
     * A tap on this message does nothing.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }
}
