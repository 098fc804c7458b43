/*
 * Static helpers for calendar ranges, code-to-resource lookups, domain item queries and short text
 * checks. Each range method starts from Calendar.getInstance(), so results follow the current
 * moment and the default time zone; several build on each other, with week end from week start,
 * quarter start and end from month start and end, year end from year start, and each
 * previous-period method starting from a current-period result. Lookup methods switch on string
 * codes and fall back to 0, the first key or the "others" drawable for unlisted codes. Domain item
 * helpers query a greenDAO session for one type's items ordered by index.
 */
package cn.telvefen.thirdapp.util;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.DomainItem;

import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.DomainitemDao;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DateUtils {
    /**
     * Moves a weekend date to a weekday in the chosen direction, changing and returning the same
     * Calendar: forward takes Saturday +2 and Sunday +1 to Monday, backward takes Saturday -1 and
     * Sunday -2 to Friday. Weekdays come back unchanged.
     */
    public static Calendar shiftToWorkday(Calendar calendar, boolean forward) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, dayOfWeek == Calendar.SUNDAY ? (forward ? 1 : -2) : (forward ? 2 : -1));
        }
        return calendar;
    }

    /**
     * Codes 2 and 3 get their own keys; 1, 4 to 13, 99 and any unlisted code get the first key,
     * the last through the initial value. A null type throws NullPointerException from the string
     * switch.
     */
    public static String getTypeKey(String type) {
        String key = "YOUR_KEY_1";
        switch (type) {
            case "1":
                key = "YOUR_KEY_1";
                break;
            case "2":
                key = "YOUR_KEY_2";
                break;
            case "3":
                key = "YOUR_KEY_3";
                break;
            case "4":
                key = "YOUR_KEY_1";
                break;
            case "5":
                key = "YOUR_KEY_1";
                break;
            case "6":
                key = "YOUR_KEY_1";
                break;
            case "7":
                key = "YOUR_KEY_1";
                break;
            case "8":
                key = "YOUR_KEY_1";
                break;
            case "9":
                key = "YOUR_KEY_1";
                break;
            case "10":
                key = "YOUR_KEY_1";
                break;
            case "11":
                key = "YOUR_KEY_1";
                break;
            case "12":
                key = "YOUR_KEY_1";
                break;
            case "13":
                key = "YOUR_KEY_1";
                break;
            case "99":
                key = "YOUR_KEY_1";
                break;
        }
        return key;
    }

    /**
     * Runs the dcGuid query ordered by index and keys each item by its value parsed as a byte.
     * Byte.parseByte throws NumberFormatException for a non-numeric value or one outside -128 to
     * 127; when two items share a value, the later one in index order replaces the earlier.
     */
    public static HashMap<Byte, DomainItem> mapDomainItemsByType(
            DaoSession session,
            String typeValue) {
        List<DomainItem> items = session.getDomainitemDao().queryBuilder()
                .where(DomainitemDao.Properties.dcGuid.eq(typeValue))
                .orderAsc(DomainitemDao.Properties.index)
                .list()
                ;
        HashMap<Byte, DomainItem> map = new HashMap<>();
        for (DomainItem item: items) {
            map.put(Byte.parseByte(item.getValue()), item);
        }
        return map;
    }

    /**
     * Same query as mapDomainItemsByType, returned as the ordered list instead of being keyed by
     * value.
     */
    public static List<DomainItem> queryDomainItems(
            DaoSession session,
            String typeValue) {
        List<DomainItem> items = session.getDomainitemDao()
                .queryBuilder()
                .where(DomainitemDao.Properties.dcGuid.eq(typeValue))
                .orderAsc(DomainitemDao.Properties.index)
                .list()
                ;
        return items;
    }

    /**
     * The narrowing cast keeps only the low 8 bits, so 200 becomes -56 and 256 becomes 0.
     */
    public static byte toByte(int value) {
        return (byte) value;
    }

    /**
     * Codes 1 to 9 and 99 map to patrol drawables; any other code returns 0, which is not a
     * resource id.
     */
    public static int getPatrolIcon(String patrolType) {
        int res = 0;
        switch (patrolType) {
            case "1":
                res = R.drawable.icon_inspection_run_2;
                break;
            case "2":
                res = R.drawable.icon_uav_2;
                break;
            case "3":
                res = R.drawable.icon_patrol_check;
                break;
            case "4":
                res = R.drawable.icon_law_support;
                break;
            case "5":
                res = R.drawable.icon_monitor_operation;
                break;
            case "6":
                res = R.drawable.icon_manage_operation;
                break;
            case "7":
                res = R.drawable.icon_transform;
                break;
            case "8":
                res = R.drawable.icon_manage;
                break;
            case "9":
                res = R.drawable.icon_consult;
                break;
            case "99":
                res = R.drawable.icon_others_scene;
                break;
        }
        return res;
    }

    /**
     * The same drawable can sit under different codes in each category: road is code 2 in category
     * 1 but code 1 in category 2. Unlisted codes and any other category get the "others" selector,
     * so for non-null input the result is never 0; a null category throws NullPointerException
     * from equals.
     */
    public static int getProblemIcon(String category, String code) {
        int res = 0;
        if (category.equals("1")) {
            switch (code) {
                case "1":
                    res = R.drawable.selector_button_problem_muck;
                    break;
                case "2":
                    res = R.drawable.selector_button_problem_road;
                    break;
                case "3":
                    res = R.drawable.selector_button_problem_vehicle;
                    break;
                case "4":
                    res = R.drawable.selector_button_problem_dry_mortar_machine;
                    break;
                case "5":
                    res = R.drawable.selector_button_problem_building_rubbish;
                    break;
                case "6":
                    res = R.drawable.selector_button_problem_bulk_material;
                    break;
                case "7":
                    res = R.drawable.selector_button_problem_protect;
                    break;
                case "8":
                    res = R.drawable.selector_button_problem_dust_equipment;
                    break;
                case "9":
                    res = R.drawable.selector_button_problem_attitude;
                    break;
                default:
                    res = R.drawable.selector_button_problem_others;
                    break;
            }
        } else if (category.equals("2")) {
            switch (code) {
                case "1":
                    res = R.drawable.selector_button_problem_road;
                    break;
                case "2":
                    res = R.drawable.selector_button_problem_vehicle;
                    break;
                case "3":
                    res = R.drawable.selector_button_problem_bulk_material;
                    break;
                case "4":
                    res = R.drawable.selector_button_problem_protect;
                    break;
                case "5":
                    res = R.drawable.selector_button_problem_dust_equipment;
                    break;
                case "6":
                    res = R.drawable.selector_button_problem_dedusting;
                    break;
                case "7":
                    res = R.drawable.selector_button_problem_sewage;
                    break;
                case "8":
                    res = R.drawable.selector_button_problem_attitude;
                    break;
                default:
                    res = R.drawable.selector_button_problem_others;
                    break;
            }
        } else {
            res = R.drawable.selector_button_problem_others;
        }
        return res;
    }

    /**
     * Codes 1 to 13 and 99 map to scene icons, other codes return 0; code 99 shares its icon with
     * patrol type 99 in getPatrolIcon.
     */
    public static int getSceneIcon(String sceneCode) {
        int res = 0;
        switch (sceneCode) {
            case "1":
                res = R.drawable.icon_construction;
                break;
            case "2":
                res = R.drawable.icon_wharf;
                break;
            case "3":
                res = R.drawable.icon_mixing_station;
                break;
            case "4":
                res = R.drawable.icon_industrial;
                break;
            case "5":
                res = R.drawable.icon_dining;
                break;
            case "6":
                res = R.drawable.icon_car_service;
                break;
            case "7":
                res = R.drawable.icon_dust;
                break;
            case "8":
                res = R.drawable.icon_air_quality;
                break;
            case "9":
                res = R.drawable.icon_road_dust;
                break;
            case "10":
                res = R.drawable.icon_road;
                break;
            case "11":
                res = R.drawable.icon_river;
                break;
            case "12":
                res = R.drawable.icon_industrial_park;
                break;
            case "13":
                res = R.drawable.icon_random_scene;
                break;
            case "99":
                res = R.drawable.icon_others_scene;
                break;
        }
        return res;
    }

    /**
     * Pattern.matches requires the whole string to match, so only 11 digits pass: a listed
     * three-digit prefix, then eight digits. Prefix 166 passes but 165 fails, 154 fails inside the
     * 15 range, and spaces or a leading +86 fail.
     */
    public static boolean isValidMobile(String mobile) {
        final String REGEX = "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
        return Pattern.matches(REGEX, mobile);
    }

    /**
     * Returns 00:00:00 on Monday of the current week.
     */
    public static Date getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Rebuilding the date from year, month and day zeroes hour, minute and second so the range
        // starts at midnight.
        calendar.set(year, month, day, 0, 0, 0);

        // The week is taken to start on Monday whatever the default locale says.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    /**
     * Adding one week to the Monday start and stepping back one second gives Sunday 23:59:59 of
     * the same week.
     */
    public static Date getWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart());
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    /**
     * Monday 00:00:00 seven days before getWeekStart.
     */
    public static Date getPreviousWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart());
        calendar.add(Calendar.WEEK_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Sunday 23:59:59 closing last week, seven days before getWeekEnd.
     */
    public static Date getPreviousWeekEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekEnd());
        calendar.add(Calendar.WEEK_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Midnight on the first of this month; getActualMinimum of DAY_OF_MONTH is 1 for the Gregorian
     * calendar.
     */
    public static Date getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Moves to the month's last day (28 to 31, from getActualMaximum), then sets HOUR_OF_DAY to
     * 24, which the lenient default calendar rolls to midnight of the next day, and steps back one
     * second: a 30-day month ends on the 30th at 23:59:59.
     */
    public static Date getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    /**
     * Going back one month from day 1 keeps day 1, so no shorter month can clamp the result.
     */
    public static Date getPreviousMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getMonthStart());
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Depends on getMonthStart being exactly midnight on the first; any other time would shift
     * this result.
     */
    public static Date getPreviousMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getMonthStart());
        // One second before the current month's start is the previous month's last day at
        // 23:59:59.
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    /**
     * The month is read as 1 to 12 before setTime replaces the calendar's time with getMonthStart,
     * which supplies day 1 and midnight; the branch then sets the first month of the quarter, so
     * any day in May gives April 1 at 00:00:00.
     */
    public static Date getQuarterStart() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        calendar.setTime(getMonthStart());
        if (month >= 1 && month <= 3)
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        else if (month >= 4 && month <= 6)
            calendar.set(Calendar.MONTH, Calendar.APRIL);
        else if (month >= 7 && month <= 9)
            calendar.set(Calendar.MONTH, Calendar.JULY);
        else if (month >= 10 && month <= 12)
            calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        return calendar.getTime();
    }

    /**
     * Starts from getMonthEnd for the 23:59:59 time, then sets the quarter's last month and its
     * fixed last day; the day must be set because the carried-over day belongs to the current
     * month, so February 28 must become March 31, and August 31 becomes September 30.
     */
    public static Date getQuarterEnd() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        calendar.setTime(getMonthEnd());
        if (month >= 1 && month <= 3) {
            calendar.set(Calendar.MONTH, Calendar.MARCH);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
        } else if (month >= 4 && month <= 6) {
            calendar.set(Calendar.MONTH, Calendar.JUNE);
            calendar.set(Calendar.DAY_OF_MONTH, 30);
        } else if (month >= 7 && month <= 9) {
            calendar.set(Calendar.MONTH, Calendar.SEPTEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 30);
        } else if (month >= 10 && month <= 12) {
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
        }
        return calendar.getTime();
    }

    /**
     * The quarter start is one of the four quarter-opening months, so this moves back one quarter;
     * a January start goes to October 1 of the previous year, the others stay in the same year.
     */
    public static Date getPreviousQuarterStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getQuarterStart());
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month >= 1 && month <= 3) {
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.OCTOBER);
        } else if (month >= 4 && month <= 6)
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        else if (month >= 7 && month <= 9)
            calendar.set(Calendar.MONTH, Calendar.APRIL);
        else if (month >= 10 && month <= 12)
            calendar.set(Calendar.MONTH, Calendar.JULY);
        return calendar.getTime();
    }

    /**
     * Last day of the quarter before the current one at 23:59:59; in the first quarter this
     * becomes December 31 of the previous year.
     */
    public static Date getPreviousQuarterEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getQuarterEnd());
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month >= 1 && month <= 3) {
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
        } else if (month >= 4 && month <= 6) {
            calendar.set(Calendar.MONTH, Calendar.MARCH);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
        } else if (month >= 7 && month <= 9) {
            calendar.set(Calendar.MONTH, Calendar.JUNE);
            calendar.set(Calendar.DAY_OF_MONTH, 30);
        } else if (month >= 10 && month <= 12) {
            calendar.set(Calendar.MONTH, Calendar.SEPTEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 30);
        }
        return calendar.getTime();
    }

    public static Date getYearStart() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);

        // getActualMinimum(Calendar.YEAR) returns 1 for a Gregorian calendar, so DAY_OF_YEAR
        // becomes 1, January 1, at midnight.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.YEAR));
        return calendar.getTime();
    }

    /**
     * One year after January 1 minus one second is December 31 at 23:59:59 of the current year.
     */
    public static Date getYearEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getYearStart());
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    /**
     * January 1 at midnight one year earlier.
     */
    public static Date getPreviousYearStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getYearStart());
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    /**
     * December 31 exists in every year, so shifting the year end back one year never clamps the
     * day.
     */
    public static Date getPreviousYearEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getYearEnd());
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    /**
     * True only for these four names written with the 市 suffix; a name without it, such as 北京
     * alone, returns false, and null throws NullPointerException.
     */
    public static boolean isMunicipality(String cityName) {
        if (cityName.equals("北京市")
                || cityName.equals("上海市")
                || cityName.equals("天津市")
                || cityName.equals("重庆市"))
            return true;
        else return false;


    }

    // Every city currently maps to the same area code
    public static String getAreaCode(String cityId) {
        // The listed case and default share one branch, so any cityId returns 021; a null cityId
        // throws NullPointerException from the string switch.
        switch (cityId) {
            case "3100":
            default:
                return "021";
        }
    }
}
