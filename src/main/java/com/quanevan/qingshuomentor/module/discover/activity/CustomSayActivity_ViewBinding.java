/*
 * Fills CustomSayActivity's toolbar and h5Layout fields for ButterKnife and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view has
 * to be set by then. Each lookup throws if the id is missing or the view has a different type.
 * unbind clears target first, so a second call throws instead of running twice.
 */
package com.quanevan.qingshuomentor.module.discover.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CustomSayActivity_ViewBinding implements Unbinder {
    public CustomSayActivity target;

    @UiThread
    public CustomSayActivity_ViewBinding(CustomSayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomSayActivity_ViewBinding(CustomSayActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBarWhite.class);
        target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // If unbind runs before the activity's onDestroy, the h5Layout null check there skips the
        // cache clear.
        target.toolbar = null;
        target.h5Layout = null;
    }
}
