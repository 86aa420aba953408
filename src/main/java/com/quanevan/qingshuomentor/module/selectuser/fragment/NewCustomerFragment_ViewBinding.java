/*
 * Binds NewCustomerFragment's list and refresh layout by id from the inflated view and clears them
 * again in unbind; it adds no click handling.
 */
package com.quanevan.qingshuomentor.module.selectuser.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class NewCustomerFragment_ViewBinding implements Unbinder {
    public NewCustomerFragment target;

    @UiThread
    public NewCustomerFragment_ViewBinding(NewCustomerFragment target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCustomerFragment target = this.target;
        // A second unbind throws here, since the first call sets target to null before clearing
        // the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
