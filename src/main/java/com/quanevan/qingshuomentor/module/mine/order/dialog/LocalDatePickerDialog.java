/*
 * The three start values are given at construction and applied to the DatePicker once the content
 * view exists. One onClicked handler serves both buttons: it reports only for the ensure view and
 * dismisses in every case. The listener is optional and can be set at any point before a click.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;

/**
 * Picks a date with the platform's DatePicker (for devices whose DatePickerDialog(Context) is not
 * there): opens on the given year/month/day (0-based month; -1 = today), "确定" hands the picked
 * date to the listener, "取消" closes.
 */
@SuppressLint("NonConstantResourceId")
public class LocalDatePickerDialog extends BaseDialog {

    /**
     * These view fields are not assigned in the shown code. They must be bound before
     * onContentViewSet runs, since it calls updateDate on datePicker.
     */
    public DatePicker datePicker;
    public TextView back;
    public TextView ensure;
    public View splitLineV;

    private final int year;
    private final int month;
    private final int day;
    private OnDateSetListener onDateSetListener;

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    public LocalDatePickerDialog(Context context, int year, int month, int day) {
        super(context);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_local_date_picker;
    }

    @Override
    public void onContentViewSet() {
        // The preset needs all three values other than -1. If any one is -1, for example month -1
        // with a valid year and day, the picker keeps its own starting date.
        if (year != -1 && month != -1 && day != -1) {
            datePicker.updateDate(year, month, day);
        }
    }

    public void onClicked(View view) {
        if (view.getId() == R.id.ensure && onDateSetListener != null) {
            // The month comes from the picker 0-based, so a listener that wants calendar months
            // must add 1. With no listener the click only dismisses.
            onDateSetListener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        // This runs for both buttons, so every click routed here closes the dialog.
        dismiss();
    }
}
