/*
 * Binds a comment as either a text card or a voice card in the same container, and reuses the
 * inflated children where it can. The last bound comment and a flag for the player colours decide
 * whether the next setData must inflate again. Own-message styling is mostly done through the
 * selected state of the child views. The voice player's colours, however, are set directly, so
 * they cannot be switched back without a new inflate.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMDynamicComment;
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View;

import app.util.ViewUtils;

/**
 * 点评动态-文本与语音视图
 */
public class TIMDynamicCommentContainer extends LinearLayout {

    /**
     * Last bound comment, compared by type on the next call.
     */
    public TIMDynamicComment comment;

    /**
     * True when the present voice player was last bound with the own-message colours.
     */
    private boolean selfColorsApplied;

    public TIMDynamicCommentContainer(Context context) {
        this(context, null);
    }

    public TIMDynamicCommentContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMDynamicCommentContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Type 0 is text and any other type is voice. The layout is rebuilt only on the first call,
     * when the type changes, or when a voice player with own-message colours is bound to another
     * user's message; otherwise the same child views are rebound.
     */
    public void setData(TIMDynamicComment comment, boolean isSelfMessage) {
        if (comment.getType() == 0) {// 文本
            if (this.comment == null || this.comment.getType() != comment.getType()) {
                // Without this, inflating into this would add a second set of children under the
                // old ones.
                if (getChildCount() != 0) {
                    removeAllViews();
                }
                LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_dynamic_text_comment, this);
            }

            TextView title = findViewById(R.id.title);
            // For text, own versus other styling comes only from the selected state, so a change
            // of that flag alone needs no new inflate.
            title.setSelected(isSelfMessage);
            title.setText(comment.getTitle());

            TextView content = findViewById(R.id.content);
            content.setText(comment.getContent());
            // Called after setText so that the limit works on the new content.
            ViewUtils.limitMaxLinesWithEllipsis(content);
            content.setSelected(isSelfMessage);

            findViewById(R.id.divider).setBackgroundColor(isSelfMessage ? Color.WHITE
                    : ContextCompat.getColor(getContext(), R.color.dark_eaeaea));
            findViewById(R.id.tv_footer_left).setSelected(isSelfMessage);
            findViewById(R.id.tv_footer_right).setSelected(isSelfMessage);
        } else {
            if (this.comment == null || this.comment.getType() != comment.getType()
                    || (selfColorsApplied && !isSelfMessage)) {
                if (getChildCount() != 0) {
                    removeAllViews();
                }
                LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_dynamic_sound_comment, this);
            }

            TextView title = findViewById(R.id.title);
            title.setSelected(isSelfMessage);
            title.setText(comment.getTitle());

            SoundDynamicPlayV2View soundDynamicPlayView = findViewById(R.id.play_view);
            // The listener is set again on each bind, so it always toggles the player in the
            // current layout.
            soundDynamicPlayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundDynamicPlayView.togglePlay();
                }
            });
            if (isSelfMessage) {
                soundDynamicPlayView.setContainerColor(Color.WHITE);
                soundDynamicPlayView.setShadowColor(-11229223);
                soundDynamicPlayView.setInnerColor(ContextCompat.getColor(getContext(), R.color.blueSky));
                soundDynamicPlayView.applyColors();
            }
            // Recorded after the colours have been applied, so the next call can tell whether they
            // must be undone.
            selfColorsApplied = isSelfMessage;
            // For voice comments, the content field carries the audio source that the player gets
            // with its length.
            soundDynamicPlayView.setAudio(comment.getContent(), comment.getAudioLength());

            findViewById(R.id.divider).setBackgroundColor(isSelfMessage ? Color.WHITE
                    : ContextCompat.getColor(getContext(), R.color.dark_eaeaea));
            findViewById(R.id.tv_footer_left).setSelected(isSelfMessage);
            findViewById(R.id.tv_footer_right).setSelected(isSelfMessage);
        }

        // Gravity and orientation are set on every call, as the side changes between own and other
        // messages.
        setGravity(isSelfMessage ? Gravity.END : Gravity.START);
        setOrientation(LinearLayout.VERTICAL);
        // Stored last, so the checks above still see the comment from before this call.
        this.comment = comment;
    }
}
