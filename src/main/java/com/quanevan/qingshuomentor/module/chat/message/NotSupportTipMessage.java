/*
 * Shows a fixed "unsupported message" hint in a chat bubble in place of content this app cannot
 * render. It ignores both tap and long press. The hint text comes from MessagePlaceholderText, not
 * from the wrapped IM message.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.graphics.Color;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.core.content.ContextCompat;

import app.call.state.EmojiManager;
import app.recycler.adapter.ItemHolder;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.MessagePlaceholderText;
import app.util.SpUtils;
import app.util.TextSizeUtils;

public class NotSupportTipMessage extends UIMessage {

    public NotSupportTipMessage(V2TIMMessage message) {
        super(message);
    }

    /**
     * The text is independent of the underlying message, so every unsupported message shows the
     * same hint.
     */
    public CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(MessagePlaceholderText.getUnsupportedHintText());
        return sb;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.<OnlyBubbleLayout>findView(R.id.only_bubble).setVisibility(View.GONE);

        TextView desView = new AppCompatTextView(holder.getContext());
        desView.setAutoLinkMask(Linkify.WEB_URLS);
        desView.setMaxWidth(DensityUtils.dpToPx(200));

        desView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        // The hint goes through emoji conversion like regular text, and web URLs in it are
        // auto-linked.
        desView.setText(EmojiManager.getInstance().toEmojiText(holder.getContext(), getContent()));

        try {
            // The saved font-size preference overrides the 16sp default; if it fails to read, the
            // error is logged and the default stays.
            Object content = SpUtils.get(holder.getContext(), "字体大小调整", 0f);
            float textSize = (float) content;
            desView.getPaint().setTextSize(TextSizeUtils.getTextSizeDimension(holder.getContext(), textSize));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("设置字体大小错误--->" + e.getMessage());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int marginHorizontal = DensityUtils.dpToPx(10f);
        // The vertical margin is 4dp here, against 10dp in the other text-style messages, so this
        // bubble is shorter.
        int marginVertical = DensityUtils.dpToPx(4f);
        layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        desView.setLayoutParams(layoutParams);

        if (isSelf()) {
            hideSoundViewSelf(holder);
            // Links are white on the sender's side and blue on the other side.
            desView.setLinkTextColor(Color.WHITE);
            desView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).setBubbleStyle();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).removeAllViews();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).addView(desView);

        } else {
            hideSoundViewElse(holder);
            desView.setLinkTextColor(Color.parseColor("#2EA5FF"));
            desView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).setBubbleStyle();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).removeAllViews();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).addView(desView);
        }
    }

    /**
     * Tap and long press are both no-ops, so the hint cannot be opened or copied.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }

    @Override
    public void onLongClick(ItemHolder holder) {
    }
}
