/*
 * Turns a price change into one line of text: getContent joins a fixed prefix with data's price,
 * and bindHolder puts a new AppCompatTextView holding that text into self_bubble or else_bubble
 * according to isSelf(), hiding only_bubble first. Unlike the card messages, it uses
 * setBubbleStyle and adds the view with default layout params.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.ModifyPriceBean;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.recycler.adapter.ItemHolder;

/**
 * A price change notice (cmd 414), shown as text in the sender's bubble.
 */
public class ModifyPriceMessage extends UIMessage {
    public final ModifyPriceBean data;

    public ModifyPriceMessage(V2TIMMessage realMessage, ModifyPriceBean data) {
        super(realMessage);
        this.data = data;
    }

    /**
     * The price is appended as stored, with no formatting: a price of "29.9" ends the text with
     * "¥29.9", and a null price ends it with "null".
     */
    public String getContent() {
        return "您已修改收款价格为 ¥" + data.getPrice();
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);
        TextView textView = new AppCompatTextView(holder.getContext());
        textView.setText(getContent());
        if (isSelf()) {
            // Each bubble is emptied before addView, so only this text view is left in it.
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(textView);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(textView);
        }
    }

    /**
     * A tap does nothing.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }
}
