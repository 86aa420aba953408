/*
 * Renders an order payment status card in the chat list. bindHolder builds a new
 * TIMOrderPaymentStatusMessageContainer from the payment object given to the constructor and puts
 * it in the centred only_bubble slot. It also hides both sender-side layouts. Taps do nothing.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.TIMOrderPaymentStatusMessageContainer;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

/**
 * 订单-支付状态-消息
 */
public class OrderPaymentStatusMessage extends UIMessage {
    public final TIMOrderPayment orderPayment;

    public OrderPaymentStatusMessage(V2TIMMessage message, TIMOrderPayment orderPayment) {
        super(message);

        this.orderPayment = orderPayment;
    }

    @Override
    public void onClick(ItemHolder holder) {

    }

    @Override
    public void bindHolder(ItemHolder holder) {
        // A new container is built on every bind. removeAllViews before addView stops a reused row
        // from keeping a card left by an earlier message.
        TIMOrderPaymentStatusMessageContainer msgView = new TIMOrderPaymentStatusMessageContainer(holder.getContext());
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.findView(R.id.only_bubble).setVisibility(View.VISIBLE);
        msgView.setData(orderPayment,true);
        ((OnlyBubbleLayout)holder.findView(R.id.only_bubble)).removeAllViews();
        ((OnlyBubbleLayout)holder.findView(R.id.only_bubble)).addView(msgView, p);

        // Both side layouts are hidden so that a row reused from a text or sound message shows
        // only the card.
        holder.findView(R.id.else_layout).setVisibility(View.GONE);
        holder.findView(R.id.self_layout).setVisibility(View.GONE);
    }


}
