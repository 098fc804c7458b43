/*
 * Shows day-by-day completion for one task as a switchable list and a grouped bar chart.
 * newInstance puts the Attachment into the arguments, and onCreate reads it back. onCreateView
 * binds the views and then runs initProgressList and initBarChart. Both read taskProgress and the
 * bound views, so taskProgress must be non-null by then. Both parts work from the task's day
 * progress list: the list shows either the total figures or the "my" figures, and the chart draws
 * one red and one green bar per day. onDestroyView releases the bindings.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.view.ScrollTextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ProgressDetailFragment extends Fragment {
    @BindView(R.id.tv_top_task)
    ScrollTextView tv_top_task;
    @BindView(R.id.iv_top_task)
    ImageView iv_top_task;
    @BindView(R.id.tv_total_progress)
    TextView tv_total_progress;
    @BindView(R.id.tv_my_progress)
    TextView tv_my_progress;
    @BindView(R.id.rv_dialog_task_progress)
    RecyclerView rv_dialog_task_progress;
    @BindView(R.id.barChart_progress)
    BarChart mStandardChart;


    private Unbinder unbinder;
    private Attachment taskProgress;

    /**
     * The key must match the one read in onCreate and the one the activity receives, so that the
     * same Attachment reaches this page.
     */
    public static ProgressDetailFragment newInstance(Attachment taskProgressVo) {
        ProgressDetailFragment fragment = new ProgressDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("taskProgressVo", taskProgressVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.dialog_anysis_sub_progress, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both setup calls need the fields filled by ButterKnife.bind, so they must come after it.
        initProgressList();
        initBarChart();
        return view;
    }

    /**
     * 初始化进度列表
     */
    private void initProgressList() {
        DecimalFormat formatter = new DecimalFormat("#0.00");

        // The total view starts selected, to match totalAdapter being the first adapter set.
        tv_total_progress.setSelected(true);
        tv_top_task.setText(taskProgress.getTaskName());
        iv_top_task.setImageResource(DateUtils.getPatrolIcon(taskProgress.getTypeId().toString()));

        // A separate copy of the day list, shared by both adapters below.
        List<Attachment> tasks = new ArrayList<>();
        tasks.addAll(taskProgress.getDayProgressList());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dialog_task_progress.setLayoutManager(manager);
        rv_dialog_task_progress.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        CheckableRecyclerAdapter<Attachment> totalAdapter = new CheckableRecyclerAdapter<Attachment>(tasks, R.layout.item_day_task_progress, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, Attachment item, boolean selected, int position) {
                holder.setText3(R.id.tv_item1, new SimpleDateFormat("MM月dd日").format(item.getDate()));
                holder.setText3(R.id.tv_item2, String.valueOf(item.getTotalFinishedCount()) + "/" + String.valueOf(item.getTotalTaskCount()));
                // Casting to float before dividing avoids integer division. Example: 3 finished of
                // 4 gives 0.75 * 100, shown as "75.00%", where int division would give 0. A day
                // with no tasks shows a text instead of a percentage, which avoids dividing by
                // zero.
                holder.setText3(R.id.tv_item3, item.getTotalTaskCount() == 0 ? "无任务" :
                        formatter.format((float) item.getTotalFinishedCount() / item.getTotalTaskCount() * 100) + "%");
            }
        };
        CheckableRecyclerAdapter<Attachment> myAdapter = new CheckableRecyclerAdapter<Attachment>(tasks, R.layout.item_day_task_progress, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, Attachment item, boolean selected, int position) {
                holder.setText3(R.id.tv_item1, new SimpleDateFormat("MM月dd日").format(item.getDate()));
                holder.setText3(R.id.tv_item2,String.valueOf(item.getMyFinishedCount()) + "/" + String.valueOf(item.getMyTaskCount()));
                // Same layout as totalAdapter, but built from the "my" counts with the same zero
                // guard.
                holder.setText3(R.id.tv_item3,  item.getMyTaskCount() == 0 ? "无任务" :
                        formatter.format((float) item.getMyFinishedCount() / item.getMyTaskCount() * 100) + "%");
            }
        };

        rv_dialog_task_progress.setAdapter(totalAdapter);

        // Each toggle marks its own view selected and white, marks the other view unselected and
        // black, and swaps the adapter; the list data itself does not change.
        tv_total_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_total_progress.setSelected(true);
                tv_my_progress.setSelected(false);
                tv_total_progress.setTextColor(Color.WHITE);
                tv_my_progress.setTextColor(Color.BLACK);
                rv_dialog_task_progress.setAdapter(totalAdapter);
            }
        });

        tv_my_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_my_progress.setSelected(true);
                tv_total_progress.setSelected(false);
                tv_my_progress.setTextColor(Color.WHITE);
                tv_total_progress.setTextColor(Color.BLACK);
                rv_dialog_task_progress.setAdapter(myAdapter);
            }
        });
    }

    /**
     * 初始化条形图
     */
    private void initBarChart() {
        // This is the same list the progress list copied. Its index is each bar's x value, and
        // TaskDateFormatter reads it back.
        List<Attachment> tasks = taskProgress.getDayProgressList();

        XAxis xAxis = mStandardChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);  //X轴间的单位间隔
        // Labels are centred under each group. With a group width of 1 (see groupBars below), day
        // i's label sits at i + 0.5.
        xAxis.setCenterAxisLabels(true);  //设置绘制轴线
        xAxis.setAxisMinimum(0f);  //设置x轴最小值

        xAxis.setValueFormatter(new TaskDateFormatter(tasks));  //格式化X轴数据

        YAxis rightAxis = mStandardChart.getAxisRight();
        rightAxis.setEnabled(false);  //设置不绘制右侧轴

        YAxis leftYAxis = mStandardChart.getAxisLeft(); //设置左侧轴也就是y轴
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawTopYLabelEntry(true);
        leftYAxis.setAxisLineColor(Color.BLACK);
        // The y range is fixed at 0 to 100 because every bar value is a percentage.
        leftYAxis.setStartAtZero(true);
        leftYAxis.setAxisMinimum(0f);  //设置y轴最小值
        leftYAxis.setAxisMaximum(100f); //设置y轴最大值
        leftYAxis.setValueFormatter(new PercentFormatter()); //Y轴显示相应的数据值

        List<BarEntry> totalEntries = new ArrayList<>();
        List<BarEntry> myEntries = new ArrayList<>();
