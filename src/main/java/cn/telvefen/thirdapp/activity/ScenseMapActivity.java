/*
 * Shows stored scenses as numbered markers on an AMap map, filtered either by a four-level
 * province/city/district/town selection or by the scenses named in the task list passed in the
 * launching intent. Spinner selections update areaFilter, start an asynchronous district search
 * that recenters the map and draws the district boundary through a worker thread and the handler,
 * and in area mode re-run the greenDAO query. Query results fill allScenses and shownScenses, and
 * refreshMarkers rebuilds markerList from shownScenses so that list positions, marker indices and,
 * in task mode, shownTasks indices line up. Tapping a marker or a list row highlights it, centers
 * the map and opens an info panel whose buttons navigate, dial or hand the matching task on.
 */
package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.RecyclerItemClickListener;
import cn.telvefen.thirdapp.adapter.ScenseListAdapter;
import cn.telvefen.thirdapp.image.PolylineBuilder;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.module.MainActivity;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.MapNavigator2;
import cn.telvefen.thirdapp.util.ProblemInfo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.ScenseDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the listener for its own buttons, the four area spinners, the scense list rows and
 * district search results, so every callback shares the fields below.
 */
public class ScenseMapActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RecyclerItemClickListener.OnItemClickListener, com.amap.api.services.district.DistrictSearch.OnDistrictSearchListener{

    private RecyclerView scenseList;
    /**
     * Info panel for currentScense, filled by showScenseInfo and toggled by view_empty1.
     */
    private View rvScenseInfo;

    private TextView tvScenseName;
    private TextView tvAddress;
    private TextView tvLat;
    private TextView tvLng;
    private TextView tvContact;
    private TextView tvTel;

    private ArrayList<SerialInfo> allScenses = new ArrayList<>();//SQLite数据库中存取的场景
    private ArrayList<SerialInfo> shownScenses = new ArrayList<>();//通过province等筛选出来的场景
    private SerialInfo currentScense;
    private ArrayList<Byte> typeCodes = new ArrayList<>();//场景code列表
    private List<DomainItem> scenseTypes;//场景类型列表

    /**
     * Original icon of the currently highlighted marker, kept so selectMarker can put it back when
     * another marker is chosen.
     */
    private com.amap.api.maps.model.BitmapDescriptor selectedIcon;
    /**
     * Despite its name, this is the icon applied to the highlighted marker.
     */
    private com.amap.api.maps.model.BitmapDescriptor defaultIcon;
    /**
     * One icon per entry of scenseTypes, at the same index.
     */
    private com.amap.api.maps.model.BitmapDescriptor[] markers;
    private int[] typeIcons = new int[]{R.drawable.icon_mark_red,R.drawable.icon_mark_green,R.drawable.icon_mark_orange,R.drawable.icon_mark_purple,R.drawable.icon_mark_blue};//类型标签图标
    /**
     * Index i holds the marker for shownScenses.get(i); the click handlers rely on this pairing.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();//地图所有场景标记

    private int lastSelectedIndex = -1;//上一次选中的场景在markerList里的索引
    private ArrayList<ArchiveInfo> todayTasks;
    /**
     * Kept parallel to shownScenses in task mode, so currentIndex picks the task for the selected
     * scense.
     */
    private ArrayList<ArchiveInfo> shownTasks = new ArrayList<>();//shownScenses里各场景对应的今日任务
    private View btnType;
    private View btnData;
    private View btnInspection;

    private com.amap.api.services.district.DistrictSearch geocodeSearch;
    /**
     * Center of the last district found by the district search.
     */
    private com.amap.api.services.core.LatLonPoint lastPoint;
    private MapView mapView;
    private AMap aMap;
    /**
     * Last district boundary received from PolylineBuilder; refreshMarkers re-adds it because
     * aMap.clear() removes every overlay.
     */
    private PolylineOptions overlay;

    private ScenseDao scenseDao;
    private CommonApplication app;
    private ScenseListAdapter scenseAdapter;
    /**
     * Current area selection, stored in unrelated-looking fields: name/code hold the province
     * code/name, title/desc the city code/name, remark/url the district code/name, image/date the
     * town code/name, and flag the query depth from 1 (province) to 4 (town).
     */
    private ProblemInfo areaFilter;

    /**
     * Created on the main thread, so handleMessage runs on the UI thread even though
     * PolylineBuilder posts from an executor thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //解析polyline节点
                case 18:
                    // Stored as well as drawn so the boundary survives later marker refreshes.
                    overlay= (PolylineOptions) msg.obj;
                    aMap.addPolyline(overlay);
                    break;
            }
        }
    };
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    private Spinner townSpinner;

    /**
     * These adapters wrap cityNames, districtNames and townNames directly, so those lists must be
     * changed in place and followed by notifyDataSetChanged, never reassigned after loadAreas.
     */
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> districtAdapter;
    private ArrayAdapter<String> townAdapter;

    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> districtNames = new ArrayList<>();
    private ArrayList<String> townNames = new ArrayList<>();

