/*
 * Binds HeaderModelDialog's layout by finding img_cancel under the source view and forwarding its
 * debounced clicks to the dialog's no-argument onClick(). No view fields are set on the dialog.
 * unbind can run once: it clears target and detaches the listener, and it throws
 * IllegalStateException if called again.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class HeaderModelDialog_ViewBinding implements Unbinder {
    public HeaderModelDialog target;

    public View view;

    @UiThread
    public HeaderModelDialog_ViewBinding(HeaderModelDialog target) {
        // Searches the window's decor view, so the dialog's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeaderModelDialog_ViewBinding(final HeaderModelDialog target, View source) {
        this.target = target;

        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view.setOnClickListener(null);
        view = null;
    }
}
