/*
 * Converts epoch milliseconds and second counts into fixed-pattern date, clock and
 * Chinese-labelled strings, and parses a few such strings back into milliseconds or seconds. Most
 * formatters are one-line calls on shared static SimpleDateFormat fields. The duration formatters
 * split a count into hours, minutes and seconds by repeated division, then build their text in the
 * one shared StringBuilder while holding the class lock. Several day-based helpers start from a
 * Calendar at the current time and shift DAY_OF_MONTH. They then format to a day-only pattern and
 * parse it back, so the time of day is dropped.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time utils
 */
public class TimeUtils {

	/**
	 * millis constants
	 */
	public static final int hourMillis = 3600000;
	public static final int minuteMillis = 60000;
	public static final int secondMillis = 1000;
	public static final int dayMillis = 86400000;
	/**
	 * Scratch buffer reused by formatClock, formatChineseDuration and formatMinuteSecondClock;
	 * each clears and fills it only inside synchronized (TimeUtils.class), so any new user must
	 * take that same lock.
	 */
	public static final StringBuilder builder = new StringBuilder();

	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.US);
	public static final SimpleDateFormat dateHourMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
	public static final SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日HH:mm", Locale.US);
	public static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss", Locale.US);
	public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.US);
	public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
	public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.US);
	public static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.US);
	public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
	public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.US);
	public static final SimpleDateFormat secondFormat = new SimpleDateFormat("ss", Locale.US);
	public static final SimpleDateFormat chineseTimeFormat = new SimpleDateFormat("HH时mm分ss秒", Locale.US);
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
	/**
	 * Shared and mutated by several methods below. Each one sets it before reading.
	 */
	public static final Calendar calendar = Calendar.getInstance();

	/**
	 * Weekday format
	 */
	public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("E", Locale.CHINA);

	/**
	 * Moves the shared calendar to now and zeroes every time-of-day field, both HOUR_OF_DAY and
	 * the HOUR/AM_PM pair, giving local midnight of today.
	 */
	public static long todayStartMillis() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// Dividing then multiplying by 1000 truncates to a whole second; the millisecond field is
		// already zero here.
		return calendar.getTimeInMillis() / 1000 * 1000;
	}

	/**
	 * Integer division truncates toward zero, so 36 hours ahead yields 1 and 12 hours in the past
	 * yields 0.
	 */
	public static int daysUntil(long timeMillis) {
		final long currentMillis = System.currentTimeMillis();
		return (int) (((timeMillis - currentMillis) / 1000 / 60 / 60) / 24);
	}

	/**
	 * Uses its own Calendar rather than the shared one and keeps the current time of day; the
	 * lenient calendar rolls an out-of-range day into the next month.
	 */
	public static long millisAfterDays(int days) {
		final Date date = new Date();
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);
		return calendar.getTimeInMillis();
	}

	public static String formatHourMinute(long timeMillis) {
		return hourMinuteFormat.format(timeMillis);
	}

	public static String formatMonthDay(long timeMillis) {
		return monthDayFormat.format(timeMillis);
	}

	public static String formatChineseMonthDayTime(long timeMillis) {
		return chineseMonthDayTimeFormat.format(timeMillis);
	}

	/**
	 * 格式化星期几
	 */
	public static String formatWeekday(long timeMillis) {
		// Drops the first character of the locale's short weekday name and puts 星期 in front.
		return "星期" + weekdayFormat.format(timeMillis).substring(1);
	}

	public static String formatYear(long timeMillis) {
		return yearFormat.format(timeMillis);
	}

	public static String formatSlashDate(long timeMillis) {
		return slashDateFormat.format(timeMillis);
	}

	/**
	 * Formats through the millisecond overload, so both give the same yyyy-MM-dd text.
	 */
	public static String formatDate(java.util.Date date) {
		return formatDate(date.getTime());
	}

	public static String formatDate(long timeMillis) {
		return dateFormat.format(timeMillis);
	}

	public static String formatDateHourMinute(long timeMillis) {
		return dateHourMinuteFormat.format(timeMillis);
	}

	public static String formatDateTime(long timeMillis) {
		return dateTimeFormat.format(timeMillis);
	}

	public static String formatChineseDate(long timeMillis) {
		// chineseDateFormat is declared further down but is already set by class initialization
		// before any method runs.
		return chineseDateFormat.format(timeMillis) + ",";
	}

	/**
	 * 格式化时钟
	 *
	 * @param duration 毫秒
	 */
	public static String formatClock(long duration) {
		// 3,725,000 ms splits into hour 1, remainder 125,000, minute 2, remainder 5,000, second 5,
		// giving "01:02:05"; leftover milliseconds are dropped.
		int hour = 0;
		int minute = 0;
		int second = 0;

		if (duration >= hourMillis) {
			hour = (int) (duration / hourMillis);
			duration -= hour * hourMillis;
		}
		if (duration >= minuteMillis) {
			minute = (int) (duration / minuteMillis);
			duration -= minute * minuteMillis;
		}
		if (duration >= secondMillis) {
			second = (int) (duration / secondMillis);
		}

		synchronized (TimeUtils.class) {
			builder.delete(0, builder.length());
			// Each part below 10 gets a leading zero; hours of 100 or more print all their digits.
			if (hour < 10) {
				builder.append('0');
			}
			builder.append(hour);
			builder.append(':');
			if (minute < 10) {
				builder.append('0');
			}
			builder.append(minute);
			builder.append(':');
			if (second < 10) {
				builder.append('0');
			}
			builder.append(second);
			return builder.toString();
		}
	}

	/**
	 * 中文持续时间
	 * eg. 01分21秒
	 */
	public static String formatChineseDuration(long duration) {
		int hour = 0;
		int minute = 0;
		int second = 0;

		// Same split as formatClock, for example 81,000 ms gives minute 1 and second 21.
		if (duration >= hourMillis) {
			hour = (int) (duration / hourMillis);
			duration -= hour * hourMillis;
		}
		if (duration >= minuteMillis) {
			minute = (int) (duration / minuteMillis);
			duration -= minute * minuteMillis;
		}
		if (duration >= secondMillis) {
			second = (int) (duration / secondMillis);
		}

		synchronized (TimeUtils.class) {
			builder.delete(0, builder.length());
			// Hour and minute are left out when zero, but seconds always appear, so 3,605,000 ms
			// gives "01时05秒".
			if (hour > 0) {   //为0时不显示
				if (hour < 10) {
					builder.append('0');
				}
				builder.append(hour);
				builder.append("时");
			}

			if (minute > 0) {
				if (minute < 10) {
					builder.append('0');
				}
				builder.append(minute);
				builder.append("分");
			}

			if (second < 10) {
				builder.append('0');
			}
			builder.append(second);
			builder.append("秒");
			return builder.toString();
		}
	}

	/**
	 * Hours are not split out, so they fold into minutes: 3,725,000 ms gives "62:05".
	 */
	public static String formatMinuteSecondClock(long duration) {
		int minute = 0;
		int second = 0;

		if (duration >= minuteMillis) {
			minute = (int) (duration / minuteMillis);
			duration -= minute * minuteMillis;
		}
		if (duration >= secondMillis) {
			second = (int) (duration / secondMillis);
		}

		synchronized (TimeUtils.class) {
			builder.delete(0, builder.length());
			if (minute < 10) {
				builder.append('0');
			}
			builder.append(minute);
			builder.append(':');
			if (second < 10) {
				builder.append('0');
			}
			builder.append(second);
			return builder.toString();
		}
	}

	public static String formatCalendarDate(long timeMillis) {
		// Reads the raw Calendar fields from the shared calendar and joins them with dashes,
		// unpadded.
		calendar.setTimeInMillis(timeMillis);
		return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static long nextMonthStartMillis(long millis) {
		calendar.setTimeInMillis(millis);
		// The day of month and the time of day are cleared: the first of the next month at 0:00.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The day is set to 1 before the month is added, so the result always lands on a first:
		// the 31st at 15:20 becomes the 1st of the next month.
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTimeInMillis();
	}

	/**
	 * Removes at most one leading zero, so "07" becomes "7" and "00" becomes "0"; the same holds
	 * for the minute, month, second and day variants.
	 */
	public static String formatHourNoPad(long timeMillis) {
		String hour = hourFormat.format(timeMillis);
		//去掉前导零
		if (hour.startsWith("0")) {
			hour = hour.substring(1);
		}
		return hour;
	}

	public static String formatMinuteNoPad(long timeMillis) {
		String minute = minuteFormat.format(timeMillis);
		//去掉前导零
		if (minute.startsWith("0")) {
			minute = minute.substring(1);
		}
		return minute;
	}

	public static String formatMonthNoPad(long timeMillis) {
		String month = monthFormat.format(timeMillis);
		//去掉前导零
		if (month.startsWith("0")) {
			month = month.substring(1);
		}
		return month;
	}

	public static String formatMinuteSecondText(long timeMillis) {
		return minuteSecondFormat.format(timeMillis);
	}

	public static String formatSecondNoPad(long timeMillis) {
		String second = secondFormat.format(timeMillis);
		//去掉前导零
		if (second.startsWith("0")) {
			second = second.substring(1);
		}
		return second;
	}

	/**
	 * Despite the parameter name, a positive count moves forward from today; the lenient calendar
	 * rolls the 30th plus 5 into the next month.
	 */
	public static Long  daysFromTodayMillis(int daysBehindToday) {
		// Uses the default locale and time zone, so the round trip yields local midnight of the
		// target day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		final Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + daysBehindToday);
		Date targetDay = null;
		try {
			// Formatting to a day-only pattern and parsing it back discards the time of day.
			targetDay = format.parse(format.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return targetDay.getTime();
	}

	/**
	 * 将秒数转换为 “--:--:--” 的形式
	 *
	 * @param seconds 需要转换的秒数
	 */
	public static String formatSecondsAsClock(int seconds) {
		// Values under 60 give "00:ss", under 3600 give "mm:ss", and larger ones "hh:mm:ss": 75
		// gives "01:15" and 3725 gives "01:02:05".
		if (seconds < 10) {
			return "00:" + "0" + seconds;
		}
		if (seconds < 60) {
			return "00:" + seconds;
		} else if (seconds < 3600) {
			int min = seconds / 60;
			int sec = seconds - min * 60;
			if (min < 10) {
				if (sec < 10) {
					return "0" + min + ":" + "0" + sec;
				} else {
					return "0" + min + ":" + sec;
				}
			} else {
				if (sec < 10) {
					return "" + min + ":" + "0" + sec;
				} else {
					return "" + min + ":" + sec;
				}
			}
		} else {
			// The remainder after whole hours is split again into minutes and seconds, for example
			// 3725 becomes h 1, s 125, min 2, sec 5.
			int h = seconds / 3600;
			int s = seconds - h * 3600;
			int min = s / 60;
			int sec = s - min * 60;
			if (h < 10) {
				if (min < 10) {
					if (sec < 10) {
						return "0" + h + ":" + "0" + min + ":" + "0" + sec;
					} else {
						return "0" + h + ":" + "0" + min + ":" + sec;
					}
				} else {
					if (sec < 10) {
						return "0" + h + ":" + min + ":" + "0" + sec;
					} else {
						return "0" + h + ":" + min + ":" + sec;
					}
				}

			} else {
				if (min < 10) {
					if (sec < 10) {
						return h + ":" + "0" + min + ":" + "0" + sec;
					} else {
						return h + ":" + "0" + min + ":" + sec;
					}
				} else {
					if (sec < 10) {
						return h + ":" + min + ":" + "0" + sec;
					} else {
						return h + ":" + min + ":" + sec;
					}
				}
			}
		}

	}


	/**
	 * Same day-shift and round trip as daysFromTodayMillis, but returns the MM月dd日 text of the
	 * target day.
	 */
	public static String formatMonthDayFromToday(int daysBehindToday) {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		final Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + daysBehindToday);
		Date targetDay = null;
		try {
			targetDay = format.parse(format.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format.format(targetDay);
	}

	public static String formatRemaining(long timeMillis) {
		return "剩余" + chineseTimeFormat.format(timeMillis);
	}
	/**
	 * The milliseconds are treated as a duration: with GMT, 5,400,000 formats as "01:30:00", and
	 * anything of 24 hours or more wraps around.
	 */
	public static String formatDistanceToNextOrder(long timeMillis){
		// This sets the zone on the shared timeFormat itself, so later callers of timeFormat also
		// format in GMT.
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		return "距离下次可报名意向订单还有" + "\n" + timeFormat.format(timeMillis);
	}

	/**
	 * Format Gregorian date to millis
	 *
	 * @param gregorian the gregorian date, format: yyyy-MM-dd
	 */
	public static long parseGregorianMillis(String gregorian) {
		// Expects exactly "year-month-day"; input with fewer than three dash-separated parts
		// throws ArrayIndexOutOfBoundsException before the try block.
		String year = gregorian.split("-")[0];
		String month = gregorian.split("-")[1];
		String day = gregorian.split("-")[2];
		// A month part of 0 is parsed as month 1, so "2020-0-15" yields local midnight of the 15th
		// of the first month.
		try {
			//注：0为一月
			return dateFormat.parse(year + "-" + (Integer.parseInt(month) + 1) + "-" + day).getTime();
		} catch (ParseException e) {
			// On a parse failure the error is logged and the method falls through to return 0.
			LogUtils.errorTag("Get time in millis seconds from gregorian", String.valueOf(e));
		}
		return 0;
	}

	public static String todayDateString() {
		// Sets the shared calendar to the current time before reading it.
		calendar.setTimeInMillis(System.currentTimeMillis());
		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added before zero-padding to two digits.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		final String realMonth = month < 10 ? "0" + month : String.valueOf(month);
		final String realDay = day < 10 ? "0" + day : String.valueOf(day);
		return String.valueOf(new StringBuffer().append(year).append("-").append(realMonth).append("-").append(realDay));
	}

	/**
	 * Reads the clock fields in the formats' time zone, for example 13:05:09 gives 13*3600 + 5*60
	 * + 9 = 47109.
	 */
	public static int secondsOfDay(long timeMillis) {
		return Integer.parseInt(formatHourNoPad(timeMillis)) * 60 * 60
			+ Integer.parseInt(formatMinuteNoPad(timeMillis)) * 60
			+ Integer.parseInt(formatSecondNoPad(timeMillis));
	}

	public static long parseMinuteSecondToSeconds(String minuteSecond) {
		long second = 0;
		// A fresh format in GMT, so "01:30" parses to 90,000 ms from the epoch and returns 90; a
		// parse failure returns 0.
		java.text.SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			second = format.parse(minuteSecond).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return second;
	}

	public static String formatDurationChinese(int seconds) {
		// 90061 seconds splits into day 1, hour 1, minute 1, second 1 and returns "1天1时1分1秒";
		// parts are not zero-padded.
		final int day = seconds / 86400;
		seconds = seconds - day * 86400;
		final int hour = seconds / 3600;
		seconds = seconds - hour * 3600;
		final int minute = seconds / 60;
		seconds = seconds - minute * 60;
		// Prints the hour, minute and second breakdown to standard output on every call.
		System.out.println(hour + "时" + minute + "分" + seconds + "秒");
		String duration = "";
		// Leading zero units are dropped from the largest down, but minutes and seconds are always
		// kept, so 0 yields "0分0秒".
		if (day != 0) {
			duration = day + "天" + hour + "时" + minute + "分" + seconds + "秒";
		} else if (hour != 0) {
			duration = hour + "时" + minute + "分" + seconds + "秒";
		} else if (minute != 0) {
			duration = minute + "分" + seconds + "秒";
		} else {
			duration = minute + "分" + seconds + "秒";
		}

		return duration;
	}

	/**
	 * Takes a 1-based month, as the today string does, and returns the whole days from local
	 * midnight today to the given date, or -1 if that date is earlier.
	 */
	public static int daysBetween(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int toYear = cal.get(Calendar.YEAR);
		/*否则会出现12月份显示为11月*/
		int toMonth = cal.get(Calendar.MONTH) + 1;
		int toDay = cal.get(Calendar.DATE);
		cal.set(toYear, toMonth, toDay, 0, 0, 0);
		String OrderDay = year + "-" + month + "-" + day;
		String today = toYear + "-" + toMonth + "-" + toDay;
		Date d1 = new Date();
		Date d2 = new Date();
		SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			d1 = myFormat.parse(OrderDay);
			d2 = myFormat.parse(today);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Milliseconds between the two local midnights, rounded to whole days.
		long diff = Math.round((d1.getTime() - d2.getTime()) / (double) dayMillis);
		if (diff < 0) {
			return -1;
		} else {
			return Integer.parseInt(String.valueOf(diff));
		}
	}

	public static String formatDayNoPad(long timeMillis) {
		String day = dayFormat.format(timeMillis);
		//去掉前导零
		if (day.startsWith("0")) {
			day = day.substring(1);
		}
		return day;
	}

	/**
	 * Same day-shift and round trip as daysFromTodayMillis, returning the yyyy-MM-dd text of the
	 * target day.
	 */
	public static String formatDateFromToday(int daysBehindToday) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		final Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + daysBehindToday);
		Date targetDay = null;
		try {
			targetDay = format.parse(format.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format.format(targetDay);
	}


	//将秒转化为时分秒
	public static String formatDurationShort(int seconds) {
		// Whole days are folded back into hours, so 90061 seconds gives hour 25, minute 1, second
		// 1 and returns "25:01:01".
		final int day = seconds / 86400;
		seconds = seconds - day * 86400;
		int hour = seconds / 3600;
		seconds = seconds - hour * 3600;
		final int minute = seconds / 60;
		seconds = seconds - minute * 60;

		//天数折算为小时
		if (day > 0) {
			hour += day * 24;
		}

		//前面加0
		String h, m, s;
		if (hour < 10) {
			h = "0" + hour;
		} else {
			h = String.valueOf(hour);
		}

		if (minute < 10) {
			m = "0" + minute;
		} else {
			m = String.valueOf(minute);
		}

		if (seconds < 10) {
			s = "0" + seconds;
		} else {
			s = String.valueOf(seconds);
		}

		System.out.println(h + ":" + m + ":" + s);
		String time = "";
		// Under an hour the hour part is dropped, so 65 gives "01:05" and 0 gives "00:00"; the
		// last two branches produce the same form.
		if (hour != 0) {
			time = h + ":" + m + ":" + s;
		} else if (minute != 0) {
			time = m + ":" + s;
		} else {
			time = m + ":" + s;
		}

		return time;
	}

	public static int currentYear() {
		return Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
	}

	/**
	 * Parses yyyy-MM-dd as local midnight in the default zone; a parse failure returns 0.
	 */
	public static long parseDateMillis(String date) {
		long millis = 0;
		try {
			millis = dateFormat.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * Joins both ends as year.month.day with unpadded month and day, separated by a single dash.
	 */
	public static String formatDatePeriod(long startMillis, long endMillis){
		return String.valueOf(new StringBuffer().append(yearFormat.format(startMillis)).append(".").append(formatMonthNoPad(startMillis)).append(".").append(formatDayNoPad(startMillis))
		.append("-").append(yearFormat.format(endMillis)).append(".").append(formatMonthNoPad(endMillis)).append(".").append(formatDayNoPad(endMillis)));
	}

	/**
	 * Converts to fractional hours, so 5,400,000 gives 1.5.
	 */
	public static float millisToHours(float millis){
		return millis/3600000;
	}

	public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.US);
	public static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月", Locale.US);
	/**
	 * 格式化日期范围，结束日期可显示为至今
	 * eg. 2017年06月 - 至今     2017年06月 - 2018年06月
	 */
	public static String formatDateRangeOrNow(long startDateMillis, long endDateMillis, boolean lineToNow) {
		// When lineToNow is true, endDateMillis is ignored and 至今 is shown instead; the result
		// always ends in a space.
		return chineseYearMonthFormat.format(startDateMillis)
			+ " - "
			+ (lineToNow ? "至今" : chineseYearMonthFormat.format(endDateMillis))
			+ " ";
	}

	/**
	 * 格式化日期范围
	 * eg. 2017年06月 - 2018年02月
	 */
	public static String formatDateRange(long startDateMillis, long endDateMillis) {
		// Like formatDateRangeOrNow with lineToNow false, including the trailing space.
		return chineseYearMonthFormat.format(startDateMillis)
			+ " - "
			+ chineseYearMonthFormat.format(endDateMillis)
			+ " ";
	}


}
