/*
 * Stand-in of MPAndroidChart's BarEntry for this app, written from its callers (no registry serves the
 * library): one bar, at x, as long as y.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
