/*
 * Stand-in of MPAndroidChart's YAxis for this app, written from its callers (no registry serves the
 * library): the value axis of a bar chart, which may run inverted.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    private boolean mDrawTopYLabelEntry = true;
    private boolean mInverted;

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    /** Inverted: the values grow from the top (from the right in a horizontal chart). */
    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }

    /** true fixes the lower end at 0; false gives it back to the data. */
    public void setStartAtZero(boolean startAtZero) {
        setAxisMinimum(startAtZero ? 0f : Float.NaN);
    }
}
