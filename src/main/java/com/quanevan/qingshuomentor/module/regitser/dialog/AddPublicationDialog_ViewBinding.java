/*
 * Connects an AddPublicationDialog to its layout. The constructor finds each required view under
 * the source view and assigns the four input fields on the dialog. It gives the four clickable
 * views debouncing listeners that all forward to onClicked with the clicked view. The clickable
 * views are kept in fields so unbind can detach their listeners, and unbind also clears the
 * dialog's view fields. unbind works once and throws IllegalStateException on a second call.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

public class AddPublicationDialog_ViewBinding implements Unbinder {
    public AddPublicationDialog target;

    public View typeView;
    public View timeView;
    public View addView;
    public View dismissView;

    @UiThread
    public AddPublicationDialog_ViewBinding(AddPublicationDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPublicationDialog_ViewBinding(final AddPublicationDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent; this text names the
        // field and method in that message.
        view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onClicked'");
        target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", TextView.class);
        typeView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap on add reaches onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onClicked'");
        target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        // Name and link have no click handler, so no view reference is kept for them.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TUIEditText.class);
        target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", TUIEditText.class);

        addView = Utils.findRequiredView(source, R.id.add, "method 'onClicked'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        dismissView = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
        dismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddPublicationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.etType = null;
        target.etTime = null;
        target.etName = null;
        target.etLink = null;

        typeView.setOnClickListener(null);
        typeView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        addView.setOnClickListener(null);
        addView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
