/*
 * Shows a mentor greeting carried as JSON in a custom IM message, rendering its message text with
 * emoji in a chat bubble. A long press copies the same text to the clipboard. Both bindHolder and
 * onLongClick get that text from getContent, so they always agree.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import androidx.core.content.ContextCompat;

import app.call.state.EmojiManager;
import app.recycler.adapter.ItemHolder;
import app.ui.toast.ToastHelper;
import app.util.ClipboardUtils;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.TextSizeUtils;

public class MentorGreetingMessage extends UIMessage {

    public MentorGreetingMessage(V2TIMMessage message) {
        super(message);
    }

    /**
     * Only custom elements are parsed; any other element type yields empty text. If the JSON lacks
     * a message field, the null field is appended by StringBuilder as the text "null".
     */
    private CharSequence getContent() {
        StringBuilder sb = new StringBuilder();
        if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            String data = new String(getRealMessage().getCustomElem().getData());
            MentorGreetingBean greetingBean = new Gson().fromJson(data, MentorGreetingBean.class);
            sb.append(greetingBean.message);
        }
        return sb;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.<OnlyBubbleLayout>findView(R.id.only_bubble).setVisibility(View.GONE);

        TextView desView = new AppCompatTextView(holder.getContext());
        // A 200dp maximum width makes long greetings wrap instead of stretching the bubble.
        desView.setMaxWidth(DensityUtils.dpToPx(200));

        // The 16sp dimension is only the default; the saved preference below overrides it when it
        // can be read.
        desView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        desView.setText(EmojiManager.getInstance().toEmojiText(holder.getContext(), getContent()));

        try {
            // The preference is read with a 0f default and cast to float. If the stored value is
            // not a Float, the cast throws, the error is logged, and the 16sp size stays.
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
        // The 10dp margins on every side, plus centering, keep the text inset inside the bubble.
        int marginHorizontal = DensityUtils.dpToPx(10f);
        int marginVertical = DensityUtils.dpToPx(10f);
        layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
        desView.setLayoutParams(layoutParams);

        // Both sides use the same text colour; they differ only in which bubble receives the view.
        if (isSelf()) {
            hideSoundViewSelf(holder);
            desView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).setBubbleStyle();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).removeAllViews();
            holder.<SelfBubbleLayout>findView(R.id.self_bubble).addView(desView);

        } else {
            hideSoundViewElse(holder);
            desView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).setBubbleStyle();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).removeAllViews();
            holder.<ElseBubbleLayout>findView(R.id.else_bubble).addView(desView);
        }
    }

    /**
     * Tapping a greeting does nothing.
     */
    @Override
    public void onClick(ItemHolder holder) {
    }

    @Override
    public void onLongClick(ItemHolder holder) {
        // The toast is shown before the copy is performed.
        ToastHelper.getInstance().show("已复制到粘贴板");
        ClipboardUtils.copy(holder.getContext(), getContent());
    }

    /**
     * Gson maps the JSON keys cmd and message onto these public fields; cmd is not read anywhere
     * in this class.
     */
    public static class MentorGreetingBean {
        public int cmd;
        public String message;// 文字

        public int getCmd() {
            return cmd;
        }

        public String getMessage() {
            return message;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
