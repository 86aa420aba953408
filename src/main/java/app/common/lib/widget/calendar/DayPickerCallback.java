package app.common.lib.widget.calendar;

import java.util.List;

/** What a DayPickerView reports: the chosen days, or why a tap was refused. */
public interface DayPickerCallback {
    void onOperationValueChange(List<CalendarModel.CalendarDay> days);

    void onErrorCode(int code);
}
