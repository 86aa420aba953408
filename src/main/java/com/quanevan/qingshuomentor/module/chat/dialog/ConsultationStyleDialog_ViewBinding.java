/*
 * Binds ConsultationStyleDialog to its view tree: it assigns nine view fields and routes five
 * clickable views to onClicked. The one-argument constructor searches the dialog window's decor
 * view, so the content must already be set. unbind reverses all of this and throws if called a
 * second time.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationStyleDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null as the "already cleared" marker.
     */
    public ConsultationStyleDialog target;

    /**
     * These button references are kept only so unbind can detach their listeners.
     */
    public View decreaseButton;
    public View increaseButton;
    public View confirmButton;
    public View cancelButton;
    public View modifyIcon;

    @UiThread
    public ConsultationStyleDialog_ViewBinding(ConsultationStyleDialog target) {
        // A dialog without a window makes getWindow() return null and this call throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultationStyleDialog_ViewBinding(final ConsultationStyleDialog target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent
        // or the view has another type; the quoted name appears in that message.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", PFMTextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", PFMTextView.class);
        target.recyclerviewMode = Utils.findRequiredViewAsType(source, R.id.recyclerview_mode, "field 'recyclerviewMode'", DisableRecyclerView.class);
        target.timeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'timeDesc'", TextView.class);
        target.consultUnitPrice = Utils.findRequiredViewAsType(source, R.id.consult_unit_price, "field 'consultUnitPrice'", AppCompatTextView.class);
        target.consultDuring = Utils.findRequiredViewAsType(source, R.id.consult_during, "field 'consultDuring'", TUITextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", PFMTextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'totalPrice'", AppCompatTextView.class);

        // Decrease, increase, confirm, cancel and modify all go to the same onClicked, which
        // switches on the view id. ButterKnife's debouncing listener suppresses rapid repeated
        // clicks.
        View consult_btn_decrease = Utils.findRequiredView(source, R.id.consult_btn_decrease, "method 'onClicked'");
        decreaseButton = consult_btn_decrease;
        consult_btn_decrease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View consult_btn_increase = Utils.findRequiredView(source, R.id.consult_btn_increase, "method 'onClicked'");
        increaseButton = consult_btn_increase;
        consult_btn_increase.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
        confirmButton = btn_confirm;
        btn_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View btn_cancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClicked'");
        cancelButton = btn_cancel;
        btn_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View tv_modify_icon = Utils.findRequiredView(source, R.id.tv_modify_icon, "method 'onClicked'");
        modifyIcon = tv_modify_icon;
        tv_modify_icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally because the field is cleared before the dialog's views are
        // released.
        ConsultationStyleDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // The dialog's view fields are nulled, so the dialog must not touch them after unbind.
        target.title = null;
        target.money = null;
        target.recyclerviewMode = null;
        target.timeDesc = null;
        target.consultUnitPrice = null;
        target.consultDuring = null;
        target.tvTime = null;
        target.tvTimeCount = null;
        target.totalPrice = null;

        // Removing listeners drops the anonymous classes that capture the dialog, so the views no
        // longer reference it.
        decreaseButton.setOnClickListener(null);
        decreaseButton = null;
        increaseButton.setOnClickListener(null);
        increaseButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        modifyIcon.setOnClickListener(null);
        modifyIcon = null;
    }
}
