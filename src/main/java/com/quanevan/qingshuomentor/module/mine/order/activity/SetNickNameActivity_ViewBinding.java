package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.FilterEditText;

import d.b.w0;

import f.c.c_2;
import f.c.g_2;

/**
 * Binds the nickname input and three buttons of SetNickNameActivity. All three clicks go to
 * onViewClicked(v), which has to tell them apart by the view's id.
 */
public final class SetNickNameActivity_ViewBinding implements Unbinder {
    public SetNickNameActivity target;

    public View viewBtnClear;
    public View viewBtnBack;
    public View viewBtnComplete;

    @w0
    public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = g_2.c(source, R.id.et_content, "field 'etContent'", FilterEditText.class);
        view = g_2.a(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = g_2.a(view, R.id.btn_clear, "field 'btnClear'", AppCompatImageView.class);
        viewBtnClear = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_back and btn_complete have no activity field. viewBtnBack and viewBtnComplete are
        // the only references unbind() can use to detach their listeners.
        view = g_2.a(source, R.id.btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = g_2.a(source, R.id.btn_complete, "method 'onViewClicked'");
        viewBtnComplete = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * May run only once; a second call throws. Fields are nulled before the listeners are
     * detached, which is why the listeners are reached through the stored views.
     */
    @Override
    public void unbind() {
        SetNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.btnClear = null;

        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}
