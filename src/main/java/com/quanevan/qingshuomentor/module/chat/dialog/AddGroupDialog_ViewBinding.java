/*
 * Binds AddGroupDialog's views from its layout and routes both buttons to onClicked. The
 * constructor fills the dialog's view fields and keeps the two button views, so that unbind can
 * detach their listeners and clear every field.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGroupDialog_ViewBinding implements Unbinder {
    public AddGroupDialog target;

    public View viewBtnCancel;
    public View viewBtnConfirm;

    @UiThread
    public AddGroupDialog_ViewBinding(AddGroupDialog target) {
        // With no explicit root, the window's decor view is searched, so the dialog's content must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupDialog_ViewBinding(final AddGroupDialog target, View source) {
        this.target = target;

        // Required lookups throw IllegalStateException naming the field when the id is missing or
        // the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.etNewName = Utils.findRequiredViewAsType(source, R.id.et_new_name, "field 'etNewName'", TUIEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TUITextView.class);
        viewBtnCancel = view;
        // The debouncing listener ignores further clicks until its posted re-enable has run, which
        // limits rapid repeats of onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGroupDialog target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.etNewName = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Listeners are detached before the references are dropped, so the views no longer point
        // to the dialog through the anonymous listeners.
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
