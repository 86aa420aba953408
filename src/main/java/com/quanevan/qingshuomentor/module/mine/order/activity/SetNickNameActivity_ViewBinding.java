/*
 * Binds the nickname screen. It stores the text field and the clear button on the activity and
 * sends taps on the clear, back and complete buttons to one onViewClicked(View) handler. The three
 * view references kept here serve only unbind(), which nulls the activity fields, removes the
 * listeners and throws if called a second time.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.FilterEditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SetNickNameActivity_ViewBinding implements Unbinder {
    public SetNickNameActivity target;

    public View viewBtnClear;
    public View viewBtnBack;
    public View viewBtnComplete;

    @UiThread
    public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
        // Uses the window's decor view as the root, so it must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
        this.target = target;

        View view;
        // et_content must be declared as FilterEditText or a subclass, or this lookup throws
        // IllegalStateException.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatImageView.class);
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons share this handler, which has to tell them apart from the view
                // passed in.
                target.onViewClicked(v);
            }
        });
        // Back and complete get listeners but no activity field; viewBtnBack and viewBtnComplete
        // are their only references for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target right after the check makes any repeated unbind() throw.
        this.target = null;

        target.etContent = null;
        target.btnClear = null;

        // The listeners hold the activity through the final constructor parameter, so they are
        // removed here to release it.
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
