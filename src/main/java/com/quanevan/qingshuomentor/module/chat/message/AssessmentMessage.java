/*
 * Shows an assessment card as a chat message. It fills an AssessmentMessageContainer with the
 * AssessmentBean and places it in the self or other bubble according to isSelf(). A tap opens
 * AssessWebViewActivity with the bean's name and url.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.assessment.AssessWebViewActivity;
import com.quanevan.qingshuomentor.module.bean.AssessmentBean;
import com.quanevan.qingshuomentor.module.chat.view.AssessmentMessageContainer;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.ViewUtils;
import app.util.DensityUtils;
import app.recycler.adapter.ItemHolder;

public class AssessmentMessage extends UIMessage {

    /**
     * A fixed card width of 246dp, converted to pixels once when the class loads.
     */
    public static final int WIDTH = DensityUtils.dpToPx(246.0F);
    public final AssessmentBean data;

    public AssessmentMessage(V2TIMMessage realMessage, AssessmentBean data) {
        super(realMessage);
        this.data = data;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        // only_bubble is hidden because the card goes into one of the side bubbles instead.
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);

        // A new container is built on every bind. The bubble is emptied with removeAllViews before
        // the add, so a recycled holder does not keep views from an earlier message.
        AssessmentMessageContainer container = new AssessmentMessageContainer(holder.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSelf()) {
            hideSoundViewSelf(holder);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyleCircle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            container.setData(data);
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(container, params);
        } else {
            hideSoundViewElse(holder);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyleCircle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            container.setData(data);
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(container, params);
        }
    }

    @Override
    public void onClick(ItemHolder holder) {
        // findActivity may return null when the holder's context is not tied to an activity. In
        // that case the tap does nothing.
        Activity activity = ViewUtils.findActivity(holder.getContext());
        if (activity != null) {
            loadOrderData(activity);
        }
    }

    private void loadOrderData(Activity activity) {
        // data.getUrl() is passed as both the third and the fourth argument.
        AssessWebViewActivity.start(activity, data.getAppraisalName(), data.getUrl(), data.getUrl());
    }
}
