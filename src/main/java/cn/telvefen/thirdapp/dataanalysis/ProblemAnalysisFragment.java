/*
 * Shows a pie chart and a ranked list of how reported problems split by problem type, for an area,
 * a scene type and a time range chosen by the user. Location and scene-type dictionaries are read
 * from the local greenDAO database into full lists. The filter spinners show filtered copies of
 * those lists, rebuilt in a province, city, district, town cascade. Confirming the popup, picking
 * a quick range or changing the scene type calls fetchProblemData. It builds a FormData from the
 * current selections, posts it through the Retrofit ProblemApi, and feeds the returned records to
 * updateProblemChart. That method counts records per type and rebuilds pieEntries, which the chart
 * and the list adapter share.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.icu.text.DecimalFormat;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.adapter.SimpleListAdapter;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.model.entity.FormData;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.DialogUtil;
import cn.telvefen.thirdapp.util.ScreenUtils;
import cn.telvefen.thirdapp.view.ScrollTextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.galtator.greendao.gen.CityDao;
import com.galtator.greendao.gen.DistrictDao;
import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.ProvinceDao;
import com.galtator.greendao.gen.TownDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own click listener for the floating button, popup tabs, date fields and dialog
 * buttons, and as the item-selected listener for all five spinners; both callbacks dispatch on the
 * view id.
 */
