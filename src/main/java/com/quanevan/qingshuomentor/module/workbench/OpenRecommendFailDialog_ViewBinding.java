package com.quanevan.qingshuomentor.module.workbench;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import d.b.w0;

import f.c.c_2;
import f.c.g_2;

public final class OpenRecommendFailDialog_ViewBinding implements Unbinder {
    public OpenRecommendFailDialog target;
    public View tvClose, imgClose;

    @w0
    public OpenRecommendFailDialog_ViewBinding(OpenRecommendFailDialog target) {
        // Binds against the dialog window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @w0
    public OpenRecommendFailDialog_ViewBinding(final OpenRecommendFailDialog target, final View source) {
        this.target = target;
        tvClose = g_2.a(source, R.id.tv_close, "method 'onClicked'");
        // Both close views call the same onClicked, so the dialog has to tell them apart by the
        // view passed in.
        tvClose.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onClicked(view);
            }
        });
        imgClose = g_2.a(source, R.id.img_close, "method 'onClicked'");
        imgClose.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here instead of failing on the already-null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        tvClose.setOnClickListener(null);
        tvClose = null;
        imgClose.setOnClickListener(null);
        imgClose = null;
    }
}
