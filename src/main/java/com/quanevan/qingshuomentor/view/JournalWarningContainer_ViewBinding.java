/*
 * ButterKnife binding that finds tv_desc and ll_warning in a source view and assigns them to a
 * JournalWarningContainer's fields. unbind nulls both fields and the target reference.
 */
package com.quanevan.qingshuomentor.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class JournalWarningContainer_ViewBinding implements Unbinder {

    public JournalWarningContainer target;

    @UiThread
    public JournalWarningContainer_ViewBinding(JournalWarningContainer target) {
        // The container serves as its own source view.
        this(target, target);
    }

    @UiThread
    public JournalWarningContainer_ViewBinding(JournalWarningContainer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with a message naming the field, when the view is missing
        // or has the wrong type.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JournalWarningContainer target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvDesc = null;
        target.llWarning = null;
    }
}
