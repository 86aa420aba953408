/*
 * Shows a dynamic-comment card as a chat message. It fills a TIMDynamicCommentContainer with the
 * comment and the isSelf() flag, and places it at a fixed 240dp width in the self or other bubble
 * after emptying that bubble. Taps do nothing.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.TIMDynamicCommentContainer;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.DensityUtils;
import app.recycler.adapter.ItemHolder;

public class DynamicCommentMessage extends UIMessage {
    /**
     * Set once in the constructor and reused on every bind of this message.
     */
    public final TIMDynamicComment dynamicComment;
    /**
     * Converted to pixels once when the class loads and used as the container's fixed width.
     */
    public static final int WIDTH = DensityUtils.dpToPx(240.0F);

    public DynamicCommentMessage(V2TIMMessage realMessage, TIMDynamicComment dynamicComment) {
        super(realMessage);
        this.dynamicComment = dynamicComment;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);

        // A new container is built on every bind, so no view is shared between holders.
        TIMDynamicCommentContainer container = new TIMDynamicCommentContainer(holder.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSelf()) {
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            // The flag passed is true here and false on the other side, which matches the isSelf()
            // result in each branch.
            container.setData(dynamicComment, true);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(container, params);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            container.setData(dynamicComment, false);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(container, params);
        }
    }

    @Override
    public void onClick(ItemHolder holder) {

    }
}
