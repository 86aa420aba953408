/*
 * Connects SelectGenderDialog's man, women and cancel buttons to its onViewClicked and detaches
 * them again, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * dialog window's decor view. The two-argument constructor finds each required view, stores it,
 * and sets a debouncing listener that forwards the clicked view. unbind may run once; it drops the
 * target, removes every listener and nulls the stored views.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectGenderDialog_ViewBinding implements Unbinder {
    public SelectGenderDialog target;

    public View viewMan;

    public View viewWomen;

    public View viewCancel;

    @UiThread
    public SelectGenderDialog_ViewBinding(SelectGenderDialog target) {
        // The decor view is the root of the dialog's whole window, so all three ids are searched
        // within the inflated dialog_select_gender content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGenderDialog_ViewBinding(final SelectGenderDialog target, View view) {
        this.target = target;

        View view1;
        // Throws if btn_man is absent, so a layout mismatch fails when the binding is built.
        view1 = Utils.findRequiredView(view, R.id.btn_man, "method 'onViewClicked'");
        viewMan = view1;
        // Debouncing stops a quick double tap from delivering the selection twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_women, "method 'onViewClicked'");
        viewWomen = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so each binding instance can be unbound only
        // once.
        SelectGenderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing each listener drops the anonymous class's reference to the dialog.
        viewMan.setOnClickListener(null);
        viewMan = null;
        viewWomen.setOnClickListener(null);
        viewWomen = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