//        显示绿色和红色分别代表我和总的
        for (int i = 0; i < tasks.size(); i++) {
            // Unlike the list, a day with no tasks is drawn as a full bar of 100. Example: 2
            // finished of 5 gives a bar of 40.
            float totalPercent = tasks.get(i).getTotalTaskCount() == 0 ? 100f : (float) tasks.get(i).getTotalFinishedCount() / tasks.get(i).getTotalTaskCount() * 100,
                    myPercent = tasks.get(i).getMyTaskCount() == 0 ? 100f : (float) tasks.get(i).getMyFinishedCount() / tasks.get(i).getMyTaskCount() * 100;
            totalEntries.add(new BarEntry(i, totalPercent));
            myEntries.add(new BarEntry(i, myPercent));
        }

        BarDataSet totalSet = new BarDataSet(totalEntries, "总进度");
        BarDataSet mySet = new BarDataSet(myEntries, "我的进度");
        //显示在比例图上
        totalSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mySet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Both colours are half transparent: red for the total bars and green for the "my" bars.
        totalSet.setColor(Color.argb(128, 255, 0,0));
        mySet.setColor(Color.argb(128, 0, 255,0));

        BarData barData = new BarData(totalSet, mySet);
        barData.setValueFormatter(new PercentFormatter());
        barData.setValueTextSize(8f);
        barData.setDrawValues(false);
        barData.setBarWidth(0.45f);


        // Both lists have one entry per day, so data is set only when the day list is non-empty;
        // otherwise the chart shows its no-data text. groupBars needs data already set, which is
        // why it sits inside this branch.
        if (!totalEntries.isEmpty() || !myEntries.isEmpty()) {
            mStandardChart.setData(barData);
            mStandardChart.setFitBars(true); //设置比例图的左右空间
            // The group width is 2 × (0.45 bar + 0.02 bar gap) + 0.06 group gap = 1.0, so group i
            // fills x from i to i + 1, starting at 0.
            mStandardChart.groupBars(0, 0.06f, 0.02f);
        }

        mStandardChart.setNoDataText("任务还未开始执行，暂无数据");

        Description description = new Description();
        // An empty description text keeps the chart from drawing a corner caption.
        description.setText("");  //描述的部分
        mStandardChart.setDescription(description);
        mStandardChart.setScaleEnabled(false);
        mStandardChart.animateY(1400, Easing.EasingOption.EaseOutSine); //设置动画效果
        mStandardChart.fitScreen();
        // Fixing both limits to 6 shows exactly six day groups at a time; further days are reached
        // by dragging, since scaling is off.
        mStandardChart.setVisibleXRangeMaximum(6);
        mStandardChart.setVisibleXRangeMinimum(6);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskProgress = (Attachment) getArguments().getSerializable("taskProgressVo");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a new view gets fresh bindings in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * 自定义日期格式类
     */
    class TaskDateFormatter implements IAxisValueFormatter {
        /**
         * The caller's day list itself, not a copy; each x value is turned into an index into it.
         */
        List<Attachment> tasks;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd日");
        DecimalFormat countFormat = new DecimalFormat("###,###,##0");

        TaskDateFormatter(List<Attachment> tasks) {
            this.tasks = tasks;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // Truncation maps a centred label position back to its day, e.g. 2.5 becomes index
                // 2. Any failure, such as an index past the end or a missing date, logs the stack
                // trace and leaves that label empty.
                return dateFormat.format(tasks.get((int) value).getDate());
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
