/*
 * Assigns ProgrammeListActivity's recyclerView from the view with id recycler_connect, using the
 * activity's decor view unless a root is passed in. Binding fails at once if the view is missing
 * or is not a RecyclerView. unbind clears the field and the target, and throws if it is called
 * twice.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class ProgrammeListActivity_ViewBinding implements Unbinder {
    public ProgrammeListActivity target;

    @UiThread
    public ProgrammeListActivity_ViewBinding(ProgrammeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgrammeListActivity_ViewBinding(ProgrammeListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_connect, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgrammeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Cleared so a destroyed activity does not keep using its old list view.
        target.recyclerView = null;
    }
}
