/*
 * Runs the home screen: a location header with live weather, today's task list, the task now being
 * executed and the previous inspection for that task's batch. Each successful location fix writes
 * the address into the header and starts a weather query, and the weather callback paints text,
 * icon and background once per needsRefresh reset. Task data moves through a chain of asynchronous
 * Retrofit calls: TodayTaskPanel loads groups into taskGroupsByDate and filters them to today and
 * the current user, ExecutingTaskPanel picks the executing task and fetches its inspection, and
 * only then does HistoryInfoPanel fetch the previous inspection and its evaluation. The inner
 * panels pass results through shared fragment fields (todayTasks, executingTask,
 * executingInspection), so each stage depends on the one before it having stored its result.
 * onViewCreated must run before the visibility and lifecycle callbacks, since it creates the
 * location client and the panels they use.
 */
package cn.telvefen.thirdapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.api.EvaluationApi;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.MediaRecord;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.ResultData;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.DetailRecord;

import com.amap.api.services.weather.WeatherSearchQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static cn.telvefen.thirdapp.util.ByteConstants.ALT_ONE;
import static cn.telvefen.thirdapp.util.DateFormats.chineseDateFormat;
import static cn.telvefen.thirdapp.util.DateFormats.chineseDateWeekdayFormat;
import static cn.telvefen.thirdapp.util.DateFormats.dateFormat;
import static cn.telvefen.thirdapp.util.DateFormats.dateTimeFormat;
import static cn.telvefen.thirdapp.util.DateFormats.yearMonthFormat;

/**
 * 主页面
 */
public class HomeFragment extends android.support.v4.app.Fragment implements View.OnClickListener, com.amap.api.services.weather.WeatherSearch.OnWeatherSearchListener {

    /**
     * Set in initState(); filterTodayTasks reads the current user from it and the Retrofit
     * callbacks use it as the Toast context, so the Toast does not depend on the fragment still
     * being attached.
     */
    private CommonApplication app;

    //天气查询
    private com.amap.api.services.weather.WeatherSearch weatherSearch;
    // 查询条件
    private WeatherSearchQuery weatherRequest;

    /**
     * Last value passed to onHiddenChanged(boolean). It decides whether onResume() restarts location.
     */
    private boolean visible = false;
    //定位客户端
    private com.amap.api.location.AMapLocationClient locationClient = null;
    //定位监听
    com.amap.api.location.AMapLocationListener mLocationListener;
    //标题定位
    private TextView tvLocation;
    //天气状况
    private TextView tvWeather;
    //温度
    private TextView tvTemperature;
    //实况信息部分
    private LinearLayout llWeatherBg;
    //定位天气
    private ImageView ivWeatherIcon;
    /**
     * Created in setupTaskList() around the todayTasks list object, so refilling that same list in
     * place and calling notifyDataSetChanged() is what updates the rows.
     */
    private TaskAdapter taskAdapter;

    //定位处当前温度
    private String temperature;
    //定位处当前天气
    private String weather;

    /**
     * Gate for onWeatherLiveSearched: true lets the next successful live result repaint the
     * header, which then sets it false. onViewCreated, onPause and the true branch of
     * onHiddenChanged set it back to true.
     */
    private boolean needsRefresh = true;

    //时间日期部分
    private TextView tvNowDateTime;
    //滚动视图
    private ScrollView svHomePage;

    private Retrofit apiClient;

    /**
     * Keyed by RecordGroup name from the task response and read with todayDate, the year-month
     * string. put() replaces a key's list, but keys absent from a later response keep their old
     * lists.
     */
    private Map<String, List<Attachment>> taskGroupsByDate = new HashMap<>();

    /**
     * Rebuilt by collectTodayPlans() with every child attachment of the groups stored under
     * todayDate, whatever the subtask dates.
     */
    private ArrayList<Attachment> taskBuckets = new ArrayList<>();
    /**
     * Subtasks from those children whose start day formats to todayStamp; filterTodayTasks narrows
     * them to the current user.
     */
    private ArrayList<ArchiveInfo> matchingTasks = new ArrayList<>(); // 当天符合条件的任务
    /**
     * First task in todayTasks with the executing status, chosen by loadExecutingTask(); both the
     * executing card's click and bindTask() read it.
     */
    private ArchiveInfo executingTask;
    /**
     * The adapter's backing list. filterTodayTasks clears and refills this same object, so
     * reassigning the field from its return value keeps the adapter and the field on one list.
     */
    private ArrayList<ArchiveInfo> todayTasks = new ArrayList<>();
    private boolean firstLoad = true;
    /**
     * Inspection of the executing task. HistoryInfoPanel reads its batch and start date, so the
     * history request is only sent after this has been set.
     */
    private DetailRecord executingInspection;
    /**
     * One-retry flag shared by every loadTaskGroups call: the first error or failure sets it and
     * reissues the request, the next one shows a Toast, and any response with a body clears it.
     */
    private boolean retried;
    private final int maxRetries = 2;
    /**
     * Year-month string used both as the first argument of the task request and as the key into
     * taskGroupsByDate.
     */
    private String todayDate;
    /**
     * Day string compared with each subtask's formatted start time; both sides go through
     * dateFormat, so the match is by calendar day.
     */
    private String todayStamp;
    /**
     * Fragment-side copy of the collapse state. The "look more" click flips it together with the
     * adapter's own flag, and the label text is built from this copy.
     */
    private Boolean expanded = false;
    private Calendar calendar;

