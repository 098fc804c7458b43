/*
 * Stand-in of the calendar view library's Calendar (com.haibin.oldcalendarview) for this app, written
 * from its callers (no registry serves the library): one day (month 1 to 12) with its scheme mark, the
 * text and colour the view marks the day with, and its day in the Chinese lunar calendar.
 */
package com.haibin.oldcalendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;

public class Calendar implements Serializable {

    private static final String[] LUNAR_MONTHS = {
            "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** Whether this is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /** The lunar day, as 初五 or 廿三; on a lunar month's first day the month's name, as 腊月. */
    public String getLunar() {
        java.util.Calendar gregorian = java.util.Calendar.getInstance();
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0);
        ChineseCalendar lunar = new ChineseCalendar(gregorian.getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            return (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)];
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay % 10];
        }
        if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 10];
        }
        if (lunarDay == 20 || lunarDay == 30) {
            return DIGITS[lunarDay / 10] + "十";
        }
        return "廿" + DIGITS[lunarDay - 20];
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }
}
