/*
 * Connects AddChildDialog to its layout. It finds the two gender views, the age field, the add
 * button and the close button under a root view, and stores the typed views in the dialog's
 * fields. Every one of these views forwards clicks to the dialog's onClicked through a listener
 * that drops rapid repeat clicks. The views are also kept here so unbind can detach their
 * listeners and release the dialog and its views once.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddChildDialog_ViewBinding implements Unbinder {
    public AddChildDialog target;

    public View tvManView;
    public View tvWomanView;
    public View etTimeView;
    public View addButton;
    public View dismissButton;

    @UiThread
    public AddChildDialog_ViewBinding(AddChildDialog target) {
        // Looks up views under the dialog window's decor view, so the dialog's layout must already
        // be set, or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddChildDialog_ViewBinding(final AddChildDialog target, View source) {
        this.target = target;

        View view;
        // The same view object is used three ways: as the typed field on the dialog, as the stored
        // view used later by unbind, and as the click source.
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onClicked'");
        target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TUITextView.class);
        tvManView = view;
        // Every listener forwards to the same onClicked, which then dispatches on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWoMan' and method 'onClicked'");
        target.tvWoMan = Utils.castView(view, R.id.tv_women, "field 'tvWoMan'", TUITextView.class);
        tvWomanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onClicked'");
        target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
        etTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The add and close buttons have no field on the dialog, so they are only stored here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.add, "method 'onClicked'");
        addButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
        dismissButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddChildDialog target = this.target;
        // Unbinding is one-shot: target is cleared on the first call, so a second call reaches
        // this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeat call fail before it touches views that are
        // already null.
        this.target = null;

        target.tvMan = null;
        target.tvWoMan = null;
        target.etTime = null;

        // Detaches each click listener before dropping the view reference, so the views no longer
        // hold a path back to the dialog.
        tvManView.setOnClickListener(null);
        tvManView = null;
        tvWomanView.setOnClickListener(null);
        tvWomanView = null;
        etTimeView.setOnClickListener(null);
        etTimeView = null;
        addButton.setOnClickListener(null);
        addButton = null;
        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
