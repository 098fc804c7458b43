/*
 * Stand-in of MPAndroidChart's IBarDataSet for this app, written from its callers (no registry serves
 * the library): a data set of bars, as BarData holds it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
