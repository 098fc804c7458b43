/*
 * Stand-in of MPAndroidChart's ViewPortHandler for this app, written from its callers (no registry serves
 * the library): the part of the chart view that the data is drawn in; handed to value formatters.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
