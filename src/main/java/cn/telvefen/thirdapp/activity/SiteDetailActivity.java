/*
 * Presents a form for creating or editing a construction-site record held in one shared
 * ReportInfo, then submits it through a Retrofit API. An optional "updateSite" extra switches to
 * edit mode: the form is filled from that record, the location row and save button are hidden and
 * the update button shown. Region spinners cascade province, city, district and town from tables
 * loaded once from the local database, and their listeners write the chosen codes and names
 * straight into the record. Save or update copies the fields into the record, asks for
 * confirmation, queues the call and closes without waiting for its answer.
 */
package cn.telvefen.thirdapp.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.SimpleListAdapter;
import cn.telvefen.thirdapp.api.SiteApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.IdUtil;

import com.galtator.greendao.gen.CityDao;
import com.galtator.greendao.gen.DistrictDao;
import com.galtator.greendao.gen.ProvinceDao;
import com.galtator.greendao.gen.TownDao;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 工地详情页面
 */

public class SiteDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean firstLoad = true;
    /**
     * Request code for the map picker; onActivityResult acts only on results carrying this value.
     */
    private int requestCode = 1;
    private CommonApplication app;
    /**
     * Action bar text; onCreate switches it to the edit title before bindViews writes it, so that
     * order must be kept.
     */
    private String title = "新建工地";

    // views
    private TextView startDateView;
    private TextView endDateView;
    private TextView longitudeView;
    private TextView latitudeView;
    private TextView saveButton;
    private TextView updateButton;
    private LinearLayout formLayout;
    private EditText nameEdit;
    private EditText licenseEdit;
    private EditText codeEdit;
    private EditText ownerCompanyEdit;
    private EditText ownerAddressEdit;
    private EditText buildCompanyEdit;
    private EditText buildPhoneEdit;
    private EditText contactEdit;
    private EditText contactPhoneEdit;
    private EditText extraEdit1;
    private EditText extraEdit2;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    private Spinner townSpinner;
    private Spinner stageSpinner;

    // data lists & adapters
    private List<Province> provinceList = null;
    /**
     * The full lists hold every row loaded from the database and are the source for filtering; the
     * visible lists back the spinner adapters and are cleared and refilled by the selection
     * listeners.
     */
    private List<Province> visibleProvinces = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<City> visibleCities = new ArrayList<>();
    private List<District> districtList = new ArrayList<>();
    private List<District> visibleDistricts = new ArrayList<>();
    private List<Town> townList = new ArrayList<>();
    private List<Town> visibleTowns = new ArrayList<>();
    private List<String> stageList = new ArrayList<>();
    private SimpleListAdapter<Province> provinceAdapter = null;
    private SimpleListAdapter<City> cityAdapter = null;
    private SimpleListAdapter<District> districtAdapter = null;
    private SimpleListAdapter<Town> townAdapter = null;
    private SimpleListAdapter<String> stageAdapter = null;

    // data model & Api
    private ReportInfo site;
    private SiteApi apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_detail);

        app = (CommonApplication) getApplication();
        // The API client is created from the application's shared Retrofit instance.
        apiClient = app.getApiRetrofit().create(SiteApi.class);

        // site info passed in for editing
        site = (ReportInfo) getIntent().getSerializableExtra("updateSite");
        // When no record is passed in, a new empty ReportInfo is used; collectForm assigns its id
        // later.
        if (site != null) {
            title = "修改工地信息";
        } else {
            site = new ReportInfo();
        }
        bindViews();
        // initSpinners builds its adapters from the lists loaded here, so these two calls must
        // stay in this order.
        loadLists();
        initSpinners();
        bindFormClick();
        bindDateViews();
        bindButtons();
        // The form is filled once its views and buttons are bound.
        if (getIntent().getSerializableExtra("updateSite") != null)
            fillForm(site);
    }

    /**
     * 收集表单内容
     */

    private ReportInfo collectForm(ReportInfo site) {
        // Mutates and returns the same record it receives, so assigning the result back to site
        // keeps one instance. A missing id is filled from IdUtil first. Every text field is
        // written even when its box is empty, so a blank box stores an empty string rather than
        // null.
        try {
            if (site.getId() == null)
                site.setId(IdUtil.generateId());
            site.setName(nameEdit.getText().toString());
            site.setCode(codeEdit.getText().toString());
            site.setOwnerCompanyName(ownerCompanyEdit.getText().toString());
            site.setOwnerCompanyAddress(ownerAddressEdit.getText().toString());
            site.setBuildCompanyName(buildCompanyEdit.getText().toString());
            site.setBuildTelephone(buildPhoneEdit.getText().toString());
            site.setContact(contactEdit.getText().toString());
            site.setContactTelephone(contactPhoneEdit.getText().toString());
            site.setExtra1(extraEdit1.getText().toString());
            site.setExtra2(extraEdit2.getText().toString());
            site.setBuildLicenseNumber(licenseEdit.getText().toString());
            // The start date is parsed in its own try, so a start date that fails to parse does not
            // keep the end date from being set.
            try {
                site.setStartDate(DateFormats.dateFormat.parse((String) startDateView.getText()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A failed end-date parse lands in the outer catch; as it is the last step, all other
            // fields are already set and the record is still returned.
            site.setEndDate(DateFormats.dateFormat.parse((String) endDateView.getText()));
        } catch (NullPointerException | ParseException e) {
            e.printStackTrace();
        }
        return site;
    }

    /**
     * 自动填充表单
     */

    private void fillForm(ReportInfo site) {
        // Only non-null fields are written, so views keep their layout defaults for fields the
        // record lacks.
        if (site.getName() != null)
            nameEdit.setText(site.getName());
        if (site.getBuildLicenseNumber() != null)
            licenseEdit.setText(site.getBuildLicenseNumber());
        if (site.getCode() != null)
            codeEdit.setText(site.getCode());
        if (site.getOwnerCompanyName() != null)
            ownerCompanyEdit.setText(site.getOwnerCompanyName());
        if (site.getOwnerCompanyAddress() != null) {
            ownerAddressEdit.setText(site.getOwnerCompanyAddress());
        }
        if (site.getBuildCompanyName() != null) {
            buildCompanyEdit.setText(site.getBuildCompanyName());
        }
        if (site.getBuildTelephone() != null) {
            buildPhoneEdit.setText(site.getBuildTelephone());
        }
        if (site.getContact() != null)
            contactEdit.setText(site.getContact());
        if (site.getContactTelephone() != null)
            contactPhoneEdit.setText(site.getContactTelephone());
        if (site.getExtra1() != null) {
            extraEdit1.setText(site.getExtra1());
        }
        if (site.getExtra2() != null) {
            extraEdit2.setText(site.getExtra2());
        }
        if (site.getStartDate() != null) {
            startDateView.setText(DateFormats.dateFormat.format(site.getStartDate()));
        }
        if (site.getEndDate() != null) {
            endDateView.setText(DateFormats.dateFormat.format(site.getEndDate()));
        }
        // The site's own region is selected and each level refiltered at once, so the spinners'
        // listeners keep its codes and names instead of the first entries'.
        for (int i = 0; i < provinceAdapter.getCount(); i++) {
            // Each matching entry is selected in turn, so with duplicate names the last match
            // wins; with no match the spinner keeps its current selection.
            if (Objects.equals(site.getTextE(), provinceAdapter.getItem(i).getProvinceName()))
                provinceSpinner.setSelection(i);
        }
        ScenseDetailActivity.refilter(provinceSpinner);
        for (int i = 0; i < cityAdapter.getCount(); i++) {
            if (Objects.equals(site.getTextG(), cityAdapter.getItem(i).getCityname()))
                citySpinner.setSelection(i);
        }
        ScenseDetailActivity.refilter(citySpinner);
        for (int i = 0; i < districtAdapter.getCount(); i++) {
            if (Objects.equals(site.getTextI(), districtAdapter.getItem(i).getDistrictname()))
                districtSpinner.setSelection(i);
        }
        ScenseDetailActivity.refilter(districtSpinner);
        // Town is the lowest level, so nothing below it needs refiltering after this selection.
        for (int i = 0; i < townAdapter.getCount(); i++) {
            if (Objects.equals(site.getTextK(), townAdapter.getItem(i).getTownname()))
                townSpinner.setSelection(i);
        }
        // Hiding the location row keeps the map picker from opening in edit mode, so the stored
        // coordinates stay as loaded; only the update button can submit.
        formLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
    }

    /**
     * 查找视图控件
     */

    private void bindViews() {
        ((TextView) findViewById(R.id.actionbar_title)).setText(title);
        // The left icon closes the screen through onClick; the right icon and task spinner of the
        // action bar are hidden here.
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.img_right).setVisibility(View.GONE);
        findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        licenseEdit = (EditText) findViewById(R.id.ET_site_BuildLicenseNumber);
        ownerCompanyEdit = (EditText) findViewById(R.id.ET_site_OwnerCompanyName);
        ownerAddressEdit = (EditText) findViewById(R.id.ET_site_OwnerCompanyAddress);
        buildCompanyEdit = (EditText) findViewById(R.id.ET_site_BuildCompanyName);
        buildPhoneEdit = (EditText) findViewById(R.id.ET_site_BuildTelephone);
        contactEdit = (EditText) findViewById(R.id.ET_scense_contact1);
        contactPhoneEdit = (EditText) findViewById(R.id.ET_scense_contact1_telephone);
        nameEdit = (EditText) findViewById(R.id.ET_scense_name);
        codeEdit = (EditText) findViewById(R.id.ET_site_code);
        // The two extra fields are bound to the contact-2 view ids; collectForm and fillForm map
        // them to extra1 and extra2.
        extraEdit1 = (EditText) findViewById(R.id.ET_build_contact2);
        extraEdit2 = (EditText) findViewById(R.id.ET_build_contact2_telephone);
        formLayout = (LinearLayout) findViewById(R.id.ll_scense_location);
        longitudeView = (TextView) findViewById(R.id.TV_scense_scenseLongitude);
        latitudeView = (TextView) findViewById(R.id.TV_scense_scenseLatitude);
        provinceSpinner = (Spinner) findViewById(R.id.SP_scense_province);
        citySpinner = (Spinner) findViewById(R.id.SP_scense_city);
        districtSpinner = (Spinner) findViewById(R.id.SP_scense_district);
        townSpinner = (Spinner) findViewById(R.id.SP_scense_town);
    }

    /**
     * 加载cityList、provinceList、districtList、townList
     */

    private void loadLists() {
        ProvinceDao provinceDao = app.getDatabase().getProvinceDao();
        CityDao cityDao = app.getDatabase().getCityDao();
        DistrictDao districtDao = app.getDatabase().getDistrictDao();
        TownDao townDao = app.getDatabase().getTownDao();
        // Each level is loaded whole; narrowing by parent id happens later in the spinner
        // listeners, not in the query.
        provinceList = provinceDao.loadAll();
        cityList = cityDao.loadAll();
        districtList = districtDao.loadAll();
        townList = townDao.loadAll();
        // Separate loadAll calls give the visible lists their own instances, so clearing one
        // during filtering leaves the matching full list intact.
        visibleProvinces = provinceDao.loadAll();
        visibleCities = cityDao.loadAll();
        visibleDistricts = districtDao.loadAll();
        visibleTowns = townDao.loadAll();
        // Stage names come from domain items stored under a fixed key; only their text is kept, in
        // query order.
        for (DomainItem stage : DateUtils.queryDomainItems(app.getDatabase(), "PrsobgpBm0PHaWfj"))
            stageList.add(stage.getText());
    }

    /**
     * 初始化省市区镇及阶段Spinner
     */

    private void initSpinners() {
        // The stage spinner is looked up here rather than in bindViews, so it is null until this
        // method runs.
        stageSpinner = (Spinner) findViewById(R.id.SP_site_stage);
        provinceSpinner.setSelection(0);
        citySpinner.setSelection(0);
        districtSpinner.setSelection(0);
        townSpinner.setSelection(0);
        stageSpinner.setSelection(0);
        // Adapters are attached before listeners. Android spinners report their initial selection
        // after layout, so each listener then runs once and narrows the level below to the
        // selected parent.
        initAdapters();
        bindSpinnerListeners();
    }

    /**
     * for form click event
     */

    private void bindFormClick() {
        formLayout.setOnClickListener(this);
    }

    /**
     * 初始化日期选择控件
     */

    private void bindDateViews() {
        startDateView = (TextView) findViewById(R.id.TV_site_start_date);
        endDateView = (TextView) findViewById(R.id.TV_site_end_date);
        // Both date views share onClick, which opens a picker set to today's date.
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
    }

    /**
     * init two button
     */

    private void bindButtons() {
        saveButton = (TextView) findViewById(R.id.TV_save);
        saveButton.setOnClickListener(this);
        updateButton = (TextView) findViewById(R.id.TV_update);
        updateButton.setOnClickListener(this);
        // Update starts hidden; fillForm shows it and hides save when an existing site is being
        // edited.
        updateButton.setVisibility(View.GONE);
    }

    /**
     * 初始化各Spinner的适配器
     */

    private void initAdapters() {
        // Each adapter receives the visible list itself, cast to ArrayList, so the cast succeeds
        // only if the DAO returned an ArrayList.
        provinceAdapter = new SimpleListAdapter<Province>((ArrayList<Province>) visibleProvinces,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, Province province) {
                holder.setText2(R.id.tv_item, province.getProvinceName());
            }
        };
        provinceSpinner.setAdapter(provinceAdapter);

        cityAdapter = new SimpleListAdapter<City>((ArrayList<City>) visibleCities,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, City city) {
                holder.setText2(R.id.tv_item, city.getCityname());
            }
        };
        citySpinner.setAdapter(cityAdapter);

        districtAdapter = new SimpleListAdapter<District>((ArrayList<District>) visibleDistricts,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, District district) {
                holder.setText2(R.id.tv_item, district.getDistrictname());
            }
        };
        districtSpinner.setAdapter(districtAdapter);

        townAdapter = new SimpleListAdapter<Town>((ArrayList<Town>) visibleTowns,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, Town town) {
                holder.setText2(R.id.tv_item, town.getTownname());
            }
        };
        townSpinner.setAdapter(townAdapter);

        // stageList is filled once in loadLists and never filtered, so this adapter needs no
        // refresh.
        stageAdapter = new SimpleListAdapter<String>((ArrayList<String>) stageList,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, String stage) {
                holder.setText2(R.id.tv_item, stage);
            }
        };
        stageSpinner.setAdapter(stageAdapter);
    }

    /**
     * 绑定Spinner选择事件监听
     */

    private void bindSpinnerListeners() {
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cities are refiltered in place: the list is cleared, every city whose province
                // id equals the selected province's id is added back from cityList, and the
                // adapter is notified. For example, a province with id 3 and cities with province
                // ids 3, 3 and 5 leaves two cities visible.
                visibleCities.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    if (Objects.equals(cityList.get(i).getProvinceId(),
                            ((Province) provinceSpinner.getSelectedItem()).getId())) {
                        visibleCities.add(cityList.get(i));
                    }
                }
                try {
                    // The chosen province's code and name go into the shared record; a null
                    // selection is caught and printed, leaving the previous values.
                    site.setProvinceCode((((Province) (provinceSpinner.getSelectedItem())).getCode()));
                    site.setTextE(((Province) (provinceSpinner.getSelectedItem())).getProvinceName());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same in-place refilter one level down: districts are matched on the selected
                // city's id, and the city's code and name are stored in the record.
                visibleDistricts.clear();
                for (int i = 0; i < districtList.size(); i++) {
                    if (Objects.equals(districtList.get(i).getCityId(),
                            ((City) (citySpinner.getSelectedItem())).getId())) {
                        visibleDistricts.add(districtList.get(i));
                    }
                }
                try {
                    site.setCityCode((((City) (citySpinner.getSelectedItem())).getCode()));
                    site.setTextG((((City) (citySpinner.getSelectedItem())).getCityname()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                districtAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                visibleTowns.clear();
                // A placeholder town named "无" is always put first, so a district with no towns
                // still offers one entry, and a district with two towns shows three.
                Town townNo = new Town();
                townNo.setName("无");
                visibleTowns.add(townNo);
                for (int i = 0; i < townList.size(); i++) {
                    if (Objects.equals(townList.get(i).getDistrictId(),
                            ((District) (districtSpinner.getSelectedItem())).getId())) {
                        visibleTowns.add(townList.get(i));
                    }
                }
                try {
                    site.setDistrictCode((((District) (districtSpinner.getSelectedItem())).getCode()));
                    site.setTextI(((District) (districtSpinner.getSelectedItem())).getDistrictname());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                townAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        townSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The town code is copied before the check for every entry. The placeholder
                    // sets townName to null, while a real town writes its name into TextK.
                    site.setTownCode((((Town) (townSpinner.getSelectedItem())).getCode()));
                    if (Objects.equals(((Town) (townSpinner.getSelectedItem())).getTownname(), "无"))
                        site.setTownName(null);
                    else
                        site.setTextK(((Town) (townSpinner.getSelectedItem())).getTownname());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        stageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The stage is stored as its display text, not as an index.
                    site.setStage((stageSpinner.getSelectedItem().toString()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 向服务端提交表单，保存工地信息
     */

    private void saveSite() {
        // The call is queued asynchronously. Retrofit gives a null body for non-success HTTP
        // statuses, so a non-null body counts as saved. onFailure covers calls that got no
        // response at all, such as network errors.
        apiClient.addSiteRecord(site).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    Toast.makeText(SiteDetailActivity.this, "保存成功,请退出程序,刷新数据",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SiteDetailActivity.this, "保存失败",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(SiteDetailActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateSite() {
        // Same handling as saveSite, but sent to the update endpoint for an existing record.
        apiClient.updateSite(site).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    Toast.makeText(SiteDetailActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SiteDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(SiteDetailActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map picker's result with RESULT_OK is used, so a cancelled pick leaves the
        // coordinates unchanged. The extras arrive as serialized Double values; each is stored in
        // the record and shown in its text view.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            Double longitude = (Double) data.getSerializableExtra("Longitude");
            Double latitude = (Double) data.getSerializableExtra("Latitude");
            site.setLongitude(longitude);
            site.setLatitude(latitude);
            longitudeView.setText(longitude.toString());
            latitudeView.setText(latitude.toString());
        }
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = null;
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ll_scense_location:
                // The picked location comes back through onActivityResult, matched on requestCode.
                startActivityForResult(new Intent(this, MapActivity.class), requestCode);
                break;
            case R.id.TV_site_start_date:
                // The picker opens on today's date from the android.icu Calendar, whose month is
                // zero-based like the callback's.
                Calendar calendar1 = Calendar.getInstance();
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // monthOfYear is zero-based, so 1 is added: monthOfYear 4 and
                                // dayOfMonth 7 give text ending in "-5-7". No zero padding is
                                // added, and collectForm later parses this text with
                                // DateFormats.dateFormat.
                                String startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                Toast.makeText(SiteDetailActivity.this, startDate,
                                        Toast.LENGTH_SHORT).show();
                                startDateView.setText(startDate);
                            }
                        }, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
                        calendar1.get(Calendar.DAY_OF_MONTH));
                startDatePickerDialog.show();
                break;
            case R.id.TV_site_end_date:
                Calendar calendar2 = Calendar.getInstance();
                DatePickerDialog endDatePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Built the same way as the start date; for example, monthOfYear
                                // 11 and dayOfMonth 31 end in "-12-31".
                                String endDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                Toast.makeText(SiteDetailActivity.this, endDate,
                                        Toast.LENGTH_SHORT).show();
                                endDateView.setText(endDate);
                            }
                        }, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),
                        calendar2.get(Calendar.DAY_OF_MONTH));
                endDatePickerDialog.show();
                break;
            case R.id.TV_save:
                // The form is copied into the record before the dialog appears, so even after a
                // cancel the record already holds the edited values.
                site = collectForm(site);
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle("确认提交");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish runs right after the call is queued, so the result toast appears
                        // while this screen is already closing.
                        saveSite();
                        finish();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.create().show();
                break;
            case R.id.TV_update:
                // Same flow as save, but the confirmed call goes to updateSite for the existing
                // record.
                site = collectForm(site);
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle("确认提交");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateSite();
                        finish();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.create().show();
                break;
            default:
                break;
        }
    }
}
