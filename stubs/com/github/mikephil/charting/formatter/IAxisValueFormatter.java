/*
 * Stand-in of MPAndroidChart's IAxisValueFormatter for this app, written from its callers (no registry
 * serves the library): turns an axis position into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
