/*
 * Holds plain date values for a day picker. CalendarDay compares and matches days by their
 * midnight timestamp, and SelectedDays pairs the two ends of a range.
 */
package app.common.lib.widget.calendar;

import java.util.Calendar;

/** Days of the DayPickerView: month is zero-based, as in java.util.Calendar. */
public class CalendarModel {

    public static class CalendarDay {
        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public long toMillis() {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time of day, so the result is midnight of that date in the
            // default time zone. An out-of-range month or day rolls over, since a Calendar is
            // lenient by default.
            c.clear();
            c.set(year, month, day);
            return c.getTimeInMillis();
        }

        public int compareTo(CalendarDay other) {
            return Long.compare(toMillis(), other.toMillis());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            // Counts 12 months per year and 31 days per month, so in-range dates give distinct
            // values.
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /** The first and last day of a chosen range. */
    public static class SelectedDays<K> {
        public K first;
        public K last;

        public SelectedDays(K first, K last) {
            this.first = first;
            this.last = last;
        }
    }
}
