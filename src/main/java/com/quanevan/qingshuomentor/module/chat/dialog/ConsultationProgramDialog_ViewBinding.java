/*
 * Binds ConsultationProgramDialog's six display views and attaches click listeners to five
 * controls, each of which forwards to onClicked, where the view id selects the action. The
 * clickable views are kept in fields only so that unbind can remove their listeners. unbind also
 * sets every display field on the dialog back to null.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationProgramDialog_ViewBinding implements Unbinder {
    public ConsultationProgramDialog target;

    public View viewConsultBtnDecrease;
    public View viewConsultBtnIncrease;
    public View viewBtnConfirm;
    public View viewBtnCancel;
    public View viewTvModifyIcon;

    @UiThread
    public ConsultationProgramDialog_ViewBinding(ConsultationProgramDialog target) {
        // The lookup searches under the dialog's decor view, so the dialog content must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsultationProgramDialog_ViewBinding(final ConsultationProgramDialog target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if its id is missing
        // from the layout or has another view type.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", PFMTextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", PFMTextView.class);
        target.itemStyle = Utils.findRequiredViewAsType(source, R.id.item, "field 'itemStyle'", TUITextView.class);
        target.consultUnitPrice = Utils.findRequiredViewAsType(source, R.id.consult_unit_price, "field 'consultUnitPrice'", PFMTextView.class);
        target.consultDuring = Utils.findRequiredViewAsType(source, R.id.consult_during, "field 'consultDuring'", TUITextView.class);
        // The tv_price view is stored in totalPrice, the field that refreshPrice writes alongside
        // money.
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'totalPrice'", AppCompatTextView.class);

        View view;
        // The +/- controls are looked up only as plain views; on each click, onClicked changes
        // count and recomputes the prices.
        view = Utils.findRequiredView(source, R.id.consult_btn_decrease, "method 'onClicked'");
        viewConsultBtnDecrease = view;
        // Debouncing ignores further clicks on these views until the re-enable posted by the
        // previous click has run, which limits rapid repeated count changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.consult_btn_increase, "method 'onClicked'");
        viewConsultBtnIncrease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClicked(p0);
            }
        });

        // Confirm and cancel share the same onClicked target; the id decides between checking the
        // custom price and dismissing the dialog.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClicked'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClicked(p0);
            }
        });

        // The price-edit icon's click opens ModifyPriceDialog from within onClicked.
        view = Utils.findRequiredView(source, R.id.tv_modify_icon, "method 'onClicked'");
        viewTvModifyIcon = view;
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
        ConsultationProgramDialog target = this.target;
        // Unbinding twice throws, because target was set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the dialog's fields are null, so the dialog must not refresh its views, as
        // refreshPrice does, once unbind has run.
        target.title = null;
        target.money = null;
        target.itemStyle = null;
        target.consultUnitPrice = null;
        target.consultDuring = null;
        target.totalPrice = null;

        // Listeners are removed from all five clickable views before their references are dropped.
        viewConsultBtnDecrease.setOnClickListener(null);
        viewConsultBtnDecrease = null;
        viewConsultBtnIncrease.setOnClickListener(null);
        viewConsultBtnIncrease = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewTvModifyIcon.setOnClickListener(null);
        viewTvModifyIcon = null;
    }
}
