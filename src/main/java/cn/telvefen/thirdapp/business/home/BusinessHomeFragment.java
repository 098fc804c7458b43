/*
 * Drives a home screen that shows the device's city and live weather, today's tasks, and
 * previous-month versus current-month problem and change statistics, filtered by a scene chosen in
 * two mirrored spinners. onViewCreated binds the views, starts periodic location updates whose
 * fixes trigger a live weather query, and creates the inner panel helpers, each of which sends
 * Retrofit requests and fills its views from the callbacks. The panels share the fragment's
 * fields: TodayTaskPanel fills todayTasks and visibleTasks, which TaskAdapter displays, while
 * ProblemPanel builds both problemSeries and changeSeries, which ProblemPanel and ChangePanel
 * draw. sceneCode, set by the spinners, goes into each statistics query, and the search buttons
 * reload all panels through refreshAll. Location updates stop while the fragment is paused or
 * hidden, and needsRefresh lets the weather views repaint once after each start or reveal.
 */
package cn.telvefen.thirdapp.business.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.SimpleListAdapter;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.FormContainer;
import cn.telvefen.thirdapp.model.entity.FormData;
import cn.telvefen.thirdapp.model.entity.ProblemCount;
import cn.telvefen.thirdapp.util.ChartHelper;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.ScreenUtils;
import cn.telvefen.thirdapp.view.MyScrollView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.galtator.greendao.gen.DomainitemDao;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class BusinessHomeFragment extends android.support.v4.app.Fragment implements OnClickListener, com.amap.api.services.weather.WeatherSearch.OnWeatherSearchListener {

    /**
     * The Top views belong to the copy of the scene bar that bindScrollView shows only after the
     * Middle copy reaches the top edge; both copies use the same view ids inside their own panel.
     */
    Spinner sceneSpinnerTop;
    ImageView sceneIconTop;
    Spinner sceneSpinnerMiddle;
    ImageView sceneIconMiddle;
    Button searchButtonTop;
    Button searchButtonMiddle;
    private ImageView weatherIcon;
    MyScrollView scrollView;
    LinearLayout weatherDetailLayout;

    private TextView locationText;
    private TextView temperatureText;
    private TextView weatherText;
    private LinearLayout weatherBackground;
    private TextView dateTimeText;
    private View homePageView;
    private CommonApplication app;
    private Retrofit api;
    /**
     * Holds the last value passed to onHiddenChanged, so onResume does not restart location
     * updates for a fragment that is currently hidden.
     */
    private boolean hidden = false;
    private com.amap.api.services.weather.WeatherSearchQuery geocodeQuery;
    private com.amap.api.services.weather.WeatherSearch geocoder;
    private String temperature;
    private String weather;
    private com.amap.api.location.AMapLocationClient locationClient = null;
    /**
     * Gates onWeatherLiveSearched: while true, the next successful live result repaints the
     * weather views and sets it false; onViewCreated, onPause and hiding set it true again.
     */
    private boolean needsRefresh = true;
    private Calendar calendar;
    private String currentMonth;
    private String currentDay;
    /**
     * Keyed by each RecordGroup's name and looked up with currentMonth in filterTodayTasks, so
     * group names must be in yearMonthFormat to be found. Entries are never removed; a later
     * response replaces a group with the same name.
     */
    private Map<String, List<Attachment>> tasksByDate = new HashMap<>();
    private ArrayList<ArchiveInfo> todayTasks = new ArrayList<>();
    /**
     * TaskAdapter keeps a reference to this list, so it is only cleared and refilled, never
     * swapped for another object while the adapter shows it.
     */
    private ArrayList<ArchiveInfo> visibleTasks = new ArrayList<>();
    private ArrayList<Attachment> taskList = new ArrayList<>();
    private TaskAdapter taskAdapter;
    private boolean firstLoad = true;
    private ProblemPanel problemPanel;
    private ChangePanel changePanel;
    private StandardsPanel standardsPanel;
    private CardClickBlocker cardPanel;
    private TodayTaskPanel taskPanel;
    /**
     * After buildSeries each holds two series: index 0 for the previous month and index 1 for the
     * current month, which is the order the showCounts methods read.
     */
    private List<ChartHelper.ChartSeries> problemSeries;
    private List<ChartHelper.ChartSeries> changeSeries;
    private HorizontalBarChart problemChart;
    private HorizontalBarChart changeChart;
    /**
     * problemStats receives the response for the previous month's range and problemStatsPrev the
     * response for the current month, following the order of ProblemPanel's chained requests.
     */
    private List<ProblemCount> problemStats;
    private List<ProblemCount> problemStatsPrev;
    private Unbinder unbinder;
    /**
     * Status bar height plus the content view's top, set in onStart; the scroll listener compares
     * the middle panel's screen y against it.
     */
    private int scrollTopOffset;

    /**
     * Works out the current month and day strings used to filter tasks. currentMonth is computed
     * again in TodayTaskPanel.setupTaskList().
     */
    private void initData() {
        // The cast requires the host activity's Application to be a CommonApplication; the
        // Retrofit instance taken from it backs every request the panels send.
        app = (CommonApplication) getActivity().getApplication();
        api = app.getApiRetrofit();

        // Both strings come from the same instant, so currentDay always falls inside currentMonth
        // when filterTodayTasks compares them.
        Date mDate = Calendar.getInstance().getTime();
        currentMonth = DateFormats.yearMonthFormat.format(mDate);
        currentDay = DateFormats.dateFormat.format(mDate);
    }

    private void updateDateText() {
        // Called on view creation, on resume and when the fragment is shown again, so the date
        // label catches up after the fragment was off screen.
        Calendar calendar = Calendar.getInstance();
        dateTimeText.setText(DateFormats.chineseDateWeekdayFormat.format(calendar.getTime()));
    }

    private void startLocation() {
        // Runs for each location result; only a result with error code 0 updates the city label
        // and starts a weather query for its area code.
        com.amap.api.location.AMapLocationListener locationListener = new com.amap.api.location.AMapLocationListener() {
            @Override
            public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String address = aMapLocation.getCity();
                        locationText.setText(address);
                        queryWeather(aMapLocation.getAdCode());
                    }
                }
            }
        };

        // Built from the application context so the client does not hold on to the activity.
        locationClient = new com.amap.api.location.AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationListener(locationListener);
        com.amap.api.location.AMapLocationClientOption mOption = new com.amap.api.location.AMapLocationClientOption();
        mOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // While started, the client reports every ten seconds and each successful fix sends a new
        // weather query; needsRefresh decides whether that query's result is shown.
        mOption.setInterval(10 * 1000L);
        mOption.setNeedAddress(true);
        mOption.setWifiActiveScan(true);
        mOption.setMockEnable(true);
        mOption.setWifiScan(false);
        locationClient.setLocationOption(mOption);
        // Updates begin here and are stopped in onPause and when hidden, then restarted by
        // onResume or onHiddenChanged.
        locationClient.startLocation();
    }

    private void bindTopPanel(View view) {
        // Both panels include the same layout, so each lookup is scoped to its own panel view to
        // tell the two copies apart.
        View topPanelView = view.findViewById(R.id.topPanel_);
        sceneSpinnerTop = (Spinner) topPanelView.findViewById(R.id.sp_scene_type);
        sceneIconTop = (ImageView) topPanelView.findViewById(R.id.image_scene_type);
        searchButtonTop = (Button) topPanelView.findViewById(R.id.btn_search);
        View middlePanelView = view.findViewById(R.id.middlePanel);
        sceneSpinnerMiddle  = (Spinner) middlePanelView.findViewById(R.id.sp_scene_type);
        sceneIconMiddle = (ImageView) middlePanelView.findViewById(R.id.image_scene_type);
        searchButtonMiddle = (Button) middlePanelView.findViewById(R.id.btn_search);

        //setup scene type spinner
        org.greenrobot.greendao.query.QueryBuilder<DomainItem> query = ((CommonApplication)app).getDatabase().getDomainitemDao().queryBuilder();
        query.where(DomainitemDao.Properties.dcGuid.eq("bqo5Ccm3bFptOswd"), new WhereCondition[0]);
        query.orderAsc(new org.greenrobot.greendao.Property[]{DomainitemDao.Properties.index});
        // sceneList is an instance field, so it is initialized before onViewCreated runs this
        // method.
        sceneList.addAll(query.list());
        // The cast holds because sceneList is created as an ArrayList. The adapter renders each
        // item's text into the simple spinner row.
        SimpleListAdapter<DomainItem> spinnerAdapter = new SimpleListAdapter<DomainItem>((ArrayList<DomainItem>) sceneList, R.layout.item_spinner_simple_text) {
            @Override
            public void convert(ListViewHolder holder, DomainItem item) {
                holder.setText2(R.id.tv_item, item.getText());
            }
        };
        // Both spinners share one adapter and therefore one list of options, which lets a position
        // chosen in one be applied to the other.
        sceneSpinnerTop.setAdapter(spinnerAdapter);
        sceneSpinnerMiddle.setAdapter(spinnerAdapter);
        spinnerAdapter.notifyDataSetChanged();
        sceneSpinnerTop.setOnItemSelectedListener(new SceneSelectListener());
        sceneSpinnerMiddle.setOnItemSelectedListener(new SceneSelectListener());
        // Both buttons share the id btn_search, so onClick treats a tap on either as a request to
        // reload every panel.
        searchButtonTop.setOnClickListener(this);
        searchButtonMiddle.setOnClickListener(this);
    }

    private void queryWeather(String query) {
        // Type 1 asks for live weather, so the result is delivered to onWeatherLiveSearched rather
        // than the forecast callback.
        geocodeQuery = new com.amap.api.services.weather.WeatherSearchQuery(query, 1);
        // A new search object is created for each query and registers this fragment as its
        // listener.
        geocoder = new com.amap.api.services.weather.WeatherSearch(getContext());
        geocoder.setOnWeatherSearchListener(this);
        geocoder.setQuery(geocodeQuery);
        geocoder.searchWeatherAsyn();
    }

    /**
     * Value of the selected scene item, sent as the remark field of every statistics query; "1"
     * applies until a spinner reports a selection.
     */
    private String sceneCode = "1";
    private List<DomainItem> sceneList = new ArrayList<>();
    /**
     * Rows at positions below this limit are always shown; the rest appear only when the list is
     * expanded.
     */
    private final int visibleTaskLimit = 2;
    /**
     * Tracks whether the task list is expanded; toggled by the look-more label together with the
     * adapter's showAll flag.
     */
    private Boolean expanded = false;
    private void bindScrollView(View rootView) {
        scrollView = (MyScrollView) rootView.findViewById(R.id.sv_home_base);
        weatherDetailLayout = (LinearLayout) rootView.findViewById(R.id.ll_weather_detail);
        View topPanel = rootView.findViewById(R.id.topPanel_);
        View middlePanel = rootView.findViewById(R.id.middlePanel);
        scrollView.setViews(weatherBackground, weatherDetailLayout);
        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Screen coordinates are needed because scrollTopOffset is measured from the top
                // of the screen, not from the scroll view.
                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int topOfMiddle = location[1];
                // Compares the middle panel's on-screen y against the status bar plus the content
                // top, both worked out in onStart(), to tell whether the middle panel has reached the
                // top edge.
                if (topOfMiddle <= scrollTopOffset) {
                    // Shows the top copy of the scene bar only if it is not already visible,
                    // giving it a small elevation so it sits above the scrolled content. For
                    // example, with an offset of 80 and the middle panel at y 75, the top copy
                    // appears.
                    if(topPanel.getVisibility() == View.GONE || topPanel.getVisibility() == View.INVISIBLE) {
                        topPanel.setVisibility(View.VISIBLE);
                        topPanel.setElevation(2);
                    }
                }
                // Once the middle panel moves back below the offset, the top copy is removed from
                // layout so only the in-page copy remains.
                if (topOfMiddle > scrollTopOffset) {
                    if(topPanel.getVisibility() == View.VISIBLE) {
                        topPanel.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void bindWeatherViews(View view) {
        // The location label and weather icon route taps to this fragment's onClick.
        locationText = (TextView) view.findViewById(R.id.tv_location);
        locationText.setOnClickListener(this);
        weatherIcon = (ImageView) view.findViewById(R.id.iv_weather_icon);
        weatherIcon.setOnClickListener(this);
        temperatureText = (TextView) view.findViewById(R.id.tv_temperature);
        weatherText = (TextView) view.findViewById(R.id.tv_weather);
        weatherBackground = (LinearLayout) view.findViewById(R.id.ll_weather_bg);
        dateTimeText = (TextView)view.findViewById(R.id.tv_now_date_time);
        // Every panel constructor searches for its views inside this container.
        homePageView = view.findViewById(R.id.sv_home_page);
    }

    /**
     * standardsPanel must exist before changePanel.loadChangeStats() runs, because its responses write into it.
     * ProblemPanel's constructor creates changeSeries, which ChangePanel's chart methods read.
     */
    private void initPanels(Bundle savedInstanceState) {
        // Each constructor only binds views and sets up charts; the three calls after them start
        // the network loads, so all panels exist before any callback can arrive.
        taskPanel = new TodayTaskPanel(savedInstanceState, homePageView);
        problemPanel = new ProblemPanel(savedInstanceState, homePageView);
        changePanel = new ChangePanel(savedInstanceState, homePageView);
        standardsPanel = new StandardsPanel(savedInstanceState, homePageView);
        cardPanel = new CardClickBlocker(savedInstanceState, homePageView);

        // Responses are delivered later on the main thread, so these calls return before any of
        // their callbacks touch the panels.
        taskPanel.setupTaskList();
        problemPanel.loadStats();
        changePanel.loadChangeStats();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is returned without a parent; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_home_competent, container, false);
        // The returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        needsRefresh = true;
        // initData runs first because bindTopPanel needs app; bindWeatherViews must come before
        // bindScrollView, which passes weatherBackground on, and before initPanels, which uses
        // homePageView.
        initData();
        bindWeatherViews(view);
        bindTopPanel(view);
        bindScrollView(view);
        // The location listener writes to locationText, so location starts only after the weather
        // views are bound.
        startLocation();
        updateDateText();
        initPanels(savedInstanceState);
    }

    public class CardClickBlocker {

        CardClickBlocker(Bundle savedInstanceState, View parent) {
            // Setting listeners makes the container clickable, so taps on its empty areas are
            // consumed there instead of reaching views underneath.
            parent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });
            parent.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }

    }

    public class StandardsPanel {

        /**
         * firstRow shows the previous month's counts and secondRow the current month's, four views
         * each; fillStandards writes entry i into view i.
         */
        List<TextView> firstRow = new ArrayList<>();
        List<TextView> secondRow = new ArrayList<>();
        TextView standard1;
        TextView standard2;
        TextView standard3;
        TextView standard4;
        TextView standard1Second;
        TextView standard2Second;
        TextView standard3Second;
        TextView standard4Second;
        TextView lastMonthText;
        TextView thisMonthText;
        TextView percentText1;
        TextView percentText2;


        /**
         * Only binds views; the counts arrive later through applyStandards from ChangePanel's two
         * responses.
         */
        StandardsPanel(Bundle savedInstanceState, View parent) {
            standard1 = (TextView) parent.findViewById(R.id.text_standard_1);
            standard2 = (TextView) parent.findViewById(R.id.text_standard_2);
            standard3 = (TextView) parent.findViewById(R.id.text_standard_3);
            standard4 = (TextView) parent.findViewById(R.id.text_standard_4);
            firstRow.add(standard1);
            firstRow.add(standard2);
            firstRow.add(standard3);
            firstRow.add(standard4);

            standard1Second = (TextView) parent.findViewById(R.id.text_standard_1_2);
            standard2Second = (TextView) parent.findViewById(R.id.text_standard_2_2);
            standard3Second = (TextView) parent.findViewById(R.id.text_standard_3_2);
            standard4Second = (TextView) parent.findViewById(R.id.text_standard_4_2);
            secondRow.add(standard1Second);
            secondRow.add(standard2Second);
            secondRow.add(standard3Second);
            secondRow.add(standard4Second);

            lastMonthText = (TextView) parent.findViewById(R.id.text_last_month);
            thisMonthText = (TextView) parent.findViewById(R.id.text_this_month);
            percentText1 = (TextView) parent.findViewById(R.id.text_standard_per_1);
            percentText2 = (TextView) parent.findViewById(R.id.text_standard_per_2);
        }

        void applyStandards(FormContainer container, char lt) {
            // Forwards to fillStandards; ChangePanel's callbacks call it with 'L' for the previous
            // month and 'T' for the current month.
            fillStandards(container, lt);
        }

        public void fillStandards(FormContainer container, char lt) {
            Date lastMonth;
            // Both month labels are rewritten on every call, so whichever of the two responses
            // arrives first already shows them.
            lastMonth = DateUtils.getPreviousMonthStart();
            lastMonthText.setText(DateFormats.yearMonthFormat.format(lastMonth));
            Date thisMonth = DateUtils.getMonthStart();
            thisMonthText.setText(DateFormats.yearMonthFormat.format(thisMonth));
            int total = 0;
            int top2 = 0;
            // Each entry index needs a view in the chosen row, of which there are four.
            List<FormContainer.Counter> counter = container.getEntries();
            // 'L' fills the first row and its percentage; any other character fills the second
            // row.
            if(lt == 'L') {
                for (int i = 0; i < counter.size(); i++) {
                    FormContainer.Counter c = counter.get(i);
                    firstRow.get(i).setText(String.valueOf(c.getCount()));
                    // top2 sums the first two entries' counts, the share that the percentage
                    // reports.
                    if(i < 2) top2 += c.getCount();
                    total += c.getCount();
                }
                // Integer arithmetic truncates: counts 3, 1, 4, 2 give total 10 and top2 4, so 400
                // / 10 shows "40%"; 1, 0, 2 gives 100 / 3 = "33%". A zero total shows "0%" instead
                // of dividing by zero.
                percentText1.setText(total != 0 ? top2 * 100 / total + "%" : "0%");
            }
            else {
                for (int i = 0; i < counter.size(); i++) {
                    FormContainer.Counter c = counter.get(i);
                    secondRow.get(i).setText(String.valueOf(c.getCount()));
                    if(i < 2) top2 += c.getCount();
                    total += c.getCount();
                }
                percentText2.setText(total != 0 ? top2 * 100 / total + "%" : "0%");
            }
        }

    }

    @Override
    public void onWeatherForecastSearched(com.amap.api.services.weather.LocalWeatherForecastResult geocodeResult, int i) {

    }

    @Override
    public void onWeatherLiveSearched(com.amap.api.services.weather.LocalWeatherLiveResult regeocodeResult, int i) {
        // 1000 is the AMap search success code; any other code, or a result that arrives after the
        // views were already refreshed, is ignored.
        if (needsRefresh && i == 1000) {
            if (regeocodeResult == null || regeocodeResult.getLiveResult() == null) {
                return;
            }
            else {
                com.amap.api.services.weather.LocalWeatherLive addressDetail = regeocodeResult.getLiveResult();
                // The degree sign is appended to the returned value, so "25" becomes "25°".
                temperature = addressDetail.getTemperature() + "°";
                // Trimmed so surrounding whitespace does not keep the value from matching the
                // fixed condition names below.
                weather = addressDetail.getWeather().trim();
                weatherText.setText(weather);
                temperatureText.setText(temperature);
                if (weather != null && !weather.trim().equals("")) {
                    // Each known condition picks an icon and a matching background; a condition
                    // not listed leaves the previous drawables in place while the text still
                    // updates.
                    if (weather.equals("多云")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_1);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_cloudy);
                    } else if (weather.equals("晴")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_0);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_sunny);
                    } else if (weather.equals("阴")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_2);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_cloudy);
                    } else if (weather.equals("小雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_3);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("中雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_4);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("大雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_5);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("阵雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_8);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("雨夹雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_15);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("小雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_9);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("中雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_10);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("大雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_11);
                        weatherBackground.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    }
                }
                // Only a result that passed the checks above clears the flag, so an empty result
                // leaves the next query free to repaint.
                needsRefresh = false;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not pause the fragment, so location is stopped and
        // restarted here instead of in onPause and onResume.
        this.hidden = hidden;
        if (hidden) {
            locationClient.stopLocation();
            // Set so the first weather result after the fragment is shown again repaints the
            // views.
            needsRefresh = true;
        }
        else {
            locationClient.startLocation();
            updateDateText();
        }
    }

    /**
     * For role 2, this keeps only archives whose deployer is the current user. Any other role
     * gets all of them. The same list object is always returned.
     */
    public ArrayList<ArchiveInfo> filterByOwner(List<ArchiveInfo> info) {
        // The user type is read on every call, so a change of current user takes effect on the
        // next load.
        if(((CommonApplication)app).getCurrentUser().getUserTypeId() == 2) {
            visibleTasks.clear();
            for(ArchiveInfo ai : info) {
                // Compares each archive's textV against the current user's guid; matching is exact
                // string equality.
                if(ai.getTextV().equals(((CommonApplication)app).getCurrentUser().getGuid()))
                    visibleTasks.add(ai);
            }
            return visibleTasks;
        }
        else {
            visibleTasks.clear();
            visibleTasks.addAll(info);
            return visibleTasks;
        }
    }

    public class TodayTaskPanel {

        RecyclerView taskRecycler;
        TextView lookMore;
        TextView noTaskText;

        TodayTaskPanel(Bundle savedInstanceState, View parent) {
            taskRecycler = (RecyclerView) parent.findViewById(R.id.rv_today_task);
            lookMore = (TextView) parent.findViewById(R.id.look_more);
            noTaskText = (TextView) parent.findViewById(R.id.tv_no_task);

            // Toggles between the collapsed list, which shows visibleTaskLimit rows, and the full
            // list.
            this.lookMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showAll and expanded are flipped together so the adapter's state matches the
                    // label.
                    taskAdapter.setShowAll(!expanded);
                    expanded = !expanded;
                    // The label is rewritten only when more than two tasks exist; for example with
                    // 5 tasks it offers the 3 hidden ones, or the collapse text once expanded.
                    if(visibleTasks.size() > 2) {
                        lookMore.setText(expanded ? "点击收回" : ("还有" + (visibleTasks.size() - 2) + "个任务，点击展开"));
                    }
                }
            });
        }

        private void filterTodayTasks() {
            // Both lists are cleared before the lookup, so a reload never keeps tasks from an
            // earlier day.
            taskList.clear();
            todayTasks.clear();
            // A response with no group for currentMonth leaves both lists empty.
            List<Attachment> monthTasks = tasksByDate.get(currentMonth);
            if (monthTasks == null) {
                return;
            }
            // Each month group holds attachments whose day tasks are collected; every day task's
            // sub-tasks are then tested against the current day.
            for (Attachment attachment : monthTasks) {
                for (Attachment child : attachment.getDayTasks()) {
                    taskList.add(child);
                    for (ArchiveInfo ai : child.getSubTasks()) {
                        // An archive counts for today when its date, formatted with dateFormat,
                        // equals currentDay. That value is set in initData and recomputed with
                        // currentMonth before each reload.
                        if (DateFormats.dateFormat.format(ai.getTimestampT()).equals(currentDay)) {
                            todayTasks.add(ai);
                        }
                    }
                }
            }
        }

        void setupTaskList() {
            // Recomputes currentMonth from a fresh calendar before requesting that month's tasks.
            calendar = Calendar.getInstance();
            currentMonth = DateFormats.yearMonthFormat.format(calendar.getTime());
            // The request is asynchronous; its callback runs after this method has created
            // taskAdapter, which the callback notifies.
            loadTasks(currentMonth, "Middle");

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            taskRecycler.setLayoutManager(linearLayoutManager);
            // The adapter is given the visibleTasks object itself, so later refills of that list
            // show up after notifyDataSetChanged.
            taskAdapter = new TaskAdapter(getContext(), visibleTasks);
            // Nothing has loaded yet at this point, so the list starts empty and the empty-state
            // text is shown.
            noTaskText.setVisibility(visibleTasks.isEmpty() ? View.VISIBLE : View.GONE);
            taskRecycler.setAdapter(taskAdapter);
        }

        /**
         * Shared by all calls: the first failure or error response retries once, a second one
         * shows a message. It is reset only when a response body arrives, so after two failures
         * the next failure shows the message without retrying.
         */
        private boolean retrying;

        public void loadTasks(final String currentMonth, final String fourthPlace) {
            // Month, "0" and the fourth argument are passed through as given to the task API.
            api.create(TaskApi.class).getSubTasksByDateAndExecutor(currentMonth, "0", fourthPlace).enqueue(
                    new retrofit2.Callback<List<RecordGroup>>() {
                        @Override
                        public void onResponse(retrofit2.Call<List<RecordGroup>> call, Response<List<RecordGroup>> response) {
                            if (response.body() != null) {
                                // A body means success, which re-arms the single retry for the
                                // next failure.
                                retrying = false;
                                List<RecordGroup> recordGroups = response.body();
                                // A null or empty list of groups changes nothing, leaving the
                                // lists and views as the previous load left them.
                                if (recordGroups != null && recordGroups.size() > 0) {
                                    for (RecordGroup group : recordGroups) {
                                        // Every group is stored under its name, but only the one
                                        // matching currentMonth is read below.
                                        tasksByDate.put(group.getName(), group.getAttachments());
                                    }
                                    if (firstLoad) {
                                        firstLoad = false;
                                    }
                                    filterTodayTasks();
                                    // When nothing is due today, visibleTasks is cleared and the
                                    // adapter notified so stale rows disappear.
                                    if (todayTasks.size() > 0) {
                                        // filterByOwner refills visibleTasks in place and returns
                                        // it, so the adapter's reference stays valid.
                                        visibleTasks = filterByOwner(todayTasks);
                                        taskAdapter.notifyDataSetChanged();
                                        if (!visibleTasks.isEmpty()) {
                                            // The label counts the tasks beyond the limit: 5
                                            // visible tasks with a limit of 2 report 3 more.
                                            if (visibleTasks.size() > visibleTaskLimit) {
                                                lookMore.setText("还有" + (visibleTasks.size() - visibleTaskLimit) + "个任务，点击展开");
                                            }
                                            noTaskText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        visibleTasks.clear();
                                        taskAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (response.errorBody() != null) {
                                // An error body triggers one repeat of the same request with the
                                // same arguments.
                                if(!retrying) {
                                    retrying = true;
                                    loadTasks(currentMonth, fourthPlace);
                                }
                                else {
                                    Toast.makeText(app, "获取任务信息出错", Toast.LENGTH_SHORT).show();
                                }
                                System.out.println("ThreeMonthTask:" + response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<List<RecordGroup>> call, Throwable t) {
                            // A transport failure follows the same one-retry rule as an error
                            // response.
                            if(!retrying) {
                                retrying = true;
                                loadTasks(currentMonth, fourthPlace);
                            }
                            else {
                                Toast.makeText(app, "网络链接失败", Toast.LENGTH_SHORT).show();
                            }
                            System.out.println("ThreeMonthTask:" + t.toString());
                        }
                    });
        }

        void reloadTasks() {
            // Recomputes both the month and the day from one instant, so a reload after midnight
            // filters for the new day.
            Date now = Calendar.getInstance().getTime();
            currentMonth = DateFormats.yearMonthFormat.format(now);
            currentDay = DateFormats.dateFormat.format(now);
            loadTasks(currentMonth, "Middle");
        }
    }

    public class ChangePanel {

        TextView changeTimeStart;
        TextView changeTimeEnd;
        TextView changeCountStart;
        TextView changeCountEnd;
        ImageView rankIcon;
        List<Object> items = new ArrayList<>();

        ChangePanel(Bundle savedInstanceState, View parent) {
            // Stored in the fragment field so showChart can fill it once ProblemPanel has built
            // the change series.
            changeChart = (HorizontalBarChart) parent.findViewById(R.id.bar_change_2);
            changeTimeStart = (TextView) parent.findViewById(R.id.text_change_time_1);
            changeTimeEnd = (TextView) parent.findViewById(R.id.text_change_time_2);
            changeCountStart = (TextView) parent.findViewById(R.id.text_change_count_1);
            changeCountEnd = (TextView) parent.findViewById(R.id.text_change_count_2);
            rankIcon = (ImageView) parent.findViewById(R.id.image_change_rank);

            // Styles the empty chart now; data arrives through showChart after ProblemPanel's
            // second response.
            ChartHelper.styleHorizontalBar(changeChart, 'a');
        }

        private void loadChangeStats() {
            // The first request covers the previous month and fills the first row of the standards
            // panel.
            FormData query = buildChangeQuery();
            api.create(ProblemApi.class).getChargeResult(query).enqueue(new retrofit2.Callback<FormContainer>() {
                @Override
                public void onResponse(retrofit2.Call<FormContainer> call, Response<FormContainer> response) {
                    if (response.body() != null) {
                        FormContainer counter = response.body();
                        // Only the previous month's response replaces items.
                        items.clear();
                        items.addAll(counter.getItems());
                        // The two requests run in parallel and write to different rows, so their
                        // responses can arrive in either order.
                        standardsPanel.applyStandards(counter, 'L');
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<FormContainer> call, Throwable t) {
                    onLoadFailed();
                }
            });
            // Starts from the same query, then replaces the range with the current month so the
            // response fills the second row.
            FormData query2 = buildChangeQuery();
            Date firstDay = DateUtils.getMonthStart();
            Date lastDay = DateUtils.getMonthEnd();
            query2.setCity(DateFormats.dateTimeFormat.format(firstDay));
            query2.setDetail(DateFormats.dateTimeFormat.format(lastDay));
            api.create(ProblemApi.class).getChargeResult(query2).enqueue(new retrofit2.Callback<FormContainer>() {
                @Override
                public void onResponse(retrofit2.Call<FormContainer> call, Response<FormContainer> response) {
                    if (response.body() != null) {
                        FormContainer counter = response.body();
                        standardsPanel.applyStandards(counter, 'T');
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<FormContainer> call, Throwable t) {
                    onLoadFailed();
                }
            });
        }

        void reload() {
            loadChangeStats();
        }

        void showChart() {
            // changeSeries is filled by ProblemPanel.buildSeries, so this draws nothing new until
            // that has run.
            ChartHelper.setBarData(changeChart, changeSeries, 'a');
        }

        void showCounts() {
            try {
                // Month labels are set first, so they appear even if reading the series below
                // fails.
                changeTimeStart.setText(DateFormats.yearMonthFormat.format(DateUtils.getPreviousMonthStart()));
                changeTimeEnd.setText(DateFormats.yearMonthFormat.format(DateUtils.getMonthStart()));
                // Index 0 is the previous month and index 1 the current month; if buildSeries has
                // not run yet, get throws and the catch below prints the error.
                int start = (int) changeSeries.get(0).getTotal();
                int end = (int) changeSeries.get(1).getTotal();
                changeCountStart.setText(String.valueOf(start));
                changeCountEnd.setText(String.valueOf(end));
                // For example 7 last month and 4 this month shows the down icon; equal totals show
                // the no-change icon.
                if (start > end) {
                    rankIcon.setImageResource(R.drawable.icon_rank_down);
                } else if (start == end) {
                    rankIcon.setImageResource(R.drawable.icon_rank_no_change);
                } else {
                    rankIcon.setImageResource(R.drawable.icon_rank_up);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does nothing, so a failed request leaves the standards rows and charts as they were.
         */
        void onLoadFailed() {
        }

        FormData buildChangeQuery() {
            FormData result = new FormData();
            // The user's telephone, guid and the selected scene go into the mobile, fax and remark
            // fields of the query.
            String mobile = app.getCurrentUser().getTelephone();
            String creater = app.getCurrentUser().getGuid();
            result.setMobile(mobile);
            result.setFax(creater);
            result.setRemark(sceneCode);

            // The range start and end are sent in the city and detail fields, formatted with
            // dateTimeFormat.
            Date start = DateUtils.getPreviousMonthStart();
            Date end = DateUtils.getPreviousMonthEnd();
            result.setCity(DateFormats.dateTimeFormat.format(start));
            result.setDetail(DateFormats.dateTimeFormat.format(end));
            return result;
        }
    }

    public class ProblemPanel{

        TextView problemTimeStart;
        TextView problemTimeEnd;
        TextView problemCountStart;
        TextView problemCountEnd;
        ImageView rankIcon;

        ProblemPanel(Bundle savedInstanceState, View parent) {
            // Stored in the fragment field so showChart can fill it later.
            problemChart = (HorizontalBarChart) parent.findViewById(R.id.bar_problem_1);
            problemTimeStart = (TextView) parent.findViewById(R.id.text_problem_time_1);
            problemTimeEnd = (TextView) parent.findViewById(R.id.text_problem_time_2);
            problemCountStart = (TextView) parent.findViewById(R.id.text_problem_count_1);
            problemCountEnd = (TextView) parent.findViewById(R.id.text_problem_count_2);
            rankIcon = (ImageView) parent.findViewById(R.id.image_problem_rank);
            // changeSeries is created here rather than in ChangePanel. ChangePanel.showChart() and showCounts()
            // rely on this constructor having run.
            problemSeries = new ArrayList<>();
            // Created before any request is sent, so the shared series lists exist before either
            // panel reads them.
            changeSeries = new ArrayList<>();
            problemStats = new ArrayList<>();
            problemStatsPrev = new ArrayList<>();
            // Styles the empty chart; data arrives after both statistics requests finish.
            ChartHelper.styleHorizontalBar(problemChart, 'a');
        }

        private void loadProblemStats(FormData query) {
            // The two statistics requests are chained: the second is sent only after this one
            // returns a body, so a failure here leaves the charts unchanged.
            api.create(ProblemApi.class).getStatisticalResult(query).enqueue(new retrofit2.Callback<List<ProblemCount>>() {
                @Override
                public void onResponse(retrofit2.Call<List<ProblemCount>> call, Response<List<ProblemCount>> response) {
                    if (response.body() != null) {
                        // This response covers the previous month's range built by
                        // buildProblemQuery.
                        problemStats = response.body();
                        Date start = DateUtils.getMonthStart();
                        Date end = DateUtils.getMonthEnd();
                        // The same query object is modified to cover the current month and reused
                        // for the second request.
                        query.setCity(DateFormats.dateTimeFormat.format(start));
                        query.setDetail(DateFormats.dateTimeFormat.format(end));
                        loadPrevProblemStats(query);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<ProblemCount>> call, Throwable t) {
                    onLoadFailed();
                }
            });

        }

        private void loadPrevProblemStats(FormData query) {
            api.create(ProblemApi.class).getStatisticalResult(query).enqueue(new retrofit2.Callback<List<ProblemCount>>() {
                @Override
                public void onResponse(retrofit2.Call<List<ProblemCount>> call, Response<List<ProblemCount>> response) {
                    if (response.body() != null) {
                        problemStatsPrev = response.body();
                        // Both series sets must be rebuilt before either panel draws or counts,
                        // because ChangePanel reads the change series built here.
                        buildSeries();
                        showChart();
                        showCounts();
                        changePanel.showChart();
                        changePanel.showCounts();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<ProblemCount>> call, Throwable t) {
                    onLoadFailed();
                }
            });
        }

        private void loadStats() {
            FormData query = buildProblemQuery();
            loadProblemStats(query);
        }

        private void buildSeries() {
            // s1 and s2 hold problem counts and s3 and s4 change counts, each pair for the
            // previous month then the current month.
            ChartHelper.ChartSeries s1 = new ChartHelper.ChartSeries("上月问题数量");
            ChartHelper.ChartSeries s2 = new ChartHelper.ChartSeries("本月问题数量");
            ChartHelper.ChartSeries s3 = new ChartHelper.ChartSeries("上月整改数量");
            ChartHelper.ChartSeries s4 = new ChartHelper.ChartSeries("本月整改数量");
            // Copies let matched entries be removed from the current-month list without touching
            // the stored responses.
            List<ProblemCount> problemCountsLastMonth = new ArrayList<>(problemStats);
            List<ProblemCount> problemCountsThisMonth = new ArrayList<>(problemStatsPrev);
            // Names are matched across months. For example, previous [A, B] and current [B, C]: A
            // gets x 0 with current values 0, B gets x 1 from both lists, and C is placed after
            // them at x 2 with previous values 0.
            for (int i = 0; i < problemCountsLastMonth.size(); i++) {
                boolean matched = false;
                ProblemCount first = problemCountsLastMonth.get(i);
                for (int j = 0; j < problemCountsThisMonth.size(); j++) {
                    ProblemCount second = problemCountsThisMonth.get(j);
                    if (first.getName().equals(second.getName())) {
                        matched = true;

                        s1.addPoint(first.getName(), i, "个数", first.getProblemCount());
                        s2.addPoint(second.getName(), i, "个数", second.getProblemCount());

                        s3.addPoint(first.getName(), i, "个数", first.getChangeCount());
                        s4.addPoint(second.getName(), i, "个数", second.getChangeCount());

                        // Removing the match keeps it from pairing with a later entry of the same
                        // name and leaves only unmatched entries for the loop below.
                        problemCountsThisMonth.remove(j);
                        break;
                    }
                }
                if (!matched) {
                    s1.addPoint(first.getName(), i, "个数", first.getProblemCount());
                    s2.addPoint(first.getName(), i, "个数", 0);

                    s3.addPoint(first.getName(), i, "个数", first.getChangeCount());
                    s4.addPoint(first.getName(), i, "个数", 0);
                }
            }
            // Current-month names with no previous-month match are placed after all previous-month
            // entries, in their remaining order.
            for (int j = 0; j < problemCountsThisMonth.size(); j++) {
                ProblemCount second = problemCountsThisMonth.get(j);
                s1.addPoint(second.getName(), problemCountsLastMonth.size() + j, "个数", 0);
                s2.addPoint(second.getName(), problemCountsLastMonth.size() + j, "个数", second.getProblemCount());

                s3.addPoint(second.getName(), problemCountsLastMonth.size() + j, "个数", 0);
                s4.addPoint(second.getName(), problemCountsLastMonth.size() + j, "个数", second.getChangeCount());
            }
            // replace the series of an earlier load
            problemSeries.clear();
            changeSeries.clear();
            problemSeries.add(s1);
            problemSeries.add(s2);

            changeSeries.add(s3);
            changeSeries.add(s4);
        }

        void reload() {
            loadStats();
        }

        void showCounts() {
            try {
                problemTimeStart.setText(DateFormats.yearMonthFormat.format(DateUtils.getPreviousMonthStart()));
                problemTimeEnd.setText(DateFormats.yearMonthFormat.format(DateUtils.getMonthStart()));
                // Index 0 is the previous month and index 1 the current month; missing series
                // throw and are caught below with the labels already set.
                int start = (int) problemSeries.get(0).getTotal();
                int end = (int) problemSeries.get(1).getTotal();
                problemCountStart.setText(String.valueOf(start));
                problemCountEnd.setText(String.valueOf(end));
                // For example 7 problems last month and 4 this month shows the down icon.
                if (start > end) {
                    rankIcon.setImageResource(R.drawable.icon_rank_down);
                } else if (start == end) {
                    rankIcon.setImageResource(R.drawable.icon_rank_no_change);
                } else {
                    rankIcon.setImageResource(R.drawable.icon_rank_up);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void showChart() {
            // Redraws the chart from the series rebuilt by buildSeries.
            ChartHelper.setBarData(problemChart, problemSeries, 'a');
        }

        /**
         * Does nothing, so a failed request leaves the previous chart and counts showing.
         */
        void onLoadFailed() {}

        /**
         * Builds the previous-month query; loadProblemStats later moves the same object to the
         * current month for the second request.
         */
        FormData buildProblemQuery() {
            FormData result = new FormData();
            String mobile = app.getCurrentUser().getTelephone();
            String creater = app.getCurrentUser().getGuid();
            result.setMobile(mobile);
            result.setFax(creater);
            result.setRemark(sceneCode);

            Date end = new Date();
            Date start = new Date();
            start = DateUtils.getPreviousMonthStart();
            end = DateUtils.getPreviousMonthEnd();
            result.setCity(DateFormats.dateTimeFormat.format(start));
            result.setDetail(DateFormats.dateTimeFormat.format(end));
            return result;
        }

    }

    @Override
    public void onClick(View v) {
        // Both search buttons share btn_search, so either one reloads every panel with the current
        // sceneCode.
        int id = v.getId();
        if (id == R.id.btn_search) {
            //refresh everything
            refreshAll();
        }
        else if (id == R.id.iv_weather_icon) {
            // A tap on the weather icon only shows a message.
            Toast.makeText(getContext(), "打开天气详情", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Measured in onStart, after the activity's window is attached.
        int height1 = ScreenUtils.getStatusBarHeight(getActivity());
        int height2 = getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // The sum is the screen y at which the scroll listener swaps the two scene bars.
        scrollTopOffset = height1 + height2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips restarting location when the fragment is hidden; onHiddenChanged restarts it when
        // shown.
        if (!hidden) {
            locationClient.startLocation();
            updateDateText();
        }
    }

    public void refreshAll() {
        // Each panel sends its own requests, so the three reloads complete independently and in
        // any order.
        taskPanel.reloadTasks();
        problemPanel.reload();
        changePanel.reload();
    }

    private class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private Context context;
        private List<ArchiveInfo> items;
        private Bundle bundle;

        /**
         * Off by default, so only the first visibleTaskLimit rows are shown until the list is
         * expanded.
         */
        private Boolean showAll = false;

        /**
         * orders is kept by reference, not copied. The fragment fills it, and its notifyDataSetChanged calls signal
         * changes.
         */
        public TaskAdapter(Context context, List<ArchiveInfo> orders) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.bundle = bundle;
            items = orders;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row comes from the same item layout; there is only one view type.
            View view = inflater.inflate(R.layout.item_today_task, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TaskViewHolder) {
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                // Rows are numbered from 1.
                taskViewHolder.indexText.setText(String.valueOf(position + 1));
                taskViewHolder.nameText.setText(items.get(position).getTextD());
                String date = DateFormats.chineseDateFormat.format(items.get(position).getTimestampT());
                taskViewHolder.dateText.setText(date);
                taskViewHolder.districtText.setText(items.get(position).getTextM());

                // The first visibleTaskLimit positions are always visible; for example the third
                // row (position 2) shows only when showAll is true.
                taskViewHolder.applyVisibility(position + 1 <= visibleTaskLimit ? true : showAll ? true : false);
            }
        }

        /**
         * Rebinding every row applies the new visibility to rows already on screen.
         */
        public void setShowAll(Boolean value) {
            showAll = value;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Counts all items, including collapsed ones; hiding is done by sizing rows to zero
            // rather than by leaving them out of the adapter.
            return items.size();
        }

        class TaskViewHolder extends RecyclerView.ViewHolder {

            TextView indexText;
            TextView dateText;
            TextView nameText;
            TextView districtText;

            public TaskViewHolder(View itemView) {
                super(itemView);
                // Binds the row's index, date, name and district views once per holder.
                indexText = (TextView) itemView.findViewById(R.id.tv_tody_task);
                dateText = (TextView) itemView.findViewById(R.id.tv_tody_task_date);
                nameText = (TextView) itemView.findViewById(R.id.tv_tody_task_name);
                districtText = (TextView) itemView.findViewById(R.id.tv_district);
            }

            public void applyVisibility(boolean visibility) {
                // The row's layout params are changed in place and set again, so the RecyclerView
                // lays the row out at its new size.
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (visibility) {
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    // Hidden rows are shrunk to zero size as well, since a gone row would still
                    // keep its slot in the list.
                    itemView.setVisibility(View.GONE);
                    param.height = 0;
                    param.width = 0;
                }
                itemView.setLayoutParams(param);
            }
        }

    }

    class SceneSelectListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Both spinners share the id sp_scene_type, so a selection in either passes this
            // check.
            int placeId = parent.getId();
            if(placeId == R.id.sp_scene_type) {
                // Applies the chosen position to both spinners so the top and middle bars always
                // show the same scene.
                sceneSpinnerTop.setSelection(pos);
                sceneSpinnerMiddle.setSelection(pos);
                // Only stores the selection; nothing reloads until a search button calls
                // refreshAll.
                sceneCode = ((DomainItem) sceneSpinnerTop.getSelectedItem()).getValue();
                sceneIconTop.setImageResource(DateUtils.getSceneIcon(((DomainItem) sceneSpinnerTop.getSelectedItem()).getValue()));
                sceneIconMiddle.setImageResource(DateUtils.getSceneIcon(((DomainItem) sceneSpinnerTop.getSelectedItem()).getValue()));
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Location stops while the fragment is paused, and needsRefresh is set so the next weather
        // result after resuming repaints the views.
        locationClient.stopLocation();
        needsRefresh = true;
    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in onCreateView.
        if(unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        // Frees the location client created in startLocation.
        locationClient.onDestroy();
    }

}
