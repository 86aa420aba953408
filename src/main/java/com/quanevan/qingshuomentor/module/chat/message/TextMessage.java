/*
 * Renders a text or emoji message. bindHolder builds a new TextView on each bind, links web URLs,
 * sizes the text from a stored preference, and places the view in the self or else bubble after
 * clearing earlier children. getContent turns a face element into its raw data or emoji name, or
 * takes the text of a text element. getContent is also what a long press copies to the clipboard.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.graphics.Color;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.call.state.EmojiManager;
import app.recycler.adapter.ItemHolder;
import app.ui.toast.ToastHelper;
import app.util.ClipboardUtils;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.TextSizeUtils;

public class TextMessage extends UIMessage {

    public TextMessage(V2TIMMessage message) {
        super(message);
    }


    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);

        TextView tv = new AppCompatTextView(holder.getContext());

        /** 自动识别文本中的链接并将其显示为可点击的链接 */
        tv.setAutoLinkMask(Linkify.WEB_URLS);
        // Text wraps once it reaches 200dp wide.
        tv.setMaxWidth(DensityUtils.dpToPx(200));

        // The 16-size dimension is the default, and it stays in place only if the preference
        // lookup below fails.
        tv.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        tv.setText(EmojiManager.getInstance().toEmojiText(holder.getContext(), getContent()));

        try {
            // The stored font setting defaults to 0f and is mapped to a pixel size by
            // TextSizeUtils. Any exception, such as the value being stored as another type, is
            // logged and keeps the default size.
            float fontSize = (float) SpUtils.get(holder.getContext(), "字体大小调整", 0f);
            tv.getPaint().setTextSize(TextSizeUtils.getTextSizeDimension(holder.getContext(), fontSize));
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.error("设置字体大小错误--->" + exception.getMessage());
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text is centred in the bubble with 10dp margins on every side.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        int margin = DensityUtils.dpToPx(10);
        int sideM = DensityUtils.dpToPx(10);
        params.setMargins(sideM, margin, sideM, margin);
        tv.setLayoutParams(params);

        if (isSelf()) {
            // Hides the self length label that a reused sound row may have left visible.
            hideSoundViewSelf(holder);
            // Links are white on the user's own bubble and opaque 0xff2ea5ff on the other party's,
            // while body text uses the same colour on both sides.
            tv.setLinkTextColor(Color.WHITE);
            tv.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(tv);
        } else {
            // Hides the unread tag, length label and progress view that a reused incoming sound
            // row may have left visible.
            hideSoundViewElse(holder);
            tv.setLinkTextColor(0xff2ea5ff);
            tv.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(tv);
        }
    }


    /**
     * A face element with data bytes gives those bytes decoded with the platform default charset;
     * without data, it gives the emoji name for its index. Any element type other than face or
     * text gives an empty builder.
     */
    public CharSequence getContent() {
        StringBuilder stringBuilder = new StringBuilder();
        if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            if (getRealMessage().getFaceElem().getData() != null) {
                stringBuilder.append(new String(getRealMessage().getFaceElem().getData()));
            } else {
                stringBuilder.append(EmojiManager.getInstance().getEmojiName(getRealMessage().getFaceElem().getIndex()));
            }
        } else if (getRealMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            stringBuilder.append(getRealMessage().getTextElem().getText());
        }
        return stringBuilder;
    }

    @Override
    public void onClick(ItemHolder holder) {

    }


    @Override
    public void onLongClick(ItemHolder holder) {
        // The toast is shown before the copy runs.
        ToastHelper.getInstance().show("已复制到粘贴板");
        ClipboardUtils.copy(holder.getContext(), getContent());
    }
}
