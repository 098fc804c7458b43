/*
 * Screen for creating or editing a top-level periodic task held in an ArchiveRecord. onCreate
 * calls initData, which loads users, the province/city/district/town lists and three dictionaries
 * from the local greenDAO session, then either builds a default task or adopts the one passed in
 * the "topClassTask" extra; only afterwards does bindViews copy that task into the form. Each
 * row's click opens a dialog or picker whose confirm step writes into the shared task and the
 * shown text, and date and area changes also rebuild the title from the four pieces in areaParts.
 * editMode decides the end: a new task (1) is handed on to MOVMapActivity, an edited one (2) is
 * sent through TaskApi and returned to the caller as the activity result.
 */
package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.api.UserApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveRecord;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainCatalog;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.IdUtil;

import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.UserinfoDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

///////新增任务界面
public class NewMonthTaskActivity extends AppCompatActivity implements View.OnClickListener, NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener, NumberPickerView.OnValueChangeListenerInScrolling{
    /**
     * Form rows whose texts mirror the task; confirmSave copies the deadline, level and executor
     * texts from them into its read-only summary.
     */
    private TextView taskNameText, startTimeText, endTimeText, taskTypeText, areaText, executorsText,
                     deadlineTypeText, taskLevelText, levelText;
    private CheckBox unfixedSceneBox;
    /**
     * These mirror the task's createTime and updateTime; the date dialogs open on them and
     * updateDateRangeText compares them to build the period part of the title.
     */
    private Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
    private CommonApplication app;
    private DaoSession daoSession;
    /**
     * waitingView covers the screen while submitTask waits; areaPickerView is the area panel
     * toggled from the area row and from the empty overlay.
     */
    private View areaPickerView, waitingView;
    /**
     * showTown follows the town toggle and decides whether applyPickedRegion stores a town;
     * usersLoaded becomes true only after the server user list arrives; needsInit lets
     * showAreaPicker fill the wheels just once.
     */
    private boolean showTown, usersLoaded = false, needsInit = true;
    /**
     * Shared record every dialog writes into; initTask replaces it with the passed-in object when
     * editing.
     */
    private ArchiveRecord task = new ArchiveRecord();
    private List<User> users = new ArrayList<>();
    private List<Province> provinces;
    private List<City> cities;
    private List<District> districts;
    private List<Town> towns;
    private NumberPickerView provincePicker, cityPicker, districtPicker, townPicker;
    /**
     * Checked flags for the executor dialog, indexed like users; created once, with the size users
     * has at the first showing.
     */
    private boolean[] checkedUsers;
    //记录位置信息的数组
    private String[] provinceNames;    //省份名称
    /**
     * Index 0 is set by initTask or updateDateRangeText and index 1 by initTask or
     * applyPickedRegion; titleFormat joins all four into the task's author field.
     */
    private String[] areaParts = new String[4]; //标题的四个部分：时间、区域、任务类型、任务
    private String titleFormat = "%s%s%s%s";

    private List<DomainItem> taskTypes;
    /**
     * editMode is 1 for a new task and 2 when a task was passed in; each selected*Index holds the
     * last row ticked in its dialog, -1 meaning none, and is read only when that dialog's confirm
     * button is pressed.
     */
    private int selectedTypeIndex = -1, selectedLevelIndex = -1, editMode, selectedDeadlineIndex = -1;
    /**
     * Keyed by each dictionary item's value parsed as an int, so the level and deadline dialogs
     * can go from a stored number to its item; a non-numeric value makes loadDictionaries throw
     * NumberFormatException.
     */
    private HashMap<Integer, DomainItem> deadlineTypes = new HashMap<>(), levels =  new HashMap<>();
    /**
     * Executor ids of the task being edited; users whose id occurs in this string cannot be
     * unticked in the executor dialog. It stays null for a new task, so nothing is locked.
     */
    private String executorIds;

    @Override
    public void onScrollStateChange(NumberPickerView picker, int scrollState) {
        switch (picker.getId()) {
        }
    }


    /////数据变化时联动更新下级选择器
    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {//oldVal是选择前的值，newVal是已经选择了的值
        // The province wheel lists every province, so its value is already an index into
        // provinces; the city and district wheels list only children, so their values go through
        // toListIndex to get the full-list index that getChildNames expects.
        Log.e("NewMonthTaskActivity", "onValueChange()" + numberPickerView.getValue() + ";" + numberPickerView.getContentByCurrValue());
        switch (numberPickerView.getId()) {
            case R.id.picker_province:
                // newVal indexes provinces directly, and getChildNames returns the names of the
                // cities whose province id matches that province.
                cityPicker.refreshByNewDisplayedValues(getChildNames(cities, 2, newVal));
                break;
            case R.id.picker_city:
                int pickedCity = toListIndex(cities, provinces.get(provincePicker.getValue()).getId(), newVal);
                districtPicker.refreshByNewDisplayedValues(getChildNames(districts, 3, pickedCity));
                break;
            case R.id.picker_district:
                int cityIndex = toListIndex(cities, provinces.get(provincePicker.getValue()).getId(), cityPicker.getValue());
                // A -1 from either lookup stops the chain, and the town wheel is left as it was
                // when nothing is found or the district has no towns.
                int districtIndex = cityIndex < 0 ? -1 : toListIndex(districts, cities.get(cityIndex).getId(), newVal);
                String[] childNames = districtIndex < 0 ? null : getChildNames(towns, 4, districtIndex);
                if (childNames != null && childNames.length > 0) {
                    townPicker.refreshByNewDisplayedValues(childNames);
                }
                break;
        }
    }