    private List<Province> provinces;
    private List<City> cities;
    private List<District> districts;
    private List<Town> towns;
    private int currentIndex;//地图指定选中的场景在shownScenses里的索引
    /**
     * Holds the map's scale per pixel at the last marker redraw, not an AMap zoom level.
     */
    private float zoomLevel;
    /**
     * Index into typeCodes picked in the type dialog; index 0 is the "all types" entry.
     */
    private int selectedTypeIndex;
    private int mode = 1;//1：按地区查询场景，2：今日任务场景

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the map are set up before loadData because loading fills the spinners, the
        // adapter and the map markers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scense_map);
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity lifecycle forwarded to it; the same holds for onResume and
        // onDestroy.
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /*
    * 初始化views
    * */
    private void initViews(Bundle savedInstanceState) {
        // img_right toggles the scense list; the task-type spinner and unused query buttons are
        // hidden for this screen.
        findViewById(R.id.img_right).setOnClickListener(this);
        findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);

        //顶部行查询按钮
        findViewById(R.id.iBtn1).setOnClickListener(this);

        //绑定查询筛选
        provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
        citySpinner = (Spinner) findViewById(R.id.spinner_city);
        districtSpinner = (Spinner) findViewById(R.id.spinner_district);
        townSpinner = (Spinner) findViewById(R.id.spinner_town);

        //类型查询
        btnType = findViewById(R.id.iBtn2);
        btnType.setOnClickListener(this);
        findViewById(R.id.iBtn3).setVisibility(View.GONE);
        findViewById(R.id.iBtn4).setVisibility(View.GONE);
        findViewById(R.id.iBtn5).setVisibility(View.GONE);
        findViewById(R.id.tv_level).setVisibility(View.GONE);

        findViewById(R.id.view_empty1).setOnClickListener(this);
        findViewById(R.id.iBtn_navi).setOnClickListener(this);
        findViewById(R.id.iBtn_call).setOnClickListener(this);

        btnData = findViewById(R.id.iBtn_data);
        btnInspection = findViewById(R.id.iBtn_inspection);
        btnData.setVisibility(View.GONE);
        btnInspection.setVisibility(View.GONE);
        btnData.setOnClickListener(this);
        btnInspection.setOnClickListener(this);
        rvScenseInfo = findViewById(R.id.rl_scenseinfo);

        tvScenseName = (TextView) findViewById(R.id.tv_scenseName);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLat = (TextView) findViewById(R.id.tv_lat);
        tvLng = (TextView) findViewById(R.id.tv_lng);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvTel = (TextView) findViewById(R.id.tv_tel);

        ((TextView) findViewById(R.id.actionbar_title)).setText("场景地图");
        findViewById(R.id.img_left).setOnClickListener(this);

        //场景列表
        scenseList = (RecyclerView) findViewById(R.id.rv_scenselist);
        LinearLayoutManager llmInspection = new LinearLayoutManager(this);
        scenseList.setLayoutManager(llmInspection);
        // The adapter shares shownScenses itself, so refreshMarkers only has to notify it after
        // that list changes.
        scenseAdapter = new ScenseListAdapter(this,shownScenses);
        scenseList.setAdapter(scenseAdapter);
        scenseList.addOnItemTouchListener(new RecyclerItemClickListener(this,scenseList,this));

