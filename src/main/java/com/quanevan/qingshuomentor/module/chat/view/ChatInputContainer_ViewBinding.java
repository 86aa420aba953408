/*
 * ButterKnife binding for ChatInputContainer. ButterKnife.bind in the container's constructor
 * finds this class by name and runs its (target, source) constructor. That constructor looks up
 * each view id under source, casts it into the matching public field and sends clicks on five of
 * the views to onViewClicked. The click views are kept here so unbind can detach their listeners.
 * After unbind, the container's view fields are null, so getInputText and setEtContent take their
 * null branches.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatInputContainer_ViewBinding implements Unbinder {
    /**
     * Bound container. unbind nulls it, which is how a second unbind is detected.
     */
    public ChatInputContainer target;

    /**
     * The five views whose click listeners unbind must remove.
     */
    public View soundSwitchView;
    public View fastMessageView;
    public View emojiSwitchView;
    public View extraView;
    public View sendView;

    /**
     * Binds with the container as its own view source.
     */
    @UiThread
    public ChatInputContainer_ViewBinding(ChatInputContainer target) {
        this(target, target);
    }

    @UiThread
    public ChatInputContainer_ViewBinding(ChatInputContainer target, View source) {
        this.target = target;

        View view;
        // Throws, using the description string in its message, if the id is missing. castView
        // throws if the view has a different type.
        view = Utils.findRequiredView(source, R.id.btn_sound_switch, "field 'btnSoundSwitch' and method 'onViewClicked'");
        target.btnSoundSwitch = Utils.castView(view, R.id.btn_sound_switch, "field 'btnSoundSwitch'", TUIImageView.class);
        soundSwitchView = view;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, then forwards the click to the one shared handler, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These views only need a field, so the find and the cast happen in one call and no
        // listener is attached.
        target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TUIEditText.class);

        view = Utils.findRequiredView(source, R.id.img_fast_message, "field 'imgFastMessage' and method 'onViewClicked'");
        target.imgFastMessage = Utils.castView(view, R.id.img_fast_message, "field 'imgFastMessage'", ImageView.class);
        fastMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_emoji_switch, "field 'btnEmojiSwitch' and method 'onViewClicked'");
        target.btnEmojiSwitch = Utils.castView(view, R.id.btn_emoji_switch, "field 'btnEmojiSwitch'", TUIImageView.class);
        emojiSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.btnTouchSound = Utils.findRequiredViewAsType(source, R.id.btn_touch_sound, "field 'btnTouchSound'", TUITextView.class);

        view = Utils.findRequiredView(source, R.id.btn_extra, "field 'btnExtra' and method 'onViewClicked'");
        target.btnExtra = Utils.castView(view, R.id.btn_extra, "field 'btnExtra'", AppCompatImageView.class);
        extraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TUITextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.panelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'panelLayout'", FrameLayout.class);
        target.panelEmoji = Utils.findRequiredViewAsType(source, R.id.panel_emoji, "field 'panelEmoji'", PanelEmojiLayout2.class);
        target.panelFunction = Utils.findRequiredViewAsType(source, R.id.panel_function, "field 'panelFunction'", PanelFunctionLayout.class);
        target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
        target.shutupLayout = Utils.findRequiredViewAsType(source, R.id.shutup_layout, "field 'shutupLayout'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatInputContainer target = this.target;
        // Bindings can be released only once. A second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so even a call that fails partway cannot be
        // repeated.
        this.target = null;

        target.btnSoundSwitch = null;
        target.llContentContainer = null;
        target.etContent = null;
        target.imgFastMessage = null;
        target.btnEmojiSwitch = null;
        target.btnTouchSound = null;
        target.btnExtra = null;
        target.btnSend = null;
        target.panelLayout = null;
        target.panelEmoji = null;
        target.panelFunction = null;
        target.inputContainer = null;
        target.shutupLayout = null;

        // Detaches the listeners so the views no longer hold references back to the container.
        soundSwitchView.setOnClickListener(null);
        soundSwitchView = null;
        fastMessageView.setOnClickListener(null);
        fastMessageView = null;
        emojiSwitchView.setOnClickListener(null);
        emojiSwitchView = null;
        extraView.setOnClickListener(null);
        extraView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
