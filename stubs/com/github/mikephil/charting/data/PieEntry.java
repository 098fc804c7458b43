/*
 * Stand-in of MPAndroidChart's PieEntry for this app, written from its callers (no registry serves the
 * library): one slice, its value and its label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
