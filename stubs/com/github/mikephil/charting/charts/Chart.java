/*
 * Stand-in of MPAndroidChart's Chart for this app, written from its callers (no registry serves the
 * library): a view that holds the data it is given and draws it with Canvas, with a legend, a
 * description, a text for no data, extra offsets, highlights and a growing-in animation. Sizes that the
 * callers give are in dp.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data, and on each draw resets the content rect to the padded view minus the extra
 * offsets, lets the legend take its room, has the subclass draw the data there, and then paints
 * the legend and description on top. With no data, only the no-data text is shown. animateY runs
 * mPhaseY from 0 to 1 and redraws on each frame.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight[] mIndicesToHighlight;
    protected boolean mHighlightPerTapEnabled = true;
    /** How far the values have grown in, 0 to 1; animateY runs it up. */
    protected float mPhaseY = 1f;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    /**
     * The library's default text is "No chart data available." rather than this shorter one.
     */
    private String mNoDataText = "No chart data";
    private final float[] mExtraOffsets = new float[4];
    private ValueAnimator mAnimator;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            notifyDataSetChanged();
        } else {
            invalidate();
        }
    }

    public T getData() {
        return mData;
    }

    /** Takes up the data's new ranges (after ChartData.notifyDataChanged) and draws again. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Room kept free on each side, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** The entries drawn highlighted; null highlights none. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /**
     * The flag is only stored, since this stub handles no taps, so a tap never highlights a value,
     * while the library highlights the touched entry when this is on.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, null);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing == null
                ? new LinearInterpolator() : Easing.getEasingFunctionFromOption(easing));
        mAnimator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    protected boolean isHighlighted(int index, int dataSetIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Works out the axis ranges from mData. */
    protected abstract void calcMinMax();

    /** Draws the data inside mViewPortHandler's content rect. */
    protected abstract void drawChart(Canvas canvas);

    /** One label and one colour per legend entry. */
    protected abstract void collectLegendEntries(List<String> labels, List<Integer> colors);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextSize(dp(12f));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        content.set(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        if (mLegend.isEnabled()) {
            collectLegendEntries(labels, colors);
            legend(canvas, labels, colors, false);
        }
        drawChart(canvas);
        if (mLegend.isEnabled()) {
            legend(canvas, labels, colors, true);
        }
        drawDescription(canvas);
    }

    /**
     * Lays the legend out; without draw it takes its room from the content rect (unless drawn inside),
     * with draw it paints a square of each colour and the label beside it.
     */
    private void legend(Canvas canvas, List<String> labels, List<Integer> colors, boolean draw) {
        if (labels.isEmpty()) {
            return;
        }
        Legend l = mLegend;
        boolean vertical = l.getOrientation() == Legend.LegendOrientation.VERTICAL;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(l.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float form = dp(l.getFormSize());
        float formGap = dp(l.getFormToTextSpace());
        float xSpace = dp(l.getXEntrySpace());
        float ySpace = dp(l.getYEntrySpace());
        float lineHeight = Math.max(form, fm.descent - fm.ascent);
        // Entries always start at the left edge because the legend's horizontal alignment is not
        // applied here, whereas the library can also place a legend centred or on the right.
        float left = getPaddingLeft() + dp(l.getXOffset());
        float right = getWidth() - getPaddingRight() - dp(l.getXOffset());

        int n = labels.size();
        float[] xs = new float[n];
        int[] lines = new int[n];
        float x = left;
        float widest = 0f;
        int line = 0;
        for (int i = 0; i < n; i++) {
            float width = form + formGap + mPaint.measureText(labels.get(i) == null ? "" : labels.get(i));
            widest = Math.max(widest, width);
            if (vertical) {
                line = i;
            } else if (x > left && x + width > right) {
                line++;
                x = left;
            }
            xs[i] = vertical ? left : x;
            lines[i] = line;
            x += width + xSpace;
        }
        float height = (line + 1) * lineHeight + line * ySpace;
        boolean top = l.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y0 = top ? getPaddingTop() + dp(l.getYOffset())
                : getHeight() - getPaddingBottom() - dp(l.getYOffset()) - height;

        if (!draw) {
            if (!l.isDrawInsideEnabled()) {
                RectF content = mViewPortHandler.getContentRect();
                if (vertical) {
                    content.left = Math.max(content.left, left + widest + xSpace);
                } else if (top) {
                    content.top = Math.max(content.top, y0 + height + dp(l.getYOffset()));
                } else {
                    content.bottom = Math.min(content.bottom, y0 - dp(l.getYOffset()));
                }
            }
            return;
        }
        for (int i = 0; i < n; i++) {
            float lineTop = y0 + lines[i] * (lineHeight + ySpace);
            float centerY = lineTop + lineHeight / 2f;
            mPaint.setColor(colors.get(i));
            canvas.drawRect(xs[i], centerY - form / 2f, xs[i] + form, centerY + form / 2f, mPaint);
            if (labels.get(i) != null) {
                mPaint.setColor(l.getTextColor());
                canvas.drawText(labels.get(i), xs[i] + form + formGap,
                        centerY - (fm.ascent + fm.descent) / 2f, mPaint);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        Description d = mDescription;
        if (d == null || !d.isEnabled() || d.getText() == null || d.getText().isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(d.getTextColor());
        mPaint.setTextSize(dp(d.getTextSize()));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(d.getText(), getWidth() - getPaddingRight() - dp(d.getXOffset()),
                getHeight() - getPaddingBottom() - dp(d.getYOffset()), mPaint);
    }
}
