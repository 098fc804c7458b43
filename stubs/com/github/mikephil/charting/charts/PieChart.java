/*
 * Stand-in of MPAndroidChart's PieChart for this app, written from its callers (no registry serves the
 * library): draws the data set's entries as plain slices, with a hole, a ring, a centre text, values
 * (as percentages when asked, inside the slices or outside on value lines) and entry labels. A tap
 * highlights the slice under it (a second tap clears it); a drag turns the pie, which runs on after
 * the finger lifts and slows down by the friction coefficient.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    /**
     * The highlight shift here is a fixed 12 dp, used both to enlarge a highlighted slice and to
     * leave a margin around the pie; MPAndroidChart takes this shift from the data set's selection
     * shift instead, which is 18 dp unless set.
     */
    private static final float SELECTION_SHIFT = 12f;

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private CharSequence mCenterText = "";
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private int mEntryLabelColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private float mEntryLabelTextSize = 13f;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final RectF mCircleBox = new RectF();
    private final RectF mRect = new RectF();
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX, mDownY, mLastAngle, mAngularVelocity;
    private long mLastMoveTime, mLastFrameTime;
    private boolean mRotating;

    private final Runnable mDeceleration = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            float seconds = (now - mLastFrameTime) / 1000f;
            mLastFrameTime = now;
            mAngularVelocity *= mDragDecelerationFrictionCoef;
            setRotationAngle(mRotationAngle + mAngularVelocity * seconds);
            if (Math.abs(mAngularVelocity) >= 1f) {
                postOnAnimation(this);
            }
        }
    };

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Values are written as their share of the whole, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    /** 0 to 255. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
        invalidate();
    }

    /** In percent of the pie's radius; the ring between it and the hole is drawn see-through. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        // A negative angle stays negative here (for example -30 gives -30), while MPAndroidChart
        // normalizes the rotation angle into 0 to 360 (giving 330).
        mRotationAngle = angle % 360f;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** 0 stops the pie as the finger lifts; towards 1 it turns on longer. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coefficient));
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
        invalidate();
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        // a pie has no axes; the slices are counted from the entries as they are drawn
    }

    @Override
    protected void collectLegendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float shift = dp(SELECTION_SHIFT);
        boolean outside = set.isDrawValuesEnabled()
                && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(c.width(), c.height()) / 2f - shift;
        if (outside) {
            float part1 = set.getValueLinePart1Length();
            radius = Math.min((c.width() / 2f - dp(40f)) / (1f + part1 + set.getValueLinePart2Length()),
                    (c.height() / 2f - dp(12f)) / (1f + part1));
        }
        if (radius <= 0f) {
            return;
        }
        float cx = c.centerX();
        float cy = c.centerY();
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint p = mPaint;
        p.setStyle(Paint.Style.FILL);

        int n = set.getEntryCount();
        float[] starts = new float[n];
        float[] sweeps = new float[n];
        float angle = mRotationAngle;
        for (int i = 0; i < n; i++) {
            float sweep = total > 0f ? set.getEntryForIndex(i).getValue() / total * 360f * mPhaseY : 0f;
            starts[i] = angle;
            sweeps[i] = sweep;
            if (sweep > 0f) {
                mRect.set(mCircleBox);
                if (isHighlighted(i, 0)) {
                    mRect.inset(-shift, -shift);
                }
                p.setColor(set.getColor(i));
                canvas.drawArc(mRect, angle, sweep, true, p);
            }
            angle += sweep;
        }

        float holeRadius = radius * mHoleRadiusPercent / 100f;
        if (mDrawHole) {
            float ringRadius = radius * mTransparentCircleRadiusPercent / 100f;
            if (ringRadius > holeRadius) {
                p.setColor(mTransparentCircleColor);
                p.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, ringRadius, p);
            }
            p.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, p);
        }

        if (mDrawCenterText && mCenterText.length() > 0) {
            mCenterTextPaint.setColor(Color.BLACK);
            mCenterTextPaint.setTextSize(dp(12f));
            int width = Math.max(1, (int) ((mDrawHole ? holeRadius : radius) * 1.6f));
            StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(),
                    mCenterTextPaint, width).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        for (int i = 0; i < n; i++) {
            if (sweeps[i] <= 0f) {
                continue;
            }
            PieEntry e = set.getEntryForIndex(i);
            double mid = Math.toRadians(starts[i] + sweeps[i] / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            float value = mUsePercentValues && total > 0f ? e.getValue() / total * 100f : e.getValue();
            String valueText = set.isDrawValuesEnabled()
                    ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler) : null;
            String label = mDrawEntryLabels ? e.getLabel() : null;
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(dp(set.getValueTextSize()));
            Paint.FontMetrics valueMetrics = p.getFontMetrics();
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float x2 = cx + r2 * cos;
                float y2 = cy + r2 * sin;
                float side = cos >= 0f ? 1f : -1f;
                float x3 = x2 + side * radius * set.getValueLinePart2Length();
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(dp(1f));
                // Each value line takes its slice's color here; MPAndroidChart draws value lines
                // in the data set's value line color, which is black unless the slice color is
                // asked for.
                p.setColor(set.getColor(i));
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, p);
                canvas.drawLine(x2, y2, x3, y2, p);
                p.setStyle(Paint.Style.FILL);
                p.setColor(set.getValueTextColor());
                p.setTextAlign(side > 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(label == null ? valueText : label + " " + valueText, x3 + side * dp(3f),
                        y2 - (valueMetrics.ascent + valueMetrics.descent) / 2f, p);
                continue;
            }
            float r = mDrawHole ? holeRadius + (radius - holeRadius) / 2f : radius * 0.65f;
            float x = cx + r * cos;
            float y = cy + r * sin;
            p.setTextAlign(Paint.Align.CENTER);
            if (valueText != null) {
                p.setColor(set.getValueTextColor());
                canvas.drawText(valueText, x, label == null
                        ? y - (valueMetrics.ascent + valueMetrics.descent) / 2f : y - valueMetrics.descent, p);
            }
            if (label != null) {
                p.setTextSize(dp(mEntryLabelTextSize));
                p.setColor(mEntryLabelColor);
                Paint.FontMetrics labelMetrics = p.getFontMetrics();
                canvas.drawText(label, x, valueText == null
                        ? y - (labelMetrics.ascent + labelMetrics.descent) / 2f : y - labelMetrics.ascent, p);
            }
        }
    }

    /** Degrees clockwise from three o'clock, 0 to 360, of a point seen from the pie's centre. */
    private float angleAt(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        return (angle % 360f + 360f) % 360f;
    }

    /** The slice under a point, or -1 off the pie or in its hole. */
    private int indexAt(float x, float y) {
        float radius = mCircleBox.width() / 2f;
        float distance = (float) Math.hypot(x - mCircleBox.centerX(), y - mCircleBox.centerY());
        float total = mData.getYValueSum();
        if (radius <= 0f || total <= 0f || distance > radius + dp(SELECTION_SHIFT)
                || (mDrawHole && distance < radius * mHoleRadiusPercent / 100f)) {
            return -1;
        }
        float relative = ((angleAt(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getValue() / total * 360f;
            if (relative < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mDeceleration);
                mDownX = x;
                mDownY = y;
                mRotating = false;
                mAngularVelocity = 0f;
                mLastAngle = angleAt(x, y);
                mLastMoveTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mRotating && mRotationEnabled && Math.hypot(x - mDownX, y - mDownY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mRotating = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mRotating) {
                    float angle = angleAt(x, y);
                    float delta = angle - mLastAngle;
                    delta = delta > 180f ? delta - 360f : delta < -180f ? delta + 360f : delta;
                    long elapsed = event.getEventTime() - mLastMoveTime;
                    if (elapsed > 0) {
                        mAngularVelocity = delta / elapsed * 1000f;
                    }
                    mLastAngle = angle;
                    mLastMoveTime = event.getEventTime();
                    setRotationAngle(mRotationAngle + delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mRotating) {
                    mLastFrameTime = AnimationUtils.currentAnimationTimeMillis();
                    postOnAnimation(mDeceleration);
                } else {
                    if (mHighlightPerTapEnabled) {
                        int index = indexAt(x, y);
                        highlightValues(index < 0 || isHighlighted(index, 0) ? null : new Highlight[]{
                                new Highlight(index, mData.getDataSet().getEntryForIndex(index).getValue(), 0)});
                    }
                    performClick();
                }
                mRotating = false;
                return true;
            default:
                mRotating = false;
                return true;
        }
    }
}
