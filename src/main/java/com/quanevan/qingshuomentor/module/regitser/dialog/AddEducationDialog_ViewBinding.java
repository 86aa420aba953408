/*
 * Connects AddEducationDialog to its layout. It looks up the school and major inputs, the degree
 * field, the photo view and the add and close buttons under a root view, and assigns the typed
 * views to the dialog's fields. The degree field, the photo, add and close route clicks to
 * onClicked through listeners that drop rapid repeat clicks, while the two text inputs are bound
 * without click handling. unbind releases the fields and listeners once.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddEducationDialog_ViewBinding implements Unbinder {
    public AddEducationDialog target;

    public View educationView;
    public View picView;
    public View addButton;
    public View dismissButton;

    @UiThread
    public AddEducationDialog_ViewBinding(AddEducationDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the content view must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEducationDialog_ViewBinding(final AddEducationDialog target, View source) {
        this.target = target;

        View view;
        // The school and major inputs are only assigned as fields; they get no click listener, so
        // they are not stored for unbinding.
        target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_School, "field 'etSchool'", TUIEditText.class);
        target.etMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'etMajor'", TUIEditText.class);
        // The degree field acts as a button: tapping it reaches onClicked, which opens the
        // selection list.
        view = Utils.findRequiredView(source, R.id.et_education, "field 'etEducation' and method 'onClicked'");
        target.etEducation = Utils.castView(view, R.id.et_education, "field 'etEducation'", TextView.class);
        educationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClicked'");
        target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'onClicked'");
        addButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The close button has no field on the dialog; it is kept here only so unbind can remove
        // its listener.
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
        AddEducationDialog target = this.target;
        // The first call clears target, so any later call reaches this throw instead of working on
        // views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field this binding assigned, including the two plain text inputs, so the
        // dialog no longer refers to its views.
        target.etSchool = null;
        target.etMajor = null;
        target.etEducation = null;
        target.imgPic = null;

        educationView.setOnClickListener(null);
        educationView = null;
        picView.setOnClickListener(null);
        picView = null;
        addButton.setOnClickListener(null);
        addButton = null;
        dismissButton.setOnClickListener(null);
        dismissButton = null;
    }
}
