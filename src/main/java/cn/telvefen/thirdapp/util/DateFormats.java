/*
 * Shared SimpleDateFormat instances for printing and parsing dates and times in dash-separated,
 * dotted, compact and Chinese-labelled patterns, from a month or a time of day up to millisecond
 * timestamps.
 */
package cn.telvefen.thirdapp.util;

import java.text.SimpleDateFormat;

public class DateFormats {
    /**
     * Each pattern is one static, mutable instance using the default locale and time zone, so EEEE
     * prints the weekday name in that locale. The dotted pattern drops leading zeros and ends with
     * a dot, so month 3 day 5 prints as 3.5. after the year; displayDateFormat and queryDateFormat
     * share it.
     */
    public static SimpleDateFormat
        chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日"),
        yearMonthFormat = new SimpleDateFormat("yyyy-MM"),
        chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月"),
        chineseDateWeekdayFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE"),
        dateFormat = new SimpleDateFormat("yyyy-MM-dd"),
        timeFormat = new SimpleDateFormat("HH:mm"),
        chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm"),
        chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm"),
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm"),
        dateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
        compactTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS"),
        displayDateFormat = new SimpleDateFormat("yyyy.M.d."),
        queryDateFormat = new SimpleDateFormat("yyyy.M.d.")
    ;
}
