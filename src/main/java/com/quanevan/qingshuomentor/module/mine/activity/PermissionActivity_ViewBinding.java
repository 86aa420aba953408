/*
 * Assigns PermissionActivity's recyclerContent from either the given root view or the activity's
 * decor view, and clears it on unbind. A missing view or a view of the wrong type fails at binding
 * time. Calling unbind a second time throws because target is already null.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class PermissionActivity_ViewBinding implements Unbinder {
    public PermissionActivity target;

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionActivity target = this.target;
        // target is nulled below, so this guard is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerContent = null;
    }
}
