package timepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the bottom date/time picker library the app calls as
 * {@code TimePickerDialog.TimeSelector} (the library is not served; its shrunk twin is
 * {@code h.s.a.c_2}). Only dates are picked here (callers hide hours and minutes): build() gives
 * the platform's date picker, starting at the given "yyyy-MM-dd" time (today when it does not
 * parse), and reports the chosen day's start in milliseconds.
 */
public class TimePickerDialog {

    public interface OnTimeSelectListener {
        void onTimeSelected(long timestamp);
    }

    public static class TimeSelector {
        private final Context context;
        private final String time;
        private boolean cancelable = true;
        private int gravity;
        private OnTimeSelectListener listener;

        public TimeSelector(Context context, String time) {
            this.context = context;
            this.time = time;
        }

        public TimeSelector setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TimeSelector setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TimeSelector setShowHour(boolean show) {
            return this;
        }

        public TimeSelector setShowMinute(boolean show) {
            return this;
        }

        public TimeSelector setOnTimeSelectListener(OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build() {
            Calendar start = Calendar.getInstance();
            if (time != null) {
                try {
                    start.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time));
                } catch (ParseException ignored) {
                    // not a date yet: start today
                }
            }
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                if (listener != null) listener.onTimeSelected(picked.getTimeInMillis());
            }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null && gravity != 0) window.setGravity(gravity);
            return dialog;
        }
    }
}
