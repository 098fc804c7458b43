/*
 * Stand-in of the calendar view library's CalendarView (com.haibin.oldcalendarview) for this app,
 * written from its callers (no registry serves the library): draws the selected day's month as a grid
 * of weeks from Sunday, with each day's lunar date, today in red, the scheme days marked with their
 * colour and text, and the selected day (highlight mode 2) or its week (mode 1) highlighted. A tap
 * selects a day; a sideways swipe goes to the next or previous month, selecting today there or else
 * the 1st. Each new selection goes to both listeners, and a new year to onYearChange as well.
 */
package com.haibin.oldcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected day also fixes which month is shown, and taps and flings both go through select,
 * which rebuilds that day with its scheme mark, asks for a new layout so that onMeasure's 52 dp
 * per row follows the new month's row count, and then tells the listeners. Each draw rebuilds
 * every day of the month through dayOf. The lunar text is kept per shown month, keyed by year × 12
 * + month, so each day's getLunar runs once until the month changes.
 */
public class CalendarView extends View {

    public interface OnDateChangeListener {

        void onDateChange(Calendar calendar);

        void onYearChange(int year);
    }

    public interface OnDateSelectedListener {

        void onDateSelected(Calendar calendar);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ACCENT = 0xFF1E88E5;

    private final Calendar mToday;
    private Calendar mSelected;
    private List<Calendar> mSchemeDates = new ArrayList<>();
    private int mHighLightMode = 2;
    private OnDateChangeListener mDateChangeListener;
    private OnDateSelectedListener mDateSelectedListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;
    /** The shown month's lunar days, worked out once per month. */
    private String[] mLunarDays = new String[0];
    private int mLunarMonthIndex = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = dayOf(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        mSelected = mToday;
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    select(mSelected.getYear(), mSelected.getMonth(), day);
                }
                return day > 0;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                showMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    /** Today's year. */
    public int getCurYear() {
        return mToday.getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return mToday.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** The days to mark; each is matched by year, month and day. */
    public void setSchemeDate(List<Calendar> schemeDates) {
        mSchemeDates = schemeDates == null ? new ArrayList<Calendar>() : schemeDates;
        invalidate();
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mDateChangeListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    /** 1 highlights the selected day's week, 2 the selected day. */
    public void setHighLightMode(int mode) {
        mHighLightMode = mode;
        invalidate();
    }

    private Calendar dayOf(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setCurrentDay(mToday != null && calendar.isSameDay(mToday));
        Calendar scheme = schemeOf(calendar);
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private Calendar schemeOf(Calendar day) {
        if (mSchemeDates != null) {
            for (Calendar scheme : mSchemeDates) {
                if (day.isSameDay(scheme)) {
                    return scheme;
                }
            }
        }
        return null;
    }

    private void select(int year, int month, int day) {
        int oldYear = mSelected.getYear();
        mSelected = dayOf(year, month, day);
        requestLayout();
        invalidate();
        if (mDateChangeListener != null) {
            mDateChangeListener.onDateChange(mSelected);
            if (year != oldYear) {
                mDateChangeListener.onYearChange(year);
            }
        }
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(mSelected);
        }
    }

    /** Moves by months (+1 next, -1 previous). */
    private void showMonth(int months) {
        int index = mSelected.getYear() * 12 + mSelected.getMonth() - 1 + months;
        int year = index / 12;
        int month = index % 12 + 1;
        boolean todaysMonth = year == mToday.getYear() && month == mToday.getMonth();
        select(year, month, todaysMonth ? mToday.getDay() : 1);
    }

    /** Columns before the 1st of the shown month. */
    private int firstColumn() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mSelected.getYear(), mSelected.getMonth() - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mSelected.getYear(), mSelected.getMonth() - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float headerHeight() {
        return dp(30f);
    }

    private float rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom() - headerHeight()) / rows();
    }

    private float columnWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    /** The day of the shown month under a point, or 0. */
    private int dayAt(float x, float y) {
        float top = getPaddingTop() + headerHeight();
        if (y < top || x < getPaddingLeft() || columnWidth() <= 0f || rowHeight() <= 0f) {
            return 0;
        }
        int column = (int) ((x - getPaddingLeft()) / columnWidth());
        int row = (int) ((y - top) / rowHeight());
        int day = row * 7 + Math.min(column, 6) - firstColumn() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (getPaddingTop() + getPaddingBottom() + headerHeight() + rows() * dp(52f));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float column = columnWidth();
        float row = rowHeight();
        Paint p = mPaint;
        p.setTextAlign(Paint.Align.CENTER);
        p.setStyle(Paint.Style.FILL);

        p.setTextSize(dp(13f));
        p.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], left + (i + 0.5f) * column, top + headerHeight() / 2f + dp(5f), p);
        }
        top += headerHeight();

        int offset = firstColumn();
        int selectedIndex = offset + mSelected.getDay() - 1;
        if (mHighLightMode == 1) {
            p.setColor(0x331E88E5);
            float rowTop = top + (selectedIndex / 7) * row;
            canvas.drawRect(left, rowTop, left + 7 * column, rowTop + row, p);
        }
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = left + (index % 7 + 0.5f) * column;
            float cellTop = top + (index / 7) * row;
            Calendar calendar = dayOf(mSelected.getYear(), mSelected.getMonth(), day);
            boolean selected = mHighLightMode == 2 && index == selectedIndex;
            if (selected) {
                p.setColor(ACCENT);
                canvas.drawCircle(cx, cellTop + row / 2f, Math.min(column, row) / 2f - dp(2f), p);
            }
            p.setTextSize(dp(16f));
            p.setColor(selected ? Color.WHITE : calendar.isCurrentDay() ? Color.RED : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cellTop + row / 2f, p);
            p.setTextSize(dp(10f));
            p.setColor(selected ? Color.WHITE : Color.GRAY);
            canvas.drawText(lunarDay(calendar), cx, cellTop + row / 2f + dp(13f), p);

            if (calendar.getScheme() != null) {
                float radius = dp(7f);
                float mx = cx + dp(16f);
                float my = cellTop + row / 2f - dp(16f);
                p.setColor(calendar.getSchemeColor());
                canvas.drawCircle(mx, my, radius, p);
                p.setColor(Color.WHITE);
                p.setTextSize(dp(9f));
                canvas.drawText(calendar.getScheme(), mx, my + dp(3f), p);
            }
        }
    }

    private String lunarDay(Calendar calendar) {
        int monthIndex = calendar.getYear() * 12 + calendar.getMonth();
        if (monthIndex != mLunarMonthIndex) {
            mLunarDays = new String[32];
            mLunarMonthIndex = monthIndex;
        }
        if (mLunarDays[calendar.getDay()] == null) {
            mLunarDays[calendar.getDay()] = calendar.getLunar();
        }
        return mLunarDays[calendar.getDay()];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
