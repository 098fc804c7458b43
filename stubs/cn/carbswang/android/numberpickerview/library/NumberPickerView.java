/*
 * Stand-in of NumberPickerView (cn.carbswang.android.numberpickerview.library) for this app, written from
 * its callers (no registry serves the library): a wheel of the displayed values, three rows high, the
 * middle row between two lines being the picked one. The value is the picked value's index. A drag
 * turns the wheel, a fling runs on and comes to rest on a row, a tap above or below the middle moves by
 * one row; the listeners hear of the scroll state, of each new middle row while turning, and of the new
 * value once the wheel rests. The wheel wraps round unless told not to (or it holds three values or
 * fewer).
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A wheel three rows high whose value is the index of the picked row. Its look is fixed in code:
 * 16 dp black text for the picked row, 13 dp grey text for the others, and blue divider lines. The
 * constructor passes attrs only to View and reads none of the npv_ XML attributes. The library
 * reads those attributes to set the shown count, the text colours and sizes, the divider and the
 * wrapping.
 */
public class NumberPickerView extends View {

    public interface OnScrollListener {

        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    public interface OnValueChangeListener {

        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {

        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN_COUNT = 3;
    private static final int ACCENT = 0xFF1E88E5;

    private String[] mDisplayedValues = new String[0];
    private boolean mWrapSelectorWheel = true;
    /** How far the wheel has turned, in pixels; row i is in the middle at i * row height. */
    private float mScroll;
    private int mValue;
    private int mScrollingValue;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private boolean mDragging;
    private float mDownY, mLastY;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollListener mOnScrollListener;
    private OnValueChangeListener mOnValueChangeListener;
    private OnValueChangeListenerInScrolling mOnValueChangeListenerInScrolling;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    /** Shows these values instead, with the first one picked. */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        mScroller.forceFinished(true);
        mDisplayedValues = displayedValues == null ? new String[0] : displayedValues;
        mValue = 0;
        mScrollingValue = 0;
        mScroll = 0f;
        mDragging = false;
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        requestLayout();
        invalidate();
    }

    /** The picked value's index. */
    public int getValue() {
        return mValue;
    }

    /** The picked value, or null when there are none. */
    public String getContentByCurrValue() {
        return mValue < mDisplayedValues.length ? mDisplayedValues[mValue] : null;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWrapSelectorWheel = wrapSelectorWheel;
        mScroll = clampScroll(mScroll);
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        mOnValueChangeListenerInScrolling = listener;
    }

    private boolean wraps() {
        return mWrapSelectorWheel && mDisplayedValues.length > SHOWN_COUNT;
    }

    private float rowHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / SHOWN_COUNT;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float clampScroll(float scroll) {
        if (wraps()) {
            return scroll;
        }
        return Math.max(0f, Math.min(scroll, Math.max(0, mDisplayedValues.length - 1) * rowHeight()));
    }

    /** The index of the row k rows from the first, or -1 where there is none. */
    private int indexOfRow(int row) {
        int n = mDisplayedValues.length;
        if (n == 0) {
            return -1;
        }
        if (wraps()) {
            return (row % n + n) % n;
        }
        return row >= 0 && row < n ? row : -1;
    }

    private int middleIndex() {
        float h = rowHeight();
        return h > 0f ? Math.max(0, indexOfRow(Math.round(mScroll / h))) : mValue;
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChange(this, state);
            }
        }
    }

    private void updateScrollingValue() {
        int value = middleIndex();
        if (value != mScrollingValue) {
            int old = mScrollingValue;
            mScrollingValue = value;
            if (mOnValueChangeListenerInScrolling != null) {
                mOnValueChangeListenerInScrolling.onValueChangeInScrolling(this, old, value);
            }
        }
    }

    /** Starts the wheel moving to the nearest row; false when it is there already. */
    private boolean snap() {
        float h = rowHeight();
        if (h <= 0f) {
            return false;
        }
        int target = Math.round(Math.round(mScroll / h) * h);
        if (Math.abs(target - mScroll) < 1f) {
            return false;
        }
        mScroller.startScroll(0, Math.round(mScroll), 0, target - Math.round(mScroll), 250);
        postInvalidateOnAnimation();
        return true;
    }

    /** The wheel has come to rest: its middle row is the new value. */
    private void settle() {
        int value = middleIndex();
        mScroll = value * rowHeight();
        updateScrollingValue();
        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        if (value != mValue) {
            int old = mValue;
            mValue = value;
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onValueChange(this, old, value);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScroll = clampScroll(mScroller.getCurrY());
            updateScrollingValue();
            postInvalidateOnAnimation();
        } else if (mScrollState != OnScrollListener.SCROLL_STATE_IDLE && !mDragging && !snap()) {
            settle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDisplayedValues.length == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = y;
                mLastY = y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > configuration.getScaledTouchSlop()) {
                    mDragging = true;
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    mScroll = clampScroll(mScroll - (y - mLastY));
                    mLastY = y;
                    updateScrollingValue();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = rowHeight();
                if (mDragging) {
                    mDragging = false;
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > configuration.getScaledMinimumFlingVelocity()) {
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        int max = wraps() ? Integer.MAX_VALUE / 2 : Math.round(clampScroll(Float.MAX_VALUE));
                        int min = wraps() ? Integer.MIN_VALUE / 2 : 0;
                        mScroller.fling(0, Math.round(mScroll), 0, Math.round(-velocity), 0, 0, min, max);
                        postInvalidateOnAnimation();
                    } else if (!snap()) {
                        settle();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && h > 0f) {
                    float middle = getPaddingTop() + h * SHOWN_COUNT / 2f;
                    int rows = y < middle - h / 2f ? -1 : y > middle + h / 2f ? 1 : 0;
                    float target = clampScroll(Math.round(mScroll / h + rows) * h);
                    if (Math.abs(target - mScroll) >= 1f) {
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        mScroller.startScroll(0, Math.round(mScroll), 0, Math.round(target - mScroll), 250);
                        postInvalidateOnAnimation();
                    }
                    performClick();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(dp(16f));
        float widest = dp(48f);
        for (String value : mDisplayedValues) {
            widest = Math.max(widest, mPaint.measureText(value == null ? "" : value));
        }
        int width = (int) (widest + dp(16f)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (SHOWN_COUNT * dp(40f)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = rowHeight();
        if (h <= 0f) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float middle = getPaddingTop() + h * SHOWN_COUNT / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float position = mScroll / h;
        int first = (int) Math.floor(position) - SHOWN_COUNT / 2 - 1;
        for (int row = first; row <= first + SHOWN_COUNT + 2; row++) {
            int index = indexOfRow(row);
            if (index < 0 || mDisplayedValues[index] == null) {
                continue;
            }
            float offset = row - position;
            boolean picked = Math.abs(offset) < 0.5f;
            mPaint.setTextSize(dp(picked ? 16f : 13f));
            mPaint.setColor(picked ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mDisplayedValues[index], centerX,
                    middle + offset * h - (fm.ascent + fm.descent) / 2f, mPaint);
        }
        mPaint.setColor(ACCENT);
        mPaint.setStrokeWidth(dp(1f));
        canvas.drawLine(getPaddingLeft(), middle - h / 2f, getWidth() - getPaddingRight(), middle - h / 2f, mPaint);
        canvas.drawLine(getPaddingLeft(), middle + h / 2f, getWidth() - getPaddingRight(), middle + h / 2f, mPaint);
    }
}
