/*
 * Configures horizontal grouped bar charts and pie charts from the MPAndroidChart library. The
 * style methods set appearance once, and setBarData and setPieData fill in data afterwards.
 * setBarData turns each ChartSeries into one bar data set, or writes new entries into the existing
 * sets, and always regroups the bars. Axis labels are read from the first series' point list by x
 * position, so every series is expected to share that point order. The static valueScale,
 * barWidth, groupSpace and minOffset fields are shared by all charts and together fix each group's
 * width.
 */
package cn.telvefen.thirdapp.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartHelper {

    // Only the first two slots carry a color; the rest stay 0
    private static int pickColor(int index) {
        // A new array is built on each call, so index must be below its length of 10. Slots 0 and
        // 1 are red and green at alpha 128, half transparent.
        int[] colors = new int[10];
        colors[0] = Color.argb(128, 255, 0, 0);
        colors[1] = Color.argb(128, 0, 255, 0);
        return colors[index];
    }

    /**
     * Turns an x-axis value back into a point label. After groupBars each group spans one unit, so
     * truncating value / valueScale gives the group's index in points; for example, 2.7 with scale
     * 1 gives index 2.
     */
    static class AxisLabelFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {

        private List<ChartSeries.StatPoint> points;

        public AxisLabelFormatter(List<ChartSeries.StatPoint> points) {
            this.points = points;
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            return points.get((int) (value / valueScale)).label;
        }
    }

    static class ValueLabelFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {
        private List<ChartSeries.StatPoint> points;
        private DecimalFormat formatter;

        public ValueLabelFormatter(List<ChartSeries.StatPoint> points) {
            this.points = points;
            // The "###" pattern prints a whole number with no grouping, rounding half-even by
            // default, so 12.5 shows as "12" and 13.5 as "14".
            formatter = new DecimalFormat("###");
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
            return formatter.format(value);
        }
    }

    /**
     * Represents one bar series: a legend title plus its points in x order. Each series becomes
     * one data set in setBarData.
     */
    public static class ChartSeries {
        private String title;
        private ArrayList<StatPoint> points;

        public ChartSeries(String title) {
            points = new ArrayList<>();
            this.title = title;
        }

        public ArrayList<StatPoint> getPoints() {
            return points;
        }

        /**
         * The value argument is stored as the point's rate, which becomes the bar's x position,
         * and color is stored as its category. The percent argument becomes the bar's length.
         */
        public void addPoint(String label, float value, String color, float percent) {
            points.add(new StatPoint(label, value, color, percent));
        }

        public String getTitle() {
            return title;
        }

        /**
         * Sums percent, not rate, across the points; for example, points with percent 30 and 45
         * give 75. An empty series gives 0.
         */
        public float getTotal() {
            float total = 0;
            for (StatPoint p : points) {
                total += p.percent;
            }
            return total;
        }

        class StatPoint {
            float rate;
            float percent;
            String label;
            String category;

            public StatPoint(String label, float rate, String category, float percent) {
                this.label = label;
                this.rate = rate;
                this.category = category;
                this.percent = percent;
            }
        }
    }

    private static float valueScale = 1;

    /**
     * Disables zoom and scaling and hides both y axes, keeping only the x axis with one label per
     * unit. Type 'a' inverts the left axis and 'b' does not, and both move the x labels to
     * TOP_INSIDE; any other char keeps them at BOTTOM.
     */
    public static void styleHorizontalBar(HorizontalBarChart chart, char type) {
        chart.setScaleEnabled(false);

        chart.fitScreen();
        chart.setDrawBarShadow(false);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        chart.setFocusable(false);

        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // A granularity of 1 gives at most one label per whole x value, matching a group width of
        // 1.0.
        xAxis.setGranularity(1f);

        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        chart.setFitBars(true);
        chart.animateY(2500);

        com.github.mikephil.charting.components.Legend legend = chart.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setXEntrySpace(4f);

        switch (type) {
            case 'a':
                chart.setDrawValueAboveBar(true);

                leftAxis.setInverted(true);
                xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.TOP_INSIDE);
                xAxis.setEnabled(true);
                break;
            case 'b':
                chart.setDrawValueAboveBar(true);

                leftAxis.setInverted(false);
                xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.TOP_INSIDE);
                xAxis.setEnabled(true);
                break;
        }
    }

    private static float barWidth = 0.4f;
    private static float minOffset = 0.05f;
    private static float groupSpace = 0.1f;

    /**
     * Does nothing for null or empty data. The first series supplies the axis labels and the value
     * label formatter for every set.
     */
    public static void setBarData(HorizontalBarChart chart, List<ChartSeries> data, char type) {

        if (data == null || data.size() == 0) {
            return;
        }

        List<ChartSeries.StatPoint> points = data.get(0).getPoints();
        chart.getXAxis().setValueFormatter(new AxisLabelFormatter(points));
        chart.getAxisLeft();
        chart.getAxisRight().setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());

        List<List<com.github.mikephil.charting.data.BarEntry>> barDataList = new ArrayList<>();
        for (ChartSeries series : data) {
            List<com.github.mikephil.charting.data.BarEntry> group = new ArrayList<>();
            for (ChartSeries.StatPoint p : series.getPoints()) {
                // The y value is the percent rounded to an int, so 12.6 becomes 13. The x value
                // comes from rate but is overwritten when groupBars lays out the groups.
                com.github.mikephil.charting.data.BarEntry barEntry = new com.github.mikephil.charting.data.BarEntry(p.rate * valueScale, Math.round(1.0f * p.percent) / 1);
                group.add(barEntry);
            }
            barDataList.add(group);
        }

        // If the chart already has sets, set i receives series i's entries and series without a
        // matching set are skipped. Regrouping is needed because the fresh entries carry
        // rate-based x positions.
        if (chart.getData() != null && ((com.github.mikephil.charting.data.BarData) chart.getData()).getDataSetCount() > 0) {
            for (int i = 0; i < barDataList.size(); i++) {
                com.github.mikephil.charting.data.BarDataSet d = (com.github.mikephil.charting.data.BarDataSet) ((com.github.mikephil.charting.data.BarData) chart.getData()).getDataSetByIndex(i);
                if (d != null) {
                    d.setValues(barDataList.get(i));
                }
            }
            ((com.github.mikephil.charting.data.BarData) chart.getData()).notifyDataChanged();
            chart.groupBars(0f, groupSpace, minOffset);
            chart.notifyDataSetChanged();
            return;
        }

        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> sets = new ArrayList<>();
        for (int i = 0; i < barDataList.size(); i++) {
            // Each set is named by its series title for the legend and colored by its position
            // through pickColor.
            com.github.mikephil.charting.data.BarDataSet d = new com.github.mikephil.charting.data.BarDataSet(barDataList.get(i), data.get(i).getTitle());

            d.setDrawIcons(false);
            d.setColor(pickColor(i));

            d.setValueFormatter(new ValueLabelFormatter(points));

            sets.add(d);
        }

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(sets);

        barData.setValueTextSize(8f);
        barData.setBarWidth(barWidth);

        chart.setData(barData);
        // With two sets, the group width is 2 × (0.4 + 0.05) + 0.1 = 1.0, so group i spans x from
        // i to i + 1. That keeps the label lookup in AxisLabelFormatter aligned.
        chart.groupBars(0f, groupSpace, minOffset);

        // These limits are set after setData, because the library measures them against the loaded
        // data. With one-unit groups, between 8 and 14 groups are visible at a time.
        chart.setVisibleXRangeMaximum(14);
        chart.setVisibleXRangeMinimum(8);

        chart.setFitBars(true);
    }

    /**
     * Draws a ring with slice values as percentages of the total. The hole radius of 58 inside a
     * 61 translucent circle forms the ring edge, and the title text sits in the center.
     */
    public static void stylePieChart(PieChart chart) {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterText(buildPieTitle());

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // 触摸旋转
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        com.github.mikephil.charting.components.Legend l = chart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);

        l.setDrawInside(true);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(7f);
        l.setYOffset(10f);
        // The legend is turned off, so the placement settings above take effect only if it is
        // enabled again.
        l.setEnabled(false);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        chart.setDrawEntryLabels(true);
    }

    /**
     * Builds one slice per map entry, with the value as size and the key as slice label. HashMap
     * order is unspecified, so slice order and colors can change between calls.
     */
    public static void setPieData(PieChart pieChart, HashMap<String, Float> data, String label) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList<Map.Entry<String, Float>> dataList = new ArrayList<>(data.entrySet());
        for (Map.Entry<String, Float> kv : dataList) {
            entries.add(new PieEntry(kv.getValue(), kv.getKey()));
        }

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(entries, label);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Joins several template palettes into one list; the data set reuses colors in order when
        // there are more slices than colors.
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.LIBERTY_COLORS) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }
        colors.add(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setDrawValues(true);
        com.github.mikephil.charting.data.PieData pieData = new com.github.mikephil.charting.data.PieData(dataSet);
        pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);

        // An empty map clears the chart so it shows the no-data text set below instead of an empty
        // ring.
        if (!entries.isEmpty())
            pieChart.setData(pieData);
        else {
            pieChart.setData(null);
        }
        pieChart.setNoDataText("暂无数据");
        // Passing null clears any slice highlight left over from the previous data.
        pieChart.highlightValues(null);
        pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Builds the center title with spans across its whole length: 1.7 times the normal size,
     * italic, and holo blue.
     */
    private static SpannableString buildPieTitle() {
        SpannableString s = new SpannableString("问题统计图");

        s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue()), 0, s.length(), 0);

        return s;
    }
}