    @Override
    public void onValueChangeInScrolling(NumberPickerView numberPickerView, int oldVal, int newVal) {
        switch (numberPickerView.getId()) {
           }
    }

    //将选择器中的位置换算为完整列表中的位置
    private int toListIndex(List datas, long pid, int position) {
        // Walks the full list counting only items whose parent id equals pid and returns the
        // full-list index of the one at the given position among them, or -1 if there are fewer
        // matches. Example: cities [A under 1, B under 2, C under 2] with pid 2 and position 1
        // give index 2 (C). Any item that is not a City is cast to District.
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            Object data = datas.get(i);
            long parentId = data instanceof City ? ((City) data).getProvinceId() : ((District) data).getCityId();
            // Because of the short-circuit, count++ runs only for matching parents, so items of
            // other parents don't advance the position.
            if (parentId == pid && count++ == position) {
                return i;
            }
        }
        return -1;
    }

    //根据父节点id找出所有子节点
    private String[] getChildNames(List datas, int type, int position) {

        // type picks the parent list (2 provinces, 3 cities, 4 districts) and position is an index
        // into that full list, not a wheel value. Children are filtered by parent id in list
        // order, the order the wheels show, and their names are read by casting according to type,
        // so datas must hold the matching class. Any other type leaves pid at 0 and the names
        // unfilled.
        List nodes = new ArrayList();
        long pid = 0;

        switch (type) {
            case 2:
                pid = provinces.get(position).getId();
                break;
            case 3:
                pid = cities.get(position).getId();
                break;
            case 4:
                pid = districts.get(position).getId();
                break;
            default:
                break;
        }
        //通过数组和节点ID比较，取出部分区域（省、市、县、区）
        for (Object data : datas) {
            if (data instanceof City) {
                if (((City) data).getProvinceId() == pid) {
                    nodes.add(data);
                }
            } else if (data instanceof District) {
                if (((District) data).getCityId() == pid) {
                    nodes.add(data);
                }
            } else if (data instanceof Town) {
                if (((Town) data).getDistrictId() == pid) {
                    nodes.add(data);
                }
            }
        }
        String[] names = new String[nodes.size()];
        for (int i = 0; i < names.length; i++) {
            switch (type) {
                case 2:
                    names[i] = ((City) nodes.get(i)).getCityname();
                    break;
                case 3:
                    names[i] = ((District) nodes.get(i)).getDistrictname();
                    break;
                case 4:
                    names[i] = ((Town) nodes.get(i)).getTownname();
                    break;
                default:
                    break;
            }
        }
        return names;
    }

    //初始化数据
    private void initData() {
        // The database must be open before the user, region and dictionary loads, and the
        // dictionaries must be loaded before initTask, which takes the first task type as the
        // default for a new task.
        app = (CommonApplication) getApplication();
        daoSession = app.getDatabase();

        // false: the list is refreshed quietly and the executor dialog is not opened when it
        // arrives.
        loadUsers(false);
        loadRegionData();
        loadDictionaries();
        //读取传入的任务
        Serializable serializableExtra = getIntent().getSerializableExtra("topClassTask");
        initTask(serializableExtra);
    }
    //加载字典参数
    private void loadDictionaries() {

        // Each key names a dictionary catalog; the same three keys load the dialog titles from the
        // catalog table.
        taskTypes = DateUtils.queryDomainItems(daoSession, "qASRIAjgSfCuvJOi");

        List<DomainItem> items = DateUtils.queryDomainItems(daoSession, "cS9MAkmXN1S37Tbv");
        for (DomainItem item : items) {
            deadlineTypes.put(Integer.parseInt(item.getValue()), item);
        }

        items = DateUtils.queryDomainItems(daoSession, "TzbIi3ckPWMzlsH6");
        for (DomainItem item : items) {
            levels.put(Integer.parseInt(item.getValue()), item);
        }
    }

    /**
     * Editing (non-null extra) takes the dates, title pieces and executor lock from the passed
     * record. Creating builds defaults for the coming month with a new id and the first task type.
     */
    private void initTask(Serializable serializable) {
        if (serializable != null) {
            editMode = 2;
            task = (ArchiveRecord) serializable;

            startCalendar.setTime(task.getCreateTime());
            endCalendar.setTime(task.getUpdateTime());
            updateDateRangeText(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH));
            // getAvatar must be non-null here since equals is called on it; "4" marks a stored
            // town, so the remark joins the area label.
            if (task.getAvatar().equals("4")) {
                areaParts[1] = task.getDepartment() + task.getEmail() + task.getRemark();
            } else {
                areaParts[1] = task.getDepartment() + task.getEmail();
            }
            areaParts[2] = task.getCategory();
            areaParts[3] = "任务";
            executorIds = task.getSource();

        } else {
            editMode = 1;
            //开始时间
            Calendar startCal = Calendar.getInstance();
            // Start defaults to the first day of next month, passed to DateUtils.shiftToWorkday
            // with true, then set to 00:00:00.
            startCal.add(Calendar.MONTH, 1);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            startCal = DateUtils.shiftToWorkday(startCal, true);

            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            task.setCreateTime(startCal.getTime());
            startCalendar.setTime(startCal.getTime());

            // End is one month after the shifted start minus a day, passed to shiftToWorkday with
            // false and set to 23:59:59; e.g. a start on the 3rd gives the 2nd of the following
            // month before that shift.
            startCal.add(Calendar.MONTH, 1);
            startCal.add(Calendar.DAY_OF_MONTH, -1);
            startCal = DateUtils.shiftToWorkday(startCal, false);
            startCal.set(Calendar.HOUR_OF_DAY, 23);
            startCal.set(Calendar.MINUTE, 59);
            startCal.set(Calendar.SECOND, 59);
            task.setUpdateTime(startCal.getTime());
            endCalendar.setTime(startCal.getTime());

            // startCal now holds the end date, so the default period label uses the end's year and
            // month; MONTH is zero-based, hence the +1.
            areaParts[0] = String.format(Locale.CHINA, "%d年%d月", startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1);
            areaParts[1] = "上海市静安区";
            areaParts[2] = "巡查";
            areaParts[3] = "任务";
            // The following setters preset the default region codes and names matching
            // areaParts[1], the mark text, the deadline type text and sequence 2.
            task.setId(IdUtil.generateId());
            task.setAuthor(String.format(titleFormat, areaParts[0], areaParts[1], areaParts[2], areaParts[3]));
            task.setSummary("31");
            task.setLocation("上海市");
            task.setOwner("3100");
            task.setDepartment("上海市");
            task.setPhone("310106");
            task.setEmail("静安区");
            task.setMark("未执行");
            task.setDescription("定期计划");
            task.setSequence(2);
            // Needs at least one task-type item; its value must parse as a byte and becomes the
            // priority, which the type dialog later uses minus one as the ticked row.
            DomainItem domainItem = taskTypes.get(0);
            task.setPriority(Byte.valueOf(domainItem.getValue()));
            task.setCategory(domainItem.getText());


        }
    }

    /////控件绑定
    private void bindViews() {
        // Must run after initData: the texts below read the task, and the level text looks up
        // levels by the task's sequence, which must be a key there.
        findViewById(R.id.ll_task_start_time).setOnClickListener(this);
        findViewById(R.id.ll_task_end_time).setOnClickListener(this);
        findViewById(R.id.ll_task_type).setOnClickListener(this);
        findViewById(R.id.ll_task_area).setOnClickListener(this);
        findViewById(R.id.ll_task_executors).setOnClickListener(this);
        findViewById(R.id.ll_task_deadline_type).setOnClickListener(this);
        findViewById(R.id.ll_task_level).setOnClickListener(this);
        findViewById(R.id.view_empty).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.img_left).setOnClickListener(this);
        // The right action icon and the parent-task spinner of the shared layout are hidden on
        // this screen.
        findViewById(R.id.img_right).setVisibility(View.GONE);
        findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        unfixedSceneBox = (CheckBox) findViewById(R.id.cb_unfixed_scense);
        TextView t = (TextView) findViewById(R.id.actionbar_title);
        t.setText("新增顶层任务");
        waitingView = findViewById(R.id.view_waiting);

        //显示/隐藏街镇选择器
        levelText = (TextView) findViewById(R.id.tv_level);
        levelText.setOnClickListener(this);

        areaPickerView = findViewById(R.id.area_picker);
        provincePicker = (NumberPickerView) findViewById(R.id.picker_province);//根据id找到对应的控件
        cityPicker = (NumberPickerView) findViewById(R.id.picker_city);
        districtPicker = (NumberPickerView) findViewById(R.id.picker_district);
        townPicker = (NumberPickerView) findViewById(R.id.picker_town);

        // The town wheel starts hidden, matching showTown being false, so a picked area stops at
        // the district until tv_level is pressed.
        townPicker.setVisibility(View.GONE);

        // The activity listens to all four wheels, but only value changes on the province, city
        // and district wheels do any work.
        provincePicker.setOnScrollListener(this);     ///滑动监听
        provincePicker.setOnValueChangedListener(this);      //数据变化监听
        provincePicker.setOnValueChangeListenerInScrolling(this);  ///滑动过程中的数据变化监听
        cityPicker.setOnScrollListener(this);
        cityPicker.setOnValueChangedListener(this);
        cityPicker.setOnValueChangeListenerInScrolling(this);
        districtPicker.setOnScrollListener(this);
        districtPicker.setOnValueChangedListener(this);
        districtPicker.setOnValueChangeListenerInScrolling(this);
        townPicker.setOnScrollListener(this);
        townPicker.setOnValueChangedListener(this);
        townPicker.setOnValueChangeListenerInScrolling(this);

        taskNameText = (TextView) findViewById(R.id.tv_task_name);
        startTimeText = (TextView) findViewById(R.id.tv_task_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_task_end_time);
        taskTypeText = (TextView) findViewById(R.id.tv_task_type);
        areaText = (TextView) findViewById(R.id.tv_task_area);
        executorsText = (TextView) findViewById(R.id.tv_task_executors);
        deadlineTypeText = (TextView) findViewById(R.id.tv_task_deadline_type);
        taskLevelText = (TextView) findViewById(R.id.tv_task_level);

        startTimeText.setText(DateFormats.chineseDateFormat.format(task.getCreateTime()));
        endTimeText.setText(DateFormats.chineseDateFormat.format(task.getUpdateTime()));
        taskNameText.setText(task.getAuthor());
        taskTypeText.setText(task.getCategory());
        deadlineTypeText.setText(task.getDescription());
        taskLevelText.setText(levels.get(task.getSequence()).getText());
        // The area row starts as city plus district; the town is added only when applyPickedRegion
        // runs.
        String area = task.getDepartment() + task.getEmail();
        areaText.setText(area);
        if (editMode == 2) {
            String extra = task.getExtra();
            // Executor names are stored joined by '#' and shown joined by '、'; for an edited task
            // extra must be non-null.
            extra = extra.replaceAll("#", "、");
            executorsText.setText(extra);
        }
    }
