/*
 * Connects AddJobDialog to its layout. It looks up the two date fields, the company, industry and
 * position inputs and the add and close buttons under a root view. The date fields, add and close
 * forward clicks to onClicked through listeners that drop rapid repeat clicks, while the three
 * text inputs are only assigned to the dialog's fields. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddJobDialog_ViewBinding implements Unbinder {
    public AddJobDialog target;

    public View startView;
    public View endView;
    public View addButton;
    public View dismissButton;

    @UiThread
    public AddJobDialog_ViewBinding(AddJobDialog target) {
        // Looks up views under the dialog window's decor view, so the dialog's layout must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddJobDialog_ViewBinding(final AddJobDialog target, View source) {
        this.target = target;

        View view;
        // Each date field is both a field on the dialog and a click source, since a tap opens the
        // date picker instead of editing text.
        view = Utils.findRequiredView(source, R.id.et_time_start, "field 'etTimeStart' and method 'onClicked'");
        target.etTimeStart = Utils.castView(view, R.id.et_time_start, "field 'etTimeStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_time_end, "field 'etTimeEnd' and method 'onClicked'");
        target.etTimeEnd = Utils.castView(view, R.id.et_time_end, "field 'etTimeEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The three text inputs receive no click handling, so no view reference is kept for them
        // here.
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TUIEditText.class);
        target.etIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'etIndustry'", TUIEditText.class);
        target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", TUIEditText.class);
        // The add and close buttons exist only as click sources and have no field on the dialog.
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
        AddJobDialog target = this.target;
        // The first call clears target, so calling unbind again reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls all five fields this binding set on the dialog, then detaches the four click
        // listeners below.
        target.etTimeStart = null;
        target.etTimeEnd = null;
        target.etCompany = null;
        target.etIndustry = null;
        target.etPost = null;

        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        addButton.setOnClickListener(null);
        addButton = null;
        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
