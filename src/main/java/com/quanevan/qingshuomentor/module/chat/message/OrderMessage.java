/*
 * Shows an order-comment card inside a chat bubble at a fixed 250dp width. Tapping it opens the
 * service order details page for that order's id.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.TIMOrderMessageContainer;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;
import app.util.DensityUtils;
import app.util.ViewUtils;

/**
 * 订单样式消息体
 */
public class OrderMessage extends UIMessage {

    /**
     * This fixed width in pixels is applied to the card, with its height wrapping the content.
     */
    public static final int WIDTH = DensityUtils.dpToPx(250);

    /**
     * Supplies both the card's data and the id used when opening the details page.
     */
    public final TIMOrderComment orderComment;

    public OrderMessage(V2TIMMessage message, TIMOrderComment orderComment) {
        super(message);
        this.orderComment = orderComment;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.<OnlyBubbleLayout>findView(R.id.only_bubble).setVisibility(View.GONE);

        TIMOrderMessageContainer desView = new TIMOrderMessageContainer(holder.getContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WIDTH,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isSelf()) {
            hideSoundViewSelf(holder);
            // The circle bubble style is used, and the boolean passed to setData tells the card
            // whether it sits on the sender's side.
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).setBubbleStyleCircle();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).removeAllViews();
            desView.setData(orderComment, true);
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).addView(desView, layoutParams);

        } else {
            hideSoundViewElse(holder);
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).setBubbleStyleCircle();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).removeAllViews();
            desView.setData(orderComment, false);
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).addView(desView, layoutParams);
        }
    }

    @Override
    public void onClick(ItemHolder holder) {
        Activity activity = ViewUtils.findActivity(holder.getContext());
        if (activity != null) {
            // The id is converted through its string form to a long. If that text is not a valid
            // long, parseLong throws a NumberFormatException.
            ServiceOrderDetailsActivity.start(activity, Long.parseLong(String.valueOf(orderComment.getId())));
        }
    }
}