//////切换控件的显示状态
    private void toggleVisibility(View view) {
        // isShown also needs every ancestor visible, so a view inside a hidden parent is made
        // visible rather than hidden.
        int visibility = view.isShown() ? View.GONE : View.VISIBLE;

        view.setVisibility(visibility);
    }


    //设置监听事件
    @Override
    public void onClick(View v) {
        // Rows tied to the task's identity (start date, type, area, deadline type, level) change
        // only in create mode; in edit mode they set a message that is toasted once after the
        // switch. End date and executors stay editable in both modes.
        String message = null;
        switch (v.getId()) {
            case R.id.ll_task_start_time:    ///开始时间    //点击
                if (editMode == 1) {
                    showDatePicker(startCalendar, true);
                } else {
                    message = "任务开始时间不能修改。";
                }
                break;
            case R.id.ll_task_end_time://结束时间    //点击
                showDatePicker(endCalendar, false);

                break;
            case R.id.ll_task_type://任务种类
                if (editMode == 1) {
                    showTaskTypeDialog();
                } else {
                    message = "任务类型不能修改。";
                }
                break;
            case R.id.ll_task_area:
                if (editMode == 1) {
                    // Shows or hides the panel; showAreaPicker fills it only the first time.
                    toggleVisibility(areaPickerView);
                    showAreaPicker();
                } else {
                    message = "任务区域不能修改。";
                }
                break;
            case R.id.ll_task_executors://执行者
                // If the server list hasn't arrived yet, another load is started and the dialog
                // opens by itself when that load succeeds.
                if (usersLoaded) {
                    showExecutorDialog();
                } else {
                    loadUsers(true);
                }
                break;
            case R.id.ll_task_deadline_type://期限
                if (editMode == 1) {
                    showDeadlineTypeDialog();
                } else {
                    message = "任务期限类型不能修改。";
                }
                break;
            case R.id.ll_task_level://层次

                if (editMode == 1) {
                    // A temporary plan fixes the level at 1 (set in the deadline dialog), so the
                    // level dialog is refused.
                    if (!task.getDescription().equals("临时计划")) {
                        showLevelDialog();
                    } else {
                        message = "当前任务期限为临时任务。";
                    }
                } else {
                    message = "任务层次不能修改。";
                }
                break;
            case R.id.view_empty:
                toggleVisibility(areaPickerView);
                break;
            case R.id.tv_submit:
                // Commits whatever the wheels show into the task and hides the panel; tapping the
                // empty overlay hides it without applying.
                applyPickedRegion();
                areaPickerView.setVisibility(View.GONE);
                break;
            case R.id.tv_save: //保存任务
                confirmSave();
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_level://显示/隐藏街镇
                // Only shows or hides the town wheel; the choice reaches the task at the next
                // submit, when applyPickedRegion reads showTown.
                showTown = !showTown;
                if (showTown) {
                    townPicker.setVisibility(View.VISIBLE);
                    levelText.setText(R.string.hideTown);
                } else {
                    townPicker.setVisibility(View.GONE);
                    levelText.setText(R.string.showTown);
                }
                break;
        }
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //////////确认任务信息
    private void confirmSave() {
        // Source (executor ids), both dates and the district name held in email must be set; in
        // create mode all but the executors are preset, so this mainly demands that executors were
        // chosen.
        if (task.getSource() == null || task.getCreateTime() == null
                || task.getUpdateTime() == null || task.getEmail() == null) {
            Toast.makeText(this, "任务信息不完整，请重新确认信息。", Toast.LENGTH_SHORT).show();
            return;
        }
        // A second, detached copy of this screen's layout serves as a read-only summary: its
        // action bar and save button are hidden and the checkbox disabled, while rows are filled
        // from the task and the current form texts.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_new_month_task, null);
        TextView name = (TextView) view.findViewById(R.id.tv_task_name);
        view.findViewById(R.id.actionbar).setVisibility(View.GONE);//隐藏标题
        TextView startTime = (TextView) view.findViewById(R.id.tv_task_start_time);
        TextView endTime = (TextView) view.findViewById(R.id.tv_task_end_time);
        TextView type = (TextView) view.findViewById(R.id.tv_task_type);
        TextView deadline = (TextView) view.findViewById(R.id.tv_task_deadline_type);
        TextView level = (TextView) view.findViewById(R.id.tv_task_level);
        TextView area = (TextView) view.findViewById(R.id.tv_task_area);
        TextView executors = (TextView) view.findViewById(R.id.tv_task_executors);

        final CheckBox unfixed = (CheckBox) view.findViewById(R.id.cb_unfixed_scense);
        unfixed.setEnabled(false);

        view.findViewById(R.id.tv_save).setVisibility(View.GONE);

        name.setText(task.getAuthor());
        startTime.setText(DateFormats.chineseDateFormat.format(task.getCreateTime()));
        endTime.setText(DateFormats.chineseDateFormat.format(task.getUpdateTime()));
        type.setText(task.getCategory());
        deadline.setText(deadlineTypeText.getText());
        level.setText(taskLevelText.getText());
        unfixed.setChecked(unfixedSceneBox.isChecked());

        // The avatar flag records whether a town was stored, "3" without remark and "4" with;
        // initTask reads it back to rebuild the area label when editing.
        String text;
        if (task.getRemark() == null) {
            text = task.getDepartment() + task.getEmail();
            task.setAvatar("3");
        } else {
            text = task.getDepartment() + task.getEmail() + task.getRemark();
            task.setAvatar("4");
        }
        area.setText(text);
        executors.setText(executorsText.getText());

        new AlertDialog.Builder(this).setTitle("任务信息确认").setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only on confirmation are the current user's id, account and real name
                        // each written into two fields and both time fields set to now, so
                        // cancelling leaves the task unstamped.
                        User user = app.getCurrentUser();
                        Date now = Calendar.getInstance().getTime();
                        task.setExpireTime(now);
                        task.setStatus(user.getId());
                        task.setType(user.getAccount());
                        task.setLevel(user.getRealName());
                        task.setLabel(user.getId());
                        task.setRegion(user.getAccount());
                        task.setZone(user.getRealName());
                        task.setVisible(true);
                        task.setOpenTime(now);

                        // The summary checkbox was copied from the form's checkbox, so this stores
                        // the form's choice as "1" or "0".
                        task.setGender(unfixed.isChecked() ? "1" : "0");
                        // A new task goes to the map screen with mode -1 and this activity closes;
                        // an edited task is uploaded from here.
                        if (editMode == 1) {
                            Intent intent = new Intent(NewMonthTaskActivity.this, MOVMapActivity.class);
                            intent.putExtra("mode", -1);
                            intent.putExtra("topClassTask", task);
                            startActivity(intent);
                            finish();
                        } else {
                            submitTask();
                        }
                    }
                }).show();
    }

    /**
     * Shows the waiting overlay for the request and hides it in every callback. A response with a
     * body counts as success and returns the task to the caller with RESULT_OK; one with an error
     * body only toasts, and the screen stays open so the user can retry.
     */
    private void submitTask() {
        waitingView.setVisibility(View.VISIBLE);
        app.getApiRetrofit().create(TaskApi.class).addTask(task).enqueue(new retrofit2.Callback<ResponseBody>() {
            //修改任务的请求回调
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                waitingView.setVisibility(View.GONE);
                if (response.body() != null) {
                    Toast.makeText(NewMonthTaskActivity.this, "修改任务信息大成功。", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("topClassTask", task);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response.errorBody() != null) {
                    Toast.makeText(NewMonthTaskActivity.this, "修改任务信息失败，请重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                waitingView.setVisibility(View.GONE);
                Toast.makeText(NewMonthTaskActivity.this, "修改任务信息失败，请重试。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds areaParts[0] from the two calendars and the passed year and zero-based month. y is
     * the year difference and m the total month difference: y 0 and m 0 give a single month, y 0
     * otherwise a month range in one year, and differing years a full year-month range. Example:
     * start in November and end in February of the next year give y=1, m=1-10+12=3 and the third
     * form.
     */
    private void updateDateRangeText(int year, int month) {
        int y = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        int m = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH) + y * 12;
        String date;
        if (y == 0) {
            if (m == 0) {
                date = String.format(Locale.CHINA, "%d年%d月", year, month + 1);
            } else {
                date = String.format(Locale.CHINA, "%d年%d月-%d月", year, startCalendar.get(Calendar.MONTH) + 1, month + 1);
            }
        } else {
            date = String.format(Locale.CHINA, "%d年%d月-%d年%d月", startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1,
                    endCalendar.get(Calendar.YEAR), month + 1);
        }
        areaParts[0] = date;
    }

    ///////选择时间并显示在页面
    private void showDatePicker(Calendar calendar, final boolean isStart) {
        // The dialog opens on the calendar's current date. Picking a start resets it to 00:00:00
        // and moves the end to the same day one month later minus a day; picking an end leaves the
        // start alone. Both paths set the end to 23:59:59 and rebuild the label and title; e.g. a
        // start on the 10th gives an end on the 9th of the next month.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override   //选择时间
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String time;
                if (isStart) {
                    startCalendar.set(Calendar.YEAR, year);
                    startCalendar.set(Calendar.MONTH, month);
                    startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    startCalendar.set(Calendar.MINUTE, 0);
                    startCalendar.set(Calendar.SECOND, 0);
                    time = DateFormats.chineseDateFormat.format(startCalendar.getTime());
                    task.setCreateTime(startCalendar.getTime());
                    startTimeText.setText(time);

                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, month);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Adding a month and then subtracting a day lets Calendar handle month lengths
                    // and year rollover; the 31st plus a month first clamps to the last day of the
                    // shorter month.
                    endCalendar.add(Calendar.MONTH, 1);
                    endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                } else {
                    endCalendar.set(Calendar.YEAR, year);
                    endCalendar.set(Calendar.MONTH, month);
                    endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                }
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);

                time = DateFormats.chineseDateFormat.format(endCalendar.getTime());
                task.setUpdateTime(endCalendar.getTime());
                endTimeText.setText(time);

                // The end's year and month are passed, so the label ends at the end date.
                updateDateRangeText(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH));                   //更新时间，改变其数组变量（时间）
                task.setAuthor(String.format(titleFormat, areaParts[0], areaParts[1], areaParts[2], areaParts[3]));
                taskNameText.setText(task.getAuthor());
            }
        }, year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();

        // The end can't be picked before the task's start; start picks have no lower bound.
        if (!isStart) datePicker.setMinDate(task.getCreateTime().getTime());

        datePickerDialog.show();
    }
    //查询执行者
    private void loadUsers(boolean reloaded) {
        // users is first filled from the local table with user type 1 so the dialog has data at
        // once; LoadUsersTask then replaces the contents with the server list, and reloaded asks
        // it to open the executor dialog afterwards.
        users.clear();
        users = daoSession.getUserinfoDao().queryBuilder().where(UserinfoDao.Properties.UserTypeId.eq(1)).list();
        new LoadUsersTask(reloaded).execute();
    }

    //////////////从服务器加载用户列表
    private class LoadUsersTask extends AsyncTask<Void, Void, Void> {
        /**
         * When true, the executor dialog opens once the server list has been stored.
         */
        private final boolean showDialogOnLoad;

        LoadUsersTask(boolean showDialogOnLoad) {
            this.showDialogOnLoad = showDialogOnLoad;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // enqueue returns at once and delivers the reply to the callback, so doInBackground
            // ends before the reply and the callback does the real work.
            app.getApiRetrofit().create(UserApi.class).getUsers().enqueue(new retrofit2.Callback<List<User>>() {
                @Override
                public void onResponse(retrofit2.Call<List<User>> call, retrofit2.Response<List<User>> response) {
                    if (response != null && response.body() != null) {
                        List<User> u = response.body();
                        // The whole reply is cached in the local table, but only users of type 1
                        // are kept for the dialog, matching the local query in loadUsers.
                        daoSession.getUserinfoDao().insertOrReplaceInTx(u);
                        users.clear();
                        for (User user : u) {
                            if (user.getUserTypeId() == 1){
                                users.add(user);
                            }
                        }
                        // Set only on success; after a failure the next executor tap starts a new
                        // load.
                        usersLoaded = true;
                        if (showDialogOnLoad) {
                            executorsText.post(new Runnable() {
                                @Override
                                public void run() {
                                    showExecutorDialog();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<User>> call, Throwable t) {
                    Log.e("NewMonthTaskActivity", "onFailure()" + t.getMessage());
                }
            });
            return null;
        }
    }

    /**
     * The ticked row is the task's priority minus one, which expects type values 1, 2, 3 in list
     * order; the choice reaches the task only when confirm is pressed with a row picked.
     */
    private void showTaskTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(((DomainCatalog) daoSession.getDomaincatalogDao().load("qASRIAjgSfCuvJOi")).getName());
        final String[] names = new String[taskTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = taskTypes.get(i).getText();
        }
        builder.setSingleChoiceItems(names, task.getPriority() - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedTypeIndex = which;
                Toast.makeText(NewMonthTaskActivity.this, names[which], Toast.LENGTH_SHORT).show();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (selectedTypeIndex != -1) {
                    DomainItem item = taskTypes.get(selectedTypeIndex);
                    task.setPriority(Byte.parseByte(item.getValue()));
                    task.setCategory(item.getText());

                    taskTypeText.setText(task.getCategory());
                }
            }
        });
        builder.show();
    }

    /**
     * Rows are placed by each item's index field, so indices must cover 0 to size-1 without gaps
     * or a row stays null. On confirm the row plus one is the map key, so each value must equal
     * its index plus one; e.g. row 0 reads key 1.
     */
    private void showDeadlineTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(((DomainCatalog) daoSession.getDomaincatalogDao().load("cS9MAkmXN1S37Tbv")).getName());
        final String[] names = new String[deadlineTypes.size()];

        for (Map.Entry<Integer, DomainItem> entry : deadlineTypes.entrySet()) {
            DomainItem item = entry.getValue();
            names[item.getIndex()] = item.getText();
        }
        // The dialog opens on the last picked row, or row 0 before any choice, not on the task's
        // current deadline text.
        builder.setSingleChoiceItems(names, selectedDeadlineIndex == -1 ? 0 : selectedDeadlineIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedDeadlineIndex = which;
                Toast.makeText(NewMonthTaskActivity.this, names[which], Toast.LENGTH_SHORT).show();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (selectedDeadlineIndex != -1) {
                    DomainItem item = deadlineTypes.get(selectedDeadlineIndex + 1);

                    task.setDescription(item.getText());
                    deadlineTypeText.setText(task.getDescription());
                    //选临时计划时层次自动变为1
                    if (item.getText().equals("临时计划")) {
                        task.setSequence(1);
                        DomainItem item1 = levels.get(task.getSequence());
                        taskLevelText.setText(item1.getText());
                    }
                }
            }
        });
        builder.show();
    }


    /**
     * Built like the deadline dialog: rows by index field, ticked row is sequence minus one, and
     * confirm stores row plus one as the sequence and looks that key up in levels, so level values
     * must be index plus one.
     */
    private void showLevelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(((DomainCatalog) daoSession.getDomaincatalogDao().load("TzbIi3ckPWMzlsH6")).getName());
        final String[] names = new String[levels.size()];

        for (Map.Entry<Integer, DomainItem> entry : levels.entrySet()) {
            DomainItem item = entry.getValue();
            names[item.getIndex()] = item.getText();
        }
        builder.setSingleChoiceItems(names, task.getSequence() - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedLevelIndex = which;
                Toast.makeText(NewMonthTaskActivity.this, names[which], Toast.LENGTH_SHORT).show();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (selectedLevelIndex != -1) {
                    task.setSequence(selectedLevelIndex + 1);
                    DomainItem selectedItem = levels.get(task.getSequence());
                    taskLevelText.setText(selectedItem.getText());
                }
            }
        });
        builder.show();
    }

