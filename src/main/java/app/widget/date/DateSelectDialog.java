/*
 * Adapts the generic date picker dialog for résumé dates. The constructor sets wheel wrapping and
 * the pick listener, and can add the up-to-now button. The Builder gathers window and cancel
 * options and applies them to the dialog after it is made.
 */
package app.widget.date;

import android.content.Context;
import android.view.Gravity;

import app.picker.core.DatePickerDialog;

/**
 * The year / month / day picker of the résumé entries; an end date can also be "至今" (up to
 * now), reported as -999.
 */
public class DateSelectDialog extends DatePickerDialog {

    public static final long UNTIL_NOW = -999;

    public interface OnDateSelectListener {
        void onDateSelected(long selectTime);
    }

    public DateSelectDialog(Context context, String current, boolean untilNow, boolean scrollLoop, OnDateSelectListener listener) {
        super(context, current);
        // With scrollLoop false each wheel stops at its first and last value, so scrolling past
        // December does not come back round to January.
        yearPicker.setWrapSelectorWheel(scrollLoop);
        monthPicker.setWrapSelectorWheel(scrollLoop);
        dayPicker.setWrapSelectorWheel(scrollLoop);
        // The inherited listener field gets a method reference, so a normal pick reaches
        // onDateSelected with the picked time; a null listener stays null.
        this.listener = listener == null ? null : listener::onDateSelected;
        if (untilNow) {
            // The extra button dismisses first, then reports UNTIL_NOW in place of a date; with a
            // null listener it only closes the dialog.
            addButton("至今", () -> {
                dismiss();
                if (listener != null) listener.onDateSelected(UNTIL_NOW);
            });
        }
    }

    public static class Builder {
        public final Context context;
        public final String current;
        public final boolean untilNow;
        /**
         * Defaults: a centred window, cancelable by back and by a touch outside, and wheels that
         * do not wrap.
         */
        public int gravity = Gravity.CENTER;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public boolean scrollLoop;
        public OnDateSelectListener listener;

        public Builder(Context context, String current, boolean untilNow) {
            this.context = context;
            this.current = current;
            this.untilNow = untilNow;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setScrollLoop(boolean loop) {
            scrollLoop = loop;
            return this;
        }

        public Builder setOnDateSelectListener(OnDateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DateSelectDialog build() {
            DateSelectDialog dialog = new DateSelectDialog(context, current, untilNow, scrollLoop, listener);
            // Cancel flags and gravity are set on the built dialog, because the constructor takes
            // only context, current, untilNow, scrollLoop and listener.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.getWindow().setGravity(gravity);
            return dialog;
        }
    }
}
