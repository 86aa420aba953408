/*
 * Connects DynamicCommentInputView to its inflated children when the view calls
 * ButterKnife.bind(this). The constructor looks up each required child by id and casts it into the
 * matching field. It also gives the four buttons a DebouncingOnClickListener that forwards to
 * onViewClicked, and the single-argument constructor uses the view itself as the search root.
 * unbind reverses this by nulling the target's fields and removing the button listeners, and a
 * second call throws.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuomentor.module.chat.view.VoiceLayout;
import com.quanevan.qingshuomentor.view.FilterEditText;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DynamicCommentInputView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null state is what makes a second unbind throw.
     */
    public DynamicCommentInputView target;

    /**
     * The button views are kept here so unbind can detach their click listeners after the target's
     * fields are already cleared.
     */
    public View btnVoiceView;
    public View btnEmojiView;
    public View btnTryAgain1View;
    public View btnSend1View;

    @UiThread
    public DynamicCommentInputView_ViewBinding(DynamicCommentInputView target) {
        this(target, target);
    }

    @UiThread
    public DynamicCommentInputView_ViewBinding(final DynamicCommentInputView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view has another type, so the layout must contain every id used here.
        target.rlEtContainer = Utils.findRequiredViewAsType(source, R.id.rl_et_container, "field 'rlEtContainer'", TUIRelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        // Buttons are found and cast in two steps so the raw View can be kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
        target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", TUIImageView.class);
        btnVoiceView = view;
        // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
        // so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
        target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", TUIImageView.class);
        btnEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
        target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", VoiceLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_try_again1, "field 'btnTryAgain1' and method 'onViewClicked'");
        target.btnTryAgain1 = Utils.castView(view, R.id.btn_try_again1, "field 'btnTryAgain1'", TUITextView.class);
        btnTryAgain1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send1, "field 'btnSend1' and method 'onViewClicked'");
        target.btnSend1 = Utils.castView(view, R.id.btn_send1, "field 'btnSend1'", TUITextView.class);
        btnSend1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared first while the target's fields can still be
        // reset.
        DynamicCommentInputView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rlEtContainer = null;
            target.etContent = null;
            target.btnVoice = null;
            target.btnEmoji = null;
            target.panelEmoji = null;
            target.voiceLayout = null;
            target.btnTryAgain1 = null;
            target.btnSend1 = null;

            // Removing the listeners stops the buttons from holding references to the target.
            btnVoiceView.setOnClickListener(null);
            btnVoiceView = null;
            btnEmojiView.setOnClickListener(null);
            btnEmojiView = null;
            btnTryAgain1View.setOnClickListener(null);
            btnTryAgain1View = null;
            btnSend1View.setOnClickListener(null);
            btnSend1View = null;
        }
    }
}
