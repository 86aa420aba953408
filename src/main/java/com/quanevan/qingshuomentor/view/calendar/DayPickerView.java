/*
 * A vertical RecyclerView in which each item is one month, bound by building a seven-column grid
 * of day cells from a Calendar. A tap calls onDayClick, which checks the day against today,
 * updates the first and last chosen days, rebinds all months and reports the days in between to
 * the callback. setParameter installs the adapter, so no month shows before it is called.
 */
package com.quanevan.qingshuomentor.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.lib.widget.calendar.CalendarModel;
import app.common.lib.widget.calendar.DayPickerCallback;

/**
 * Month calendars one under another, from a start month on; a tap picks a day, or in range mode
 * the first and then the last day of a range. Days after today can't be picked
 * ({@link #ERROR_AFTER_TODAY}); today only when the parameter allows it.
 */
public class DayPickerView extends RecyclerView {

    public static final int ERROR_AFTER_TODAY = 1;
    public static final int ERROR_TODAY = 2;

    public static class Parameter {
        public enum TimeType {TYPE_SINGLE, TYPE_RANGE}

        public CalendarModel.SelectedDays<CalendarModel.CalendarDay> selectedDays;
        public TimeType mTimeType = TimeType.TYPE_SINGLE;
        public int yearStart;
        /** Counted from 1 (January), as the callers count it; the days' months are from 0. */
        public int monthStart;
        public int monthCount = 12;
        /** Label under today's number. */
        public String defTag;
        public boolean isToDayOperation = true;
        /** Set by the caller; the range has no fixed length here. */
        public int numberOfDays;
    }

    public Parameter parameter;
    public DayPickerCallback callback;
    public CalendarModel.CalendarDay first;
    public CalendarModel.CalendarDay last;
    /**
     * Fixed at construction, so a view kept past midnight still compares against the day it was
     * built.
     */
    public final CalendarModel.CalendarDay today;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        today = new CalendarModel.CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setParameter(Parameter parameter, DayPickerCallback callback) {
        this.parameter = parameter;
        this.callback = callback;
        if (parameter.selectedDays != null) {
            // Restores an earlier choice; without selectedDays the previous first and last stay as
            // they were.
            first = parameter.selectedDays.first;
            last = parameter.selectedDays.last;
        }
        setAdapter(new MonthAdapter());
        // Starts scrolled to the last month, so with monthCount 12 position 11 is shown first.
        scrollToPosition(Math.max(0, parameter.monthCount - 1));
    }

    public void onDayClick(CalendarModel.CalendarDay day) {
        // CalendarDay ordering decides which days lie in the future; those cells are also drawn
        // light grey.
        if (day.compareTo(today) > 0) {
            callback.onErrorCode(ERROR_AFTER_TODAY);
            return;
        }
        if (!parameter.isToDayOperation && day.equals(today)) {
            callback.onErrorCode(ERROR_TODAY);
            return;
        }
        // In range mode, a tap on or after an open range's first day closes the range; any other
        // tap, including one before the first day, starts a new range.
        if (parameter.mTimeType == Parameter.TimeType.TYPE_RANGE && first != null && last == null && day.compareTo(first) >= 0) {
            last = day;
        } else {
            first = day;
            // Single mode selects one day by making it both ends.
            last = parameter.mTimeType == Parameter.TimeType.TYPE_RANGE ? null : day;
        }
        getAdapter().notifyDataSetChanged();
        callback.onOperationValueChange(selectedDays());
    }

    /** Every day from the first to the last chosen one (just the first while the range is open). */
    public List<CalendarModel.CalendarDay> selectedDays() {
        List<CalendarModel.CalendarDay> days = new ArrayList<>();
        if (first == null) return days;
        Calendar c = Calendar.getInstance();
        // clear() resets the fields left over from the current time, so the Calendar holds just
        // the chosen date.
        c.clear();
        c.set(first.year, first.month, first.day);
        CalendarModel.CalendarDay end = last == null ? first : last;
        // Walks one day at a time and lets Calendar roll over months and years: 30 Jan to 2 Feb
        // gives 30 Jan, 31 Jan, 1 Feb, 2 Feb.
        while (true) {
            CalendarModel.CalendarDay d = new CalendarModel.CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (d.compareTo(end) > 0) break;
            days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public boolean isSelected(CalendarModel.CalendarDay day) {
        // Inclusive at both ends; an open range matches only its first day.
        if (first == null) return false;
        CalendarModel.CalendarDay end = last == null ? first : last;
        return day.compareTo(first) >= 0 && day.compareTo(end) <= 0;
    }

    public class MonthAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // One item per month from the start month, with no end beyond that count.
            return parameter.monthCount;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout month = new LinearLayout(parent.getContext());
            month.setOrientation(LinearLayout.VERTICAL);
            month.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            month.addView(title);
            GridLayout grid = new GridLayout(parent.getContext());
            grid.setColumnCount(7);
            month.addView(grid);
            return new ViewHolder(month) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout month = (LinearLayout) holder.itemView;
            Calendar c = Calendar.getInstance();
            c.clear();
            // monthStart counts from 1 and Calendar months from 0, hence the -1. add() then
            // carries past December, so a November start with position 3 gives February of the
            // next year.
            c.set(parameter.yearStart, parameter.monthStart - 1, 1);
            c.add(Calendar.MONTH, position);
            int year = c.get(Calendar.YEAR), monthOfYear = c.get(Calendar.MONTH);
            ((TextView) month.getChildAt(0)).setText(year + "年" + (monthOfYear + 1) + "月");
            GridLayout grid = (GridLayout) month.getChildAt(1);
            grid.removeAllViews();
            // Before the first layout the view's width is 0, so the cells get width 0 too.
            int cellWidth = getWidth() > 0 ? getWidth() / 7 : 0;
            // Adds blank cells before day 1 so the columns start on Sunday: a month that begins on
            // a Wednesday (DAY_OF_WEEK 4) gets 3 blanks.
            int blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < blanks + days; i++) {
                TextView cell = new TextView(grid.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 20, 0, 20);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = cellWidth;
                cell.setLayoutParams(lp);
                if (i >= blanks) {
                    final CalendarModel.CalendarDay day = new CalendarModel.CalendarDay(year, monthOfYear, i - blanks + 1);
                    boolean isToday = day.equals(today);
                    // Today's cell adds defTag on a second line when a tag is set.
                    cell.setText(isToday && parameter.defTag != null ? day.day + "\n" + parameter.defTag : String.valueOf(day.day));
                    // Future days are light grey, chosen days white on purple, and the rest dark
                    // grey.
                    cell.setTextColor(day.compareTo(today) > 0 ? Color.LTGRAY : isSelected(day) ? Color.WHITE : Color.DKGRAY);
                    cell.setBackgroundColor(isSelected(day) ? 0xFF6F5BE8 : Color.TRANSPARENT);
                    cell.setOnClickListener(v -> onDayClick(day));
                }
                grid.addView(cell);
            }
        }
    }
}
