/*
 * Shows a form for creating or editing a scene record and, when the scene's type is "1", a second
 * form for a site record tied to it; both are sent to a server through Retrofit. onCreate loads
 * province, city, district, town and type lists from the greenDAO database into spinners whose
 * selection listeners cascade: each pick filters the next level's list and copies codes and names
 * into the shared `scense` object. If an existing scene arrives in the intent, its values are
 * shown and the update button replaces the save button. Saving or updating first copies the text
 * fields into `scense` (and into the site record), then, after a confirm dialog, enqueues the
 * requests and closes the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.SimpleListAdapter;
import cn.telvefen.thirdapp.api.SceneApi;
import cn.telvefen.thirdapp.api.SiteApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.IdUtil;

import com.galtator.greendao.gen.CityDao;
import com.galtator.greendao.gen.DistrictDao;
import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.ProvinceDao;
import com.galtator.greendao.gen.TownDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Acts as its own click listener for the back icon, the location row and the save and update
 * buttons; `scense` is the single object that the spinners, text fields and map result all write
 * into before it is sent.
 */
public class ScenseDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to the map screen; onActivityResult compares against this value to know
     * the result holds coordinates.
     */
    private int requestCode = 1;

    private EditText nameEdit;
    private EditText addressEdit;
    private EditText contactEdit;
    private EditText phoneEdit;
    private EditText wechatEdit;
    private TextView updateView;
    private TextView saveView;
    private View siteLayout;
    private TextView longitudeView;
    private TextView latitudeView;
    private LinearLayout locationLayout;
    private TextView locatedView;
    private ImageView locationIcon;
    private Spinner typeSpinner;
    /**
     * Holds the layouts of extra forms keyed by scene type value; only key "1" (the site layout)
     * is registered in initViews.
     */
    private ViewToggler siteToggler = new ViewToggler();
    // 场景类型对应的附加表单，基类表示无附加表单
    class FormBase {

    }
    /**
     * Holds the extra form for the selected scene type. The type listener clears it before adding
     * one entry, so it has at most one element, and the save and update buttons read element 0.
     */
    private List<FormBase> saveTargets = new ArrayList<FormBase>();
    /**
     * Action bar title; onCreate swaps in the edit title before initViews applies it when an
     * existing scene is passed in.
     */
    private String title = "新建场景";

    /**
     * The scene being built or edited. It comes from the "updateScense" extra when editing, or is
     * a new empty object made at the end of onCreate.
     */
    private SerialInfo scense;

    private List<Province> provinceList = null;
    /**
     * Backing list of the province adapter. The `...All` lists below keep every row from the
     * database, while the `...Items` lists are what the adapters show and are cleared and refilled
     * in place by the spinner listeners.
     */
    private List<Province> provinceItems = new ArrayList<>();
    /**
     * Every city row, used as the source when the province listener rebuilds cityItems.
     */
    private List<City> cityAll = new ArrayList<>();
    private List<City> cityItems = new ArrayList<>();
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    private Spinner townSpinner;
    private List<District> districtAll = new ArrayList<>();
    private List<District> districtItems = new ArrayList<>();
    private List<Town> townAll = new ArrayList<>();
    private List<Town> townItems = new ArrayList<>();
    /**
     * Scene types from the dictionary table; filled with addAll so it stays the same list object
     * the type adapter is built on.
     */
    private List<DomainItem> typeList = new ArrayList<>();
    private SimpleListAdapter<Province> provinceAdapter = null;
    private SimpleListAdapter<City> cityAdapter = null;
    private SimpleListAdapter<District> districtAdapter = null;
    private SimpleListAdapter<Town> townAdapter = null;
    private SimpleListAdapter<DomainItem> typeAdapter = null;
    /**
     * Application object that supplies the database session and the Retrofit instance; set first
     * in onCreate because later setup reads it.
     */
    private CommonApplication app;

    /**
     * Looks up the shared views and hides the right icon and top spinner, which this screen does
     * not use. Must run after setContentView, since every findViewById here searches that layout.
     */
    private void initViews() {
        TextView actionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        actionbarTitle.setText(title);
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.img_right).setVisibility(View.GONE);
        findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        siteLayout = findViewById(R.id.layout_site);
        // Registers the site layout under type value "1" so the type listener can show it with
        // showView("1").
        siteToggler.addView("1", siteLayout);
        nameEdit = (EditText) findViewById(R.id.ET_scense_name);
        addressEdit = (EditText) findViewById(R.id.ET_scense_address);
        contactEdit = (EditText) findViewById(R.id.ET_scense_contact1);
        phoneEdit = (EditText) findViewById(R.id.ET_scense_contact1_telephone);
        wechatEdit = (EditText) findViewById(R.id.ET_scense_contact1_wechat);
        longitudeView = (TextView) findViewById(R.id.TV_scense_scenseLongitude);
        latitudeView = (TextView) findViewById(R.id.TV_scense_scenseLatitude);
        locatedView = (TextView) findViewById(R.id.TV_islocated);
        locationIcon = (ImageView) findViewById(R.id.IV_scense_location);
    }

    /**
     * Reads the dictionary tables. It reassigns the `...Items` fields to new lists, so it has to
     * run before setAdapters; reversed, the adapters would hold the old empty lists while the
     * listeners fill the new ones.
     */
    private void loadDictionaries() {
        ProvinceDao provinceDao = app.getDatabase().getProvinceDao();
        CityDao cityDao = app.getDatabase().getCityDao();
        DistrictDao districtDao = app.getDatabase().getDistrictDao();
        TownDao townDao = app.getDatabase().getTownDao();
        DomainitemDao domainitemDao = app.getDatabase().getDomainitemDao();
        // Each table is loaded twice to get two separate lists: one stays complete as the filter
        // source, the other becomes the adapter list that the listeners clear.
        provinceList = provinceDao.loadAll();
        provinceItems = provinceDao.loadAll();
        cityAll = cityDao.loadAll();
        cityItems = cityDao.loadAll();
        districtAll = districtDao.loadAll();
        districtItems = districtDao.loadAll();
        townAll = townDao.loadAll();
        townItems = townDao.loadAll();
        // Selects the rows of one dictionary by its dcGuid value and sorts them by index, which
        // gives the order the type spinner shows.
        QueryBuilder<DomainItem> domainItemf = domainitemDao.queryBuilder()
                .where(DomainitemDao.Properties.dcGuid.eq("bqo5Ccm3bFptOswd"), new WhereCondition[0])
                .orderAsc(new org.greenrobot.greendao.Property[]{DomainitemDao.Properties.index});
        typeList.addAll(domainItemf.list());
    }

    /**
     * Binds the five region and type spinners, then builds their adapters and finally their
     * listeners.
     */
    private void initSpinners() {
        provinceSpinner = (Spinner) findViewById(R.id.SP_scense_province);
        citySpinner = (Spinner) findViewById(R.id.SP_scense_city);
        districtSpinner = (Spinner) findViewById(R.id.SP_scense_district);
        townSpinner = (Spinner) findViewById(R.id.SP_scense_town);
        typeSpinner = (Spinner) findViewById(R.id.SP_scense_type);
        // Position 0 is set before the adapters exist, so the first item of each list ends up as
        // the initial selection.
        provinceSpinner.setSelection(0);
        citySpinner.setSelection(0);
        districtSpinner.setSelection(0);
        townSpinner.setSelection(0);
        typeSpinner.setSelection(0);
        // Adapters come before listeners because each listener reads the selected item and
        // notifies the next adapter.
        setAdapters();
        setSpinnerListeners();
    }

    /**
     * Builds one adapter per spinner over the lists filled by loadDictionaries; each row shows the
     * item's name or text in the shared item layout.
     */
    private void setAdapters() {
        // The raw ArrayList cast requires that the loaded list really is an ArrayList at runtime;
        // otherwise a ClassCastException is thrown here.
        provinceAdapter = new SimpleListAdapter<Province>((ArrayList) provinceItems,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, Province values) {
                holder.setText2(R.id.tv_item, values.getProvinceName());
            }
        };
        provinceSpinner.setAdapter(provinceAdapter);
        cityAdapter = new SimpleListAdapter<City>(
                (ArrayList) cityItems, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, City values) {
                holder.setText2(R.id.tv_item, values.getCityname());
            }
        };
        citySpinner.setAdapter(cityAdapter);
        districtAdapter = new SimpleListAdapter<District>(
                (ArrayList) districtItems, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, District values) {
                holder.setText2(R.id.tv_item, values.getDistrictname());
            }
        };
        districtSpinner.setAdapter(districtAdapter);
        townAdapter = new SimpleListAdapter<Town>((ArrayList) townItems,
                R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, Town values) {
                holder.setText2(R.id.tv_item, values.getTownname());
            }
        };
        townSpinner.setAdapter(townAdapter);
        typeAdapter = new SimpleListAdapter<DomainItem>(
                (ArrayList) typeList, R.layout.item_scense_detail_list) {
            @Override
            public void convert(ListViewHolder holder, DomainItem values) {
                holder.setText2(R.id.tv_item, values.getText());
            }
        };
        typeSpinner.setAdapter(typeAdapter);
    }

    /**
     * Wires the cascade province → city → district → town. Each listener rebuilds the child list,
     * copies the chosen code and name into `scense`, and notifies the child adapter, which in turn
     * leads the child spinner to fire its own listener.
     */
    private void setSpinnerListeners() {
        provinceSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Filters in place: cityItems is the same object the city adapter holds,
                        // so clearing and refilling it changes what the city spinner shows once
                        // the adapter is notified.
                        cityItems.clear();
                        for (int i = 0; i < cityAll.size(); i++) {
                            // Objects.equals matches null against null and compares boxed ids by
                            // value, so a city with no province id matches only a province whose
                            // id is also null.
                            if (Objects.equals(cityAll.get(i).getProvinceId(),
                                    ((Province) provinceSpinner.getSelectedItem()).getId())) {
                                cityItems.add(cityAll.get(i));
                            }
                        }
                        // The catch absorbs a null selected item or a null `scense`, leaving the
                        // scene's province fields unchanged in that case.
                        try {
                            scense.setProvinceCode(
                                    ((Province) provinceSpinner.getSelectedItem()).getCode());
                            scense.setProvinceName(
                                    ((Province) provinceSpinner.getSelectedItem()).getProvinceName());
                        } catch (NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                        // Notifying only after `scense` is updated keeps the chain in order: the
                        // city listener that follows sees the new province already stored.
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        citySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Same in-place filter one level down: districtItems is rebuilt from
                        // districtAll for the chosen city's id.
                        districtItems.clear();
                        for (int i = 0; i < districtAll.size(); i++) {
                            if (Objects.equals(districtAll.get(i).getCityId(),
                                    ((City) citySpinner.getSelectedItem()).getId())) {
                                districtItems.add(districtAll.get(i));
                            }
                        }
                        try {
                            scense.setCityCode(
                                    ((City) citySpinner.getSelectedItem()).getCode());
                            scense.setCityName(
                                    ((City) citySpinner.getSelectedItem()).getCityname());
                        } catch (NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                        districtAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        districtSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // The town list is rebuilt with a placeholder as its first entry, so
                        // position 0 always exists even when the district has no towns.
                        townItems.clear();
                        // "无" 占位项表示不选择乡镇
                        Town newTown = new Town();
                        newTown.setName("无");
                        townItems.add(newTown);
                        // Adds only towns whose district id equals the selected district's id;
                        // with no match the list holds just the placeholder.
                        for (int i = 0; i < townAll.size(); i++) {
                            if (Objects.equals(townAll.get(i).getDistrictId(),
                                    ((District) districtSpinner.getSelectedItem()).getId())) {
                                townItems.add(townAll.get(i));
                            }
                        }
                        try {
                            scense.setDistrictCode(
                                    ((District) districtSpinner.getSelectedItem()).getCode());
                            scense.setDistrictName(((District) districtSpinner.getSelectedItem())
                                    .getDistrictname());
                        } catch (NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                        // Notifying the town adapter leads the town listener to run and store the
                        // town fields.
                        townAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        townSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // The town code is stored before the name check, so even the placeholder
                        // writes whatever code it carries.
                        try {
                            scense.setTownCode(((Town) townSpinner.getSelectedItem()).getCode());
                            // A town whose name equals the placeholder text clears the stored town
                            // name; any other town's name goes into setTextQ, the same field
                            // showScense compares with when restoring the town.
                            if (Objects.equals(((Town) townSpinner.getSelectedItem()).getTownname(),
                                    "无")) {
                                scense.setTownName(null);
                            } else
                                scense.setTextQ(((Town) townSpinner.getSelectedItem()).getTownname());
                        } catch (NullPointerException ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        // 场景类型
        typeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                        // A null selected type skips everything, leaving both the type fields and
                        // saveTargets as they were.
                        DomainItem selectedType = (DomainItem) typeSpinner.getSelectedItem();
                        if (selectedType != null) {
                            try {
                                // Byte.parseByte accepts values from -128 to 127, so "1" is stored
                                // as 1 while "200" or a non-number throws and is caught, leaving
                                // the old typeId and type text in place.
                                scense.setTypeId(
                                        Byte.valueOf(Byte.parseByte(selectedType.getValue())));
                                scense.setType(selectedType.getText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Value "1" picks the site form; every other value hides all extra
                            // layouts and stores a bare FormBase, for which save and update do no
                            // extra work.
                            String value = selectedType.getValue();
                            switch (value) {
                            case "1":
                                siteToggler.hideAll();
                                siteToggler.showView("1");
                                // A new SiteForm is made on each selection of type "1", so its
                                // fields and any loaded site record start fresh every time.
                                SiteForm siteForm = new SiteForm(scense);
                                siteForm.loadSite();
                                // Clearing before adding keeps saveTargets at one entry, the form
                                // for the type currently selected.
                                saveTargets.clear();
                                saveTargets.add(siteForm);
                                break;
                            default:
                                siteToggler.hideAll();
                                saveTargets.clear();
                                saveTargets.add(new FormBase());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    /**
     * Makes the location row open the map screen through onClick.
     */
    private void initLocation() {
        locationLayout = (LinearLayout) findViewById(R.id.ll_scense_location);
        locationLayout.setOnClickListener(this);
    }

    /**
     * The update button starts hidden; showScense shows it and hides save when editing an existing
     * scene.
     */
    private void initButtons() {
        saveView = (TextView) findViewById(R.id.TV_save);
        saveView.setOnClickListener(this);
        updateView = (TextView) findViewById(R.id.TV_update);
        updateView.setOnClickListener(this);
        updateView.setVisibility(View.GONE);
    }

    /**
     * Receives the map screen's result. Both "Longitude" and "Latitude" extras must be present as
     * Doubles, since toString is called on them, and the shown text and green marker tell the user
     * that the location is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass alone.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                Double longitude = (Double) data.getSerializableExtra("Longitude");
                Double latitude = (Double) data.getSerializableExtra("Latitude");
                scense.setLongitude(longitude);
                scense.setLatitude(latitude);
                longitudeView.setText(longitude.toString());
                latitudeView.setText(latitude.toString());
                locationIcon.setImageResource(R.drawable.icon_mark_green);
                locatedView.setText("定位完成");
            }
        }
    }

    /**
     * Handles back, opening the map, and the save and update buttons. Save and update both need
     * saveTargets to hold an entry, which the type listener provides once a type is selected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.img_left:
            finish();
            break;
        case R.id.ll_scense_location:
            // Opened for a result so that onActivityResult receives the picked coordinates under
            // this requestCode.
            Intent intent = new Intent(this, MapActivity.class);
            startActivityForResult(intent, requestCode);
            break;
        case R.id.TV_save:
            // Form values are copied into `scense` before the dialog opens, so text edited while
            // the dialog is showing is not included in what is sent.
            fillScense(1, saveTargets.get(0));
            AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
            saveDialog.setTitle("确认提交");
            saveDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request is only enqueued; finish() runs right away, so the result toast
                    // appears after the screen has closed.
                    saveScense(saveTargets.get(0));
                    finish();
                }
            });
            saveDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            saveDialog.create().show();
            break;
        case R.id.TV_update:
            // State 2 marks an update: fillScense sets the update time and leaves the create time
            // and status as they were.
            fillScense(2, saveTargets.get(0));
            AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
            updateDialog.setTitle("确认提交");
            updateDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the scene and, for a site form, the site through their update paths,
                    // then closes without waiting for replies.
                    updateScense(saveTargets.get(0));
                    finish();
                }
            });
            updateDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            updateDialog.create().show();
            break;
        default:
            break;
        }
    }

    /**
     * Order matters here: the layout before any lookup, the app and service before loading data,
     * views and adapters before showScense fills them, and `scense` set to a new object when no
     * scene was passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scense_detail);
        // Cast to CommonApplication, which the manifest must declare as the application class for
        // this cast to succeed.
        app = (CommonApplication) getApplication();
        scenseService = app.getApiRetrofit().create(SceneApi.class);
        // A non-null extra means edit mode, which changes the title and leads to showScense below.
        scense = (SerialInfo) getIntent().getSerializableExtra("updateScense");
        if (scense != null)
            title = "修改场景信息";
        initViews();
        loadDictionaries();
        initSpinners();
        initLocation();
        initButtons();
        if (scense != null)
            showScense(scense);
        else
            scense = new SerialInfo();
    }

    /**
     * Copies the text fields into `scense`. state 1 stamps the create time and status "1", state 2
     * stamps the update time, and any other value stamps neither. A SiteForm target then copies
     * its own fields.
     */
    private void fillScense(int state, FormBase target) {
        try {
            // An id is made only once, so an edited scene keeps its id, and it is set before
            // collectSite reads it as the site's scene id.
            if (scense.getId() == null) {
                scense.setId(IdUtil.generateId());
            }
            scense.setName(nameEdit.getText().toString());
            scense.setAddress(addressEdit.getText().toString());
            scense.setContactPhone(phoneEdit.getText().toString());
            scense.setContactWechat(wechatEdit.getText().toString());
            scense.setContact(contactEdit.getText().toString());

            if (state == 1) {
                scense.setCreateTime(new Date());
                scense.setStatus("1");
            } else if (state == 2) {
                scense.setUpdateTime(new Date());
            }

            // Runs after the scene fields are set because collectSite copies region, location and
            // id values from `scense`.
            if (target instanceof SiteForm)
                ((SiteForm) target).collectSite();

        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Retrofit service for scene calls, created in onCreate before any click can use it.
     */
    private SceneApi scenseService;

    /**
     * Used by the save button: sends `scense` through updateScene, then, for a site form, sends
     * the site right away without waiting for the scene reply. A reply with any body counts as
     * success; an empty body shows the failure toast.
     */
    private void saveScense(FormBase target) {
        scenseService.updateScene(scense)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                            Response<ResponseBody> response) {
                        if (response.body() != null) {
                            Toast.makeText(ScenseDetailActivity.this, "保存成功,请退出程序,刷新数据",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ScenseDetailActivity.this, "保存失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(ScenseDetailActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
        // The site request goes out in parallel with the scene request, so the server may receive
        // them in either order.
        if (target instanceof SiteForm)
            ((SiteForm) target).saveSite();
    }

    /**
     * Fills the form from an existing scene. Each region level is matched by name, then refilter
     * runs that level's listener so the next level's list is filtered before it is searched.
     */
    private void showScense(SerialInfo scense) {
        if (scense.getName() != null)
            nameEdit.setText(scense.getName());
        if (scense.getAddress() != null)
            addressEdit.setText(scense.getAddress());
        if (scense.getContact() != null)
            contactEdit.setText(scense.getContact());
        if (scense.getContactPhone() != null)
            phoneEdit.setText(scense.getContactPhone());
        if (scense.getContactWechat() != null)
            wechatEdit.setText(scense.getContactWechat());
        // The province loop checks getProvinceName() for null but compares getTextK() with each
        // province name; on several matches the last matching position is the one selected.
        if (scense.getProvinceName() != null) {
            for (int i = 0; i < provinceAdapter.getCount(); i++) {
                if (Objects.equals(scense.getTextK(), provinceAdapter.getItem(i).getProvinceName()))
                    provinceSpinner.setSelection(i);
            }
        }
        // Runs the province listener now so cityItems holds only that province's cities before the
        // city loop below scans cityAdapter.
        refilter(provinceSpinner);
        if (scense.getCityName() != null) {
            for (int i = 0; i < cityAdapter.getCount(); i++) {
                if (Objects.equals(scense.getTextM(), cityAdapter.getItem(i).getCityname()))
                    citySpinner.setSelection(i);
            }
        }
        refilter(citySpinner);
        if (scense.getDistrictName() != null) {
            for (int i = 0; i < districtAdapter.getCount(); i++) {
                if (Objects.equals(scense.getTextO(), districtAdapter.getItem(i).getDistrictname()))
                    districtSpinner.setSelection(i);
            }
        }
        refilter(districtSpinner);
        // No refilter after the town level, as nothing depends on it; the type selection further
        // on leads the type listener to set up the extra form.
        if (scense.getTownName() != null) {
            for (int i = 0; i < townAdapter.getCount(); i++) {
                if (Objects.equals(scense.getTextQ(), townAdapter.getItem(i).getTownname()))
                    townSpinner.setSelection(i);
            }
        }

        // The type is matched by its display text, and the selection leads the type listener to
        // create the site form for value "1".
        if (scense.getType() != null) {
            for (int i = 0; i < typeAdapter.getCount(); i++) {
                if (Objects.equals(scense.getType(), typeAdapter.getItem(i).getText()))
                    typeSpinner.setSelection(i);
            }
        }

        // In edit mode the location row is hidden, so the stored coordinates cannot be changed
        // here, and only the update button remains.
        locationLayout.setVisibility(View.GONE);
        saveView.setVisibility(View.GONE);
        updateView.setVisibility(View.VISIBLE);

    }

    // 按当前选中项立即过滤下一级列表（SiteDetailActivity 也用）
    static void refilter(Spinner spinner) {
        // Calls the listener directly because setSelection does not run it before this method
        // returns; with nothing selected the listener is skipped and the child list keeps its
        // current contents.
        if (spinner.getSelectedItem() != null)
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null,
                    spinner.getSelectedItemPosition(), spinner.getSelectedItemId());
    }

    /**
     * Used by the update button: sends `scense` through addSceneRecord and, for a site form, the
     * site through updateSite; each reply gets its own toast.
     */
    private void updateScense(FormBase target) {
        scenseService.addSceneRecord(scense)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                            Response<ResponseBody> response) {
                        if (response.body() != null) {
                            Toast.makeText(ScenseDetailActivity.this, "修改成功",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ScenseDetailActivity.this, "修改失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(ScenseDetailActivity.this, "网络连接失败",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        // As with saving, the site request is sent without waiting for the scene request to
        // finish.
        if (target instanceof SiteForm)
            ((SiteForm) target).updateSite();
    }

    /**
     * Extra form for type "1". It owns the site views, the stage spinner and the ReportInfo sent
     * to the site service, and reads shared fields such as name, address and contacts from the
     * outer activity.
     */
    class SiteForm extends FormBase implements View.OnClickListener {
        private EditText buildLicenseEdit;
        private EditText ownerCompanyEdit;
        private EditText ownerAddressEdit;
        private EditText buildCompanyEdit;
        private EditText buildPhoneEdit;
        private TextView startDateView;
        private TextView endDateView;
        private EditText contact2Edit;
        private EditText contact2PhoneEdit;
        private Spinner stageSpinner;
        private List<DomainItem> stageList = new ArrayList<>();
        private SimpleListAdapter<DomainItem> stageAdapter = null;
        private SiteApi siteService;
        /**
         * Starts empty for a new site and is replaced by the server's record when loadSite finds
         * one, so the stage listener and collectSite always use the current object.
         */
        private ReportInfo site = new ReportInfo();
        /**
         * The same scene object as the activity's, so values set after this form is made are
         * visible in collectSite.
         */
        private SerialInfo scense;

        public SiteForm(SerialInfo scense) {
            this.scense = scense;
        }

        /**
         * Puts a loaded site into the views, skipping null fields so the views keep their current
         * text. Dates are formatted with the same DateFormats.dateFormat that collectSite parses
         * with.
         */
        private void showSite(ReportInfo site) {
            if (site.getBuildLicenseNumber() != null)
                this.buildLicenseEdit.setText(site.getBuildLicenseNumber());
            if (site.getOwnerCompanyName() != null)
                this.ownerCompanyEdit.setText(site.getOwnerCompanyName());
            if (site.getOwnerCompanyAddress() != null)
                this.ownerAddressEdit.setText(site.getOwnerCompanyAddress());
            if (site.getBuildCompanyName() != null)
                this.buildCompanyEdit.setText(site.getBuildCompanyName());
            if (site.getBuildTelephone() != null)
                this.buildPhoneEdit.setText(site.getBuildTelephone());
            if (site.getContact2() != null)
                this.contact2Edit.setText(site.getContact2());
            if (site.getContact2Telephone() != null)
                this.contact2PhoneEdit.setText(site.getContact2Telephone());
            if (site.getStartDate() != null) {
                startDateView.setText(
                        DateFormats.dateFormat.format(site.getStartDate()));
            }
            if (site.getEndDate() != null) {
                endDateView.setText(DateFormats.dateFormat.format(site.getEndDate()));
            }

            // Stage is matched by display text; setSelection with animate true leads the stage
            // listener to store that text back into the site.
            if (site.getStage() != null) {
                for (int i = 0; i < stageAdapter.getCount(); i++) {
                    if (Objects.equals(site.getStage(), stageAdapter.getItem(i).getText())) {
                        stageSpinner.setSelection(i, true);
                    }
                }
            }
        }

        /**
         * Looks up the site's text fields from the activity layout, where the site layout
         * registered as "1" lives.
         */
        private void initSiteViews() {
            buildLicenseEdit = (EditText) findViewById(
                    R.id.ET_site_BuildLicenseNumber);
            ownerCompanyEdit = (EditText) findViewById(
                    R.id.ET_site_OwnerCompanyName);
            ownerAddressEdit = (EditText) findViewById(
                    R.id.ET_site_OwnerCompanyAddress);
            buildCompanyEdit = (EditText) findViewById(
                    R.id.ET_site_BuildCompanyName);
            buildPhoneEdit = (EditText) findViewById(
                    R.id.ET_site_BuildTelephone);
            contact2Edit = (EditText) findViewById(
                    R.id.ET_build_contact2);
            contact2PhoneEdit = (EditText) findViewById(
                    R.id.ET_build_contact2_telephone);
        }

        /**
         * Reads the stage dictionary in index order into stageList, which the stage adapter is
         * built on next.
         */
        private void loadStages() {
            QueryBuilder<DomainItem> stageQuery = app.getDatabase().getDomainitemDao().queryBuilder()
                    .where(DomainitemDao.Properties.dcGuid.eq("PrsobgpBm0PHaWfj"), new WhereCondition[0])
                    .orderAsc(new org.greenrobot.greendao.Property[]{DomainitemDao.Properties.index});
            for (DomainItem di : stageQuery.list())
                stageList.add(di);
        }

        /**
         * Same pattern as the region spinners: bind, set position 0, then adapter, then listener.
         */
        private void initStageSpinner() {
            stageSpinner = (Spinner) findViewById(R.id.SP_site_stage);
            stageSpinner.setSelection(0);
            setStageAdapter();
            setStageListener();
        }

        /**
         * Shows each stage's text in the shared item layout; stageList must already be filled, as
         * loadStages does first.
         */
        private void setStageAdapter() {
            stageAdapter = new SimpleListAdapter<DomainItem>(
                    (ArrayList) stageList, R.layout.item_scense_detail_list) {
                @Override
                public void convert(ListViewHolder holder, DomainItem values) {
                    holder.setText2(R.id.tv_item, values.getText());
                }
            };
            stageSpinner.setAdapter(stageAdapter);
        }

        /**
         * Each stage selection stores the stage text on the current site object.
         */
        private void setStageListener() {
            stageSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                View view, int position, long id) {
                            try {
                                // A null selection is caught and leaves the stage as it was.
                                site.setStage(
                                        ((DomainItem) stageSpinner.getSelectedItem())
                                                .getText());
                            } catch (NullPointerException ignored) {
                                ignored.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

        }

        /**
         * Both date views open a date picker through this form's onClick.
         */
        private void initDateViews() {
            startDateView = (TextView) findViewById(R.id.TV_site_start_date);
            endDateView = (TextView) findViewById(R.id.TV_site_end_date);
            startDateView.setOnClickListener(this);
            endDateView.setOnClickListener(this);
        }

        /**
         * Copies the view values and the scene's region, location and id into the site. Must run
         * after the scene fields are set, which fillScense does by calling it last.
         */
        private void collectSite() {
            try {
                // A new id only when the site has none, so a site loaded from the server keeps its
                // id.
                if (site.getId() == null) {
                    site.setId( IdUtil.generateId());
                }
                site.setName(nameEdit.getText().toString());
                // Links the site to the scene by id; this is why fillScense gives the scene an id
                // before calling this method.
                site.setSceneId(scense.getId());
                site.setProvinceCode(scense.getProvinceCode());
                site.setProvinceName(scense.getProvinceName());
                site.setCityCode(scense.getCityCode());
                site.setCityName(scense.getCityName());
                site.setDistrictCode(scense.getDistrictCode());
                site.setDistrictName(scense.getDistrictName());
                site.setTownCode(scense.getTownCode());
                site.setTownName(scense.getTownName());
                // Name, address and the first contact come from the shared scene fields, so site
                // and scene share them.
                site.setAddress(addressEdit.getText().toString());
                site.setLongitude(scense.getLongitude());
                site.setLatitude(scense.getLatitude());
                site.setOwnerCompanyName(ownerCompanyEdit.getText().toString());
                site.setOwnerCompanyAddress(ownerAddressEdit.getText().toString());
                site.setBuildCompanyName(buildCompanyEdit.getText().toString());
                site.setBuildTelephone(buildPhoneEdit.getText().toString());

                // The first contact and phone are read from the scene form's fields; the second
                // contact comes from the site's own fields.
                site.setContact(contactEdit.getText().toString());
                site.setContactPhone(phoneEdit.getText().toString());
                site.setContact2(contact2Edit.getText().toString());
                site.setContact2Telephone(contact2PhoneEdit.getText().toString());
                site.setBuildLicenseNumber(buildLicenseEdit.getText().toString());
                // The text comes from the date picker as year-month-day with no zero padding. A
                // March 5 pick is written with month 3 and day 5. Unset text fails to parse; the start
                // date is parsed in its own try, so that does not keep the end date from being set.
                try {
                    site.setStartDate(DateFormats.dateFormat.parse(
                            (String) startDateView.getText()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An end date that fails to parse lands in the outer catch, which leaves the end
                // date unchanged; everything before it has already been set.
                site.setEndDate(DateFormats.dateFormat.parse(
                        (String) endDateView.getText()));
            } catch (NullPointerException | ParseException ignored) {
                ignored.printStackTrace();
            }
        }

        /**
         * Used when saving: sends the site through updateSite and shows its own toast, separate
         * from the scene's toast.
         */
        private void saveSite() {
            siteService.updateSite(site)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                Response<ResponseBody> response) {
                            if (response.body() != null) {
                                Toast.makeText(ScenseDetailActivity.this,
                                        "保存成功,请退出程序,刷新数据",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ScenseDetailActivity.this, "保存失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call,
                                Throwable t) {
                            Toast.makeText(ScenseDetailActivity.this, "工地保存连接失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * Used when updating: sends the site through addSiteRecord and shows a toast for the
         * result.
         */
        private void updateSite() {
            siteService.addSiteRecord(site)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                Response<ResponseBody> response) {
                            if (response.body() != null) {
                                Toast.makeText(ScenseDetailActivity.this, "修改成功",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ScenseDetailActivity.this, "修改失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call,
                                Throwable t) {
                            Toast.makeText(ScenseDetailActivity.this, "网络连接失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        /**
         * Sets up the site views, stages and date pickers, then, for a scene that already has an
         * id, fetches its site. A reply with no body leaves the empty site in place and shows a
         * "new site" toast.
         */
        public void loadSite() {
            initSiteViews();
            loadStages();
            initStageSpinner();
            initDateViews();
            // Created here rather than in onCreate, so the site service exists only once a site
            // form has been loaded.
            siteService = app.getApiRetrofit().create(SiteApi.class);
            // A new scene has no id yet, so nothing can be fetched and the empty site is kept.
            if (scense.getId() != null)
                siteService.getSiteByScene(scense.getId())
                        .enqueue(new Callback<ReportInfo>() {
                            @Override
                            public void onResponse(Call<ReportInfo> call,
                                    Response<ReportInfo> response) {
                                // Replacing the field changes which object collectSite and the
                                // stage listener write to from now on.
                                if (response.body() != null) {
                                    site = response.body();
                                    showSite(site);
                                } else {
                                    Toast.makeText(ScenseDetailActivity.this, "新增工地",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ReportInfo> call, Throwable t) {
                                Toast.makeText(ScenseDetailActivity.this, "无法获取工地信息",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
        }

        /**
         * Opens a date picker starting at today's date for the tapped view and writes the picked
         * date as text into it.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.TV_site_start_date:
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(ScenseDetailActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                    int month, int dayOfMonth) {
                                // The picker gives a zero-based month, so month 11 is written as
                                // 12 and month 0 as 1.
                                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                                Toast.makeText(ScenseDetailActivity.this, date,
                                        Toast.LENGTH_SHORT).show();
                                startDateView.setText(date);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.TV_site_end_date:
                final Calendar calendar2 = Calendar.getInstance();
                DatePickerDialog dialog2 = new DatePickerDialog(ScenseDetailActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                    int month, int dayOfMonth) {
                                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                                Toast.makeText(ScenseDetailActivity.this, date,
                                        Toast.LENGTH_SHORT).show();
                                endDateView.setText(date);
                            }
                        }, calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),
                        calendar2.get(Calendar.DAY_OF_MONTH));
                dialog2.show();
                break;
            default:
                break;
            }
        }
    }

    // 按场景类型切换附加表单布局的显示
    private class ViewToggler {
        /**
         * Maps a type value to the layout shown for it.
         */
        private HashMap<String, View> views = new HashMap<String, View>();

        /**
         * Hides every registered layout, so switching types never leaves an old form showing.
         */
        void hideAll() {
            for (Map.Entry<String, View> entry : views.entrySet()) {
                entry.getValue().setVisibility(View.GONE);
            }
        }

        /**
         * The id must have been added first; views.get returns null for an unknown id and the call
         * then throws a NullPointerException.
         */
        void showView(String id) {
            views.get(id).setVisibility(View.VISIBLE);
        }

        /**
         * A second view with the same id replaces the first.
         */
        void addView(String id, View view) {
            views.put(id, view);
        }
    }
}