        // Runs last so the map exists before loadData draws markers.
        initMap(savedInstanceState);
    }


    /*
    * 切换指定视图的显示隐藏
    * */
    private void toggleVisibility(View view) {
        // isShown() is also false when an ancestor is hidden, in which case the view is made
        // VISIBLE.
        if (view.isShown()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    //重新设定marker样式，并跳转到该位置
    private void selectMarker(Marker marker) {
        // currentIndex must already point at the chosen entry; both click paths set it before
        // calling here.
        currentScense = shownScenses.get(currentIndex);

        //还原之前点击的标记的样式
        if (lastSelectedIndex!= -1){
            // The previous marker gets back its saved original icon before selectedIcon is
            // overwritten below; swapping these steps would give it the highlight icon
            // permanently.
            markerList.get(lastSelectedIndex).setIcon(selectedIcon);
        }
        //设置当前点击点的样式
        selectedIcon = (com.amap.api.maps.model.BitmapDescriptor) marker.getIcons().get(0);
        marker.setIcon(defaultIcon);

        moveToScense();

        if (scenseList.isShown()){
            scenseList.setVisibility(View.GONE);
        }
        showScenseInfo();

        // Must be reset to -1 whenever markerList is rebuilt, since the old index would point at a
        // new or missing marker.
        lastSelectedIndex = currentIndex;
    }

    //初始化筛选数据
    private void loadAreas(DaoSession daoSession) {

        // The starting filter is province plus city (flag 2) on the first province and first city.
        areaFilter = new ProblemInfo();
        areaFilter.setFlag(2);

        //查询省
        provinces = daoSession.getProvinceDao().loadAll();
        provinceNames = new ArrayList<>();
        for (Province province:provinces) {
            provinceNames.add(province.getProvinceName());
        }

        //查询市
        cities = daoSession.getCityDao().loadAll();
        cityNames = new ArrayList<>();
        // A leading blank row lets a non-municipality province be searched without choosing a
        // city; municipality lists have no such row, which is why later code shifts city indices
        // only in the non-municipality case.
        if (!DateUtils.isMunicipality(provinceNames.get(0))) {
            cityNames.add("");
        }
        for (City city: cities) {
            cityNames.add(city.getCityname());
        }

        //查询第一个市的区县
        districts = daoSession.getDistrictDao().loadAll();
        districtNames = new ArrayList<>();
        // Every district and town list starts with a blank row meaning "no selection", so spinner
        // position p maps to filtered entry p - 1.
        districtNames.add("");
        for (District district: districts) {
            if (district.getCityId().equals(cities.get(0).getId())){
                districtNames.add(district.getDistrictname());
            }
        }

        //查询街道
        towns = daoSession.getTownDao().loadAll();
        townNames = new ArrayList<>();
        townNames.add("");
        //默认选中第一个省和第一个市

        areaFilter.setName(provinces.get(0).getCode());
        areaFilter.setCode(provinces.get(0).getProvinceName());
        areaFilter.setTitle(cities.get(0).getCode());
        areaFilter.setDesc(cities.get(0).getCityname());
        areaFilter.setRemark("");
        areaFilter.setUrl("");
        areaFilter.setImage("");
        areaFilter.setDate("");

        //省spinner
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(this,R.layout.item_spinner_area,provinceNames);
        provinceSpinner.setAdapter(provinceAdapter);

        //市spinner
        cityAdapter = new ArrayAdapter<>(this,R.layout.item_spinner_area,cityNames);
        citySpinner.setAdapter(cityAdapter);

        //区县spinner
        districtAdapter = new ArrayAdapter<>(this,R.layout.item_spinner_area,districtNames);
        districtSpinner.setAdapter(districtAdapter);

        //街道spinner
        townAdapter = new ArrayAdapter<>(this,R.layout.item_spinner_area,townNames);
        townSpinner.setAdapter(townAdapter);

        // Listeners are attached after the adapters are set, so they react to selections made
        // against the populated lists.
        provinceSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        districtSpinner.setOnItemSelectedListener(this);
        townSpinner.setOnItemSelectedListener(this);
    }

    // 按地区名称检索行政区
    private void searchAddress(String address) {
        com.amap.api.services.district.DistrictSearchQuery query = new com.amap.api.services.district.DistrictSearchQuery();
        query.setKeywords(address);
        // Boundary data is requested so onDistrictSearched can hand the result to PolylineBuilder;
        // results arrive asynchronously on that callback.
        query.setShowBoundary(true);

        geocodeSearch.setQuery(query);
        geocodeSearch.searchDistrictAsyn();
    }

    /**
     * 按缩放级别计算场景编号标签的纬度偏移
     * @param zoom 当前缩放级别
     * @param lat 场景的纬度
     * @return 标签的纬度
     * */
    private double offsetLat(float zoom, double lat) {
        // The offset grows with the map scale so the number label stays above the marker at any
        // scale; for example a scale of 10 raises the label by 0.004 degrees of latitude.
        return zoom * 0.0004 + lat;
    }


    /**
     * 初始化地图
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {

        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        //创建地图对象
        aMap = mapView.getMap();
        // Fixed starting center; the same coordinate is also used as the fallback position for
        // scenses without coordinates.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.230378, 121.473658)));

        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);

        // 搜索对象
        geocodeSearch = new com.amap.api.services.district.DistrictSearch(ScenseMapActivity.this);
        // 设置数据回调监听器
        geocodeSearch.setOnDistrictSearchListener(this);


        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Markers are redrawn only after large scale changes, so the labels from offsetLat
                // are repositioned without redrawing on every small pan or zoom.
                float newZoom = aMap.getScalePerPixel();
                if (newZoom - zoomLevel > 0) {
                    // Zooming out needs old/new below 0.85: from 10 to 12 gives 0.83 and redraws,
                    // while 10 to 11 gives 0.91 and is ignored.
                    if (zoomLevel / newZoom < 0.85) {
                        zoomLevel = newZoom;
                        Log.e("ScenseMapActivity", "onCameraChangeFinish()缩小");
                    } else {
                        return;
                    }
                } else {
                    // Zooming in needs new/old below 0.75: from 10 to 7 gives 0.7 and redraws,
                    // while 10 to 8 gives 0.8 is ignored. An unchanged scale also lands here with
                    // ratio 1 and returns.
                    if (newZoom / zoomLevel < 0.75) {
                        zoomLevel = aMap.getScalePerPixel();
                        Log.e("ScenseMapActivity", "onCameraChangeFinish()变大");
                    }else {
                        return;
                    }
                }

                refreshMarkers();//重新绘制标记
            }
        });

        // Sets the baseline that onCameraChangeFinish compares against.
        zoomLevel = aMap.getScalePerPixel();
    }

    /**
     * 加载数据，初始化地图场景标记
     */
    private void loadData() {

        // Today's tasks come from the launching intent and are only read when task mode is
        // switched on.
        todayTasks = (ArrayList<ArchiveInfo>) getIntent().getSerializableExtra("todayTaskList");
        //获取场景
        app = (CommonApplication) getApplication();
        DaoSession database = app.getDatabase();
        scenseDao = app.getDatabase().getScenseDao();
        loadAreas(database);
        loadMarkerIcons();

        // Needs areaFilter from loadAreas and the icons from loadMarkerIcons, so it runs last.
        queryScenses();//查询场景
    }

    /**
     * 加载标记除了编号以外的部分
     */
    private void loadMarkerIcons() {
        // The order of scenseTypes decides which of the five coloured icons each type gets.
        scenseTypes = DateUtils.queryDomainItems(app.getDatabase(), "bqo5Ccm3bFptOswd");
        markers = new com.amap.api.maps.model.BitmapDescriptor[scenseTypes.size()];
        for (int i = 0; i < scenseTypes.size(); i++) {
            // Icons cycle through typeIcons, so with seven types the sixth and seventh reuse red
            // and green.
            markers[i] = BitmapDescriptorFactory.fromResource(typeIcons[i%typeIcons.length]);
        }

        defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_blue);
    }

    /**
     * 按区县信息查询场景，初始化地图
     * */
    private void queryScenses() {
        /*检索场景地址
            1.allScenses保存所有当前的场景，用于类型查询
            2.shownScenses保存所有显示的场景
            3.markerList保存当前地图上的场景
            4.scenseAdapter中保存的是场景列表页上显示的场景
            5.currentScense保存的是当前打开的场景信息，是指向shownScenses中元素的指针
        */
        lastSelectedIndex = -1;
        // The map returns to the starting center until the district search result moves it.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(31.230378, 121.473658)));

        Log.d("ScenseMapActivity","getScenseLocal()"+areaFilter.getFlag()+"Province:"+areaFilter.getName()+areaFilter.getCode()+";city:"+areaFilter.getTitle()+areaFilter.getDesc()+";district:"+areaFilter.getRemark()+areaFilter.getUrl()+";town:"+areaFilter.getImage()+areaFilter.getDate());
        org.greenrobot.greendao.query.QueryBuilder<SerialInfo> queryBuilder;
        org.greenrobot.greendao.Property[] orderProperties;

        // Each flag adds one more equality condition, from province only (1) to province, city,
        // district and town (4); any other flag falls back to province only.
        switch (areaFilter.getFlag()){
            case 1:
                queryBuilder = scenseDao.queryBuilder().where(ScenseDao.Properties.ProvinceCode.eq(areaFilter.getName()));
                orderProperties = new org.greenrobot.greendao.Property[]{ScenseDao.Properties.TypeId};
                break;
            case 2:
                queryBuilder = scenseDao.queryBuilder()
                        .where(ScenseDao.Properties.ProvinceCode.eq(areaFilter.getName()),
                                ScenseDao.Properties.CityCode.eq(areaFilter.getTitle()));
                orderProperties = new org.greenrobot.greendao.Property[]{ScenseDao.Properties.TypeId};
                break;
            case 3:
                queryBuilder = scenseDao.queryBuilder()
                        .where(ScenseDao.Properties.ProvinceCode.eq(areaFilter.getName()),
                                ScenseDao.Properties.CityCode.eq(areaFilter.getTitle()),
                                ScenseDao.Properties.DistrictCode.eq(areaFilter.getRemark()));
                orderProperties = new org.greenrobot.greendao.Property[]{ScenseDao.Properties.TypeId};
                break;
            case 4:
                queryBuilder = scenseDao.queryBuilder()
                        .where(ScenseDao.Properties.ProvinceCode.eq(areaFilter.getName()),
                                ScenseDao.Properties.CityCode.eq(areaFilter.getTitle()),
                                ScenseDao.Properties.DistrictCode.eq(areaFilter.getRemark()),
                                ScenseDao.Properties.TownCode.eq(areaFilter.getImage()));
                orderProperties = new org.greenrobot.greendao.Property[]{ScenseDao.Properties.TypeId};
                break;
            default:
                queryBuilder = scenseDao.queryBuilder().where(ScenseDao.Properties.ProvinceCode.eq(areaFilter.getName()));
                orderProperties = new org.greenrobot.greendao.Property[]{ScenseDao.Properties.TypeId};
                break;
        }
        // The extra where() is combined with the earlier conditions by AND; results are sorted by
        // type, then district code, then index, and rows whose Extension1 is "0" are left out.
        List<SerialInfo> temp = queryBuilder.orderAsc(orderProperties)
                .where(ScenseDao.Properties.Extension1.notEq("0"))
                .orderAsc(ScenseDao.Properties.DistrictCode, ScenseDao.Properties.Index).list();
        allScenses.clear();
        shownScenses.clear();
        typeCodes.clear();
        // Entry 0 is the sentinel for "all types"; the distinct type codes of the results follow
        // in the order they first appear.
        typeCodes.add((byte)0);
        for (SerialInfo scense:temp) {
            if (!typeCodes.contains(scense.getByteValC())) {
                typeCodes.add(scense.getByteValC());
            }
            allScenses.add(scense);
            shownScenses.add(scense);
        }

        Log.e("ScenseMapActivity","size:"+allScenses.size());
        // The type button is only useful when the list holds the sentinel plus two or more other
        // codes.
        if (typeCodes.size() <= 2) {
            btnType.setVisibility(View.GONE);
        } else {
            btnType.setVisibility(View.VISIBLE);
        }

        refreshMarkers();
    }

    /**
     * 在地图上标记场景
     */
    private void refreshMarkers() {

        // Notifying the adapter first keeps the list page in step with the shownScenses contents
        // drawn below.
        scenseAdapter.notifyDataSetChanged();
        aMap.clear();
        markerList.clear();

        //重新添加行政区边界
        if (overlay!= null) {
            aMap.addPolyline(overlay);
        }

        LatLng tempPoint;
        int totalScense = shownScenses.size();

        for (int i = 0; i < totalScense; i++) {
            SerialInfo scense = shownScenses.get(i);

            // Missing coordinates fall back to the start center, written back into the entity so
            // moveToScense and the info panel later read the same values.
            if (scense.getDecimalI() != null && scense.getDecimalH() != null) {
                tempPoint = new LatLng(scense.getDecimalI(), scense.getDecimalH());
            } else {
                tempPoint = new LatLng(31.230378,121.473658);
                scense.setDecimalI(31.230378);
                scense.setDecimalH(121.473658);
            }
            // Scenses whose type code matches no entry in scenseTypes keep the first type's icon;
            // a non-numeric type code makes parseInt throw.
            com.amap.api.maps.model.BitmapDescriptor markerIcon = markers[0];
            for (int j = 0; j < scenseTypes.size(); j++) {
                DomainItem type = scenseTypes.get(j);
                if (scense.getByteValC() == Integer.parseInt(type.getCode())) {
                    markerIcon = markers[j];
                    break;
                }
            }

            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(markerIcon)
                    .position(tempPoint));
            markerList.add(marker);
            String num = String.valueOf(scense.getCountCapC());

            // The number label is a separate text overlay, transparent background (0) and opaque
            // white text (-1 as ARGB), positioned above the marker through offsetLat.
            aMap.addText(new TextOptions()
                    .setObject(marker.getObject())
                    .text(num)
                    .backgroundColor(0)
                    .fontColor(-1)
                    .fontSize(33)
                    .position(new LatLng(offsetLat(aMap.getScalePerPixel(),tempPoint.latitude), tempPoint.longitude)));

        }

        // Returning true consumes the tap, so only selectMarker reacts; indexOf works because
        // markerList holds exactly the markers added above.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                currentIndex = markerList.indexOf(marker);
                selectMarker(marker);//处理标记，并弹出该标签信息
                return true;
            }
        });
    }

    /*
    * 将地图中心跳到指定的场景
    * */
    private void moveToScense() {
        //创建位置的经纬度
        LatLng pos = new LatLng(currentScense.getDecimalI(), currentScense.getDecimalH());
        //定位到中心
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos,15));
    }

    /**
     * 按巡查任务指定的场景guid检索场景，忽略areaFilter，只要在本地库中找到有该guid的场景，就视为需要处理的场景
     * */
    private void loadTodayTasks() {
        // Task mode ignores areaFilter and the type filter entirely.
        lastSelectedIndex = -1;
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(31.230378, 121.473658)));

        shownScenses.clear();
        shownTasks.clear();
        Iterator<ArchiveInfo> iterator = todayTasks.iterator();
        while (iterator.hasNext()){
            ArchiveInfo task = iterator.next();
            // greenDAO unique() returns null when no row has that guid, so tasks whose scense is
            // not stored locally are skipped together with their task entry.
            SerialInfo temp = scenseDao.queryBuilder().where(ScenseDao.Properties.Guid.eq(task.getTextQ()))
                    .unique();
            if (temp != null) {
                shownScenses.add(temp);
                shownTasks.add(task);
            }
        }
        // With no matching scense, a toast is shown and the map is left without markers.
        if (shownScenses.size() == 0) {
            Toast.makeText(this, "您今日暂无任务。", Toast.LENGTH_SHORT).show();
        }
        refreshMarkers();//按巡查任务中的场景添加标记

        // The type filter is area-mode only, so its button is hidden here.
        if (btnType.isShown()) {
            btnType.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出所有存在的场景类型列表
     * */
    private void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] names = new String[typeCodes.size()];
        for (int i = 0; i < typeCodes.size(); i++) {

            for (DomainItem type : scenseTypes) {
                // Row 0 is always "all types", matching the sentinel at typeCodes index 0; the
                // scenseTypes loop is only entered to reach this check.
                if (i == 0) {
                    names[i] = "所有类型";
                    break;
                }
                // Type codes are matched as strings, so code 3 matches a domain item with code
                // "3"; with typeCodes [0, 3, 5] the rows are all types, then the names for 3 and
                // 5. A code without a match leaves its row null.
                if (type.getCode().equals(String.valueOf(typeCodes.get(i)))) {
                    names[i] = type.getName();
                    break;
                }
            }

        }

        builder.setSingleChoiceItems(names, selectedTypeIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectedTypeIndex = i;
                dialogInterface.dismiss();
                // The choice is applied as soon as a row is tapped; the dialog has no confirm
                // button.
                applyTypeFilter();
            }
        });
        builder.create().show();
    }

    /**
     * 根据选中的场景类型过滤显示的场景
     * */
    private void applyTypeFilter() {
        // Filters only within allScenses, so the last area query decides the scenses that any type
        // can show.
        byte selectedTypeCode = typeCodes.get(selectedTypeIndex);
        lastSelectedIndex = -1;
        shownScenses.clear();

        if (selectedTypeCode == 0) {
            shownScenses.addAll(allScenses);
        } else {
            for (SerialInfo scense:allScenses) {
                if (scense.getByteValC() == selectedTypeCode) {
                    shownScenses.add(scense);
                }
            }
        }

        refreshMarkers();
    }

    private void showScenseInfo() {
        // The type button stays hidden while the info panel is open; view_empty1 may show it
        // again.
        btnType.setVisibility(View.GONE);
        rvScenseInfo.setVisibility(View.VISIBLE);

        String scenseName = currentScense.getTextB();
        // Null text fields are shown as empty rather than as the string "null".
        scenseName = scenseName == null ? "" : scenseName;
        tvScenseName.setText(scenseName);

        String address = currentScense.getTextG();
        address = address == null ? "" : address;
        tvAddress.setText(address);

        tvLat.setText(String.valueOf(currentScense.getDecimalI()));
        tvLng.setText(String.valueOf(currentScense.getDecimalH()));

        String contact = currentScense.getTextT();
        contact = contact == null ? "" : contact;
        tvContact.setText(contact);

        String tel = currentScense.getTextR();
        tel = tel == null ? "" : tel;
        tvTel.setText(tel);
    }

    @Override
    public void onItemClick(View view, int position) {
        //按场景列表位置，找到对应的标记
        currentIndex = position;
        // The list row position is also the marker index, since the adapter and markerList both
        // follow shownScenses.
        selectMarker(markerList.get(currentIndex));//处理标记，并弹出该场景信息
        scenseList.setVisibility(View.GONE);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
    /**
     * 根据行政区检索结果，定位到中心并绘制行政区边界
     * */
    @Override
    public void onDistrictSearched(com.amap.api.services.district.DistrictResult result) {
        if (result == null || result.getDistrict() == null || result.getDistrict().isEmpty()) {
            return;
        }

        // Only the first district match is used.
        com.amap.api.services.district.DistrictItem districtItem = (com.amap.api.services.district.DistrictItem) result.getDistrict().get(0);
        if (districtItem == null) {
            return;
        }

        lastPoint = districtItem.getCenter();
        if (lastPoint != null) {
            // 移动地图，按当前筛选级别设定缩放比例
            int zoomLevel = 9;
            if (areaFilter.getFlag() == 1) {
                zoomLevel = 8;
            } else if (areaFilter.getFlag() == 2) {

            } else if (areaFilter.getFlag() == 3) {
                zoomLevel = 10;
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()), zoomLevel));

            // The boundary is built off the UI thread; PolylineBuilder reports back through
            // handler message 18.
            PolylineBuilder polylineExampleClassThread = new PolylineBuilder(districtItem, handler);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(polylineExampleClassThread);
            // shutdown() lets the submitted task finish while stopping the new single-thread
            // executor from taking more work.
            executor.shutdown();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
        // 查询选项
            //切换地区场景与今日任务场景
            case R.id.iBtn1:
                // Mode 1 lists scenses by area, mode 2 by today's tasks; the data and inspection
                // buttons only exist for tasks.
                if (mode == 1) {
                    mode = 2;
                    loadTodayTasks();

                    btnData.setVisibility(View.VISIBLE);
                    btnInspection.setVisibility(View.VISIBLE);
                } else {
                    mode = 1;
                    queryScenses();

                    btnData.setVisibility(View.GONE);
                    btnInspection.setVisibility(View.GONE);
                }
                break;
            // 类型查询
            case R.id.iBtn2:
                showTypeDialog();
            break;
        // 左右按钮
            case R.id.iBtn_inspection:
                // Returns the task for the selected scense to the caller as "subtask" and closes
                // this screen.
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("subtask",shownTasks.get(currentIndex));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                toggleVisibility(scenseList);
                break;

        // 场景信息
            //打开导航
            case R.id.iBtn_navi:
                // Prefers the installed AMap app, then the Baidu map app, and otherwise the AMap
                // web page; the Baidu and web helpers take the address before the coordinates.
                if (MapNavigator2.isAmapInstalled(getApplicationContext())) {
                    MapNavigator2.navigateWithAmap(this, currentScense.getDecimalI(), currentScense.getDecimalH(), currentScense.getTextG());
                } else if (MapNavigator2.isBaiduMapInstalled(getApplicationContext())) {
                    MapNavigator2.navigateWithBaidu(this, currentScense.getTextG(), currentScense.getDecimalI(), currentScense.getDecimalH());
                } else {
                    MapNavigator2.navigateWithAmapWeb(this, currentScense.getTextG(), currentScense.getDecimalI(), currentScense.getDecimalH());
                }
                break;
            //拨打联系人电话
            case R.id.iBtn_call:
                String tel = currentScense.getTextR();
                if (tel == null || !DateUtils.isValidMobile(tel)) {
                    Toast.makeText(this, "当前号码不可用，请重新确认号码。", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + currentScense.getTextR()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.iBtn_data:
                intent = new Intent(this,TaskDetailActivity.class);
                intent.putExtra("subtask",shownTasks.get(currentIndex));
                startActivity(intent);
                break;
            case R.id.view_empty1:
                toggleVisibility(rvScenseInfo);
                // Uses the same rule as queryScenses for when the type button is worth showing,
                // and only in area mode.
                if ((mode == 1) && typeCodes.size() > 2) {
                    btnType.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //地区筛选改变
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {
            case R.id.spinner_province:
                // Resets all lower levels; a municipality jumps straight to city depth because its
                // city list has no blank row.
                areaFilter.setLevel(i);
                boolean isMunicipality =  DateUtils.isMunicipality(provinceNames.get(i));
                //按省过滤市
                if (isMunicipality) {
                    areaFilter.setFlag(2);
                } else {
                    areaFilter.setFlag(1);
                }
                areaFilter.setName(provinces.get(i).getCode());
                areaFilter.setCode(provinces.get(i).getProvinceName());
                areaFilter.setTitle("");
                areaFilter.setDesc("");
                areaFilter.setRemark("");
                areaFilter.setUrl("");
                areaFilter.setImage("");
                areaFilter.setDate("");

                updateSubAreas(2,i,isMunicipality);

                break;
            case R.id.spinner_city:
                areaFilter.setCount(i);
                isMunicipality =  DateUtils.isMunicipality(provinceNames.get(provinceSpinner.getSelectedItemPosition()));
                // The condition reduces to i == 0 with a non-municipality province, meaning the
                // blank row was picked; index -1 then tells updateSubAreas to leave the district
                // list blank.
                if (i == 0 && (i != 0 || !isMunicipality)) {
                    areaFilter.setFlag(1);
                    areaFilter.setTitle("");
                    areaFilter.setDesc("");
                    i = -1;
                } else {
                    areaFilter.setFlag(2);
                    if (!isMunicipality) {
                        // Shifts past the blank row: for a non-municipality, spinner position 3
                        // selects filteredCities entry 2, while for a municipality position 0
                        // selects entry 0.
                        i--;
                    }
                    areaFilter.setTitle(filteredCities.get(i).getCode());
                    areaFilter.setDesc(filteredCities.get(i).getCityname());
                }

                updateSubAreas(3,i,isMunicipality);
                break;
            case R.id.spinner_district:
                areaFilter.setSequence(i);
                if (i != 0) {
                    areaFilter.setFlag(3);
                    // Position i maps to filteredDistricts entry i - 1 because of the leading
                    // blank row.
                    areaFilter.setRemark(filteredDistricts.get(i - 1).getCode());
                    areaFilter.setUrl(filteredDistricts.get(i-1).getDistrictname());
                } else {
                    areaFilter.setFlag(2);
                    areaFilter.setRemark("");
                    areaFilter.setUrl("");
                }

                updateSubAreas(4,i,false);
                break;
            case R.id.spinner_town:
                areaFilter.setFlag(i);
                if (i != 0) {
                    areaFilter.setFlag(4);
                    areaFilter.setImage(filteredTowns.get(i - 1).getCode());
                    areaFilter.setDate(filteredTowns.get(i - 1).getTownname());
                } else {
                    areaFilter.setFlag(3);
                    areaFilter.setImage("");
                    areaFilter.setDate("");
                }
                break;

        }

        //按已选的最下级地区确定查询级别，并定位到该地区
        if (areaFilter.getDate() != null && !areaFilter.getDate().equals("")) {
            areaFilter.setFlag(4);
        } else if (areaFilter.getUrl() != null && !areaFilter.getUrl().equals("")) {
            areaFilter.setFlag(3);
        } else if (areaFilter.getDesc() != null && !areaFilter.getDesc().equals("")) {
            areaFilter.setFlag(2);
        } else {
            areaFilter.setFlag(1);
        }

        // The district name is preferred as the search keyword, otherwise the city name; town and
        // province names are never searched.
        String areaName = (areaFilter.getUrl() != null && !areaFilter.getUrl().equals("")) ? areaFilter.getUrl() : areaFilter.getDesc();
        searchAddress(areaName);

        // In task mode a new area only moves the map; the task markers stay.
        if (mode == 1) {
            queryScenses();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Each filtered list matches its spinner's names without the blank row, so a name row p is
     * entry p - 1, or entry p for municipality city lists.
     */
    private List<City> filteredCities = new ArrayList<>();
    private List<District> filteredDistricts = new ArrayList<>();
    private List<Town> filteredTowns = new ArrayList<>();

    private void updateSubAreas(int level,int index, boolean isMunicipality) {
        switch (level) {
            case 2: {
                cityNames.clear();
                filteredCities.clear();
                // Cities are matched to the province's id, not its code.
                long code = provinces.get(index).getId();
                if (!isMunicipality) {
                    cityNames.add("");
                }
                for (City city : cities) {
                    if (city.getProvinceId().longValue() == code) {
                        cityNames.add(city.getCityname());
                        filteredCities.add(city);
                    }
                }

                cityAdapter.notifyDataSetChanged();
            }
                break;
            case 3: {
                districtNames.clear();
                filteredDistricts.clear();
                districtNames.add("");
                // A negative index means no city is selected, leaving only the blank row.
                if (index >= 0) {
                    long code = filteredCities.get(index).getCityId();
                    for (District district: districts) {
                        if (district.getCityId().longValue() == code){
                            districtNames.add(district.getDistrictname());
                            filteredDistricts.add(district);
                        }
                    }
                }
                districtAdapter.notifyDataSetChanged();
            }
                break;
            case 4:
                townNames.clear();
                filteredTowns.clear();
                townNames.add("");
                // Here index is the district spinner position, so 0 is the blank row and index - 1
                // is the filtered district.
                if (index > 0) {
                    long code = filteredDistricts.get(index - 1).getId();
                    for (Town town : towns) {
                        if (town.getDistrictId().longValue() == code) {
                            townNames.add(town.getTownname());
                            filteredTowns.add(town);
                        }
                    }
                }
                // Falls through to default, which only breaks.
                townAdapter.notifyDataSetChanged();
            default:
                break;
        }

    }

}