public class ProblemAnalysisFragment extends Fragment  implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Context context;
    /**
     * Filter popup built once in createPopupDialog and reused; it holds the location spinners,
     * time tabs, quick-range grid and OK/cancel buttons.
     */
    private Dialog popupDialog;
    private PieChart pieChart;
    private ImageView sceneTypeImage;
    private FloatingActionButton floatingMenuButton;
    private TextView areaText, okButton, cancelButton, quickChooseTab, anyTimeTab, startTimeText, endTimeText;
    private ScrollTextView dateDisplay;
    private Spinner provinceSpinner, citySpinner, districtSpinner, townSpinner, sceneTypeSpinner;
    private RecyclerView quickChooseList, problemTypeList;
    private LinearLayout anyTimeLayout;

    private CommonApplication application;
    private ProblemApi service;
    /**
     * Label of the active quick range; it must match one of the timeOptions strings for
     * applyDateRange to pick the right dates, otherwise its default case falls back to the current
     * month.
     */
    private String timeRange = "本月";
    /**
     * Last record list received from the server; updateProblemChart removes entries from the list
     * it is given, so after a chart update this list is empty.
     */
    private List<ProductItem> problemRecords;
    /**
     * Shared by the pie data set and problemTypeAdapter, so it is cleared and refilled in place
     * rather than replaced; a new list would leave the adapter showing stale rows.
     */
    private ArrayList<PieEntry> pieEntries = new ArrayList<>();

    /**
     * Each location level has a full list loaded from the database and a second list that backs
     * the spinner adapter; onItemSelected refills the second from the first.
     */
    private List<Province> provinces = null;
    private List<Province> provinceList = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<District> districts = new ArrayList<>();
    private List<District> districtList = new ArrayList<>();
    private List<Town> towns = new ArrayList<>();
    private List<Town> townList = new ArrayList<>();
    private List<DomainItem> sceneTypes = new ArrayList<>();
    private List<String> timeOptions = new ArrayList<>();

    private SimpleListAdapter<Province> provinceAdapter = null;
    private SimpleListAdapter<City> cityAdapter = null;
    private SimpleListAdapter<District> districtAdapter = null;
    private SimpleListAdapter<Town> townAdapter = null;
    private SimpleListAdapter<DomainItem> sceneTypeAdapter = null;
    private CheckableRecyclerAdapter<String> quickChooseAdapter = null;
    private CheckableRecyclerAdapter<PieEntry> problemTypeAdapter = null;

    private int timeMode; //0 - quick choose; 1 - any time

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_anysis_problem, container, false);
        return root;
    }

    /**
     * Initialisation order matters: the popup must exist before bindSceneSpinner, because
     * setupAdapters attaches adapters to the spinners found inside the popup.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        application = (CommonApplication) getActivity().getApplication();
        context = getContext();
        service = application.getApiRetrofit().create(ProblemApi.class);

        problemRecords = new ArrayList<>();

        bindMainViews(view);
        createPopupDialog();
        setupPieChart(view);
        // Must run before the adapters are built, since the adapters wrap the very list objects
        // filled here.
        loadDictionaries();

        bindSceneSpinner(view);
        // Creates problemTypeAdapter, which the network callbacks in fetchProblemData notify after
        // each load.
        setupProblemList(view);

    }

    @Override
    public void onHiddenChanged(boolean menuVisible) {
        super.onHiddenChanged(menuVisible);
    }

    //读取字典值
    private void loadDictionaries() {
        // Loads every row of each location table and the scene-type dictionary. The full city,
        // district and town lists are kept for filtering later. The district and town spinner
        // lists start with only an "all" placeholder until a parent is selected.
        ProvinceDao provinceDao = application.getDatabase().getProvinceDao();
        CityDao cityDao = application.getDatabase().getCityDao();
        DistrictDao districtDao = application.getDatabase().getDistrictDao();
        TownDao townDao = application.getDatabase().getTownDao();
        DomainitemDao domainItemDao = application.getDatabase().getDomainitemDao();

        provinces = provinceDao.loadAll();
        provinceList = provinceDao.loadAll();
        cities = cityDao.loadAll();
        cityList = cityDao.loadAll();
        districts = districtDao.loadAll();
        // Placeholder has only its name set; updateAreaText recognises it by that name and leaves
        // it out of the title.
        District all = new District();
        all.setDistrictName("全部区县");
        districtList.add(all);
        towns = townDao.loadAll();
        Town allTown = new Town();
        allTown.setTownName("全部街道");
        townList.add(allTown);

        //场景类型：按字典分类查询，并按值排序
        org.greenrobot.greendao.query.QueryBuilder<DomainItem> sceneQuery = domainItemDao.queryBuilder().where(
                DomainitemDao.Properties.dcGuid.eq("bqo5Ccm3bFptOswd"));
        // Scene types are listed in ascending value order, so spinner position 0 is the lowest
        // value and is selected first.
        sceneQuery.orderAsc(DomainitemDao.Properties.value);
        sceneTypes.addAll(sceneQuery.list());

        // These labels are matched verbatim by the switch in applyDateRange and by the highlight
        // check in the quick-choose adapter.
        timeOptions.add("本周");
        timeOptions.add("上周");
        timeOptions.add("本月");
        timeOptions.add("上月");
        timeOptions.add("本季度");
        timeOptions.add("上季度");
        timeOptions.add("今年");
        timeOptions.add("去年");
    }

    /**
     * Wraps the backing lists in adapters and attaches them to the spinners and the quick-range
     * grid. Because the adapters hold the lists themselves, later clear-and-add calls followed by
     * notifyDataSetChanged are enough to refresh the spinners.
     */
    private void setupAdapters() {
        provinceAdapter = new SimpleListAdapter<Province>((ArrayList<Province>) provinceList, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, Province province) {
                holder.setText2(R.id.tv_item, province.getProvinceName());
            }
        };
        provinceSpinner.setAdapter(provinceAdapter);
        provinceAdapter.notifyDataSetChanged();

        cityAdapter = new SimpleListAdapter<City>((ArrayList<City>) cityList, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, City city) {
                holder.setText2(R.id.tv_item, city.getCityname());
            }
        };
        citySpinner.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        districtAdapter = new SimpleListAdapter<District>((ArrayList<District>) districtList, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, District district) {
                holder.setText2(R.id.tv_item, district.getDistrictname());
            }
        };
        districtSpinner.setAdapter(districtAdapter);
        districtAdapter.notifyDataSetChanged();

        townAdapter = new SimpleListAdapter<Town>((ArrayList<Town>) townList, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, Town town) {
                holder.setText2(R.id.tv_item, town.getTownname());
            }
        };
        townSpinner.setAdapter(townAdapter);

        sceneTypeAdapter = new SimpleListAdapter<DomainItem>((ArrayList<DomainItem>) sceneTypes, R.layout.item_spinner_simple_text) {
            @Override
            public void convert(ListViewHolder holder, DomainItem domainItem) {
                holder.setText2(R.id.tv_item, domainItem.getText());
            }
        };
        sceneTypeSpinner.setAdapter(sceneTypeAdapter);
        sceneTypeAdapter.notifyDataSetChanged();

        // Two-column grid of quick ranges. Tapping a cell makes it the only checked item, stores
        // its label in timeRange, closes the popup and reloads the data straight away, without
        // needing OK.
        quickChooseAdapter = new CheckableRecyclerAdapter<String>(timeOptions, R.layout.item_scense_detail_list, context) {
            @Override
            public void convert(final CheckableViewHolder holder, final String measureName,
                                boolean selected, final int position) {
                holder.setText3(R.id.tv_item, measureName);
                holder.setSelected2(R.id.tv_item, selected);
                holder.setOnClickListener3(R.id.tv_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing before checking keeps at most one range checked.
                        quickChooseAdapter.clearChecked();
                        quickChooseAdapter.setChecked(true, position);
                        quickChooseAdapter.notifyDataSetChanged();
                        timeRange = measureName;
                        Log.e("对象名称", measureName);
                        togglePopup();
                        fetchProblemData();
                    }
                });
                // Also marks the cell whose label equals timeRange, so the default "本月" appears
                // selected before any tap.
                if(Objects.equals(timeRange, measureName)) {
                    holder.setSelected2(R.id.tv_item, true);
                }
            }
        };
        quickChooseList.setAdapter(quickChooseAdapter);
        quickChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the transparent full-width filter dialog, looks up its controls and wires them to
     * this fragment. The dialog starts in quick-choose mode with the current month shown in the
     * date fields. It is shown at the end, so the filter opens as soon as the fragment appears.
     */
    private void createPopupDialog() {
        popupDialog = new Dialog(context);
        popupDialog.setContentView(R.layout.popwindow);
        Window window = popupDialog.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Sets the dialog width to the full screen width reported by ScreenUtils.
        window.getAttributes().width = ScreenUtils.getScreenWidth(context);

        // 设置弹出层的所有控件
        provinceSpinner = popupDialog.findViewById(R.id.SP_province);
        citySpinner = popupDialog.findViewById(R.id.SP_city);
        districtSpinner = popupDialog.findViewById(R.id.SP_district);
        townSpinner = popupDialog.findViewById(R.id.SP_town);
        provinceSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        districtSpinner.setOnItemSelectedListener(this);
        townSpinner.setOnItemSelectedListener(this);

        quickChooseTab = popupDialog.findViewById(R.id.TV_quick_choose);
        anyTimeTab = popupDialog.findViewById(R.id.TV_any_time);
        quickChooseTab.setSelected(true);
        quickChooseTab.setOnClickListener(this);
        anyTimeTab.setOnClickListener(this);

        startTimeText = popupDialog.findViewById(R.id.TV_start_time);
        endTimeText = popupDialog.findViewById(R.id.TV_end_time);
        // Custom-range fields start at the first and last day of the current month, in display
        // format.
        startTimeText.setText(DateFormats.displayDateFormat.format(DateUtils.getMonthStart()));
        endTimeText.setText(DateFormats.displayDateFormat.format(DateUtils.getMonthEnd()));
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);

        GridLayoutManager quickChooseLayout = new GridLayoutManager(context, 2);
        quickChooseLayout.setOrientation(GridLayoutManager.VERTICAL);
        quickChooseLayout.setSmoothScrollbarEnabled(true);
        quickChooseList = popupDialog.findViewById(R.id.RV_quick_choose);
        quickChooseList.setLayoutManager(quickChooseLayout);
        quickChooseList.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        anyTimeLayout = popupDialog.findViewById(R.id.LL_any_time);
        // The custom-date block starts hidden, matching timeMode 0 and the selected quick-choose
        // tab.
        anyTimeLayout.setVisibility(View.GONE);

        cancelButton = popupDialog.findViewById(R.id.btn_cancel);
        okButton = popupDialog.findViewById(R.id.btn_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        popupDialog.show();
    }

    //使筛选框显示或消失
    private void togglePopup() {
        // Shows the popup if hidden and dismisses it if showing; the OK, cancel and floating
        // buttons all use this toggle.
        if(!popupDialog.isShowing()) popupDialog.show();
        else popupDialog.dismiss();
    }


    /**
     * Reads the current item of every location spinner and the scene spinner into a FormData, adds
     * the date range, and sends the request asynchronously behind a loading dialog. Both success
     * and failure redraw the chart and refresh the list, so the loading dialog is closed either
     * way.
     */
    private void fetchProblemData() {
        final Dialog loadingDialog = DialogUtil.showLoadingDialog(getActivity(), "加载中...");
        FormData formData = new FormData();
        // getSelectedItem is cast to the spinner's model type, so each location spinner needs a
        // selected item when this runs.
        formData.setProvinceCode(((Province) provinceSpinner.getSelectedItem()).getProvinceCode());
        formData.setProvinceName(((Province) provinceSpinner.getSelectedItem()).getProvinceName());
        formData.setCityCode(((City) citySpinner.getSelectedItem()).getCityCode());
        formData.setCityName(((City) citySpinner.getSelectedItem()).getCityName());
        formData.setDistrictCode(((District) districtSpinner.getSelectedItem()).getDistrictCode());
        formData.setDistrictName(((District) districtSpinner.getSelectedItem()).getDistrictName());
        formData.setTownCode(((Town) townSpinner.getSelectedItem()).getTownCode());
        formData.setTownName(((Town) townSpinner.getSelectedItem()).getTownName());

        formData = applyDateRange(formData);
        int pos = sceneTypeSpinner.getSelectedItemPosition();
        // The scene type is looked up by spinner position in sceneTypes, which is the list backing
        // that spinner.
        formData.setSceneType(sceneTypes.get(pos).getValue());

        // enqueue returns at once, so updateAreaText and updateDateDisplay below update the title
        // and date label before the response arrives.
        service.getProblemsByArea(formData)
                .enqueue(new retrofit2.Callback<List<ProductItem>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<ProductItem>> call, retrofit2.Response<List<ProductItem>> response) {
                        // A null body keeps the previous problemRecords; since that list was
                        // emptied by the last chart update, the chart then shows no data.
                        if(response.body() != null) problemRecords = response.body();
                        updateProblemChart(problemRecords);
                        problemTypeAdapter.notifyDataSetChanged();
                        DialogUtil.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<ProductItem>> call, Throwable t) {
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                        // On failure the chart is redrawn from the already-consumed list, which
                        // clears it to the no-data text.
                        updateProblemChart(problemRecords);
                        problemTypeAdapter.notifyDataSetChanged();
                        DialogUtil.closeDialog(loadingDialog);
                    }
                });

        // Title and date label follow the filters that were sent, not the server's reply.
        updateAreaText();
        updateDateDisplay();
    }

    //选择日期时，计算选择日期的起始时间并返回
    private FormData applyDateRange(FormData formData) {
        // Mode 0 turns the quick-range label into start and end dates from DateUtils and formats
        // them with queryDateFormat. Mode 1 sends the two date fields' text exactly as displayed.
        // For example, timeRange "上季度" yields the previous quarter's first and last dates.
        Date start, end;
        if(timeMode == 0) {
            switch (timeRange) {
                case "本周":
                    start = DateUtils.getWeekStart();
                    end = DateUtils.getWeekEnd();
                    break;
                case "上周":
                    start = DateUtils.getPreviousWeekStart();
                    end = DateUtils.getPreviousWeekEnd();
                    break;
                case "本月":
                    start = DateUtils.getMonthStart();
                    end = DateUtils.getMonthEnd();
                    break;
                case "上月":
                    start = DateUtils.getPreviousMonthStart();
                    end = DateUtils.getPreviousMonthEnd();
                    break;
                case "本季度":
                    start = DateUtils.getQuarterStart();
                    end = DateUtils.getQuarterEnd();
                    break;
                case "上季度":
                    start = DateUtils.getPreviousQuarterStart();
                    end = DateUtils.getPreviousQuarterEnd();
                    break;
                case "今年":
                    start = DateUtils.getYearStart();
                    end = DateUtils.getYearEnd();
                    break;
                case "去年":
                    start = DateUtils.getPreviousYearStart();
                    end = DateUtils.getPreviousYearEnd();
                    break;
                // Any unmatched label gives the current month, the same as "本月".
                default:
                    start = DateUtils.getMonthStart();
                    end = DateUtils.getMonthEnd();
            }
            formData.setStartTime(DateFormats.queryDateFormat.format(start));
            formData.setEndTime(DateFormats.queryDateFormat.format(end));
        } else if(timeMode == 1) {
            // These strings are either the initial displayDateFormat text or the "year.month.day."
            // text written by the date pickers.
            formData.setStartTime(startTimeText.getText().toString());
            formData.setEndTime(endTimeText.getText().toString());
        }
        return formData;
    }

    //更新日期框显示
    private void updateDateDisplay() {
        // Mode 0 shows the range label itself; mode 1 shows "start ~ end" from the two date
        // fields.
        if(timeMode == 0) {
            dateDisplay.setText(timeRange);
        } else if(timeMode == 1) {
            dateDisplay.setText(startTimeText.getText().toString() + " ~ " + endTimeText.getText().toString());
        }
    }

    //更新地区标题及场景类型图标
    private void updateAreaText() {
        // Builds the chart title from the selected names. The city name is appended only when it
        // differs from the province name, and the district and town only when they are not the
        // "all" placeholders; the title always ends with the distribution suffix.
        String area = ((Province) provinceSpinner.getSelectedItem()).getProvinceName();
        if(!Objects.equals(area, ((City) citySpinner.getSelectedItem()).getCityName()))
            area += ((City) citySpinner.getSelectedItem()).getCityName();
        if(!Objects.equals(((District) districtSpinner.getSelectedItem()).getDistrictName(), "全部区县"))
            area += ((District) districtSpinner.getSelectedItem()).getDistrictName();
        if(!Objects.equals(((Town) townSpinner.getSelectedItem()).getTownName(), "全部街道"))
            area += ((Town) townSpinner.getSelectedItem()).getTownName();
        area += "问题类型分布情况";
        areaText.setText(area);

        // The scene icon is chosen by DateUtils.getSceneIcon from the selected scene type's value.
        sceneTypeImage.setImageResource(DateUtils.getSceneIcon(((DomainItem) sceneTypeSpinner.getSelectedItem()).getValue()));
    }

    //绑定主界面中大部分的View控件
    private void bindMainViews(View root) {
        sceneTypeImage = root.findViewById(R.id.IV_scense_type);
        floatingMenuButton = root.findViewById(R.id.FAB_menu);
        areaText = root.findViewById(R.id.TV_area);
        dateDisplay = root.findViewById(R.id.stv_date_display2);
        floatingMenuButton.setOnClickListener(this);
    }

    //绑定场景类型选择框
    private void bindSceneSpinner(View root) {
        // Binds the scene spinner, which lives in the main layout rather than the popup, then
        // builds all adapters and selects the first item of each spinner.
        sceneTypeSpinner = root.findViewById(R.id.SP_scense_type);
        sceneTypeSpinner.setOnItemSelectedListener(this);
        setupAdapters();
        // Selecting position 0 on each spinner leads to onItemSelected calls that run the location
        // cascade and, through the scene spinner, the first data load.
        provinceSpinner.setSelection(0);
        citySpinner.setSelection(0);
        districtSpinner.setSelection(0);
        townSpinner.setSelection(0);
        sceneTypeSpinner.setSelection(0);
    }

    private void setupProblemList(View root) {
        // Two-decimal percentage format, e.g. 0.4 of the total prints as 40.00.
        final DecimalFormat df = new DecimalFormat("#0.00");
        problemTypeList = root.findViewById(R.id.rv_problem_type);
        problemTypeAdapter = new CheckableRecyclerAdapter<PieEntry>(pieEntries, R.layout.item_day_task_progress, context) {
            @Override
            public void convert(CheckableViewHolder holder, PieEntry entry, boolean selected, int position) {
                // The total is summed on every row bind, so the row percentages always use the
                // current pieEntries. For example, entries 6 and 2 give a total of 8, and the
                // first row shows 6.0 and 75.00%.
                float total = 0;
                for(PieEntry num: pieEntries) {
                    total += num.getValue();
                }
                holder.setText3(R.id.tv_item1, pieEntries.get(position).getLabel())
                        .setText3(R.id.tv_item2, pieEntries.get(position).getValue() + "")
                        .setText3(R.id.tv_item3, df.format(pieEntries.get(position).getValue() / total * 100) + "%");
            }
        };
        LinearLayoutManager projectList = new LinearLayoutManager(context);
        projectList.setOrientation(LinearLayoutManager.VERTICAL);
        problemTypeList.setLayoutManager(projectList);
        problemTypeList.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL));
        problemTypeList.setAdapter(problemTypeAdapter);
    }

    /**
     * Counts records per problem type, sorts the types by count in descending order, and turns
     * them into at most five pie entries shared with the list below the chart. It then styles the
     * data set and hands it to the chart, or clears the chart when nothing was counted.
     */
    private void updateProblemChart(List<ProductItem> mRecords) {
        pieEntries.clear();

        // 饼状图绘制
        PieDataSet dataSet = new PieDataSet(pieEntries, "问题类型");
        //使用HashMap统计各类问题数量
        Map<String, Integer> problemMap = new HashMap<String, Integer>();
        // Repeatedly takes the first record's type, counts and removes every record of that type,
        // and stops when the list is empty. Records with a null type are dropped without being
        // counted.
        while(!mRecords.isEmpty()) {
            String temp = mRecords.get(0).getProblemType();
            if(temp == null) {
                mRecords.remove(0);
                continue;
            }
            int count = 0;
            for (int j = 0; j < mRecords.size(); j++) {
                if (Objects.equals(temp, mRecords.get(j).getProblemType())) {
                    count++;
                    // Decrementing j after removal keeps the next element, which shifted into slot
                    // j, from being skipped.
                    mRecords.remove(j--);
                }
            }
            // Each type is put once, because all its records were removed in the same pass.
            problemMap.put(temp, count);
        }

        //利用List对HashMap根据value元素进行降序排列
        List<Map.Entry<String, Integer>> problemList = new ArrayList<Map.Entry<String, Integer>>(problemMap.entrySet());

        // Sorted by count only, so types with equal counts keep no defined relative order.
        Collections.sort(problemList, new Comparator<Map.Entry<String, Integer>>() {
            //降序排序
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });

        // 一个饼状图最多展示5个分类，超出部分统一划分到“其余”类别中
        int index = 0;
        // The first four types get their own slices and the rest are summed. With exactly five
        // types the fifth keeps its own name (last). With more, the sum is labelled "其余". Example
        // counts 7,5,3,2,1,1: four slices, plus "其余" with 2.
        String last = "";
        int count = 0;
        for(Map.Entry<String, Integer> item : problemList) {
            if(index < 4) {
                pieEntries.add(new PieEntry(item.getValue(), item.getKey()));
            }
            else {
                count += item.getValue();
                last = item.getKey();
            }
            index++;
        }
        // index equals the number of distinct types here, so four or fewer types add no extra
        // slice.
        if(index == 5) pieEntries.add(new PieEntry(count, last));
        else if(index > 5) pieEntries.add(new PieEntry(count, "其余"));

        // Joins several library palettes so that every slice gets a colour; at most five entries
        // are ever added.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : com.github.mikephil.charting.utils.ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(dataSet);
        // With setUsePercentValues on the chart, slice values are drawn as percentages of the
        // whole, outside the slices on leader lines.
        pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);

        // 无数据时清空图表
        if(!pieEntries.isEmpty()) pieChart.setData(pieData);
        else pieChart.setData(null);

        // Shown when the data was set to null above.
        pieChart.setNoDataText("暂无数据");
        pieChart.highlightValues(null);
        pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Sets the fixed look of the chart once: a donut with a white hole and a slightly larger
     * translucent ring, touch rotation and tap highlighting, and a vertical legend at the top
     * left. Slice labels are turned off, so type names appear only in the legend and the list.
     */
    private void setupPieChart(View root) {
        pieChart = root.findViewById(R.id.PC_problem);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The transparent circle radius is 2 points larger than the hole, leaving a thin
        // translucent ring around the hole.
        pieChart.setHoleRadius(39f);
        pieChart.setTransparentCircleRadius(41f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        com.github.mikephil.charting.components.Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setDrawEntryLabels(false);
    }

    /**
     * Dismisses the popup so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        popupDialog.dismiss();
    }

    /**
     * Dispatches every click by view id. OK loads data and then closes the popup; cancel only
     * closes it. The two tabs switch timeMode and swap which time panel is visible. The date
     * fields hide the popup while a date picker is open and show it again once a date is set.
     */
    @Override
    public void onClick(View v) {
        Calendar calendar;
        switch (v.getId()) {
            case R.id.FAB_menu:
                togglePopup();
                break;
            case R.id.btn_cancel:
                togglePopup();
                break;
            // fetchProblemData reads the spinners before the popup is toggled closed.
            case R.id.btn_ok:
                fetchProblemData();
                togglePopup();
                break;
            case R.id.TV_quick_choose:
                timeMode = 0;
                quickChooseTab.setSelected(true);
                anyTimeTab.setSelected(false);
                quickChooseTab.setTextColor(Color.WHITE);
                anyTimeTab.setTextColor(Color.BLACK);
                quickChooseList.setVisibility(View.VISIBLE);
                anyTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.TV_any_time:
                timeMode = 1;
                anyTimeTab.setSelected(true);
                quickChooseTab.setSelected(false);
                anyTimeTab.setTextColor(Color.WHITE);
                quickChooseTab.setTextColor(Color.BLACK);
                anyTimeLayout.setVisibility(View.VISIBLE);
                quickChooseList.setVisibility(View.GONE);
                break;
            case R.id.TV_start_time:
                // hide rather than dismiss keeps the dialog and its selections for when it is
                // shown again.
                popupDialog.hide();
                //选择日期
                calendar = Calendar.getInstance();
                DatePickerDialog sdialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1; the text has no zero
                        // padding and ends with a dot.
                        String dateread = year + "." + (month + 1) + "." + dayOfMonth+ ".";
                        Toast.makeText(getContext(), dateread, Toast.LENGTH_SHORT).show();
                        popupDialog.show();
                        startTimeText.setText(dateread);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                sdialog.show();
                break;
            case R.id.TV_end_time:
                popupDialog.hide();
                //选择日期
                calendar = Calendar.getInstance();
                DatePickerDialog edialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {

                        String dateread = year + "." + (month + 1) + "." + dayOfMonth+ ".";
                        Toast.makeText(getActivity(), dateread, Toast.LENGTH_SHORT).show();
                        popupDialog.show();
                        endTimeText.setText(dateread);

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                edialog.show();
                break;
        }
    }

    /**
     * Implements the location cascade. A province choice refills the city list. A city choice
     * refills districts behind an "all" entry, and a district choice does the same for towns. A
     * new selection notifies the next adapter, which can change that spinner's selection and carry
     * the cascade down. Only the scene spinner triggers a load.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.SP_province:
                // Cities are matched to the selected province by provinceId through
                // Objects.equals, so two null ids also count as a match.
                cityList.clear();
                for(int i = 0; i < cities.size(); i++) {
                    if(Objects.equals(cities.get(i).getProvinceId(), ((Province) provinceSpinner.getSelectedItem()).getProvinceId())) {
                        cityList.add(cities.get(i));
                    }
                }
                cityAdapter.notifyDataSetChanged();
                break;
            case R.id.SP_city:
                // The placeholder is added again after every clear, so it stays at position 0 of
                // the district spinner.
                districtList.clear();
                District allDistricts = new District();
                allDistricts.setDistrictName("全部区县");
                districtList.add(allDistricts);
                for(int i = 0; i < districts.size(); i++) {
                    if(Objects.equals(districts.get(i).getCityId(),
                            ((City) citySpinner.getSelectedItem()).getCityId())) {
                        districtList.add(districts.get(i));
                    }
                }
                districtAdapter.notifyDataSetChanged();
                break;
            case R.id.SP_district:
                townList.clear();
                Town allTowns = new Town();
                allTowns.setTownName("全部街道");
                townList.add(allTowns);
                for(int i = 0; i < towns.size(); i++) {
                    if(Objects.equals(towns.get(i).getDistrictId(),
                            ((District) districtSpinner.getSelectedItem()).getDistrictId())) {
                        townList.add(towns.get(i));
                    }
                }
                townAdapter.notifyDataSetChanged();
                break;
            // Town choices are only read when data is fetched.
            case R.id.SP_town:

                break;
            // Changing the scene type reloads data at once, without opening the popup.
            case R.id.SP_scense_type:
                fetchProblemData();
                break;
            default:
        }
    }

    /**
     * Nothing to do when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
