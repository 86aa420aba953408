/*
 * Binds a PourServiceDialog to its views: it finds the content RecyclerView and sends clicks on
 * the close icon and the confirm button to the dialog's onClicked. Butter Knife's
 * DebouncingOnClickListener drops a second tap that arrives before the first has been handled.
 * unbind reverses the binding and can run only once.
 */
package com.quanevan.qingshuomentor.module.selectuser.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PourServiceDialog_ViewBinding implements Unbinder {

    public PourServiceDialog target;

    public View closeView;

    public View confirmView;

    @UiThread
    public PourServiceDialog_ViewBinding(PourServiceDialog dialog) {
        // Looks views up from the decor view of the dialog's window, so the dialog needs a window
        // when this runs.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public PourServiceDialog_ViewBinding(final PourServiceDialog dialog, View view) {
        target = dialog;
        dialog.recyclerContent = Utils.findRequiredViewAsType(view, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        closeView = Utils.findRequiredView(view, R.id.img_close, "method 'onClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClicked(v);
            }
        });
        confirmView = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PourServiceDialog dialog = target;
        // target is the only "still bound" flag, so a second unbind call fails here instead of
        // clearing the views again.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        dialog.recyclerContent = null;
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
