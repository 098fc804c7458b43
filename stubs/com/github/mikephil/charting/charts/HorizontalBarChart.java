/*
 * Stand-in of MPAndroidChart's HorizontalBarChart for this app, written from its callers (no registry
 * serves the library): a BarChart lying on its side. The x axis runs upwards on the left (BOTTOM) or
 * inside on the right (TOP_INSIDE), the left value axis runs along the top and the bars grow to the
 * right (to the left when that axis is inverted); a vertical drag scrolls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
        mHorizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontal = true;
    }
}
