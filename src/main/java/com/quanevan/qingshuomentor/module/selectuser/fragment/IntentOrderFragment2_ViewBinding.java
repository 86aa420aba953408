/*
 * Connects the click handling of an IntentOrderFragment2 to its layout: both open-prompt icons and
 * the order-type description text send their clicks to the fragment's onClick, which tells them
 * apart by view id. The caller must supply the root view, since no constructor finds one. unbind
 * removes the listeners, can run only once and leaves the fragment's fields untouched.
 */
package com.quanevan.qingshuomentor.module.selectuser.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IntentOrderFragment2_ViewBinding implements Unbinder {

    public IntentOrderFragment2 target;

    public View consultView;

    public View pourView;

    public View orderTypeDescView;

    @UiThread
    public IntentOrderFragment2_ViewBinding(final IntentOrderFragment2 fragment, View view) {
        target = fragment;
        // findRequiredView throws if the layout has no view with this id, so all three ids must be
        // in the fragment's layout.
        consultView = Utils.findRequiredView(view, R.id.img_open_consult1, "method 'onClick'");
        consultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        pourView = Utils.findRequiredView(view, R.id.img_open_pour1, "method 'onClick'");
        pourView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        orderTypeDescView = Utils.findRequiredView(view, R.id.tv_order_type_desc, "method 'onClick'");
        orderTypeDescView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target being null means the bindings are already gone, so a second unbind throws instead
        // of failing later on a null view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        consultView.setOnClickListener(null);
        consultView = null;
        pourView.setOnClickListener(null);
        pourView = null;
        orderTypeDescView.setOnClickListener(null);
        orderTypeDescView = null;
    }
}
