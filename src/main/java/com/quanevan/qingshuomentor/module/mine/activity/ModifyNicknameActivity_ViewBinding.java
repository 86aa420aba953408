/*
 * Binds ModifyNicknameActivity's edit field and clear button, and routes clicks on clear, back and
 * complete to onViewClicked. unbind clears the fields and detaches all three listeners, and
 * calling it a second time throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.FilterEditText;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null then marks the bindings as already released.
     */
    public ModifyNicknameActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    public View btnClearView;
    public View btnBackView;
    public View btnCompleteView;

    @UiThread
    public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
        // Without an explicit root, views are searched in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNicknameActivity_ViewBinding(final ModifyNicknameActivity target, View source) {
        this.target = target;
        // Throws if the view is missing or not a FilterEditText, naming the field.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatImageView.class);
        btnClearView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and complete have no fields on the activity; only their views are kept here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        btnCompleteView = view;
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
        ModifyNicknameActivity target = this.target;
        // A second unbind fails fast instead of clearing an already-released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etContent = null;
        target.btnClear = null;
        // Detaching each listener stops the views from calling into the finished activity.
        this.btnClearView.setOnClickListener(null);
        this.btnClearView = null;
        this.btnBackView.setOnClickListener(null);
        this.btnBackView = null;
        this.btnCompleteView.setOnClickListener(null);
        this.btnCompleteView = null;
    }
}
