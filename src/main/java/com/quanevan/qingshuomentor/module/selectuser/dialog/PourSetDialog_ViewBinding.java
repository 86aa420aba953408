/*
 * Binds a PourSetDialog to its views: the pour SwitchButton, the content RecyclerView, and the
 * close icon and confirm button, whose clicks both go to the dialog's onClicked. The one-argument
 * constructor searches the dialog window's decor view. unbind clears the fields and detaches the
 * click listeners.
 */
package com.quanevan.qingshuomentor.module.selectuser.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PourSetDialog_ViewBinding implements Unbinder {

    public PourSetDialog target;

    public View closeView;

    public View confirmView;

    @UiThread
    public PourSetDialog_ViewBinding(PourSetDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public PourSetDialog_ViewBinding(final PourSetDialog dialog, View view) {
        target = dialog;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // SwitchButton. The quoted text is used only in that error message.
        dialog.switchPour = Utils.findRequiredViewAsType(view, R.id.switch_dialog_pour, "field 'switchPour'", SwitchButton.class);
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
        PourSetDialog dialog = target;
        // unbind may run only once, because target is cleared right below and a repeat call
        // throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Nulling the dialog's own fields as well lets code that runs after unbind see that the
        // views are gone.
        dialog.switchPour = null;
        dialog.recyclerContent = null;
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
