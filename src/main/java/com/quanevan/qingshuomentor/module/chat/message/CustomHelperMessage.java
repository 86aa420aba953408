/*
 * Shows a journal, course or help card on the side of its sender: bindHolder hides only_bubble,
 * makes a new CustomHelperMessageContainer from data, and places it in self_bubble when isSelf()
 * holds, else in else_bubble. Each bind empties the chosen bubble before adding, so the bubble
 * ends up holding only this card.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerHelperMessageBean;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.CustomHelperMessageContainer;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

/**
 * A journal, course or help card (cmd 500), drawn by {@link CustomHelperMessageContainer} in the sender's bubble.
 */
public class CustomHelperMessage extends UIMessage {
    /**
     * Assigned once; every bind passes this bean to a newly made container.
     */
    public final CustomerHelperMessageBean data;

    public CustomHelperMessage(V2TIMMessage realMessage, CustomerHelperMessageBean data) {
        super(realMessage);
        this.data = data;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);
        CustomHelperMessageContainer container = new CustomHelperMessageContainer(holder.getContext());
        container.setData(data);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSelf()) {
            // Own message: hideSoundViewSelf runs, self_bubble takes the circle style, and the
            // container is added at wrap-content size after the bubble is emptied.
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(container, params);
        } else {
            // Other party's message: the same steps on else_bubble, with hideSoundViewElse.
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(container, params);
        }
    }

    /**
     * No action on tap.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }
}
