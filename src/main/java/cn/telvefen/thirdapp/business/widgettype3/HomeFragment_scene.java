/*
 * Drives a home screen that shows the device's address and live weather from the AMap location and
 * weather services, today's date, a ranking panel, an inspection panel and a change-deadline
 * panel. onCreateView binds the views and onViewCreated starts locating; each successful fix
 * starts a weather query, and needsWeatherRefresh decides whether its result is shown. RankPanel
 * loads the user's scene from the local database and the task list from the server, then chains
 * rank requests and an inspection request whose result feeds InspectionPanel and
 * ChangeDeadlinePanel. The panels share the outer fields inspections, scene, myRank and
 * lastMonthRank.
 */
package cn.telvefen.thirdapp.business.widgettype3;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.Catalog;
import cn.telvefen.thirdapp.model.entity.Catalog.CatalogEntry;
import cn.telvefen.thirdapp.model.entity.InspectionSceneInfo;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.ScreenUtils;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.api.TaskApi;

import com.amap.api.services.weather.WeatherSearchQuery;
import com.galtator.greendao.gen.ScenseDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment_scene extends Fragment implements View.OnClickListener, com.amap.api.services.weather.WeatherSearch.OnWeatherSearchListener {
    /**
     * All four are built in initPanels before any request starts; the task callback in RankPanel
     * reaches inspectionPanel, and the inspection callback reaches deadlinePanel.
     */
    private HomeFragment_scene.InspectionPanel inspectionPanel;
    private HomeFragment_scene.RankPanel rankPanel;
    private HomeFragment_scene.ScheduleRefresher scheduleRefresher;
    private HomeFragment_scene.ChangeDeadlinePanel deadlinePanel;

    private Unbinder unbinder;
    /**
     * Created in initLocation, started and stopped by the lifecycle and visibility callbacks, and
     * released in onDestroy.
     */
    private com.amap.api.location.AMapLocationClient locationClient2 = null;
    com.amap.api.location.AMapLocationListener locationListener;

    /**
     * Holds the latest weather query given to weatherSearch; each location fix replaces it.
     */
    private WeatherSearchQuery locationClient;
    private com.amap.api.services.weather.WeatherSearch weatherSearch;
    private String temperature;
    private String weather;
    private String dateText;
    private String monthText;
    /**
     * Gate for onWeatherLiveSearched: while true, the next successful live result updates the
     * views. It is set on view creation, pause and hide, and cleared once a result has been
     * applied.
     */
    private boolean needsWeatherRefresh = true;
    private CommonApplication app;
    private Retrofit retrofit;
    private Map<String,List<Attachment>> inspectionsByDay = new HashMap<>();
    private ArrayList<ArchiveInfo> announcements = new ArrayList<>();
    private ArrayList<ArchiveInfo> rankedAnnouncements = new ArrayList<>();
    private ArrayList<Attachment> inspectionList = new ArrayList<>();
    /**
     * 1-based positions in the rank lists, where 0 means no rank found. myRank comes from the task
     * at inspections index 1 and lastMonthRank from index 2; showRank renders both.
     */
    private int myRank;
    private int lastMonthRank;
    private boolean firstLoad = true;
    private final int defaultSize = 2;
    private Boolean supervised = false;
    private String typeCode = "1";
    private List<DomainItem> tips = new ArrayList<DomainItem>();
    /**
     * Each load replaces the entries with that load's filtered tasks, so indexes 0 to 2 are the
     * latest load's items.
     */
    private List<Attachment> inspections = new ArrayList<>();
    /**
     * The user's scene record, replaced in loadInspections by the first matching database row. Its
     * guid finds this scene in the rank lists and its district code filters the tasks; with no row
     * it stays the default-constructed instance.
     */
    private SerialInfo scene = new SerialInfo();
    // ============================================= VIEWS =====================================

    private TextView locationText;
    private ImageView weatherIcon;
    private TextView temperatureText;
    private TextView weatherText;
    private LinearLayout weatherBg;
    private TextView dateTimeText;

    private View scrollView;
    // 内容区域顶部坐标（含状态栏高度）
    private int contentTop;

    /**
     * The Intent constructor's action is replaced by setAction, so receivers see only the second
     * action string.
     */
    @OnClick
    void OnClick(){
        Intent intent = new Intent("cn.telvefen.thirdapp.broadcasereceiver.MainReceiver");
        intent.setAction("跳转至监管情况页面");
        getActivity().sendBroadcast(intent);
    }

    @BindView(R.id.text_rank) TextView text_rank;
    @BindView(R.id.text_rank_detail_1) TextView text_rank_detail_1;
    @BindView(R.id.text_rank_detail_2) TextView text_rank_detail_2;
    @BindView(R.id.text_rank_detail_3) TextView text_rank_detail_3;
    @BindView(R.id.image_rank) ImageView image_rank;

    @BindView(R.id.text_change_count) TextView text_change_count;
    @BindView(R.id.text_inspection_time) TextView text_inspection_time;
    @BindView(R.id.text_changed_count) TextView text_changed_count;
    @BindView(R.id.text_change_left_day) TextView text_change_left_day;
    @BindView(R.id.text_inspection_times) TextView text_inspection_times;
    @BindView(R.id.text_change_info) TextView text_change_info;

    @BindView(R.id.textView4) TextView textView4;
    @BindView(R.id.text_no_supervise_tips) TextView text_no_supervise_tips;
    @BindView(R.id.image_inspection_status) ImageView image_inspection_status;
    @BindView(R.id.group_1) Group group_1;
    @BindView(R.id.group_deadline) Group group_deadline;
    @BindView(R.id.text_change_promise) TextView text_change_promise;
    @BindView(R.id.text_change_status) TextView text_change_status;
    @BindView(R.id.cl_1) ConstraintLayout cl_1;
    @BindView(R.id.cl_2) ConstraintLayout cl_2;
    @BindView(R.id.image_done) ImageView image_done;

    @BindView(R.id.text_no_announcement) TextView text_no_announcement;
    @BindView(R.id.rv_announcement) RecyclerView rv_announcement;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View viewRoot = inflater.inflate(R.layout.fragment_home_pollution_scene, container, false);

        // The @BindView fields are filled here, before onViewCreated; initPanels and the panel
        // constructors rely on that. The unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, viewRoot);

        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Reset for every new view, so the first live weather result after creation is shown.
        needsWeatherRefresh = true;

        // initData must run first because it sets app, which the panels' requests use. bindViews
        // must come before initLocation and updateDateTime, which write to locationText and
        // dateTimeText.
        initData();
        bindViews(view);
        initLocation();
        updateDateTime();
        initPanels(savedInstanceState);
    }

    private void initData() {

        // The cast requires the activity's Application to be a CommonApplication; app then
        // supplies the database, the current user and the Retrofit instance.
        app = (CommonApplication) getActivity().getApplication();
        retrofit = app.getApiRetrofit();

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        dateText = DateFormats.yearMonthFormat.format(date);
        monthText = DateFormats.dateFormat.format(date);
    }

    private void bindViews(View view)
    {
        locationText = view.findViewById(R.id.tv_location);
        // Both listeners route to onClick, which reacts only to the weather icon.
        locationText.setOnClickListener(this);
        weatherIcon = view.findViewById(R.id.iv_weather_icon);
        weatherIcon.setOnClickListener(this);
        temperatureText = view.findViewById(R.id.tv_temperature);                   // 温度
        weatherText = view.findViewById(R.id.tv_weather);                           // 天气
        weatherBg = view.findViewById(R.id.ll_weather_bg);                          // 天气背景
        dateTimeText = view.findViewById(R.id.tv_now_date_time);                   // 显示年月日时间的文本
        scrollView = view.findViewById(R.id.sv_home_page);
    }

    private void initLocation()
    {
        // 定位回调接口
        locationListener = new com.amap.api.location.AMapLocationListener() {
            @Override public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
                // Only a non-null result whose getErrorCode() is 0 updates the city and starts a weather
                // query; any other result is ignored.
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    // The full address goes into the label, while only the city name is passed on
                    // as the weather query key.
                    String city = aMapLocation.getAddress();
                    locationText.setText(city);
                    queryWeather(aMapLocation.getCity());
                }
            }
        };

        // 创建定位客户端
        locationClient2 = new com.amap.api.location.AMapLocationClient(getActivity().getApplicationContext());
        // 注册定位回调
        locationClient2.setLocationListener(locationListener);
        // 定位参数
        com.amap.api.location.AMapLocationClientOption options = new com.amap.api.location.AMapLocationClientOption();
        options.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        options.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Fixes are requested every 10 * 1000 = 10,000 ms. Each successful fix sends another
        // weather query, and needsWeatherRefresh decides whether that result is shown.
        options.setInterval(10 * 1000L);
        // Address data is needed because the listener reads getAddress() and getCity().
        options.setNeedAddress(true);
        options.setWifiActiveScan(true);
        options.setMockEnable(true);
        options.setWifiScan(false);
        // 设置定位参数
        locationClient2.setLocationOption(options);
        // 启动定位
        locationClient2.startLocation();
    }

    private void queryWeather(String cityCode)
    {
        // 异步设置回调
        locationClient = new WeatherSearchQuery(cityCode, 1);
        // A new WeatherSearch is built for each query with this fragment as listener, so results
        // arrive in onWeatherLiveSearched.
        weatherSearch = new com.amap.api.services.weather.WeatherSearch(getContext());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(locationClient);
        weatherSearch.searchWeatherAsyn(); // 发送请求
    }

    private void initPanels(Bundle bundle){
        // ChangeDeadlinePanel's constructor reads text_change_info, so the ButterKnife binding
        // from onCreateView must already be in place.
        rankPanel = new HomeFragment_scene.RankPanel(bundle, scrollView);
        scheduleRefresher = new HomeFragment_scene.ScheduleRefresher(bundle,scrollView);
        inspectionPanel = new HomeFragment_scene.InspectionPanel(bundle,scrollView);
        deadlinePanel = new HomeFragment_scene.ChangeDeadlinePanel(bundle,scrollView);
        // showRank first renders the zero ranks as placeholders; loadAll then starts the
        // asynchronous chain that fills them in.
        rankPanel.showRank();
        rankPanel.loadAll();
        scheduleRefresher.refresh();
    }

    // ====================================================================================================================

    // Section: Interface implementations
    @Override
    public void onClick(View v) {
        // A click on the location text, also registered in bindViews, falls through here with no
        // action.
        if (v.getId() == R.id.iv_weather_icon){
            Toast.makeText(getContext(),"打开天气详情",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onWeatherLiveSearched(com.amap.api.services.weather.LocalWeatherLiveResult result, int rCode) {
        // Results are applied only while the gate is open and rCode is 1000. Any other code, and
        // any result arriving after the gate closes, is dropped.
        if (needsWeatherRefresh && rCode == 1000) {
            if (result != null && result.getLiveResult() != null) {
                com.amap.api.services.weather.LocalWeatherLive liveData = result.getLiveResult();     // 获取实时天气集合
                // For example, a reported temperature of 23 is shown as "23°".
                temperature = liveData.getTemperature() + "°";
                weather = liveData.getWeather().trim();         // deal with illegal spaces at start/end

                weatherText.setText(weather);
                temperatureText.setText(temperature);

                // A weather text not matched below keeps the previous icon and background, while
                // the two text views still show the new values.
                if (weather != null && !weather.trim().equals("")) { // 天气文字不为空

                    if (weather.equals("多云")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_1);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_cloudy);
                    } else if (weather.equals("晴")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_0);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_sunny);
                    } else if (weather.equals("阴")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_2);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_cloudy);
                    } else if (weather.equals("小雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_3);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("中雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_4);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("大雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_5);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("阵雨")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_8);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("雨夹雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_15);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("小雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_9);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("中雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_10);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    } else if (weather.equals("大雪")) {
                        weatherIcon.setBackgroundResource(R.drawable.weather_icon_11);
                        weatherBg.setBackgroundResource(R.drawable.home_feeds_weather_bkg_rain);
                    }

                }
                // Cleared only after live data was applied. Later location updates still query,
                // but their results are not shown until the flag is set again in onPause() or on
                // becoming visible.
                needsWeatherRefresh = false;
            }
        }
    }

    @Override public void onWeatherForecastSearched(com.amap.api.services.weather.LocalWeatherForecastResult result, int rCode) {

    }
    //===========================================================================
    private boolean visible = false;

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // Fragment.onHiddenChanged passes true when the fragment becomes hidden. The visible field
        // therefore holds the hidden state, and onResume restarts locating only while it is false.
        visible = isVisibleToUser;

        // Hidden: stop locating and reopen the weather gate, so the first result after the
        // fragment is shown again is applied.
        if (isVisibleToUser) {
            locationClient2.stopLocation();
            needsWeatherRefresh = true;
        } else {
            // Shown again: resume locating, refresh the date, and run any refresh deferred through
            // setPendingRefresh. Flipping the flag afterwards clears it, since it was true.
            locationClient2.startLocation();
            updateDateTime();
            if (pendingRefresh) {
                refreshPanels();
                pendingRefresh = !pendingRefresh;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        // contentTop is the content view's top plus the status bar height; for example, 0 + 63 px
        // gives 63.
        contentTop = getActivity().getWindow().findViewById(android.R.id.content).getTop() + statusBarHeight;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while hidden, so resuming the activity does not restart locating for a fragment
        // that is not shown.
        if (visible == false) {
            locationClient2.startLocation();
            updateDateTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and reopening the weather gate means the first live result after resuming
        // updates the weather views again.
        locationClient2.stopLocation();

        needsWeatherRefresh = true;
    }

    @Override
    public void onDestroy() {
        // Bindings are released before super, and locationClient2.onDestroy() runs after it.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();

        locationClient2.onDestroy();
    }

    private void updateDateTime()
    {
        Calendar calendar = Calendar.getInstance();
        // Called on creation, on resume while shown, and when shown again, so the label follows
        // the current day without a timer.
        dateTimeText.setText(DateFormats.chineseDateWeekdayFormat.format(calendar.getTime()));
    }

    private boolean pendingRefresh;

    /**
     * Runs the same sequence as initPanels: re-render the ranks, reload tasks and ranks, then run
     * the schedule refresh. The views must still be bound, because showRank writes to them.
     */
    public void refreshPanels() {
        rankPanel.showRank();
        rankPanel.loadAll();
        scheduleRefresher.refresh();
    }

    /**
     * Defers refreshPanels until the fragment is next shown through onHiddenChanged(false).
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * Owns the rank display and also starts the task load that feeds the inspection panel. Its
     * data lives in the outer fragment's myRank, lastMonthRank, inspections and scene.
     */
    public class RankPanel {

        /**
         * Tells queryRank's callback which rank a response fills: false for myRank, and true while
         * the follow-up request for lastMonthRank is pending.
         */
        private boolean isFetchingPrevious = false;

        RankPanel(Bundle savedInstanceState, View v) {
        }

        void loadAll() {
            loadInspections();
        }

        void showRank(){

            String text1 = "您上月无排名";
            String text2 = "无排名对比";

            text_rank_detail_3.setText(R.string.rank_tip_4);

            // Ranks outside 1 to 99 show "--". Single digits are zero-padded, so 7 becomes "07",
            // while 12 stays "12".
            if (myRank == 0||myRank>99){
                text_rank.setText("--");
            }else if(myRank>0&&myRank<10){
                String rank = "0"+String.valueOf(myRank);
                text_rank.setText(rank);
            }else {
                text_rank.setText(String.valueOf(myRank));
            }

            // If either rank is 0, the neutral icon and the default texts remain. Otherwise a
            // larger number means a lower position: myRank 5 against lastMonthRank 3 gives the
            // down icon and a drop of 2, and 3 against 5 gives the up icon and a rise of 2.
            if (myRank == 0||lastMonthRank==0){
                image_rank.setImageResource(R.drawable.icon_rank_no_change_2);
            }else {
                if (myRank == lastMonthRank){
                    image_rank.setImageResource(R.drawable.icon_rank_no_change_2);
                    text2 = "较上上月排名无变化";
                    text_rank_detail_3.setText(R.string.rank_tip_3);
                }else if (myRank - lastMonthRank>0){
                    image_rank.setImageResource(R.drawable.icon_rank_down_2);
                    text2 = "较上上月排名下降"+ (myRank-lastMonthRank)+"名";
                    text_rank_detail_3.setText(R.string.rank_tip_2);
                }else {
                    image_rank.setImageResource(R.drawable.icon_rank_up_2);
                    text2 = "较上上月排名上升"+ (lastMonthRank-myRank) +"名";
                    text_rank_detail_3.setText(R.string.rank_tip_1);
                }
            }

            // The detail line names the rank only when the rank is also shown as a number.
            if (myRank!=0&&myRank<=99) {
                text1 = "您上月排名第"+ myRank +"名";
            }

            text_rank_detail_1.setText(text1);
            text_rank_detail_2.setText(text2);
        }

        /**
         * Requests the rank list for one task, together with the scene's type id and guid. The
         * first response sets myRank and, when a third task exists, chains a second request for
         * inspections index 2 whose response sets lastMonthRank.
         */
        void queryRank(Attachment attachment){

            //获取任务报告榜单排名信息，第一的排在最前面
            app.getApiRetrofit().create(TaskApi.class).getTaskRank(attachment.getGuid(),
                    String.valueOf(scene.getTypeId()), scene.getGuid())
                    .enqueue(new Callback<Catalog>() {

                        @Override
                        public void onResponse(Call<Catalog> call, Response<Catalog> response) { // response body
                            // A null getView() means the view is gone, so no views are touched.
                            // That case also falls into the else branch, which resets the flag.
                            if (response.body() != null && getView() != null) {

                                if (!isFetchingPrevious) {

                                    List<CatalogEntry> rankList = response
                                            .body().getEntries();

                                    // The rank is the 1-based position of the first entry with
                                    // this scene's guid and a score above -1; with the scene third
                                    // in the list, myRank becomes 3. If no entry matches, myRank
                                    // keeps its old value and showRank is not called.
                                    for (int i = 0; i < rankList.size(); i++) {
                                        if (scene
                                                .getGuid()
                                                .equals(rankList.get(i)
                                                        .getGuid())
                                                && rankList.get(i)
                                                .getScore() > -1) {
                                            myRank = i + 1;
                                            showRank();
                                            break;
                                        }
                                    }

                                    // Sending the follow-up from inside this response keeps the
                                    // two requests in order, so the flag is true only while the
                                    // second one is pending.
                                    if(inspections.size()>=3){
                                        isFetchingPrevious = true;
                                        queryRank(inspections.get(2));
                                    }


                                } else {

                                    List<CatalogEntry> rankList = response.body().getEntries();

                                    for (int i = 0; i < rankList.size(); i++) {
                                        if (scene
                                                .getGuid()
                                                .equals(rankList.get(i)
                                                        .getGuid())
                                                && rankList.get(i)
                                                .getScore() > -1) {
                                            lastMonthRank = i + 1;
                                            showRank();
                                            break;
                                        }
                                    }

                                    // Reset so the next queryRank from loadInspections is handled
                                    // as a current-rank request again.
                                    isFetchingPrevious = false;

                                }

                            } else {
                                isFetchingPrevious = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<Catalog> call, Throwable t) { // if request error
                            // A failed request leaves both ranks unchanged and only resets the
                            // flag.
                            isFetchingPrevious = false;
                        }
                    });
        }

        private void loadInspections(){
            ScenseDao dao = app.getDatabase().getScenseDao();
            String guid = app.getCurrentUser().getGuid();

            // A null user guid becomes an empty string so the query still runs. With no matching
            // row, the previous scene object stays in use.
            List<SerialInfo> scenes = dao.queryBuilder().where(ScenseDao.Properties.Guid.eq(guid == null ? "" : guid)).list();
            if (!scenes.isEmpty()) {
                HomeFragment_scene.this.scene = scenes.get(0);
            }
            // Captured as final for the callback, so a later change to the scene field does not
            // affect this load's district filter.
            final SerialInfo currentScene = HomeFragment_scene.this.scene;

            // The server's task list is kept in response order and filtered to the scene's
            // district, so each index's meaning comes from that order.
            app.getApiRetrofit().create(TaskApi.class).getAllTasks(0)
                    .enqueue(new Callback<ArrayList<Attachment>>() {
                        @Override
                        public void onResponse(Call<ArrayList<Attachment>> call, Response<ArrayList<Attachment>> response) {
                            if (response.body() != null) {
                                // Cleared only when a body arrives, so a failed or empty response
                                // leaves the previous load's tasks for requestInspection and
                                // queryRank.
                                inspections.clear();

                                for (Attachment attachment:response.body()
                                     ) {
                                    if(attachment.getDistrictCode().equals(currentScene.getDistrictCode())){
                                        inspections.add(attachment);
                                    }
                                }

                                Date now = new Date();
                                // Requires at least two tasks, with the first already started.
                                // With three matching tasks, index 0 goes to the inspection panel,
                                // index 1 to myRank and index 2 to lastMonthRank. Otherwise
                                // neither the ranks nor the inspection panel are refreshed.
                                if (inspections.size() >= 2) {
                                    if (inspections.get(0).getStartTime().before(now)){
                                        queryRank(inspections.get(1));
                                        inspectionPanel.refresh();
                                    }
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<ArrayList<Attachment>> call, Throwable t) {  // if request error

                        }
                    });
        }
    }

    public class ScheduleRefresher {

        ScheduleRefresher(Bundle savedInstanceState, View rootView) {
        }

        void refresh() {
            reload();
        }

        private void reload() {
        }
    }

    /**
     * Fetches the inspection record for the task at inspections index 0, shows it, and hands the
     * same record to deadlinePanel.
     */
    public class InspectionPanel{
        InspectionPanel(Bundle savedInstanceState, View rootView) {
        }

        void showInspection(InspectionSceneInfo inspection){
            // Inspected: shows the detail group, the inspection time and the total count; for
            // example, changeCount 2 and changedCount 3 show "5". The selected state of the status
            // image and the two labels follows each flag alongside the matching text.
            if (inspection.isInspected() == true){
                text_no_supervise_tips.setVisibility(View.INVISIBLE);
                group_1.setVisibility(View.VISIBLE);
                cl_2.setVisibility(View.VISIBLE);
                image_inspection_status.setSelected(true);
                text_inspection_time.setText(inspection.getInspectionTime());
                text_inspection_times.setText(String.valueOf(inspection.getChangeCount()+inspection.getChangedCount()));
                text_change_promise.setSelected(inspection.isPromised());
                if (inspection.isPromised() == true){
                    text_change_promise.setText(R.string.promised);
                }else {
                    text_change_promise.setText(R.string.refused);
                }
                text_change_status.setSelected(inspection.isChanged());
                if (inspection.isChanged() == true){
                    text_change_status.setText(R.string.changed);
                }else {
                    text_change_status.setText(R.string.unchanged);
                }


            }else {
                // Not inspected: cl_2 becomes INVISIBLE and keeps its layout space, while group_1
                // is removed from the layout entirely.
                text_no_supervise_tips.setVisibility(View.VISIBLE);
                group_1.setVisibility(View.GONE);
                cl_2.setVisibility(View.INVISIBLE);
                image_inspection_status.setSelected(false);
            }
        }

        private void requestInspection(){

            String userGuid = app.getCurrentUser().getGuid();
            // Reads inspections index 0, so this must run only after loadInspections has filled
            // the list; its one caller checks for at least two entries.
            String approval =  inspections.get(0).getGuid();
            app.getApiRetrofit().create(InspectionApi.class).getInspectionInfoByScene(userGuid,approval).enqueue(new Callback<InspectionSceneInfo>() {
                @Override public void onResponse(Call<InspectionSceneInfo> call, Response<InspectionSceneInfo> response) {
                    // Both panels are updated from the same response, and only while the view
                    // exists; a failure leaves them as they were.
                    if (null != response.body() && getView() != null) {
                        showInspection(response.body());
                        deadlinePanel.bind(response.body());
                    }
                }

                @Override public void onFailure(Call<InspectionSceneInfo> call, Throwable t) {

                }
            });
        }

        void refresh(){
            requestInspection();
        }
    }

    public class ChangeDeadlinePanel{

        private final CharSequence defaultChangeInfo;

        ChangeDeadlinePanel(Bundle savedInstanceState, View rootView) {
            // Keeps the layout's original text so renderDeadline can restore it after showing an
            // overdue message. Because it reads a bound view, the panel must be built after the
            // ButterKnife binding.
            defaultChangeInfo = text_change_info.getText();
        }

        void bind(InspectionSceneInfo inspection) {
            renderDeadline(inspection);
        }

        void renderDeadline(InspectionSceneInfo inspection) {
            // The counts are set before any parsing, so they still show when a date fails to
            // parse.
            text_change_count.setText(String.valueOf(inspection.getChangeCount()));
            text_changed_count.setText(String.valueOf(inspection.getChangedCount()));

           String limit =  inspection.getChangeDeadline();
            try {
                // Days are computed only while changes are outstanding. A count of 0 or less hides
                // the deadline group and shows the done image.
                if (inspection.getChangeCount()>0) {
                Date date_limit;
                // A missing deadline, including the literal text "null", falls back to the
                // inspection time parsed with the other date format.
                if (limit!=null&&!limit.equalsIgnoreCase("null")) {
                    date_limit = DateFormats.chineseDateFormat.parse(limit);
                }else {
                    date_limit = DateFormats.dateFormat.parse(inspection.getInspectionTime());
                }
                // Today's midnight is the reference point, so a deadline at midnight today gives 0
                // days left.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);

                Date date_now = c.getTime();
                // Converts milliseconds to whole days, truncated toward zero. A deadline 3 days
                // after today's midnight gives 3; one 12 hours before gives 0 and still counts as
                // not overdue; one 1.5 days before gives -1 and shows overdue by 1.
                int left_day = (int)((date_limit.getTime()-date_now.getTime())/1000/60/60/24);
                    if(left_day>=0) {
                        // Restoring the original text undoes an overdue message left by an earlier
                        // bind.
                        text_change_info.setText(defaultChangeInfo);
            text_change_left_day.setText(String.valueOf(left_day));
                    }else{
                        text_change_info.setText("您已逾期");
                        text_change_left_day.setText(String.valueOf(-left_day));
                    }
                group_deadline.setVisibility(View.VISIBLE);
                image_done.setVisibility(View.GONE);
                }else {
                    group_deadline.setVisibility(View.GONE);
                    image_done.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                // When a date fails to parse, rendering stops after the counts, leaving the
                // deadline group and the done image in their previous state.
                e.printStackTrace();
            }
        }
    }

}
