/*
 * Stand-in of MPAndroidChart's BarChart for this app, written from its callers (no registry serves the
 * library): draws each data set's entries as plain bars against an x axis and a left and right value
 * axis, with grid lines, labels and values, groups bars side by side, and shows at most the visible x
 * range set, which a drag along the x axis scrolls. Zooming is not offered; the callers switch it off.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * calcMinMax works out the x and y ranges. Each draw then clamps the scroll offset to the visible
 * window, picks round label steps, shrinks the content rect to make room for outside labels, and
 * paints grid lines, bars clipped to the content rect and grown from the zero line by mPhaseY,
 * values and axes. mHorizontal swaps the two directions inside xPx and yPx. A drag along x moves
 * mViewOffset when the data is wider than the window.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /** Set by HorizontalBarChart: x runs upwards and the values to the right. */
    boolean mHorizontal;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private int mMaxVisibleCount = 100;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mVisibleXRangeMinimum;
    private float mXMin, mXMax = 1f, mYMin, mYMax = 1f;
    /** The first visible x, as a distance from mXMin. */
    private float mViewOffset;
    private float mLastTouch;
    private final RectF mRect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * This flag and the pinch flag are only stored, since this stub has no pinch or double-tap
     * zoom, while the library zooms the chart when scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** A grey bar behind each bar, over the whole value range. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    /** Values beyond the bar's end; otherwise just inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    /** The x range ends half a bar beyond the first and last bar, so no bar is cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    /** Values are written only while fewer entries than this are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    /** Shows the whole x range again from its start. */
    public void fitScreen() {
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mVisibleXRangeMinimum = 0f;
        mViewOffset = 0f;
        invalidate();
    }

    /**
     * Puts the sets' bars side by side: entry i of every set goes into group i, which starts at
     * fromX + i * (groupSpace + sets * (barWidth + barSpace)).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With no data this returns silently, and it also lays out a single set, whereas the
        // library throws a RuntimeException in both cases.
        if (mData == null) {
            return;
        }
        List<IBarDataSet> sets = mData.getDataSets();
        float barWidth = mData.getBarWidth();
        float groupWidth = groupSpace + sets.size() * (barWidth + barSpace);
        int groups = 0;
        for (IBarDataSet set : sets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : sets) {
                x += barSpace / 2f;
                if (g < set.getEntryCount()) {
                    set.getEntryForIndex(g).setX(x + barWidth / 2f);
                }
                x += barWidth + barSpace / 2f;
            }
        }
        mData.notifyDataChanged();
        notifyDataSetChanged();
    }

    @Override
    protected void calcMinMax() {
        // Without fit bars this still pads the x range by 0.5 on each side, unlike the library,
        // which then uses the data's exact x minimum and maximum.
        float half = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        mXMin = Float.isNaN(xMin) ? mData.getXMin() - half : xMin;
        mXMax = Float.isNaN(xMax) ? mData.getXMax() + half : xMax;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        float low = Math.min(0f, mData.getYMin());
        float high = Math.max(0f, mData.getYMax());
        float space = (high - low) * 0.1f;
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = mAxisLeft.getAxisMaximum();
        mYMin = Float.isNaN(yMin) ? (low < 0f ? low - space : 0f) : yMin;
        mYMax = Float.isNaN(yMax) ? high + space : yMax;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private float visibleXRange() {
        float total = mXMax - mXMin;
        return Math.max(Math.min(total, mVisibleXRangeMaximum), Math.min(mVisibleXRangeMinimum, total));
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        for (IBarDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Pixel along the x axis' direction. */
    private float xPx(float x, RectF c, float start, float visible) {
        float f = (x - start) / visible;
        return mHorizontal ? c.bottom - f * c.height() : c.left + f * c.width();
    }

    /** Pixel along the value axis' direction. */
    private float yPx(float y, RectF c) {
        float f = (y - mYMin) / (mYMax - mYMin);
        if (mAxisLeft.isInverted()) {
            f = 1f - f;
        }
        return mHorizontal ? c.left + f * c.width() : c.bottom - f * c.height();
    }

    private void barRect(float x0, float x1, float y0, float y1, RectF c, float start, float visible) {
        float a = xPx(x0, c, start, visible);
        float b = xPx(x1, c, start, visible);
        float p = yPx(y0, c);
        float q = yPx(y1, c);
        if (mHorizontal) {
            mRect.set(Math.min(p, q), Math.min(a, b), Math.max(p, q), Math.max(a, b));
        } else {
            mRect.set(Math.min(a, b), Math.min(p, q), Math.max(a, b), Math.max(p, q));
        }
    }

    /** A round step that splits range into about count parts, no smaller than the granularity. */
    private static float step(float range, int count, float granularity) {
        double raw = range / count;
        if (raw <= 0d) {
            return 1f;
        }
        double magnitude = Math.pow(10d, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double step = (n < 1.5d ? 1d : n < 3d ? 2d : n < 7d ? 5d : 10d) * magnitude;
        if (!Float.isNaN(granularity) && step < granularity) {
            step = granularity;
        }
        return (float) step;
    }

    private static List<Float> stepsBetween(float from, float to, float step, boolean centered) {
        List<Float> values = new ArrayList<>();
        float slack = step * 1e-3f;
        for (long k = (long) Math.floor(from / step) - 1; k * step <= to + slack; k++) {
            float at = k * step + (centered ? step / 2f : 0f);
            if (at >= from - slack && at <= to + slack) {
                values.add(at);
            }
        }
        return values;
    }

    private List<String> texts(AxisBase axis, List<Float> values) {
        List<String> texts = new ArrayList<>();
        for (Float v : values) {
            texts.add(axis.getValueFormatter().getFormattedValue(v, axis));
        }
        return texts;
    }

    private float widest(List<String> texts) {
        float widest = 0f;
        for (String text : texts) {
            widest = Math.max(widest, mPaint.measureText(text == null ? "" : text));
        }
        return widest;
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        c.inset(dp(8f), dp(8f));
        Paint p = mPaint;
        float total = mXMax - mXMin;
        float visible = visibleXRange();
        mViewOffset = Math.max(0f, Math.min(mViewOffset, total - visible));
        float start = mXMin + mViewOffset;
        float end = start + visible;

        float xStep = step(visible, 6, mXAxis.getGranularity());
        boolean centered = mXAxis.isCenterAxisLabelsEnabled();
        List<Float> xValues = stepsBetween(start, end, xStep, centered);
        // The right axis takes the left axis's range, granularity and inversion here, and only its
        // labels are drawn, never its grid lines; in the library each y axis keeps its own
        // settings and draws its own grid.
        List<Float> yValues = stepsBetween(mYMin, mYMax, step(mYMax - mYMin, 5, mAxisLeft.getGranularity()), false);
        if (!mAxisLeft.isDrawTopYLabelEntryEnabled() && !yValues.isEmpty()) {
            yValues.remove(yValues.size() - 1);
        }
        // Only BOTTOM puts the x labels outside the bars. Every other position, TOP included,
        // draws them just inside the top edge, whereas the library draws TOP labels above the
        // chart and also offers both sides.
        boolean xOutside = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        List<String> xTexts = labelsShown(mXAxis) ? texts(mXAxis, xValues) : new ArrayList<String>();
        List<String> leftTexts = labelsShown(mAxisLeft) ? texts(mAxisLeft, yValues) : new ArrayList<String>();
        List<String> rightTexts = labelsShown(mAxisRight) ? texts(mAxisRight, yValues) : new ArrayList<String>();

        // room for the labels outside the bars
        p.setStyle(Paint.Style.FILL);
        if (labelsShown(mXAxis) && xOutside) {
            p.setTextSize(dp(mXAxis.getTextSize()));
            if (mHorizontal) {
                c.left += widest(xTexts) + dp(mXAxis.getXOffset());
            } else {
                c.bottom -= p.getFontSpacing() + dp(mXAxis.getYOffset());
            }
        }
        if (labelsShown(mAxisLeft)) {
            p.setTextSize(dp(mAxisLeft.getTextSize()));
            if (mHorizontal) {
                c.top += p.getFontSpacing() + dp(mAxisLeft.getYOffset());
            } else {
                c.left += widest(leftTexts) + dp(mAxisLeft.getXOffset());
            }
        }
        if (labelsShown(mAxisRight)) {
            p.setTextSize(dp(mAxisRight.getTextSize()));
            if (mHorizontal) {
                c.bottom -= p.getFontSpacing() + dp(mAxisRight.getYOffset());
            } else {
                c.right -= widest(rightTexts) + dp(mAxisRight.getXOffset());
            }
        }
        if (c.width() <= 0f || c.height() <= 0f) {
            return;
        }
        if (mDrawGridBackground) {
            p.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, p);
        }

        // grid lines
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(dp(0.7f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            p.setColor(mXAxis.getGridColor());
            for (float v : stepsBetween(start, end, xStep, false)) {
                float at = xPx(v, c, start, visible);
                if (mHorizontal) {
                    canvas.drawLine(c.left, at, c.right, at, p);
                } else {
                    canvas.drawLine(at, c.top, at, c.bottom, p);
                }
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            p.setColor(mAxisLeft.getGridColor());
            for (float v : yValues) {
                float at = yPx(v, c);
                if (mHorizontal) {
                    canvas.drawLine(at, c.top, at, c.bottom, p);
                } else {
                    canvas.drawLine(c.left, at, c.right, at, p);
                }
            }
        }

        // bars
        p.setStyle(Paint.Style.FILL);
        // Bars are drawn with no highlight, so highlightValues changes nothing visible on this
        // chart, unlike the library, which draws a highlight over the chosen bar.
        float halfBar = mData.getBarWidth() / 2f;
        float base = Math.max(mYMin, Math.min(mYMax, 0f));
        int visibleEntries = 0;
        canvas.save();
        canvas.clipRect(c);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e.getX() + halfBar < start || e.getX() - halfBar > end) {
                    continue;
                }
                visibleEntries++;
                if (mDrawBarShadow) {
                    barRect(e.getX() - halfBar, e.getX() + halfBar, mYMin, mYMax, c, start, visible);
                    p.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(mRect, p);
                }
                barRect(e.getX() - halfBar, e.getX() + halfBar, base,
                        base + (e.getY() - base) * mPhaseY, c, start, visible);
                p.setColor(set.getColor(j));
                canvas.drawRect(mRect, p);
            }
        }
        canvas.restore();

        // values
        if (visibleEntries < mMaxVisibleCount) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IBarDataSet set = mData.getDataSetByIndex(i);
                if (!set.isDrawValuesEnabled()) {
                    continue;
                }
                p.setTextSize(dp(set.getValueTextSize()));
                p.setColor(set.getValueTextColor());
                Paint.FontMetrics fm = p.getFontMetrics();
                for (int j = 0; j < set.getEntryCount(); j++) {
                    BarEntry e = set.getEntryForIndex(j);
                    if (e.getX() < start || e.getX() > end) {
                        continue;
                    }
                    String text = set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler);
                    float endPx = yPx(base + (e.getY() - base) * mPhaseY, c);
                    float dir = Math.signum(endPx - yPx(base, c));
                    if (dir == 0f) {
                        dir = Math.signum(yPx(mYMax, c) - yPx(mYMin, c));
                    }
                    if (!mDrawValueAboveBar) {
                        dir = -dir;
                    }
                    float at = endPx + dir * dp(4f);
                    float xAt = xPx(e.getX(), c, start, visible);
                    if (mHorizontal) {
                        p.setTextAlign(dir > 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(text, at, xAt - (fm.ascent + fm.descent) / 2f, p);
                    } else {
                        p.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(text, xAt, dir < 0f ? at : at - fm.ascent, p);
                    }
                }
            }
        }

        drawAxes(canvas, c, start, visible, xValues, xTexts, yValues, leftTexts, rightTexts, xOutside);
    }

    private void drawAxes(Canvas canvas, RectF c, float start, float visible, List<Float> xValues,
            List<String> xTexts, List<Float> yValues, List<String> leftTexts, List<String> rightTexts,
            boolean xOutside) {
        Paint p = mPaint;
        p.setStyle(Paint.Style.FILL);
        if (labelsShown(mXAxis)) {
            p.setTextSize(dp(mXAxis.getTextSize()));
            p.setColor(mXAxis.getTextColor());
            Paint.FontMetrics fm = p.getFontMetrics();
            for (int k = 0; k < xValues.size(); k++) {
                String text = xTexts.get(k) == null ? "" : xTexts.get(k);
                float at = xPx(xValues.get(k), c, start, visible);
                if (mHorizontal) {
                    p.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(text, xOutside ? c.left - dp(mXAxis.getXOffset()) : c.right - dp(mXAxis.getXOffset()),
                            at - (fm.ascent + fm.descent) / 2f, p);
                } else {
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, at, xOutside ? c.bottom + dp(mXAxis.getYOffset()) - fm.ascent
                            : c.top + dp(mXAxis.getYOffset()) - fm.ascent, p);
                }
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        List<List<String>> axisTexts = new ArrayList<>();
        axisTexts.add(leftTexts);
        axisTexts.add(rightTexts);
        for (int side = 0; side < 2; side++) {
            YAxis axis = axes[side];
            if (!labelsShown(axis)) {
                continue;
            }
            p.setTextSize(dp(axis.getTextSize()));
            p.setColor(axis.getTextColor());
            Paint.FontMetrics fm = p.getFontMetrics();
            for (int k = 0; k < yValues.size(); k++) {
                String text = axisTexts.get(side).get(k) == null ? "" : axisTexts.get(side).get(k);
                float at = yPx(yValues.get(k), c);
                if (mHorizontal) {
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, at, side == 0 ? c.top - dp(axis.getYOffset()) - fm.descent
                            : c.bottom + dp(axis.getYOffset()) - fm.ascent, p);
                } else {
                    p.setTextAlign(side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(text, side == 0 ? c.left - dp(axis.getXOffset()) : c.right + dp(axis.getXOffset()),
                            at - (fm.ascent + fm.descent) / 2f, p);
                }
            }
        }

        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            p.setColor(mXAxis.getAxisLineColor());
            if (mHorizontal) {
                float x = xOutside ? c.left : c.right;
                canvas.drawLine(x, c.top, x, c.bottom, p);
            } else {
                float y = xOutside ? c.bottom : c.top;
                canvas.drawLine(c.left, y, c.right, y, p);
            }
        }
        for (int side = 0; side < 2; side++) {
            YAxis axis = axes[side];
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) {
                continue;
            }
            p.setColor(axis.getAxisLineColor());
            if (mHorizontal) {
                float y = side == 0 ? c.top : c.bottom;
                canvas.drawLine(c.left, y, c.right, y, p);
            } else {
                float x = side == 0 ? c.left : c.right;
                canvas.drawLine(x, c.top, x, c.bottom, p);
            }
        }
    }

    /** A drag along the x axis scrolls the bars when more than the visible x range is held. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || visibleXRange() >= mXMax - mXMin) {
            return super.onTouchEvent(event);
        }
        float pos = mHorizontal ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch = pos;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF c = mViewPortHandler.getContentRect();
                float length = mHorizontal ? c.height() : c.width();
                if (length > 0f) {
                    float delta = (pos - mLastTouch) / length * visibleXRange();
                    mViewOffset += mHorizontal ? delta : -delta;
                    mLastTouch = pos;
                    invalidate();
                }
                return true;
            // Lifting the finger ends the scroll at once, while the library by default keeps the
            // chart gliding after a fling.
            default:
                return true;
        }
    }
}
