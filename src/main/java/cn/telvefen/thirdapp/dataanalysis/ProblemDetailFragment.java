/*
 * Sets up a pie chart's appearance and a table of pie entries, where each row shows a label, its
 * value and its share of all values. After onCreateView binds the views, onViewCreated stores the
 * activity as context and then calls initPieChart and initRecyclerView. The list relies on that
 * context for its adapter, layout manager and divider. pieEntries is the one list that both the
 * rows and the share calculation read, so rows and totals change together. onDestroyView releases
 * the bindings.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.model.entity.Attachment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class ProblemDetailFragment extends Fragment {
    @BindView(R.id.PC_problem)
    PieChart mChart;
    @BindView(R.id.rv_problem_type)
    RecyclerView rv_problem_type;
    private ArrayList<PieEntry> pieEntries = new ArrayList<>();

    private Context context;
    private CheckableRecyclerAdapter<PieEntry> problemAdapter;

    private Unbinder unbinder;
    private Attachment taskProgress;

    /**
     * 初始化问题类型列表
     */
    private void initRecyclerView(View source) {
        DecimalFormat formatter = new DecimalFormat("#0.00");
        rv_problem_type = source.findViewById(R.id.rv_problem_type);
        problemAdapter = new CheckableRecyclerAdapter<PieEntry>(pieEntries, R.layout.item_day_task_progress, context) {
            @Override
            public void convert(CheckableViewHolder holder, PieEntry item, boolean selected, int position) {
                // The total is recomputed over every entry each time a row is bound. Example:
                // values 2, 3 and 5 give a total of 10, so the row for 3 shows "3.0" and "30.00%".
                float remarkTotal = 0;
                for (PieEntry pie : pieEntries)
                    remarkTotal += pie.getValue();

                holder.setText3(R.id.tv_item1, pieEntries.get(position).getLabel())
                        .setText3(R.id.tv_item2, pieEntries.get(position).getValue() + "")
                        .setText3(R.id.tv_item3, formatter.format(pieEntries.get(position).getValue() / remarkTotal * 100) + "%");
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_problem_type.setLayoutManager(manager);
        rv_problem_type.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rv_problem_type.setAdapter(problemAdapter);
    }

    /**
     * 初始化饼状图
     */
    private void initPieChart(View source) {
        // Slices are drawn as percentages of the whole rather than as raw values.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);

        //        为空心圆设置颜色
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(39f);//圆饼中空心洞的大小
        mChart.setTransparentCircleRadius(41f);//用于设置贴近中空心洞的边缘圆圈的范围

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // 标签控制：饼状图图例的属性设置
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend sits outside the pie, stacked vertically at the top left, with no extra gap
        // between rows.
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0);

//        正常的数据可见度设置
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
        // Slice labels are turned off, so the legend is what names each slice.
        mChart.setDrawEntryLabels(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them taskProgress stays null.
        if (getArguments() != null) {
            taskProgress = (Attachment) getArguments().getSerializable("taskProgressVo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_analysis_problem_1, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound chart and list fields are null until the view is created
        // again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context must be set before initRecyclerView, which passes it to the adapter, the layout
        // manager and the divider.
        context = getActivity();
        initPieChart(view);
        initRecyclerView(view);
    }
}
