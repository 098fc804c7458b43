package cn.telvefen.thirdapp.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.m;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartHelper {

    // Only the first two slots carry a color; the rest stay 0
    private static int pickColor(int index) {
        int[] colors = new int[10];
        colors[0] = Color.argb(128, 255, 0, 0);
        colors[1] = Color.argb(128, 0, 255, 0);
        return colors[index];
    }

    static class AxisLabelFormatter implements com.github.mikephil.charting.e.c_2 {

        private List<ChartSeries.StatPoint> points;

        public AxisLabelFormatter(List<ChartSeries.StatPoint> points) {
            this.points = points;
        }

        @Override
        public String a(float value, com.github.mikephil.charting.c.a_2 axis) {
            return points.get((int) (value / valueScale)).label;
        }
    }

    static class ValueLabelFormatter implements com.github.mikephil.charting.e.d_2 {
        private List<ChartSeries.StatPoint> points;
        private DecimalFormat formatter;

        public ValueLabelFormatter(List<ChartSeries.StatPoint> points) {
            this.points = points;
            formatter = new DecimalFormat("###");
        }

        @Override
        public String a(float value, com.github.mikephil.charting.d.j entry, int dataSetIndex, com.github.mikephil.charting.j.j viewPortHandler) {
            return formatter.format(value);
        }
    }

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

        public void addPoint(String label, float value, String color, float percent) {
            points.add(new StatPoint(label, value, color, percent));
        }

        public String getTitle() {
            return title;
        }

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

    public static void styleHorizontalBar(HorizontalBarChart chart, char type) {
        chart.setScaleEnabled(false);

        chart.k();
        chart.setDrawBarShadow(false);
        chart.getDescription().e(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        chart.setFocusable(false);

        com.github.mikephil.charting.c.h xAxis = chart.getXAxis();
        xAxis.a(com.github.mikephil.charting.c.h.a_2.BOTTOM);
        xAxis.g(9f);
        xAxis.b(true);
        xAxis.a(true);
        xAxis.a(1f);

        com.github.mikephil.charting.c.i leftAxis = chart.getAxisLeft();
        leftAxis.b(true);
        leftAxis.a(false);
        leftAxis.b(0f);
        leftAxis.e(false);

        com.github.mikephil.charting.c.i rightAxis = chart.getAxisRight();
        rightAxis.b(true);
        rightAxis.a(false);
        rightAxis.b(0f);
        rightAxis.e(false);

        chart.setFitBars(true);
        chart.a(2500);

        com.github.mikephil.charting.c.e_2 legend = chart.getLegend();
        legend.a(com.github.mikephil.charting.c.e_2.f.BOTTOM);
        legend.a(com.github.mikephil.charting.c.e_2.c_2.LEFT);
        legend.a(com.github.mikephil.charting.c.e_2.d_2.HORIZONTAL);
        legend.a(false);
        legend.a(8f);
        legend.b(4f);

        switch (type) {
            case 'a':
                chart.setDrawValueAboveBar(true);

                leftAxis.g(true);
                xAxis.a(com.github.mikephil.charting.c.h.a_2.TOP_INSIDE);
                xAxis.e(true);
                break;
            case 'b':
                chart.setDrawValueAboveBar(true);

                leftAxis.g(false);
                xAxis.a(com.github.mikephil.charting.c.h.a_2.TOP_INSIDE);
                xAxis.e(true);
                break;
        }
    }

    private static float barWidth = 0.4f;
    private static float minOffset = 0.05f;
    private static float groupSpace = 0.1f;

    public static void setBarData(HorizontalBarChart chart, List<ChartSeries> data, char type) {

        if (data == null || data.size() == 0) {
            return;
        }

        List<ChartSeries.StatPoint> points = data.get(0).getPoints();
        chart.getXAxis().a(new AxisLabelFormatter(points));
        chart.getAxisLeft();
        chart.getAxisRight().a(new com.github.mikephil.charting.e.e_2());

        List<List<com.github.mikephil.charting.d.c_2>> barDataList = new ArrayList<>();
        for (ChartSeries series : data) {
            List<com.github.mikephil.charting.d.c_2> group = new ArrayList<>();
            for (ChartSeries.StatPoint p : series.getPoints()) {
                com.github.mikephil.charting.d.c_2 barEntry = new com.github.mikephil.charting.d.c_2(p.rate * valueScale, Math.round(1.0f * p.percent) / 1);
                group.add(barEntry);
            }
            barDataList.add(group);
        }

        if (chart.getData() != null && ((com.github.mikephil.charting.d.a_2) chart.getData()).d() > 0) {
            for (int i = 0; i < barDataList.size(); i++) {
                com.github.mikephil.charting.d.b_2 d = (com.github.mikephil.charting.d.b_2) ((com.github.mikephil.charting.d.a_2) chart.getData()).a(i);
                if (d != null) {
                    d.b(barDataList.get(i));
                }
            }
            ((com.github.mikephil.charting.d.a_2) chart.getData()).b();
            chart.h();
            return;
        }

        ArrayList<com.github.mikephil.charting.g.b.a_2> sets = new ArrayList<>();
        for (int i = 0; i < barDataList.size(); i++) {
            com.github.mikephil.charting.d.b_2 d = new com.github.mikephil.charting.d.b_2(barDataList.get(i), data.get(i).getTitle());

            d.c(false);
            d.b(pickColor(i));

            d.a(new ValueLabelFormatter(points));

            sets.add(d);
        }

        com.github.mikephil.charting.d.a_2 barData = new com.github.mikephil.charting.d.a_2(sets);

        barData.b(8f);
        barData.a(barWidth);

        chart.setData(barData);
        chart.a(0f, groupSpace, minOffset);

        chart.setVisibleXRangeMaximum(14);
        chart.setVisibleXRangeMinimum(8);

        chart.setFitBars(true);
    }

    public static void stylePieChart(PieChart chart) {
        chart.setUsePercentValues(true);
        chart.getDescription().e(false);
        chart.b(5, 10, 5, 5);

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

        com.github.mikephil.charting.c.e_2 l = chart.getLegend();
        l.a(com.github.mikephil.charting.c.e_2.f.BOTTOM);
        l.a(com.github.mikephil.charting.c.e_2.c_2.LEFT);
        l.a(com.github.mikephil.charting.c.e_2.d_2.VERTICAL);

        l.a(true);
        l.b(7f);
        l.c(7f);
        l.f(10f);
        l.e(false);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        chart.setDrawEntryLabels(true);
    }

    public static void setPieData(PieChart pieChart, HashMap<String, Float> data, String label) {

        ArrayList<m> entries = new ArrayList<m>();
        ArrayList<Map.Entry<String, Float>> dataList = new ArrayList<>(data.entrySet());
        for (Map.Entry<String, Float> kv : dataList) {
            entries.add(new m(kv.getValue(), kv.getKey()));
        }

        com.github.mikephil.charting.d.l dataSet = new com.github.mikephil.charting.d.l(entries, label);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : com.github.mikephil.charting.j.a_2.b) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.j.a_2.d) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.j.a_2.e) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.j.a_2.a) {
            colors.add(c);
        }
        for (int c : com.github.mikephil.charting.j.a_2.c) {
            colors.add(c);
        }
        colors.add(com.github.mikephil.charting.j.a_2.a());
        dataSet.a(colors);

        dataSet.c(80f);
        dataSet.d(0.2f);
        dataSet.e(0.4f);

        dataSet.b(true);
        com.github.mikephil.charting.d.k pieData = new com.github.mikephil.charting.d.k(dataSet);
        pieData.a(new com.github.mikephil.charting.e.e_2());
        pieData.b(11f);
        pieData.b(Color.BLACK);

        if (!entries.isEmpty())
            pieChart.setData(pieData);
        else {
            pieChart.setData(null);
        }
        pieChart.setNoDataText("暂无数据");
        pieChart.a(null);
        pieChart.a(1400, com.github.mikephil.charting.a.b_2.b_3.EaseInOutQuad);
    }

    private static SpannableString buildPieTitle() {
        SpannableString s = new SpannableString("问题统计图");

        s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(com.github.mikephil.charting.j.a_2.a()), 0, s.length(), 0);

        return s;
    }
}
