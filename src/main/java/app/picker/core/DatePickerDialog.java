/*
 * Builds a dialog of three NumberPicker wheels for year, month and day. The wheels start at the
 * date that parse reads from the given text, and confirming reports selectedMillis to the
 * listener. Changing the year or month re-fits the day wheel's maximum to that month's length.
 * Builder collects the options, and build constructs the dialog and then calls setup, which sets
 * cancelability, window gravity, the visible wheels and the listener.
 */
package app.picker.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a date on year / month / day wheels (month and day can be hidden, e.g. to pick a year)
 * and reports the start of the chosen day in milliseconds. It starts at the date in the given
 * text ("yyyy", "yyyy-MM" or "yyyy-MM-dd"), or today.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(long millisecond);
    }

    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker dayPicker;
    public final LinearLayout buttons;
    /**
     * Called only from the confirm button; setup overwrites it with the builder's listener.
     */
    public OnDateSelectedListener listener;

    public DatePickerDialog(Context context, String current) {
        super(context);
        Calendar start = parse(current);
        // Years run from 1900 to 2100. The month wheel shows 1 to 12 while Calendar months are
        // 0-based, hence the +1 here and the -1 wherever the wheel is read.
        yearPicker = picker(context, 1900, 2100, start.get(Calendar.YEAR));
        monthPicker = picker(context, 1, 12, start.get(Calendar.MONTH) + 1);
        // The day wheel's maximum starts as the length of the parsed month, for example 29 for
        // 2024-02.
        dayPicker = picker(context, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Shared by the year and month wheels: it sets a calendar to day 1 of the chosen month and
        // takes that month's length, so year 2023 and month 2 give a maximum of 28.
        NumberPicker.OnValueChangeListener fitDays = (p, oldValue, newValue) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        wheels.addView(dayPicker);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Cancel only closes the dialog; the listener is not called.
        addButton("取消", () -> dismiss());
        addButton("确定", () -> {
            dismiss();
            // Confirm closes the dialog first, then reports the chosen day if a listener is set.
            if (listener != null) listener.onDateSelected(selectedMillis());
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(wheels);
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addButton(String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        buttons.addView(button);
    }

    /**
     * clear() zeroes the time fields, so the result is midnight in the default time zone. A hidden
     * month counts as January and a hidden day as the 1st, so a year-only dialog on 2024 returns
     * the start of 1 January 2024.
     */
    public long selectedMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getVisibility() == NumberPicker.VISIBLE ? monthPicker.getValue() - 1 : 0,
                dayPicker.getVisibility() == NumberPicker.VISIBLE ? dayPicker.getValue() : 1);
        return c.getTimeInMillis();
    }

    public static NumberPicker picker(Context context, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public static Calendar parse(String text) {
        Calendar c = Calendar.getInstance();
        // Splits on runs of non-digits, so "2023/7/5" and "2023-07-05" both give three parts; null
        // gives no parts and leaves today.
        String[] parts = text == null ? new String[0] : text.trim().split("\\D+");
        try {
            // Only a four-digit first part is taken as a year; otherwise c keeps the current date
            // and time.
            if (parts.length > 0 && parts[0].length() == 4) {
                int year = Integer.parseInt(parts[0]);
                // Missing parts default to January and the 1st: "2023-07" gives month 6 (July,
                // 0-based) and day 1.
                int month = parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0;
                int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
                // clear() runs only after every part has parsed, so a bad number leaves c at the
                // current time.
                c.clear();
                c.set(year, month, day);
            }
        } catch (NumberFormatException ignored) {
            // not a date: today
        }
        return c;
    }

    /**
     * Defaults are cancelable, centered, all three wheels shown and no listener.
     */
    public static class Builder {
        public final Context context;
        public final String current;
        public boolean cancelable = true;
        public int gravity = Gravity.CENTER;
        public boolean showMonth = true;
        public boolean showDay = true;
        public OnDateSelectedListener listener;

        public Builder(Context context, String current) {
            this.context = context;
            this.current = current;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setShowMonth(boolean show) {
            showMonth = show;
            return this;
        }

        public Builder setShowDay(boolean show) {
            showDay = show;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(context, current);
            // The options go through setup because the wheels exist only once the constructor has
            // run.
            dialog.setup(cancelable, gravity, showMonth, showDay, listener);
            return dialog;
        }
    }

    public void setup(boolean cancelable, int gravity, boolean showMonth, boolean showDay, OnDateSelectedListener listener) {
        setCancelable(cancelable);
        getWindow().setGravity(gravity);
        monthPicker.setVisibility(showMonth ? NumberPicker.VISIBLE : NumberPicker.GONE);
        // The day wheel shows only together with the month wheel, so the dialog picks a year, a
        // year and month, or a full date.
        dayPicker.setVisibility(showMonth && showDay ? NumberPicker.VISIBLE : NumberPicker.GONE);
        this.listener = listener;
    }
}
