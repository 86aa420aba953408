/*
 * Shows a call record as a one-line text with an icon inside the self or other bubble. The cmd and
 * duration come from timData when it is set, otherwise from agoraData. cmd chooses between
 * cancelled voice, cancelled video, voice duration and video duration, and isSelf() chooses the
 * icon variant and the side. Resend is switched off and taps do nothing.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.TIMChatRoom;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.TimeFormatter;
import app.util.SpUtils;
import app.util.LogUtils;
import app.util.DensityUtils;
import app.util.TextSizeUtils;
import app.recycler.adapter.ItemHolder;

public class ChatRoomMessage extends UIMessage {
    /**
     * Takes precedence over agoraData when both are set. When both are null, cmd stays -1 and the
     * default branch leaves the text empty.
     */
    public TIMChatRoom timData;
    public AgoraChatRoom agoraData;

    public ChatRoomMessage(V2TIMMessage realMessage, TIMChatRoom data, AgoraChatRoom agoraData) {
        super(realMessage);
        this.timData = data;
        this.agoraData = agoraData;
    }

    @Override
    public boolean resendEnabled() {
        return false;
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        holder.findView(R.id.only_bubble).setVisibility(View.GONE);

        AppCompatTextView textView = new AppCompatTextView(holder.getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The 16sp dimension is applied first as a fallback. It is then overwritten by the user's
        // stored size under the key "字体大小调整", with 0.0f as the default.
        textView.getPaint().setTextSize(holder.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_16));
        try {
            float o = (float) SpUtils.get(holder.getContext(), "字体大小调整", 0.0f);
            textView.getPaint().setTextSize(TextSizeUtils.getTextSizeDimension(holder.getContext(), o));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("设置字体大小错误--->" + e.getMessage());
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text is centred in the bubble with 10dp horizontal and 4dp vertical margins.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int margin = DensityUtils.dpToPx(4.0F);
        int horMargin = DensityUtils.dpToPx(10.0F);
        layoutParams.setMargins(horMargin, margin, horMargin, margin);
        textView.setLayoutParams(layoutParams);

        // setCompoundDrawables uses each drawable's own bounds rather than its intrinsic size, so
        // every icon below gets setBounds to an iconSize square before it is attached.
        int iconSize = holder.getContext().getResources().getDimensionPixelOffset(R.dimen.image_size_22);
        textView.setCompoundDrawablePadding(DensityUtils.dpToPx(4.0F));

        // -1 matches no case, so a message with neither data object falls through to the default
        // branch.
        int cmd = -1;
        if (timData != null) {
            cmd = timData.getCmd();
        } else if (agoraData != null) {
            cmd = agoraData.getCmd();
        }
        // cmd 1, 2, 210 and 220 show the cancelled text with the voice icon. Your own messages
        // place the icon on the right, and the other side's messages place it on the left.
        switch (cmd) {
            case 1:
            case 2:
            case 210:
            case 220:
                if (isSelf()) {
                    textView.setText("已取消");
                    Drawable iconM = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_mine);
                    iconM.setBounds(0, 0, iconSize, iconSize);
                    iconM.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(null, null, iconM, null);
                } else {
                    textView.setText("对方已取消");
                    Drawable iconE = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_else);
                    iconE.setBounds(0, 0, iconSize, iconSize);
                    iconE.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(iconE, null, null, null);
                }
                break;
            // cmd 11, 12, 211 and 221 do the same with the video icons.
            case 11:
            case 12:
            case 211:
            case 221:
                if (isSelf()) {
                    textView.setText("已取消");
                    Drawable iconM = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_mine);
                    iconM.setBounds(0, 0, iconSize, iconSize);
                    iconM.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(null, null, iconM, null);
                } else {
                    textView.setText("对方已取消");
                    Drawable iconE = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_else);
                    iconE.setBounds(0, 0, iconSize, iconSize);
                    iconE.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(iconE, null, null, null);
                }
                break;
            // cmd 3, 4 and 230 show "通话时长" followed by the duration from formatPlaybackTime, using
            // whichever data object also supplied cmd. Both sides put the icon on the left, and
            // only the icon variant differs.
            case 3:
            case 4:
            case 230:
                long duration = -1L;
                if (timData != null) {
                    duration = timData.getDuration();
                } else if (agoraData != null) {
                    duration = agoraData.getDuration();
                }
                if (isSelf()) {
                    textView.setText("通话时长" + TimeFormatter.formatPlaybackTime(duration));
                    Drawable iconM = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_mine);
                    iconM.setBounds(0, 0, iconSize, iconSize);
                    iconM.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(iconM, null, null, null);
                } else {
                    textView.setText("通话时长" + TimeFormatter.formatPlaybackTime(duration));
                    Drawable iconE = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_voice_else);
                    iconE.setBounds(0, 0, iconSize, iconSize);
                    iconE.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(iconE, null, null, null);
                }
                break;
            // cmd 13, 14 and 231 mirror the voice-duration case with the "视频时长" text and the video
            // icons.
            case 13:
            case 14:
            case 231:
                long duration2 = -1L;
                if (timData != null) {
                    duration2 = timData.getDuration();
                } else if (agoraData != null) {
                    duration2 = agoraData.getDuration();
                }
                if (isSelf()) {
                    textView.setText("视频时长" + TimeFormatter.formatPlaybackTime(duration2));
                    Drawable iconM = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_mine);
                    iconM.setBounds(0, 0, iconSize, iconSize);
                    iconM.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(iconM, null, null, null);
                } else {
                    textView.setText("视频时长" + TimeFormatter.formatPlaybackTime(duration2));
                    Drawable iconE = AppCompatResources.getDrawable(holder.getContext(), R.drawable.icon_mentor_service_chat_video_else);
                    iconE.setBounds(0, 0, iconSize, iconSize);
                    iconE.setTint(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
                    textView.setCompoundDrawables(iconE, null, null, null);
                }
                break;
            // An unknown cmd leaves the text empty with no icon, yet the text view is still added
            // to the bubble below.
            default:
                break;
        }

        // Both sides use the same text colour. The bubble is emptied before the add, so a recycled
        // holder shows only this text view.
        if (isSelf()) {
            hideSoundViewSelf(holder);
            textView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyle();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(textView);
        } else {
            hideSoundViewElse(holder);
            textView.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_v2_2A2F4F));
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyle();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(textView);
        }
    }

    @Override
    public void onClick(ItemHolder holder) {

    }
}