//////////////////////显示位置框（只初始化一次）
    private void showAreaPicker() {
        // Runs only on the first call: fills provinces, then the children of position 0 in the
        // full province, city and district lists.
        if (!needsInit) return;
        needsInit = false;

        // provinceNames is kept across calls and sized from provinces the first time only.
        if (provinceNames == null) {
            provinceNames = new String[provinces.size()];
        }
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).getProvinceName();
        }
        String[] cityNames = getChildNames(cities, 2, 0);
        String[] districtNames = getChildNames(districts, 3, 0);
        String[] townNames = getChildNames(towns, 4, 0);

        provincePicker.refreshByNewDisplayedValues(provinceNames);////改变其数据
        cityPicker.refreshByNewDisplayedValues(cityNames);
        districtPicker.refreshByNewDisplayedValues(districtNames);
        townPicker.refreshByNewDisplayedValues(townNames);

        // Wrapping is off so each wheel stops at its first and last entry.
        provincePicker.setWrapSelectorWheel(false);//取消 循环
        cityPicker.setWrapSelectorWheel(false);
        districtPicker.setWrapSelectorWheel(false);
        townPicker.setWrapSelectorWheel(false);
    }


    /**
     * Built from the current users and checkedUsers, which keep their state between showings, so
     * earlier picks stay ticked.
     */
    private void showExecutorDialog() {
        if (checkedUsers == null) {
            checkedUsers = new boolean[users.size()];
            for (int i = 0; i < checkedUsers.length; i++) {
                checkedUsers[i] = false;
            }
        }
        //修改任务时，已有的执行者排在前面并选中
        if (editMode == 2) {
            List<User> us = new ArrayList<>();
            us.addAll(users);
            users.clear();
            int p = 0;
            for (User u : us) {
                if (task.getSource().contains(u.getId())) {
                    users.add(p, u);
                    checkedUsers[p++] = true;
                } else {
                    users.add(u);
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择任务执行者");
        final String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getRealName();
        }
        builder.setMultiChoiceItems(names, checkedUsers, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Unticking one of the task's original executors is undone both in the array and
                // in the list view, so an edit can only add executors.
                if (executorIds != null && executorIds.contains(users.get(which).getId())){
                    checkedUsers[which] = true;
                    ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                    Toast.makeText(NewMonthTaskActivity.this, "此用户不可取消。", Toast.LENGTH_SHORT).show();
                } else {
                    checkedUsers[which] = isChecked;
                }
            }
        });
        ////选择确定时的操作
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Collects ids, accounts and real names of ticked users in list order, each joined
                // by '#', then trims the last '#'; e.g. ticked ids a and b give source "a#b". If
                // no one is ticked the task and text stay unchanged.
                StringBuilder id = new StringBuilder();
                StringBuilder name = new StringBuilder();
                StringBuilder dept = new StringBuilder();
                int index = 0;
                for (boolean b : checkedUsers) {
                    if (b) {
                        User u = users.get(index);
                        id.append(u.getId()).append("#");
                        name.append(u.getAccount()).append("#");
                        dept.append(u.getRealName()).append("#");
                    }
                    index++;
                }
                if (id.length() > 0) {
                    id = id.deleteCharAt(id.length() - 1);            ///去掉末尾的#
                    name = name.deleteCharAt(name.length() - 1);      ///去掉末尾的#
                    dept = dept.deleteCharAt(dept.length() - 1);      ///去掉末尾的#
                    //给表里的内容填写
                    String source = id.toString();
                    String target = name.toString();
                    String extra = dept.toString();

                    task.setSource(source);
                    task.setTarget(target);
                    task.setExtra(extra);

                    extra = extra.replaceAll("#", "、");
                    executorsText.setText(extra);
                }
            }
        });
        builder.show();
        }
    //拉区域数据（数据库检索）
    private void loadRegionData() {
        // Each level is loaded whole; the wheels filter children in memory by parent id.
        provinces = daoSession.getProvinceDao().loadAll();
        cities = daoSession.getCityDao().loadAll();
        districts = daoSession.getDistrictDao().loadAll();
        towns = daoSession.getTownDao().loadAll();
    }
    /////应用选择的区域
    private void applyPickedRegion() {
        // Reads the names shown on the four wheels and stores them, then maps each back to its
        // code by name plus parent match. The loops don't stop early, so the last match wins, and
        // a level whose parent wasn't matched keeps its previous code.
        String p = provincePicker.getContentByCurrValue();   //获得选择的——省
        String c = cityPicker.getContentByCurrValue();       //获得选择的——市
        String d = districtPicker.getContentByCurrValue();   //获得选择的——区
        String t = townPicker.getContentByCurrValue();       //获得选择的——镇

        task.setLocation(p);
        City city = null;
        Province province = null;
        for (Province pr : provinces) {
            if (pr.getProvinceName().equals(p)) {
                task.setSummary(pr.getCode());
                province = pr;
            }
        }
        task.setDepartment(c);
        for (City ct : cities) {
            if (ct.getCityname().equals(c) && province != null && ct.getPronvinceid().equals(province.getProvinceId())) {
                task.setOwner(ct.getCode());
                city = ct;
            }
        }
        task.setEmail(d);
        District district = null;
        for (District ds : districts) {
            if (ds.getDistrictname().equals(d) && city != null && ds.getCityid().equals(city.getCityId())) {
                task.setPhone(ds.getCode());
                district = ds;
            }
        }
        // The town and its code are stored only while the town wheel is shown; otherwise remark is
        // cleared, which makes confirmSave set avatar "3".
        if (showTown) {
            task.setRemark(t);
            for (Town tn : towns) {
                if (tn.getTownname().equals(t) && district != null && tn.getDistrictid().equals(district.getDistrictid())) {
                    task.setAddress(tn.getCode());
                }
            }
            areaParts[1] = task.getDepartment() + task.getEmail() + task.getRemark();
        } else {
            task.setRemark(null);
            areaParts[1] = task.getDepartment() + task.getEmail();
        }

        // Rebuilds the title from the same four pieces the date dialog uses, so area and period
        // stay in step.
        task.setAuthor(String.format(titleFormat, areaParts[0], areaParts[1], areaParts[2], areaParts[3]));
        taskNameText.setText(task.getAuthor());
        areaText.setText(areaParts[1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_month_task);
        initData();
        bindViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the screen without saving, like the left icon.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
