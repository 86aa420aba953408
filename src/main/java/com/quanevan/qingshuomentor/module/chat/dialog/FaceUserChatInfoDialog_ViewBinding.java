/*
 * Binds FaceUserChatInfoDialog to its view tree. The blacklist button is both a view field and a
 * click target, and nine buttons route to onViewClicked through ButterKnife debouncing listeners.
 * The one-argument constructor searches the dialog window's decor view, so content must be set
 * first. unbind nulls the dialog's field, detaches every listener and throws if called twice.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceUserChatInfoDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it to detect a repeated call.
     */
    public FaceUserChatInfoDialog target;

    /**
     * These references exist so unbind can remove each button's listener.
     */
    public View orderButton;
    public View infoButton;
    public View remarkNameButton;
    public View cancelButton;
    public View blackButton;
    public View removeGroupButton;
    public View historyConsultRecordButton;
    public View remakeButton;
    public View reportButton;

    @UiThread
    public FaceUserChatInfoDialog_ViewBinding(FaceUserChatInfoDialog target) {
        // A dialog without a window makes this call throw before any binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceUserChatInfoDialog_ViewBinding(final FaceUserChatInfoDialog target, View source) {
        this.target = target;

        // This view is looked up once and used twice, as btnBlack and as a click source; the
        // message names both uses in case it is missing.
        View btn_black = Utils.findRequiredView(source, R.id.btn_black, "field 'btnBlack' and method 'onViewClicked'");
        // castView throws IllegalStateException when the view is not an AppCompatTextView.
        target.btnBlack = Utils.castView(btn_black, R.id.btn_black, "field 'btnBlack'", AppCompatTextView.class);
        blackButton = btn_black;
        btn_black.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The remaining eight buttons have no field and only forward clicks to onViewClicked,
        // which switches on the id.
        View btn_order = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
        orderButton = btn_order;
        btn_order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_info = Utils.findRequiredView(source, R.id.btn_info, "method 'onViewClicked'");
        infoButton = btn_info;
        btn_info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_cancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelButton = btn_cancel;
        btn_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_remove_group = Utils.findRequiredView(source, R.id.btn_remove_group, "method 'onViewClicked'");
        removeGroupButton = btn_remove_group;
        btn_remove_group.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_remark_name = Utils.findRequiredView(source, R.id.btn_remark_name, "method 'onViewClicked'");
        remarkNameButton = btn_remark_name;
        btn_remark_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_history_consult_record = Utils.findRequiredView(source, R.id.btn_history_consult_record, "method 'onViewClicked'");
        historyConsultRecordButton = btn_history_consult_record;
        btn_history_consult_record.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_remake = Utils.findRequiredView(source, R.id.btn_remake, "method 'onViewClicked'");
        remakeButton = btn_remake;
        btn_remake.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View btn_report = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
        reportButton = btn_report;
        btn_report.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the dialog reachable after the field is cleared on the next line.
        FaceUserChatInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After this the dialog's btnBlack is null, so its show listener must not run once
        // bindings are cleared.
        target.btnBlack = null;

        // Removing listeners releases the anonymous classes that capture the dialog.
        blackButton.setOnClickListener(null);
        blackButton = null;
        orderButton.setOnClickListener(null);
        orderButton = null;
        infoButton.setOnClickListener(null);
        infoButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        removeGroupButton.setOnClickListener(null);
        removeGroupButton = null;
        remarkNameButton.setOnClickListener(null);
        remarkNameButton = null;
        historyConsultRecordButton.setOnClickListener(null);
        historyConsultRecordButton = null;
        remakeButton.setOnClickListener(null);
        remakeButton = null;
        reportButton.setOnClickListener(null);
        reportButton = null;
    }
}
