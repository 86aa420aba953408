/*
 * Formats numbers and times into display strings for Chinese UI text. Millisecond durations become
 * clock text or 小时/分 descriptions through integer division by the MILLIS_PER constants and
 * padTwoDigits. Timestamps become relative labels such as 刚刚 or 分钟前 by comparison with the current
 * clock, and TimeUtils supplies the calendar-date forms. The decimal helpers share static
 * DecimalFormat instances, the round-down ones set RoundingMode.DOWN on every call, and
 * PriceFormatter builds its prices from them.
 */
package app.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_FIVE_MINUTES = 5 * 60 * 1000; // formatTimeSmart的5分钟阈值
    public static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * A tab, not a space, separates the date part from the time part.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss");

    /**
     * Uses the default HALF_EVEN rounding, so 2.5 gives "2" and 3.5 gives "4".
     */
    public static final DecimalFormat integerFormat = new DecimalFormat("0");

    public static final DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

    public static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

    /**
     * Same pattern as integerFormat, but formatIntegerDown switches it to DOWN, so 18.99 gives
     * "18".
     */
    public static final DecimalFormat roundDownIntFormat = new DecimalFormat("0");

    //将Integer数组转为int数组
    public static int[] toIntArray(Integer[] integers) {
        // Each element is unboxed, so a null entry throws NullPointerException; an empty array
        // gives an empty result.
        int[] num = new int[integers.length];
        for (int i = 0; i < integers.length; i++) {
            num[i] = integers[i];
        }
        return num;
    }

    /**
     * 格式化单位一位小数 取floor值
     *
     * @param original 原始数 16.464379321318959
     * @return 16.4
     */
    public static String formatOneDecimalDown(double original) {
        // DOWN truncates toward zero, and the 0.0 pattern keeps a trailing zero: 16.0 gives "16.0"
        // and 16.99 gives "16.9".
        oneDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return oneDecimalFormat.format(original);
    }

    /**
     * 格式化单位，将“16464”这样的数字转为”1.6万“
     *
     * @param number 原始数 111946
     * @return 11.1万
     */
    public static String formatTenThousand(long number) {
        // Values below 10000, including every negative value, are returned as they are; 111946 /
        // 10000.0 = 11.1946, truncated to "11.1万".
        if (10000 > number) {
            return Long.toString(number);
        } else {
            return formatOneDecimalDown(number / (10000.0)) + "万";
        }
    }

    /**
     * 格式化单位，将“1600”这样的数字转为”1.6k“
     *
     * @param number 原始数
     * @return 1.6k
     */
    public static String formatThousand(long number) {
        // 1650 / 1000.0 = 1.65, truncated to "1.6k"; 999 stays "999".
        if (1000 > number) {
            return Long.toString(number);
        } else {
            return formatOneDecimalDown(number / (1000.0)) + "k";
        }
    }

    /**
     * 将播放器用的时长格式化为00:00 00:00:00
     *
     * @param millis
     * @return 00:00:00
     */
    public static String formatPlaybackTime(long millis) {

        StringBuilder duration = new StringBuilder();

        // Under one second gives "00:00"; 45000 gives "00:45" and 125000 gives "02:05", and from
        // one hour on an hour field is added, so 3725000 gives "01:02:05".
        if (millis >= 1000) {
            if (millis < MILLIS_PER_MINUTE) {
                duration.append("00:").append(padTwoDigits(millis / 1000));
            } else if (millis < MILLIS_PER_HOUR) {
                duration.append(padTwoDigits(millis / MILLIS_PER_MINUTE)).append(":")
                        .append(padTwoDigits((millis / 1000) % 60));
            } else {
                duration.append(padTwoDigits(millis / MILLIS_PER_HOUR)).append(":")
                        .append(padTwoDigits((millis / MILLIS_PER_MINUTE) % 60)).append(":")
                        .append(padTwoDigits((millis / 1000) % 60));
            }
        } else {
            duration.append("00:00");
        }
        return duration.toString();
    }

    /**
     * 获取相对时间（直接获取时间长度）
     *
     * @param time 时间戳（毫秒）
     */
    public static String formatRelativeTime(long time) {
        // Elapsed time is cut to whole minutes and expressed in seconds, so 150000 ms gives 120 s,
        // shown as "2分钟前"; months count as 30 days and years as 360, and a future time gives a
        // negative span that shows "刚刚".
        long timeSpan = (System.currentTimeMillis() - time) / 60000 * 60;
        String outTime = "刚刚";
        if (timeSpan < 60) {
            outTime = "刚刚";
        } else if (timeSpan < 60 * 60) {
            outTime = timeSpan / 60 + "分钟前";
        } else if (timeSpan < 60 * 60 * 24) {
            outTime = timeSpan / 60 / 60 + "小时前";
        } else if (timeSpan < 60 * 60 * 24 * 30) {
            outTime = timeSpan / 60 / 60 / 24 + "天前";
        } else if (timeSpan < 60 * 60 * 24 * 30 * 12) {
            outTime = timeSpan / 60 / 60 / 24 / 30 + "个月前";
        } else {
            outTime = timeSpan / 60 / 60 / 24 / 30 / 12 + "年前";
        }
        return outTime;
    }


    /**
     * 获取相对时间（直接获取时间长度）
     *
     * @param time 时间戳（毫秒）
     */
    public static String formatRelativeDateTime(long time) {
        long currentTime = System.currentTimeMillis();
        // Uses the same minute-truncated seconds as formatRelativeTime; any span from 24 to under
        // 48 hours reads "昨天" whatever the calendar day, and older times compare
        // TimeUtils.formatYear values to choose the month-day form or the full date.
        long timeSpan = (currentTime - time) / 60000 * 60;
        String outTime = "刚刚";
        if (timeSpan < 60) {
            outTime = "刚刚";
        } else if (timeSpan < 60 * 60) {
            outTime = timeSpan / 60 + "分钟前";
        } else if (timeSpan < 60 * 60 * 24) {
            outTime = timeSpan / 60 / 60 + "小时内";
        } else if (timeSpan < 60 * 60 * 48) {
            outTime = "昨天";
        } else if (Integer.parseInt(TimeUtils.formatYear(time)) == Integer
                .parseInt(TimeUtils.formatYear(currentTime))) {
            outTime = TimeUtils.formatMonthDay(time);
        } else {
            outTime = TimeUtils.formatDate(time);
        }
        return outTime;
    }

    /**
     * 将时间格式化为中文描述
     *
     * @param millis
     * @return
     */
    public static String formatDuration(long millis) {
        StringBuilder duration = new StringBuilder();

        // Anything under a minute, including zero or negative input, reads "1分钟"; 5400000 gives
        // "1小时30分钟" and 93780000 gives "1天2小时3分钟".
        if (millis < MILLIS_PER_MINUTE) {
            duration.append("1").append("分钟");
        } else if (millis < MILLIS_PER_HOUR) {
            duration.append(millis / MILLIS_PER_MINUTE).append("分钟");
        } else if (millis < MILLIS_PER_DAY) {
            duration.append(millis / MILLIS_PER_HOUR).append("小时").append((millis / MILLIS_PER_MINUTE) % 60)
                    .append("分钟");
        } else {
            duration.append(millis / MILLIS_PER_DAY).append("天").append((millis / MILLIS_PER_HOUR) % 24)
                    .append("小时").append((millis / MILLIS_PER_MINUTE) % 60).append("分钟");
        }
        return duration.toString();
    }

    /**
     * 将时间格式化为中文描述，如：00小时00分00秒
     *
     * @param millis
     * @return
     */
    public static String formatDurationChinese(long millis) {
        StringBuilder duration = new StringBuilder();

        // Seconds appear only below one minute and are dropped from one minute on: 45000 gives
        // "00小时00分45秒", while 125000 gives "00小时02分".
        if (millis >= 1000) {
            if (millis < MILLIS_PER_MINUTE) {
                duration.append("00小时00分").append(padTwoDigits(millis / 1000)).append("秒");
            } else if (millis < MILLIS_PER_HOUR) {
                duration.append("00小时").append(padTwoDigits(millis / MILLIS_PER_MINUTE)).append("分");
            } else {
                duration.append(padTwoDigits(millis / MILLIS_PER_HOUR)).append("小时")
                        .append(padTwoDigits((millis / MILLIS_PER_MINUTE) % 60)).append("分");
            }
        } else {
            duration.append("00小时").append("00分");
        }
        return duration.toString();
    }

    public static String formatClockTime(long millis) {
        StringBuilder duration = new StringBuilder();

        // Always gives three fields: 45000 becomes "00:00:45" and 3725000 becomes "01:02:05", and
        // an hour count above 99 grows to three digits.
        if (millis >= 1000) {
            if (millis < MILLIS_PER_MINUTE) {
                duration.append("00:00:").append(padTwoDigits(millis / 1000)).toString();
            } else if (millis < MILLIS_PER_HOUR) {
                duration.append("00:").append(padTwoDigits(millis / MILLIS_PER_MINUTE)).append(":")
                        .append(padTwoDigits((millis / 1000) % 60)).toString();
            } else {
                duration.append(padTwoDigits(millis / MILLIS_PER_HOUR)).append(":")
                        .append(padTwoDigits((millis / MILLIS_PER_MINUTE) % 60)).append(":")
                        .append(padTwoDigits((millis / 1000) % 60)).toString();
            }
        } else {
            duration.append("00:00:00").toString();
        }
        return duration.toString();
    }

    /**
     * 智能时间格式化，更早的时间显示完整日期
     *
     * @param dateTimeMillis 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatTimeSmart(long dateTimeMillis) {
        long now = new Date().getTime();
        long currentElapsed = now - dateTimeMillis;

        // The five-minute window applies in both directions, so a time up to five minutes ahead
        // also reads "刚刚"; 5 to 60 minutes ago shows whole minutes, so 40 minutes gives "40分钟前".
        if (Math.abs(currentElapsed) <= MILLIS_PER_FIVE_MINUTES) {
            return "刚刚";
        } else if (currentElapsed > 0 && currentElapsed < MILLIS_PER_HOUR) {
            return String.format(Locale.getDefault(), "%d分钟前", currentElapsed / MILLIS_PER_MINUTE);
        } else {
            // Midnight today in the default time zone splits the rest: later times, including
            // future ones, show "今天" plus %tR (24-hour HH:MM), the 24 hours before show "昨天", and
            // older ones go to TimeUtils.formatDate.
            Calendar calTemp = Calendar.getInstance();
            calTemp.set(Calendar.HOUR_OF_DAY, 0);
            calTemp.set(Calendar.MINUTE, 0);
            calTemp.set(Calendar.SECOND, 0);
            calTemp.set(Calendar.MILLISECOND, 0);
            long todayMillis = calTemp.getTimeInMillis();
            calTemp.clear();

            if (dateTimeMillis >= todayMillis) {
                return String.format("今天%tR", dateTimeMillis);
            } else if (dateTimeMillis >= todayMillis - MILLIS_PER_DAY) {
                return String.format("昨天%tR", dateTimeMillis);
            } else {
                return TimeUtils.formatDate(dateTimeMillis);
            }
        }
    }

    /**
     * 智能时间格式化，更早的时间显示月日
     * @param dateTimeMillis 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatTimeSmartAlt(long dateTimeMillis) {
        // Follows the same rules as formatTimeSmart, except that the yesterday label has a space
        // before the time and older times use TimeUtils.formatMonthDay.
        long now = new Date().getTime();
        long currentElapsed = now - dateTimeMillis;

        if (Math.abs(currentElapsed) <= MILLIS_PER_FIVE_MINUTES) {
            return "刚刚";
        } else if (currentElapsed > 0 && currentElapsed < MILLIS_PER_HOUR) {
            return String.format(Locale.getDefault(), "%d分钟前", currentElapsed / MILLIS_PER_MINUTE);
        } else {
            Calendar calTemp = Calendar.getInstance();
            calTemp.set(Calendar.HOUR_OF_DAY, 0);
            calTemp.set(Calendar.MINUTE, 0);
            calTemp.set(Calendar.SECOND, 0);
            calTemp.set(Calendar.MILLISECOND, 0);
            long todayMillis = calTemp.getTimeInMillis();
            calTemp.clear();

            if (dateTimeMillis >= todayMillis) {
                return String.format("今天%tR", dateTimeMillis);
            } else if (dateTimeMillis >= todayMillis - MILLIS_PER_DAY) {
                // 规范格式：昨天 +空格+时间
                return String.format("昨天 %tR", dateTimeMillis);
            }else {
                return TimeUtils.formatMonthDay(dateTimeMillis);
            }
        }
    }

    /**
     * 格式化时间戳为 yyyy-MM-dd	HH:mm:ss
     *
     * @param dateTimeMillis
     * @return
     */
    public static String formatDateTime(long dateTimeMillis) {
        return dateTimeFormat.format(new Date(dateTimeMillis));
    }

    /**
     * 格式化一个数字,只保留两位小数，确保末尾的0不被舍弃，直接截断
     * //#表示没有则为空 0表示如果没有则该位置补0
     */
    public static String formatTwoDecimalsDown(double original) {
        // The 0.00 pattern keeps two digits even when they are zero: 5 gives "5.00" and 3.999
        // gives "3.99".
        twoDecimalFormat.setRoundingMode(RoundingMode.DOWN);
        return twoDecimalFormat.format(original);
    }

    /**
     * 不保留小数
     * //#表示没有则为空 0表示如果没有则该位置补0
     * 使用默认舍入模式（HALF_EVEN）
     *
     * @param original
     * @return
     */
    public static String formatIntegerWhole(double original) {
        return integerFormat.format(original);
    }

    /**
     * 直接截断，不四舍五入
     *
     * @param original 居右丢弃
     * @return
     */
    public static String formatIntegerDown(double original) {
        // Setting DOWN before formatting makes the shared instance truncate toward zero: 18.99
        // gives "18" and -1.5 gives "-1".
        roundDownIntFormat.setRoundingMode(RoundingMode.DOWN);
        return roundDownIntFormat.format(original);
    }

    /**
     * 将数字格式化为两位，高位自动补0输出
     *
     * @param number
     * @return
     */
    public static String padTwoDigits(long number) {
        // 7 gives "07"; values of 10 and above are unchanged, so 123 stays "123".
        return number < 10 ? "0" + number : Long.toString(number);
    }
}
