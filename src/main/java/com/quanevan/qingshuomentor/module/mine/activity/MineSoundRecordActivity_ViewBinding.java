/*
 * Binds MineSoundRecordActivity's view fields to views looked up by id, and routes clicks on the
 * function, reset and confirm buttons to its onViewClicked. unbind clears the same fields and
 * listeners, and calling it a second time throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class MineSoundRecordActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null then marks the bindings as already released.
     */
    public MineSoundRecordActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View btnFunctionView;
    public View btnResetView;
    public View btnConfirmView;

    @UiThread
    public MineSoundRecordActivity_ViewBinding(MineSoundRecordActivity target) {
        // Without an explicit root, views are searched in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSoundRecordActivity_ViewBinding(final MineSoundRecordActivity target, View source) {
        this.target = target;
        // The required lookups throw if a view is missing or of another type, naming the field in
        // the message.
        target.ivTouchRecord = Utils.findRequiredViewAsType(source, R.id.iv_touch_record, "field 'ivTouchRecord'", androidx.appcompat.widget.AppCompatImageView.class);
        View view = Utils.findRequiredView(source, R.id.btn_function, "field 'btnFunction' and method 'onViewClicked'");
        target.btnFunction = Utils.castView(view, R.id.btn_function, "field 'btnFunction'", androidx.appcompat.widget.AppCompatImageView.class);
        btnFunctionView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", androidx.appcompat.widget.AppCompatTextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", androidx.appcompat.widget.AppCompatTextView.class);
        // Reset and confirm are bound the same way as the function button and share one click
        // handler.
        View view1 = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view1, R.id.btn_reset, "field 'btnReset'", com.quanevan.qingshuomentor.view.tui.TUITextView.class);
        btnResetView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view2, R.id.btn_confirm, "field 'btnConfirm'", com.quanevan.qingshuomentor.view.tui.TUITextView.class);
        btnConfirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSoundRecordActivity target = this.target;
        // A second unbind fails fast instead of clearing an already-released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields lets the released views be collected along with the activity.
        target.ivTouchRecord = null;
        target.btnFunction = null;
        target.tvTime = null;
        target.tip = null;
        target.btnReset = null;
        target.btnConfirm = null;
        // Detaching the listeners stops the views from calling back into the activity.
        btnFunctionView.setOnClickListener(null);
        this.btnFunctionView = null;
        btnResetView.setOnClickListener(null);
        this.btnResetView = null;
        btnConfirmView.setOnClickListener(null);
        this.btnConfirmView = null;
    }
}
