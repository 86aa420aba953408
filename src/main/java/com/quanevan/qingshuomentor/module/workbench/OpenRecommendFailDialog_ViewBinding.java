/*
 * Connects two close controls of an OpenRecommendFailDialog to its onClicked handler, and removes
 * that connection again in unbind. The one-argument constructor searches for both views under the
 * dialog window's decor view. unbind detaches both listeners and works only once.
 */
package com.quanevan.qingshuomentor.module.workbench;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OpenRecommendFailDialog_ViewBinding implements Unbinder {
    public OpenRecommendFailDialog target;
    public View tvClose, imgClose;

    @UiThread
    public OpenRecommendFailDialog_ViewBinding(OpenRecommendFailDialog target) {
        // The search covers the whole window tree, so the dialog's content must already be in
        // place before this runs, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenRecommendFailDialog_ViewBinding(final OpenRecommendFailDialog target, final View source) {
        this.target = target;
        // Both close views call the same handler, so onClicked must tell them apart by the view's
        // id if it needs to.
        tvClose = Utils.findRequiredView(source, R.id.tv_close, "method 'onClicked'");
        tvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
        imgClose = Utils.findRequiredView(source, R.id.img_close, "method 'onClicked'");
        imgClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, so each binding must be paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        tvClose.setOnClickListener(null);
        tvClose = null;
        imgClose.setOnClickListener(null);
        imgClose = null;
    }
}
