/*
 * Binds recycler_content and swipe_layout into MineDynamicCommentFragment when its view is
 * created, and clears both on unbind. A missing id or a wrong view type fails at bind time with
 * the named field.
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

public class MineDynamicCommentFragment_ViewBinding implements Unbinder {
    public MineDynamicCommentFragment target;

    @UiThread
    public MineDynamicCommentFragment_ViewBinding(MineDynamicCommentFragment target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDynamicCommentFragment target = this.target;
        // target doubles as the bound flag, so calling unbind twice throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContent = null;
        target.swipeLayout = null;
    }
}