    /**
     * All five panels are built on svHomePage and look up their views inside its subtree.
     */
    private TodayTaskPanel todayTaskPanel;
    private ExecutingTaskPanel executingTaskPanel;
    private HistoryInfoPanel historyPanel;
    private ClickBlockerCard clickBlockerCard;
    private ClickBlockerPanel clickBlockerPanel;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Needs an attached activity; it fills app and apiClient, which every network call and
     * filterTodayTasks use, so it runs before anything that loads data.
     */
    private void initState() {
        app = (CommonApplication) getActivity().getApplication();
        apiClient = app.getApiRetrofit();
        Date today = Calendar.getInstance().getTime();
        todayDate = yearMonthFormat.format(today);
        todayStamp = dateFormat.format(today);
    }

    /**
     * Writes the current date and weekday into the header; called again on resume and when the
     * fragment is shown so the header follows the clock.
     */
    private void updateDateText() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        tvNowDateTime.setText(chineseDateWeekdayFormat.format(date));
    }

    /**
     * Creates a new client and listener and starts continuous location; every successful fix
     * updates the address label and sends a new weather query.
     */
    private void startLocation() {
        // 初始化定位
        mLocationListener = new com.amap.api.location.AMapLocationListener() {

            // An error code of 0 counts as success; a null or failed fix changes nothing on
            // screen.
            @Override
            public void onLocationChanged(com.amap.api.location.AMapLocation location) {

                //判断定位结果是否成功
                if (location != null && location.getErrorCode() == 0) {
                    //获得定位的城市并显示到页面顶部
                    String city = location.getAddress();
                    // The full address fills the header, while only the city goes to the weather
                    // query.
                    tvLocation.setText(city);
                    //定位成功,开始调用高德接口来请求天气数据
                    requestWeather(location.getCity());
                }

            }
        };
        //以上下文初始化定位
        locationClient = new com.amap.api.location.AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        com.amap.api.location.AMapLocationClientOption mLocationOption = new com.amap.api.location.AMapLocationClientOption();
        mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置高精度
        mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置低功耗
        // Fixes repeat every 10 seconds, so weather queries repeat too; needsRefresh keeps the
        // header from repainting on each one.
        mLocationOption.setInterval(10 * 1000L);
        // Asks for address data, which the listener reads through getAddress() for the header.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(true);
        mLocationOption.setWifiScan(false);
        locationClient.setLocationOption(mLocationOption);//设置定位参数
        // Starting here, inside onViewCreated, means locationClient is non-null for onResume,
        // onPause, onHiddenChanged and onDestroy.
        locationClient.startLocation();//启动定位

    }

    /**
     * Also registers this fragment as click listener for the location label and weather icon;
     * onClick only acts on the icon.
     */
    private void bindViews(View view) {
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        tvLocation.setOnClickListener(this);
        ivWeatherIcon = (ImageView) view.findViewById(R.id.iv_weather_icon);
        ivWeatherIcon.setOnClickListener(this);
        tvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        tvWeather = (TextView) view.findViewById(R.id.tv_weather);
        llWeatherBg = (LinearLayout) view.findViewById(R.id.ll_weather_bg);
        tvNowDateTime = (TextView) view.findViewById(R.id.tv_now_date_time);
        svHomePage = (ScrollView) view.findViewById(R.id.sv_home_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * 在此函数中初始化控件
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: initState supplies apiClient and app, bindViews supplies the labels the
        // location and weather callbacks write to, and initPanels needs svHomePage from bindViews
        // before setupTaskList starts the first task request.
        super.onViewCreated(view, savedInstanceState);
        // Reset so the first weather result for this view repaints the header.
        needsRefresh = true;
        initState();
        bindViews(view);
        startLocation();
        updateDateText();
        initPanels(savedInstanceState);
    }

    /**
     * Builds a new query and WeatherSearch object on every call; the result comes back
     * asynchronously to the callbacks of this fragment.
     */
    private void requestWeather(String lp) {
        /*
        进行天气请求
         */
        weatherRequest = new WeatherSearchQuery(lp, 1);
        weatherSearch = new com.amap.api.services.weather.WeatherSearch(getContext());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherRequest);
        weatherSearch.searchWeatherAsyn();
    }

    /**
     * The panel constructors bind views and listeners only; setupTaskList() at the end sends the
     * first request, whose callback drives the executing-task and history loads.
     */
    private void initPanels(Bundle savedInstanceState) {
        todayTaskPanel = new TodayTaskPanel(savedInstanceState, svHomePage);
        executingTaskPanel = new ExecutingTaskPanel(savedInstanceState, svHomePage);
        historyPanel = new HistoryInfoPanel(savedInstanceState, svHomePage);
        clickBlockerCard = new ClickBlockerCard(savedInstanceState, svHomePage);
        clickBlockerPanel = new ClickBlockerPanel(savedInstanceState, svHomePage);
        // Starts the load chain; the other panels get data only after this request succeeds.
        todayTaskPanel.setupTaskList();
    }

    /**
     * Left empty: only live results update the header.
     */
    @Override
    public void onWeatherForecastSearched(com.amap.api.services.weather.LocalWeatherForecastResult weatherLiveResult, int i) {

    }

    /**
     * Only the first acceptable forecast after needsRefresh is set updates the header. Results are
     * then ignored until a visibility change or onPause() sets it again.
     */
    @Override
    public void onWeatherLiveSearched(com.amap.api.services.weather.LocalWeatherLiveResult weatherForecastResult, int rCode) {
//接收天气数据
        if (needsRefresh) {
            // Only result code 1000 with a live result is used; any other code, or a null result,
            // leaves needsRefresh true so a later query can still repaint.
            if (rCode == 1000) {
                if (weatherForecastResult != null && weatherForecastResult.getLiveResult() != null) {
                    //获得天气实况信息
                    com.amap.api.services.weather.LocalWeatherLive realWeather = weatherForecastResult.getLiveResult();
                    //获得当前温度
                    String currTemperature = realWeather.getTemperature() + "°";
                    // Temperature and description are cached in fields and shown right away; the
                    // description is trimmed before the match below.
                    temperature = currTemperature;
                    //获取当前天气
                    String currWeather = realWeather.getWeather().trim();
                    weather = currWeather;
                    //将当前天气展示到天气实况标签
                    tvWeather.setText(currWeather);
                    //将温度展示到实况标签
                    tvTemperature.setText(currTemperature);
                    //根据不同天气代码设置导入不同的图片
                    if (weather != null && !weather.trim().equals("")) {
                        // Each recognised description picks one icon and a sunny, cloudy or rain
                        // background; an unlisted description keeps the previous icon and
                        // background while the text labels still update.
                        if (weather.equals("多云")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_1);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_cloudy);
                        } else if (weather.equals("晴")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_0);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_sunny);
                        } else if (weather.equals("阴")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_2);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_cloudy);
                        } else if (weather.equals("小雨")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_3);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("中雨")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_4);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("大雨")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_5);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("阵雨")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_8);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("雨夹雪")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_15);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("小雪")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_9);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("中雪")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_10);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        } else if (weather.equals("大雪")) {
                            ivWeatherIcon.setBackgroundResource(R.drawable.weather_icon_11);
                            llWeatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                        }
                    }
                    // Cleared only after a full repaint, so later fixes within this visible period
                    // no longer touch the header.
                    needsRefresh = false;
                }
            }
        }
    }

    /**
     * 参数为true时停止定位，否则重新定位并刷新任务
     */
    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        // Android passes true when the fragment becomes hidden; visible stores that raw value for
        // onResume.
        super.onHiddenChanged(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (isVisibleToUser) {
            // locationClient is created in onViewCreated(View, Bundle). It must exist before any visibility
            // callback reaches this line.
            locationClient.stopLocation();
            // The next weather result after the fragment is shown again may repaint the header.
            needsRefresh = true;
        } else {
            // Runs when the fragment is shown: location restarts, the date text updates, and the
            // executing task is cleared before the reload picks it again.
            locationClient.startLocation();
            updateDateText();
            // Clearing first means a click on the executing card does nothing until
            // loadExecutingTask has chosen a task again.
            executingTaskPanel.setExecutingTask(null);
            // The reload runs through the whole chain again: task groups, executing task, then the
            // history panel.
            refreshTasks();
        }
    }

    /**
     * Public entry for a full reload; it recomputes today's keys before requesting, so it also
     * works after midnight.
     */
    public void refreshTasks() {
        todayTaskPanel.reloadTasks();
    }

    @Override
    public void onClick(View view) {
        // tvLocation is also routed here but falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_weather_icon:
                Toast.makeText(getContext(), "打开天气详情", Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location is restarted here only while visible is false, mirroring the false branch of
        // onHiddenChanged(boolean).
        if (!visible) {
            locationClient.startLocation();
            updateDateText();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location stops while paused, and needsRefresh is set so the first weather result after
        // resuming repaints the header.
        locationClient.stopLocation();
        needsRefresh = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the location client created in onViewCreated.
        locationClient.onDestroy();
    }

    /**
     * Clears todayTasks, then keeps each input task whose executor ids contain the current user's
     * id, and returns todayTasks itself. Example: three matching tasks with executor lists [7],
     * [3, 7] and [3], for user 7, leave two tasks. The input must not be todayTasks, since it is
     * cleared before the loop reads it.
     */
    public ArrayList<ArchiveInfo> filterTodayTasks(List<ArchiveInfo> tasks) {
        this.todayTasks.clear();
        for (ArchiveInfo task : tasks) {
            if(task.getExecutorIds().contains(app.getCurrentUser().getId())) {
                this.todayTasks.add(task);
            }
        }
        // The same list object the adapter holds is returned, so callers that assign it back keep
        // the adapter in step.
        return this.todayTasks;
    }

    /**
     * Owns the today list: the request, the filter to today and the current user, and the collapse
     * label under the list.
     */
    public class TodayTaskPanel {
        RecyclerView rvTodayTask;
        TextView tvLookMore;
        TextView tvNoTask;

        /**
         * The savedInstanceState argument is not read; views are found under the scroll view
         * passed in.
         */
        TodayTaskPanel(Bundle savedInstanceState, View view) {
            this.rvTodayTask = (RecyclerView) view.findViewById(R.id.rv_today_task);
            tvLookMore = (TextView) view.findViewById(R.id.look_more);
            tvNoTask = (TextView) view.findViewById(R.id.tv_no_task);
            tvLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter gets the negated value before the fragment field flips, so both
                    // flags end up equal after every click.
                    taskAdapter.setExpanded(!expanded);
                    expanded = !expanded;
                    // With more than two tasks the label switches. Example: five tasks collapsed
                    // shows "还有3个任务，点击展开" (5 − 2 = 3 hidden); expanded shows the collapse text.
                    // With two or fewer, the text is left as it is.
                    if (todayTasks.size() > 2)
                        tvLookMore.setText(expanded ? "点击收回" : "还有" + (todayTasks.size() - 2) + "个任务，点击展开");
                }
            });
        }

        /**
         * Rebuilds taskBuckets and matchingTasks from taskGroupsByDate; both are cleared first, so
         * a missing key leaves them empty.
         */
        private void collectTodayPlans() {
            taskBuckets.clear();
            matchingTasks.clear();
            // Reads the list under todayDate, the year-month key, if there is one. The map
            // is only ever added to, so entries from earlier loads stay in it.
            List<Attachment> groups = taskGroupsByDate.get(todayDate);
            if (groups == null) {
                return;
            }
            // Walks group → child attachment → subtask; each child goes into taskBuckets and only
            // subtasks starting today go into matchingTasks.
            for (Attachment group : groups) {
                for (Attachment task : group.getChildren()) {
                    taskBuckets.add(task);
                    for (ArchiveInfo subtask : task.getSubtasks()) {
                        // Example: a subtask starting at 18:30 on the same day formats to the same
                        // string as todayStamp and is kept; one from the day before is skipped.
                        String startDate = dateFormat.format(subtask.getStartTime());
                        if (startDate.equals(todayStamp))
                            matchingTasks.add(subtask);
                    }
                }
            }
        }

        /**
         * Recomputes todayDate, starts the request, then attaches the adapter. Retrofit calls the
         * callback on the main thread after this method returns, so taskAdapter exists by the time
         * onResponse uses it.
         */
        void setupTaskList() {
            calendar = Calendar.getInstance();
            todayDate = yearMonthFormat.format(calendar.getTime());
            // The year-month string and "Middle" are passed as idUser and unitNo.
            loadTaskGroups(todayDate, "Middle");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            //设置RecyclerView 布局
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvTodayTask.setLayoutManager(mLayoutManager);
            //设置RecyclerView 适配器
            taskAdapter = new TaskAdapter(getContext(), todayTasks);
            // Shows the empty hint when there are no tasks at setup; later responses only hide it,
            // when the filtered list is non-empty.
            tvNoTask.setVisibility(todayTasks.isEmpty() ? View.VISIBLE : View.GONE);
            rvTodayTask.setAdapter(taskAdapter);
        }

        /**
         * Sends getSubTasksByDateAndExecutor(idUser, "0", unitNo). A body with groups stores them,
         * rebuilds today's list and then loads the executing task; an empty body list changes
         * nothing. Errors retry once through the retried flag.
         */
        public void loadTaskGroups(final String idUser, final String unitNo) {
            TaskApi service = apiClient.create(TaskApi.class);
            service.getSubTasksByDateAndExecutor(idUser, "0", unitNo)
                    .enqueue(new Callback<List<RecordGroup>>() {
                        @Override
                        public void onResponse(Call<List<RecordGroup>> call, Response<List<RecordGroup>> response) {
                            // Any body, even an empty list, counts as success and resets the retry
                            // flag for the next load.
                            if (response.body() != null) {
                                retried = false;

                                List<RecordGroup> groups = response.body();
                                //遍历结果按名称保存
                                if (groups != null && groups.size() > 0) {
                                    for (RecordGroup group : groups) {
                                        // Each group's attachments are stored under the group's
                                        // name; a later group with the same name replaces the
                                        // earlier list.
                                        taskGroupsByDate.put(group.getName(), group.getAttachments());
                                    }

                                    if (firstLoad)
                                        firstLoad = false;

                                    // Runs only after the map has been updated, so it sees this
                                    // response's groups.
                                    collectTodayPlans();
                                    if (matchingTasks.size() > 0) {
                                        // When matchingTasks has entries but none are for this
                                        // user, todayTasks ends up empty and the rows disappear,
                                        // while tvNoTask and the label keep their state.
                                        todayTasks = filterTodayTasks(matchingTasks);
                                        taskAdapter.notifyDataSetChanged();
                                        if (!todayTasks.isEmpty()) {
                                            // Same label rule as the click handler: shown only for
                                            // more than two tasks, using the fragment's expanded
                                            // flag.
                                            if (todayTasks.size() > 2)
                                                tvLookMore.setText(expanded ? "点击收回" : "还有" + (todayTasks.size() - 2) + "个任务，点击展开");
                                            tvNoTask.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // No subtask starts today, so the list is cleared while
                                        // the adapter keeps the same list object.
                                        todayTasks.clear();
                                        taskAdapter.notifyDataSetChanged();
                                    }
                                    // Runs on both branches, so the executing card is refreshed,
                                    // or set to placeholders, after every non-empty response.
                                    executingTaskPanel.load();
                                }
                            } else if (response.errorBody() != null) {
                                // First error: mark and resend with the same arguments. Second:
                                // show a Toast. The println runs in both cases.
                                if (!retried)
                                {
                                    retried = true;
                                    loadTaskGroups(idUser, unitNo);
                                }
                                else
                                    Toast.makeText(app, "获取任务信息出错", Toast.LENGTH_SHORT).show();
                                System.out.println("ThreeMonthTask:" + response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<RecordGroup>> call, Throwable t) {
                            // Same one-retry rule as the error branch; both branches share the
                            // retried flag, so one error followed by one failure ends with the
                            // Toast.
                            if (!retried)
                            {
                                retried = true;
                                loadTaskGroups(idUser, unitNo);
                            }
                            else
                                Toast.makeText(app, "网络链接失败", Toast.LENGTH_SHORT).show();
                            System.out.println("ThreeMonthTask:" + t.toString());
                        }
                    });
        }

        /**
         * Used by refreshTasks(); it rebuilds both date keys from the current time before loading,
         * unlike setupTaskList, which rebuilds only todayDate.
         */
        void reloadTasks() {
            // todayDate and todayStamp are recomputed, so a fragment kept past the day boundary
            // matches the new day.
            Date now = Calendar.getInstance().getTime();
            todayDate = yearMonthFormat.format(now);
            todayStamp = dateFormat.format(now);
            loadTaskGroups(todayDate, "Middle");
        }
    }

    /**
     * Shows the executing task and its inspection counts; a successful inspection response also
     * starts the history panel's load.
     */
    public class ExecutingTaskPanel {
        private int index = 0;
        TextView tvInfo;
        TextView tvAddress;
        TextView tvRecheck;
        TextView tvProblemNum;
        TextView tvChangedNum;
        TextView tvPromissedNum;
        RelativeLayout rlExecutingTask;

        /**
         * Both listeners are set on the passed scroll view; the view keeps only the last listener
         * of each kind, so the blocker panels built after this one replace them.
         */
        ExecutingTaskPanel(Bundle savedInstanceState, View view) {
            this.tvInfo = (TextView) view.findViewById(R.id.tv_info);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvRecheck = (TextView) view.findViewById(R.id.tv_recheck);
            tvProblemNum = (TextView) view.findViewById(R.id.tv_problem_num);
            tvChangedNum = (TextView) view.findViewById(R.id.tv_changed_num);
            tvPromissedNum = (TextView) view.findViewById(R.id.tv_promissed_num);
            rlExecutingTask = (RelativeLayout) view.findViewById(R.id.rl_executing_task);
            // The click handler reads executingTask when clicked, so it follows whatever
            // loadExecutingTask last chose.
            rlExecutingTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (executingTask != null) {
                        // setAction below replaces the action given to this constructor, so
                        // receivers see the second string. The NullPointerException catch covers
                        // getActivity() returning null once the fragment is detached.
                        Intent intent = new Intent("cn.telvefen.thirdapp.broadcasereceiver.MainReceiver");
                        try {
                            intent.putExtra("subtask", executingTask);
                            intent.setAction("跳转至当前任务");
                            getActivity().sendBroadcast(intent);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        /**
         * Scans todayTasks for the first task with the executing status, then requests its
         * inspection. With no match, executingTask.getTextA() throws before the request is sent;
         * the catch swallows it and the check after the try shows placeholders.
         */
        private void loadExecutingTask() {
            executingTask = null;
            for (ArchiveInfo task : todayTasks) {
                if (Objects.equals(task.getStatus(), "正在执行")) {
                    executingTask = task;
                    break;
                }
            }

            // The request starts only when a task was found; its response arrives after this
            // method has returned.
            try {
                apiClient.create(InspectionApi.class)
                        .getInspectionBySubTaskId(executingTask.getTextA())
                        .enqueue(new Callback<DetailRecord>() {
                            @Override
                            public void onResponse(Call<DetailRecord> call, Response<DetailRecord> response) {
                                // A body stores the inspection, fills the card, and only then
                                // loads history, which needs this inspection's batch and start
                                // date.
                                if (response.body() != null) {
                                    executingInspection = response.body();
                                    bindTask();
                                    historyPanel.load();
                                } else if (response.body() == null) {
                                    // An empty response shows placeholders, so an old card does
                                    // not stay on screen.
                                    showPlaceholder();
                                } else if (response.errorBody() != null) {
                                    Toast.makeText(app, "获取执行任务信息出错", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<DetailRecord> call, Throwable t) {
                                Toast.makeText(app, "网络链接失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            // Covers the no-match case, in which no request was sent.
            if (executingTask == null) {
                showPlaceholder();
            }
        }

        void load() {
            loadExecutingTask();
        }

        /**
         * Writes the fragment-level executingTask shared with the click handler and bindTask.
         */
        public void setExecutingTask(ArchiveInfo executingTask) {
            HomeFragment.this.executingTask = executingTask;
        }

        /**
         * Only called from the inspection response, after executingTask and executingInspection
         * have both been set. A NullPointerException from the review label is caught so the count
         * labels are still filled.
         */
        void bindTask() {
            tvInfo.setText(executingTask.getName());
            tvAddress.setText(executingTask.getAddress());
            try {
                tvRecheck.setText(executingInspection.getPaid() ? "已复核" : "未复核");
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            // A null count shows "0", unlike the "--" of the placeholder state.
            tvProblemNum.setText(executingInspection.getQuantity() == null ? "0" : String.valueOf(executingInspection.getQuantity()));
            tvChangedNum.setText(executingInspection.getTotal() == null ? "0" : String.valueOf(executingInspection.getTotal()));
            tvPromissedNum.setText(executingInspection.getTax() == null ? "0" : String.valueOf(executingInspection.getTax()));
        }

        /**
         * Resets every label except tvExecuting task views outside this panel; the card shows "无"
         * and "--" until a later load fills it.
         */
        void showPlaceholder() {
            tvInfo.setText("无");
            tvAddress.setText("无");
            tvRecheck.setText("无需复核");
            tvProblemNum.setText("--");
            tvChangedNum.setText("--");
            tvPromissedNum.setText("--");
        }
    }

    /**
     * Shows the previous inspection for the executing task's batch, with its review state, counts
     * and the matching evaluation item.
     */
    public class HistoryInfoPanel {
        TextView tvHistoryName;
        TextView tvHistoryRecheck;
        TextView tvHistoryProblemNum;
        TextView tvHistoryChangedNum;
        TextView tvHistoryPromissedNum;
        TextView tvGitNum;
        TextView tvResultType;
        TextView tvResultScore;
        TextView tvScoreUnit;
        TextView tvResultStandard;
        RelativeLayout rlHistoryInfo;
        //上次巡查的子任务
        private ArchiveInfo subtask;
        private DetailRecord inspection;
        /**
         * Evaluation item whose title equals the inspection's order number; null when none
         * matches.
         */
        private MediaRecord checkItem;

        /**
         * Same layout rule as ExecutingTaskPanel: the click listener goes on rlHistoryInfo, and
         * the long-click listener on the scroll view is later replaced.
         */
        HistoryInfoPanel(Bundle savedInstanceState, View view) {
            this.tvHistoryName = (TextView) view.findViewById(R.id.tv_history_name);
            tvHistoryRecheck = (TextView) view.findViewById(R.id.tv_history_recheck);
            tvHistoryProblemNum = (TextView) view.findViewById(R.id.tv_history_problem_num);
            tvHistoryChangedNum = (TextView) view.findViewById(R.id.tv_history_changed_num);
            tvHistoryPromissedNum = (TextView) view.findViewById(R.id.tv_history_promissed_num);
            tvGitNum = (TextView) view.findViewById(R.id.tv_git_num);
            tvResultType = (TextView) view.findViewById(R.id.tv_result_type);
            tvResultScore = (TextView) view.findViewById(R.id.tv_result_score);
            tvScoreUnit = (TextView) view.findViewById(R.id.tv_score_unit);
            tvResultStandard = (TextView) view.findViewById(R.id.tv_result_standard);
            rlHistoryInfo = (RelativeLayout) view.findViewById(R.id.rl_history_info);
            // Broadcasts the previous subtask with the same action as the executing card, so both
            // cards open a task through the same receiver.
            rlHistoryInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subtask != null) {
                        Intent intent = new Intent("cn.telvefen.thirdapp.broadcasereceiver.MainReceiver");
                        try {
                            intent.putExtra("subtask", subtask);
                            intent.setAction("跳转至当前任务");
                            getActivity().sendBroadcast(intent);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        /**
         * Three chained requests: the previous subtask for executingInspection's batch and start
         * date, that subtask's inspection, then the evaluation list. Each step starts only inside
         * the previous step's success branch, so the fields it reads are set.
         */
        private void loadLastInspection() {
            try {
                // A null executingInspection throws here; the catch shows placeholders and nothing
                // is sent.
                apiClient.create(InspectionApi.class)
                        .getLastProblemList(executingInspection.getBatch(), dateTimeFormat.format(executingInspection.getStartDate()))
                        .enqueue(new Callback<ResultData>() {
                            @Override
                            public void onResponse(Call<ResultData> call, Response<ResultData> response) {
                                if (response.body() != null) {
                                    // The previous subtask comes from the result's page info; null
                                    // stops the chain with a Toast and leaves the labels
                                    // unchanged.
                                    subtask = response.body().getPageInfo();

                                    if (subtask == null) {
                                        Toast.makeText(app, "未查到上次巡查信息。", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Its inspection supplies the counts and the order number used
                                    // to match an evaluation item.
                                    apiClient.create(InspectionApi.class).getInspectionBySubTaskId(subtask.getTextA())
                                            .enqueue(new Callback<DetailRecord>() {
                                                @Override
                                                public void onResponse(Call<DetailRecord> call, Response<DetailRecord> response) {
                                                    if (response.body() != null) {
                                                        inspection = response.body();
                                                        // The evaluation list is fetched in full and
                                                        // searched on the client side.
                                                        apiClient.create(EvaluationApi.class).getEvaluations()
                                                                .enqueue(new Callback<List<MediaRecord>>() {
                                                                    @Override
                                                                    public void onResponse(Call<List<MediaRecord>> call, Response<List<MediaRecord>> response) {
                                                                        if (response.body() != null) {
                                                                            // checkItem is cleared first. With no title
                                                                            // equal to the order number, it stays null.
                                                                            checkItem = null;
                                                                            // Linear scan that stops at the first item whose
                                                                            // title equals the inspection's order number;
                                                                            // Objects.equals also matches when both are null.
                                                                            for (MediaRecord item : response.body()) {
                                                                                if (Objects.equals(item.getTitle(), inspection.getOrderNo())) {
                                                                                    checkItem = item;
                                                                                    break;
                                                                                }
                                                                            }

                                                                            // With no match the placeholders are shown first;
                                                                            // bindInspection then overwrites name, review state
                                                                            // and counts, while the result type, score and
                                                                            // standard keep "--".
                                                                            if (checkItem == null) {
                                                                                showPlaceholder();
                                                                            }
                                                                            bindInspection();
                                                                        }
                                                                    }

                                                                    // A failure of this call, or of the inspection call
                                                                    // below, leaves the panel as it was and shows no
                                                                    // message.
                                                                    @Override
                                                                    public void onFailure(Call<List<MediaRecord>> call, Throwable t) {

                                                                    }
                                                                });
                                                    } else if (response.body() == null) {
                                                        // No inspection for the previous subtask: all
                                                        // history labels reset to placeholders.
                                                        showPlaceholder();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<DetailRecord> call, Throwable t) {

                                                }
                                            });
                                } else if (response.errorBody() != null) {
                                    Toast.makeText(app, "获取上次任务信息出错", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultData> call, Throwable t) {
                                Toast.makeText(app, "网络链接失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (NullPointerException e) {
                // Reached when executingInspection, or a value read from it, is null before the
                // request is built.
                e.printStackTrace();
                showPlaceholder();
            }
        }

        void load() {
            loadLastInspection();
        }

        /**
         * Expects subtask and inspection to be set; checkItem may be null, which the try block and
         * the null check below handle.
         */
        void bindInspection() {
            tvHistoryName.setText(subtask.getName());
            // A NullPointerException from the review label is caught so the counts below are still
            // written.
            try {
                tvHistoryRecheck.setText(inspection.getPaid() ? "已复核" : "未复核");
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            // Each null count shows "0"; the item count is the size of the item list, or "0" when
            // that list is null.
            tvHistoryProblemNum.setText(inspection.getQuantity() == null ? "0" : String.valueOf(inspection.getQuantity()));
            tvHistoryChangedNum.setText(inspection.getTotal() == null ? "0" : String.valueOf(inspection.getTotal()));
            tvHistoryPromissedNum.setText(inspection.getTax() == null ? "0" : String.valueOf(inspection.getTax()));
            tvGitNum.setText(inspection.getItems() == null ? "0" : String.valueOf(inspection.getItems().size()));
            try {
                // Sort order equal to ALT_ONE picks one type label and unit, any other value the
                // other. A null checkItem throws here and both labels keep their previous text.
                tvResultType.setText(Objects.equals(checkItem.getSortOrder(), ALT_ONE) ? "规范考核" : "评分考核");
                tvScoreUnit.setText(Objects.equals(checkItem.getSortOrder(), ALT_ONE) ? "条" : "分");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Score and standard prefer the EXIF fields and fall back to city and address when
            // those are null.
            if (checkItem != null) {
                tvResultScore.setText(checkItem.getExifModel() == null ? checkItem.getCity() : checkItem.getExifModel());
                tvResultStandard.setText(checkItem.getExifMake() == null ? checkItem.getAddress() : checkItem.getExifMake());
            }
        }

        /**
         * Resets every history label except tvScoreUnit, which keeps its last unit.
         */
        void showPlaceholder() {
            tvHistoryName.setText("无");
            tvHistoryRecheck.setText("无需复核");
            tvHistoryProblemNum.setText("--");
            tvHistoryChangedNum.setText("--");
            tvHistoryPromissedNum.setText("--");
            tvGitNum.setText("--");
            tvResultType.setText("--");
            tvResultScore.setText("--");
            tvResultStandard.setText("--");
        }
    }

    /**
     * Gives the scroll view an empty click listener and a long-click listener that returns true,
     * so long presses on it are consumed.
     */
    public class ClickBlockerCard {
        ClickBlockerCard(Bundle savedInstanceState, View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * Built last in initPanels, so its listeners are the ones the scroll view keeps; they behave
     * the same as ClickBlockerCard's.
     */
    public class ClickBlockerPanel {
        ClickBlockerPanel(Bundle savedInstanceState, View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * Lists today's tasks with a collapse rule: the first two rows always show, and the rest only
     * while expanded.
     */
    private class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;
        private Bundle bundle;
        private List<ArchiveInfo> tasks;
        /**
         * Separate from the fragment's expanded field; only setExpanded changes it, and the "look
         * more" click keeps the two in step.
         */
        private Boolean expanded = false;

        /**
         * Keeps the list reference it is given rather than a copy, so in-place changes to
         * todayTasks are seen after notifyDataSetChanged().
         */
        public TaskAdapter(Context context, List<ArchiveInfo> tasks) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.bundle = bundle;
            this.tasks = tasks;
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list on each call, so it follows todayTasks as long as
            // that field still refers to this object.
            return tasks.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof TaskViewHolder) {
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                // Numbering starts at 1 for position 0.
                taskViewHolder.tvTaskIndex.setText(String.valueOf(position + 1));
                taskViewHolder.tvTaskName.setText(tasks.get(position).getName());
                String startDate = chineseDateFormat.format(tasks.get(position).getStartTime());
                taskViewHolder.tvTaskDate.setText(startDate);
                taskViewHolder.tvDistrict.setText(tasks.get(position).getDistrictName());
                // Example: with five tasks collapsed, positions 0 and 1 give 1 and 2, not over 2,
                // and show; positions 2–4 give 3–5 and stay hidden until expanded.
                taskViewHolder.setItemVisible(position + 1 > 2 ? expanded : true);
            }
        }

        /**
         * Rebinds every row so the visibility rule is applied to all of them at once.
         */
        public void setExpanded(Boolean expanded) {
            this.expanded = expanded;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the item gets RecyclerView layout
            // params, which setItemVisible casts to.
            View layout = inflater.inflate(R.layout.item_today_task, parent, false);
            TaskViewHolder holder = new TaskViewHolder(layout);
            return holder;
        }

        /**
         * Holds the four text views of one task row.
         */
        class TaskViewHolder extends RecyclerView.ViewHolder {
            TextView tvTaskIndex;
            TextView tvTaskDate;
            TextView tvTaskName;
            TextView tvDistrict;

            public TaskViewHolder(View view) {
                super(view);
                tvTaskIndex = (TextView) view.findViewById(R.id.tv_tody_task);
                tvTaskDate = (TextView) view.findViewById(R.id.tv_tody_task_date);
                tvTaskName = (TextView) view.findViewById(R.id.tv_tody_task_name);
                tvDistrict = (TextView) view.findViewById(R.id.tv_district);
            }

            /**
             * Hiding sets GONE and shrinks the layout params to zero so the row takes no space;
             * showing restores wrap-content height and full width, because recycled holders may
             * arrive hidden.
             */
            public void setItemVisible(boolean visible) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (visible) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                    params.height = 0;
                    params.width = 0;
                }

                // Params are set again after the change so the new size is applied to the row.
                itemView.setLayoutParams(params);
            }
        }
    }

}
