/*
 * Attaches one debounced click listener to img_search on the service-order list screen and calls
 * the activity's no-argument onClicked() on each tap. No view is stored on the activity. unbind()
 * detaches the listener, clears the reference and throws if run twice.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ServiceOrderListActivity_ViewBinding implements Unbinder {
    public ServiceOrderListActivity target;

    public View viewImgSearch;

    @UiThread
    public ServiceOrderListActivity_ViewBinding(ServiceOrderListActivity target) {
        // Searches the whole window, so construct this only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceOrderListActivity_ViewBinding(final ServiceOrderListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onClicked'");
        viewImgSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is not forwarded, because onClicked takes no argument.
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops its captured reference to the activity.
        viewImgSearch.setOnClickListener(null);
        viewImgSearch = null;
    }
}
