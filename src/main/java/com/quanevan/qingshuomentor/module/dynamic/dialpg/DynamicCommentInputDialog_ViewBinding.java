/*
 * Attaches DynamicCommentInputDialog's views and click handling to its layout, and detaches them
 * again. The constructor fills the dialog's nine view fields from the given view tree, failing if
 * an id is missing or a view has the wrong type. It routes clicks on the voice, emoji, retry, send
 * and container views through debouncing listeners to onViewClicked. It keeps those five clickable
 * views so unbind can remove their listeners after nulling the dialog's fields.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuomentor.module.chat.view.VoiceLayout;
import com.quanevan.qingshuomentor.view.FilterEditText;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DynamicCommentInputDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    public DynamicCommentInputDialog target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View viewBtnVoice;
    public View viewBtnEmoji;
    public View viewBtnSend1;
    public View viewBtnTryAgain1;
    public View viewContainer;

    @UiThread
    public DynamicCommentInputDialog_ViewBinding(DynamicCommentInputDialog target) {
        // Uses the window's decor view, so the dialog's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicCommentInputDialog_ViewBinding(DynamicCommentInputDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", MeasureLinearLayout.class);
        target.rlEtContainer = Utils.findRequiredViewAsType(source, R.id.rl_et_container, "field 'rlEtContainer'", TUIRelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        // Views that are both fields and click targets are looked up once, then cast to their
        // field type and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
        target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", TUIImageView.class);
        viewBtnVoice = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked; the
        // listener calls the constructor's target parameter, not the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
        target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", TUIImageView.class);
        viewBtnEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
        target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", VoiceLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_try_again1, "field 'btnTryAgain1' and method 'onViewClicked'");
        target.btnTryAgain1 = Utils.castView(view, R.id.btn_try_again1, "field 'btnTryAgain1'", TUITextView.class);
        viewBtnTryAgain1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send1, "field 'btnSend1' and method 'onViewClicked'");
        target.btnSend1 = Utils.castView(view, R.id.btn_send1, "field 'btnSend1'", TUITextView.class);
        viewBtnSend1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // view_container has no field in the dialog; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.view_container, "method 'onViewClicked'");
        viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first, which makes a repeat call throw.
        DynamicCommentInputDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's view fields drops its references to the layout.
        target.rootLayout = null;
        target.rlEtContainer = null;
        target.etContent = null;
        target.btnVoice = null;
        target.btnEmoji = null;
        target.panelEmoji = null;
        target.voiceLayout = null;
        target.btnTryAgain1 = null;
        target.btnSend1 = null;

        // Removes each listener before dropping the view, so later clicks no longer reach the
        // dialog.
        viewBtnVoice.setOnClickListener(null);
        viewBtnVoice = null;
        viewBtnEmoji.setOnClickListener(null);
        viewBtnEmoji = null;
        viewBtnTryAgain1.setOnClickListener(null);
        viewBtnTryAgain1 = null;
        viewBtnSend1.setOnClickListener(null);
        viewBtnSend1 = null;
        viewContainer.setOnClickListener(null);
        viewContainer = null;
    }
}
