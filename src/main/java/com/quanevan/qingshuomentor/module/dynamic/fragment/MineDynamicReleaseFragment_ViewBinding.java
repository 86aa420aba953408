/*
 * Binds recycler_content and swipe_layout into MineDynamicReleaseFragment when its view is
 * created, and sets both back to null on unbind, after which the fragment must not touch them.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MineDynamicReleaseFragment_ViewBinding implements Unbinder {
    public MineDynamicReleaseFragment target;

    @UiThread
    public MineDynamicReleaseFragment_ViewBinding(MineDynamicReleaseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the layout lacks the id or
        // the view is of another type.
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDynamicReleaseFragment target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
