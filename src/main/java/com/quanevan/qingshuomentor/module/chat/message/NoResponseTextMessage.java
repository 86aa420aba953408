/*
 * Shows a special text message in a chat bubble, with web URLs turned into links, and deliberately
 * does nothing on tap. The text displayed comes from extraBean.getMessage(), not from the IM
 * message itself. getContent separately exposes the underlying face or text element.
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
import com.quanevan.qingshuomentor.module.chat.bean.TIMMessageNoResponseBean;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.core.content.ContextCompat;

import app.recycler.adapter.ItemHolder;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.TextSizeUtils;

/**
 * 特殊消息，不响应点击事件
 */
public class NoResponseTextMessage extends UIMessage {

    /**
     * Supplies the displayed text; it must be non-null by the time bindHolder runs.
     */
    public TIMMessageNoResponseBean extraBean;

    public NoResponseTextMessage(V2TIMMessage message, TIMMessageNoResponseBean extraBean) {
        super(message);
        this.extraBean = extraBean;
    }

    /**
     * Face elements contribute their data bytes decoded as a String, text elements contribute
     * their text, and any other type yields empty content. bindHolder does not use this method.
     */
    public CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            sb.append(new String(getRealMessage().getFaceElem().getData()));
        } else if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            sb.append(getRealMessage().getTextElem().getText());
        }
        return sb;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.<OnlyBubbleLayout>findView(R.id.only_bubble).setVisibility(View.GONE);

        TextView desView = new AppCompatTextView(holder.getContext());
        // URLs found in the text become clickable web links.
        desView.setAutoLinkMask(Linkify.WEB_URLS);
        desView.setMaxWidth(DensityUtils.dpToPx(200));

        desView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        desView.setText(extraBean.getMessage());

        try {
            // The saved font-size preference overrides the 16sp default. A read or cast failure is
            // logged and the default stays.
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
        // These are 10dp margins on all sides, as in the greeting message.
        int marginHorizontal = DensityUtils.dpToPx(10f);
        int marginVertical = DensityUtils.dpToPx(10f);
        layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        desView.setLayoutParams(layoutParams);

        if (isSelf()) {
            hideSoundViewSelf(holder);
            // Links are white on the sender's side and blue on the other side, while body text
            // uses the same colour on both.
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
     * This empty override is what makes the message unresponsive to taps.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }
}
