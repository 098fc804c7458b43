/*
 * Shows the user's tasks in one of two modes and lets a sub-task that has not yet run be moved to
 * another date or given other executors. In calendar mode, month groups fetched from the server
 * fill dateTaskMap. A spinner then chooses all tasks of the shown month or one of them, which
 * marks the days that have tasks; the chosen day's sub-tasks fill the lower list. In list mode,
 * top-level tasks are fetched, stored in the local database and listed. A long press on a sub-task
 * opens an adjustment dialog whose pickers share adjustment, currentSubTask, the date pair and the
 * executor strings with saveAdjustment. Saving chains checkDaySchedule, then createDayTask if
 * needed, then updateSubTask and uploadAdjustment, each request starting only after the previous
 * one succeeds.
 */
package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.RecyclerItemClickListener;
import cn.telvefen.thirdapp.adapter.TaskListAdapter;
import cn.telvefen.thirdapp.adapter.TopClassTaskAdapter;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.ArchiveRecord;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.RecordSummary;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.api.SubTaskApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.api.TaskVersionApi;
import cn.telvefen.thirdapp.api.UserApi;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.ByteConstants;
import cn.telvefen.thirdapp.util.IdUtil;

import com.haibin.oldcalendarview.CalendarView;
import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.TaskDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for clicks, spinner selection, the period radio group and
 * calendar changes, so each callback below has to tell its sources apart by view id.
 */
public class TaskActivity extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        RadioGroup.OnCheckedChangeListener,
        CalendarView.OnDateChangeListener, CalendarView.OnDateSelectedListener {
    private RecyclerView recyclerView, topClassRecycler;
    private TaskListAdapter taskAdapter;
    private TopClassTaskAdapter topClassAdapter;
    private CalendarView calendarView;
    private TextView titleView;
    private View calendarLayout;
    private Spinner dateSpinner;
    private RadioButton subTaskRadio, topClassRadio;
    private TextView noDataView;
    private CommonApplication app;
    private TaskApi topClassApi;
    private SubTaskApi dailyTaskApi;
    private Calendar calendar;
    private Date startDate, endDate;
    /**
     * retried lets a failed month request be repeated once; it is cleared only by a successful
     * response. initialLoad is set but not read elsewhere in this class.
     */
    private boolean retried = true, initialLoad = true;
    private String selectedDateText;
    /**
     * Keyed by the name of each group the month request returns; refreshDateSpinner and
     * loadMonthMarks look keys up with yearMonthFormat, so group names must use that format to be
     * found.
     */
    private Map<String, List<Attachment>> dateTaskMap = new HashMap<>();
    /**
     * Tasks of the shown month in spinner order; spinner position p above 0 maps to
     * monthTasks.get(p - 1), because position 0 is the all-tasks entry.
     */
    private List<Attachment> monthTasks;
    /**
     * Day of month to the sub-tasks scheduled that day, rebuilt whenever the spinner selection or
     * the month changes.
     */
    private Map<Integer, List<ArchiveInfo>> dayTasks = new HashMap<>();
    private TaskDao taskDao;
    /**
     * Days of month to mark on the calendar; a day appears once per day task on it, so values can
     * repeat.
     */
    private List<Integer> dayMarks;
    /**
     * Row of the top-level task opened by a long press, used to put the edited task back at the
     * same row in onActivityResult.
     */
    private int selectedTopClassIndex;

    private List<DomainItem> domainMethods, domainReasons;
    private int methodIndex, reasonIndex;
    /**
     * Backing list of taskAdapter; it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<ArchiveInfo> subTaskList = new ArrayList<>();
    private ArchiveInfo currentSubTask;
    /**
     * Top-level task id to its full record, including day tasks; checkDaySchedule and
     * createDayTask look up the current sub-task's parent here via getTextB.
     */
    private HashMap<String, Attachment> topTaskMap = new HashMap<>();
    /**
     * Backing list of topClassAdapter, refilled in place by both loadTopClassTasks and
     * loadSubTaskList.
     */
    private ArrayList<ArchiveRecord> topClassTasks = new ArrayList<>();
    /**
     * The adjustment being edited in the dialog; showAdjustDialog replaces it, the pickers fill
     * it, and uploadAdjustment sends it.
     */
    private RecordSummary adjustment;
    private TextView methodView, attrKeyView, attrValueView, reasonView;
    private EditText descriptionEdit;

    /**
     * Executor ids, codes and names as '#'-joined strings in matching order, e.g. "u1#u2"; they
     * start as the sub-task's own values.
     */
    private String executorIds, executorCodes, executorNames;
    private ArrayList<User> executors = new ArrayList<>();
    private ArrayList<User> selectedExecutors = new ArrayList<>();
    private boolean executorsLoaded;
    /**
     * Tick state of the executor dialog, one entry per element of executors at the same index.
     */
    private boolean[] checkedExecutors;
    /**
     * When true, list entries are limited to those whose executor text contains the current user's
     * id.
     */
    private boolean subTaskExecutorOnly;

    /**
     * 1 for calendar mode and 2 for the top-level list; the executor checkbox uses it to decide
     * which list to refilter.
     */
    private int currentMode = 1;
    /**
     * Chosen period, given as one of the layout's radio ids; selectPeriodMode maps it to a mode.
     */
    private int taskPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // initData starts requests whose callbacks touch views and adapters, but Retrofit delivers
        // those callbacks on the main thread after onCreate returns, by which time initViews has
        // created them.
        initData();
        initViews();
    }

    private void initData() {
        app = (CommonApplication) getApplication();
        topClassApi = app.getApiRetrofit().create(TaskApi.class);
        dailyTaskApi = app.getApiRetrofit().create(SubTaskApi.class);

        DomainitemDao domainitemDao = app.getDatabase().getDomainitemDao();
        // Both lists are ordered by index, so positions in them match methodIndex and reasonIndex
        // in the choice dialogs.
        domainMethods = domainitemDao.queryBuilder().where(DomainitemDao.Properties.dcGuid.eq("bQrgfndWt3zeeyjJ"))
                .orderAsc(DomainitemDao.Properties.index).list();
        domainReasons = domainitemDao.queryBuilder().where(DomainitemDao.Properties.dcGuid.eq("eFEfHskme3MRiOb1"))
                .orderAsc(DomainitemDao.Properties.index).list();

        // Without the extra, the activity opens in day mode.
        taskPeriod = getIntent().getIntExtra("taskPeriod", R.id.day_task);
        calendar = Calendar.getInstance();
        // selectedDateText is assigned only here, so later reloads in onActivityResult fetch the
        // month that was current at start.
        selectedDateText = DateFormats.yearMonthFormat.format(calendar.getTime());
        loadMonthTasks(selectedDateText, "Middle");
        loadExecutors();

        loadTopClassTasks();
    }

    /**
     * Fetches all users, stores them in the local user table and keeps only users with type id 1
     * as executor choices. On failure executors stays empty, so the executor dialog then lists no
     * one.
     */
    private void loadExecutors() {
        Call<List<User>> call = app.getApiRetrofit().create(UserApi.class).getUsers();
        call.enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                if (response != null && response.body() != null) {
                    List<User> result = response.body();
                    // Every returned user is stored locally, not just the ones kept as executors.
                    app.getDatabase().getUserinfoDao().insertOrReplaceInTx(result);
                    executors.clear();
                    for (User user : result) {
                        if (user.getUserTypeId() == 1) {
                            executors.add(user);
                        }
                    }
                    executorsLoaded = true;
                }
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                Log.e("TaskActivity", "onFailure()" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the top-level tasks, indexes them by id for the adjustment chain, stores their
     * records in the local task table and shows them in the list.
     */
    private void loadTopClassTasks() {
        // Both collections are cleared before the request, so the list stays empty until the
        // response arrives, and stays empty if it fails.
        topClassTasks.clear();
        topTaskMap.clear();
        Call<ArrayList<Attachment>> topClassCall = app.getApiRetrofit().create(TaskApi.class).getAllTasks(1);
        topClassCall.enqueue(new Callback<ArrayList<Attachment>>() {
            @Override
            public void onResponse(Call<ArrayList<Attachment>> call, Response<ArrayList<Attachment>> response) {
                if (response.body() != null) {
                    for (Attachment topClass : response.body()) {
                        topTaskMap.put(topClass.getId(), topClass);
                        topClassTasks.add(topClass.getTaskInfo());
                    }
                    if (taskDao == null) {
                        taskDao = app.getDatabase().getTaskDao();
                    }
                    // The stored rows are what loadSubTaskList later reads back when the executor
                    // filter changes in list mode.
                    taskDao.insertOrReplaceInTx(topClassTasks);
                    topClassAdapter.notifyDataSetChanged();
                } else if (response.errorBody() != null) {
                    Toast.makeText(TaskActivity.this, "获取顶层任务失败，请重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Attachment>> call, Throwable t) {
                Toast.makeText(TaskActivity.this, "获取顶层任务失败，请重试。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * month is 1-based; markSchemeDates passes Calendar.MONTH + 1 for that reason. hasTask is
     * passed on as the library's current-day flag.
     */
    private com.haibin.oldcalendarview.Calendar makeSchemeDay(int year, int month, int day, int color, boolean hasTask) {
        com.haibin.oldcalendarview.Calendar schemeDay = new com.haibin.oldcalendarview.Calendar();
        schemeDay.setYear(year);
        schemeDay.setMonth(month);
        schemeDay.setDay(day);
        schemeDay.setSchemeColor(color);
        schemeDay.setScheme("记");
        schemeDay.setCurrentDay(hasTask);
        return schemeDay;
    }

    private void showTaskDay(Attachment taskDetails) {
        collectDayTasks(taskDetails);
        markSchemeDates(dayMarks);
    }

    /**
     * Fetches the task groups of a month and merges them into dateTaskMap, then rebuilds the
     * spinner for the month in this.calendar, which may differ from yearMonthStr.
     */
    private void loadMonthTasks(String yearMonthStr, String middleName) {
        Call<List<RecordGroup>> call = topClassApi.getSubTasksByDateAndExecutor(yearMonthStr, "0", middleName);
        call.enqueue(new Callback<List<RecordGroup>>() {
            @Override
            public void onResponse(Call<List<RecordGroup>> call,
                          Response<List<RecordGroup>> response) {
                if (response.body() != null) {
                    // A success re-arms the single retry for the next failure. Because retried
                    // starts true, a failure before any success shows the toast without retrying.
                    retried = false;
                    List<RecordGroup> result = response.body();
                    if (result.size() > 0) {
                        for (RecordGroup resultItem : result) {
                            // Groups are added or replaced by name; keys not in this response are
                            // left as they were.
                            dateTaskMap.put(resultItem.getName(), resultItem.getAttachments());
                        }
                        if (initialLoad) {
                            initialLoad = false;
                        }
                        // An empty result leaves the spinner and marks as they were.
                        refreshDateSpinner(calendar);
                    }
                } else if (response.errorBody() != null) {
                    if (!retried) {
                        retried = true;
                        // Retries with the same arguments; the flag set just before stops a second
                        // retry, so at most one repeat follows each success.
                        loadMonthTasks(yearMonthStr, middleName);
                    } else {
                        Toast.makeText(TaskActivity.this, "获取任务信息出错", Toast.LENGTH_SHORT).show();
                    }
                    System.out.println("ThreeMonthTask:" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<RecordGroup>> call,
                          Throwable t) {
                if (!retried) {
                    retried = true;
                    loadMonthTasks(yearMonthStr, middleName);
                } else {
                    Toast.makeText(TaskActivity.this, "网络链接失败", Toast.LENGTH_SHORT).show();
                }

                System.out.println("ThreeMonthTask:" + t.toString());
            }
        });
    }

    /**
     * Opens a date picker seeded from startCal and bounded to a seven-day window; the chosen day
     * becomes startDate at 00:00:00 and endDate at 23:59:59 of the same day.
     */
    private void showAdjustDatePicker(final Calendar startCal) {
        int year, month, day;
        year = startCal.get(Calendar.YEAR);
        month = startCal.get(Calendar.MONTH);
        day = startCal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // The time of day and any fields not set below come from the sub-task's
                        // current start, then hours, minutes and seconds are reset.
                        cal.setTime(currentSubTask.getTimestampT());
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);

                        startDate = cal.getTime();
                        // The sub-task's times before the change go into the adjustment here;
                        // saveAdjustment overwrites the sub-task's own times afterwards.
                        adjustment.setEndTime(currentSubTask.getTimestampT());
                        adjustment.setModifiedTime(currentSubTask.getTimestampU());

                        cal.set(Calendar.HOUR_OF_DAY, 23);
                        cal.set(Calendar.MINUTE, 59);
                        cal.set(Calendar.SECOND, 59);
                        endDate = cal.getTime();
                        attrValueView.setText(DateFormats.chineseDateFormat.format(startDate));
                    }
                }, year, month, day);
        DatePicker picker = datePicker.getDatePicker();
        long minDate, maxDate;
        // With mime "1" the window runs from a week before now to the current start. Otherwise it
        // runs from the current start to seven days later: a start of the 10th allows the 10th to
        // the 17th.
        if (adjustment.getMime().equals("1")) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            minDate = calendar.getTimeInMillis();
            maxDate = currentSubTask.getTimestampT().getTime();
        } else {
            minDate = currentSubTask.getTimestampT().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(minDate);
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            maxDate = calendar.getTimeInMillis();
        }
        picker.setMinDate(minDate);
        picker.setMaxDate(maxDate);
        datePicker.show();
    }

    /**
     * Replaces all calendar marks with one per listed day, using the year and month of
     * this.calendar; null or empty input clears the marks.
     */
    private void markSchemeDates(List<Integer> dates) {
        List<com.haibin.oldcalendarview.Calendar> schemeDays = new ArrayList<>();
        if (dates != null && dates.size() > 0) {
            for (Integer date : dates) {
                com.haibin.oldcalendarview.Calendar calendarDay = makeSchemeDay(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        date, 0xFFDF1356, false);
                schemeDays.add(calendarDay);
            }
        }
        calendarView.setSchemeDate(schemeDays);
    }

    /**
     * Refills the lower list with the sub-tasks of one day of the shown month and toggles the
     * no-data text when that day has none.
     */
    private void showDayTasks(int day) {
        List<ArchiveInfo> dayList = dayTasks.get(day);
        subTaskList.clear();
        if (dayList == null || dayList.size() <= 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            if (subTaskExecutorOnly) {
                String currentUserId = app.getCurrentUser().getId();
                for (ArchiveInfo subTask : dayList) {
                    // A substring test on the '#'-joined executor ids, so an id that is part of a
                    // longer id also matches.
                    if (subTask.getTextCapB().contains(currentUserId)) {
                        subTaskList.add(subTask);
                    }
                }
            } else {
                subTaskList.addAll(dayList);
            }
            noDataView.setVisibility(View.GONE);
        }

        taskAdapter.notifyDataSetChanged();
    }

    /**
     * A copy of the list from the first day task for a day is stored. Later day tasks on the same
     * day are appended to that copy with addAll, so the loaded day tasks keep their own lists.
     */
    private void collectDayTasks(Attachment topTask) {
        // Each day task is keyed by day of month only, so callers must pass tasks of the month
        // being shown, and dayMarks and dayTasks must already be fresh collections.
        List<Attachment> dayTaskList = topTask.getDayTasks();
        if (dayTaskList != null && dayTaskList.size() > 0) {
            for (Attachment dayTask : dayTaskList) {
                Calendar taskDate = Calendar.getInstance();
                taskDate.setTime(dayTask.getTaskDate());
                int tDay = taskDate.get(Calendar.DAY_OF_MONTH);
                // The day is marked even when the day task has no sub-tasks, and once more for
                // each further day task on the same day.
                dayMarks.add(tDay);
                List<ArchiveInfo> subTasks = dayTask.getSubTasks();
                if (subTasks != null && subTasks.size() > 0) {
                    if (dayTasks.containsKey(tDay)) {
                        List<ArchiveInfo> existedTasks = dayTasks.get(tDay);
                        existedTasks.addAll(subTasks);
                    } else {
                        dayTasks.put(tDay, new ArrayList<>(subTasks));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the spinner for the month of calendar and resets monthTasks, dayMarks and dayTasks;
     * the spinner's selection callback, onItemSelected, is what fills the marks and day lists
     * again.
     */
    private void refreshDateSpinner(Calendar calendar) {
        monthTasks = new ArrayList<>();
        List<String> spinnerDataList = new ArrayList<>();
        dayMarks = new ArrayList<>();
        dayTasks = new HashMap<>();
        String yearMonthKey = DateFormats.yearMonthFormat.format(calendar.getTime());
        List<Attachment> taskList = dateTaskMap.get(yearMonthKey);
        if (taskList != null && taskList.size() > 0) {
            // With tasks, position 0 is the all-tasks entry followed by one entry per task;
            // without tasks, a single no-task entry is shown and monthTasks stays empty, so
            // position 0 then marks nothing.
            spinnerDataList.add("全部任务");
            for (Attachment tasks : taskList) {
                monthTasks.add(tasks);
                spinnerDataList.add(tasks.getName());
            }
        } else {
            spinnerDataList.add("无任务");
        }
        ArrayAdapter<String> spinnerDataAdapter = new ArrayAdapter<>(TaskActivity.this,
                R.layout.item_spinner_drop_down, spinnerDataList);
        dateSpinner.setAdapter(spinnerDataAdapter);
    }

    /**
     * Marks every day that has a day task from any task of the month, gathering their sub-tasks
     * into dayTasks.
     */
    private void loadMonthMarks(Calendar calendar) {
        String yearMonthText = DateFormats.yearMonthFormat.format(calendar.getTime());
        // This local list shadows the field of the same name; the field is not changed here.
        List<Attachment> monthTasks = dateTaskMap.get(yearMonthText);
        if (monthTasks != null && monthTasks.size() > 0) {
            for (Attachment t : monthTasks) {
                collectDayTasks(t);
            }
        }
        markSchemeDates(dayMarks);
    }

    @Override
    public void onYearChange(int i) {
    }

    /**
     * Compares calendar.getMonth() with this.calendar's month plus one, then stores calendar.getMonth() - 1 into
     * Calendar.MONTH, so calendar.getMonth() is used as a 1-based month. On a change of month the spinner
     * is rebuilt; otherwise only the day moves.
     */
    @Override
    public void onDateChange(com.haibin.oldcalendarview.Calendar calendar) {
        if (calendar.getMonth() != this.calendar.get(Calendar.MONTH) + 1) {
            titleView.setText(calendar.getLunar());
            this.calendar.set(Calendar.YEAR, calendar.getYear());
            this.calendar.set(Calendar.MONTH, calendar.getMonth() - 1);
            this.calendar.set(Calendar.DAY_OF_MONTH, calendar.getDay());
            this.calendar.set(Calendar.HOUR_OF_DAY, 0);
            // Rebuilding the spinner empties dayTasks, so the call below shows no rows until the
            // spinner's selection callback refills them.
            refreshDateSpinner(this.calendar);
        } else {
            this.calendar.set(Calendar.DAY_OF_MONTH, calendar.getDay());
        }
        showDayTasks(this.calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSelected(com.haibin.oldcalendarview.Calendar calendar) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The branches set the visibility of the views from initViews and initTopClassRecycler, so
        // selectPeriodMode, which can trigger this, must run after both.
        switch (checkedId) {
            case R.id.rb_topclasstask: {
                topClassRecycler.setVisibility(View.VISIBLE);
                calendarLayout.setVisibility(View.GONE);
                dateSpinner.setVisibility(View.GONE);
                currentMode = 2;
            }
            break;
            case R.id.rb_subtask: {
                calendarLayout.setVisibility(View.VISIBLE);
                dateSpinner.setVisibility(View.VISIBLE);
                topClassRecycler.setVisibility(View.GONE);
                currentMode = 1;
            }
            break;
        }
    }

    /**
     * Binds views and listeners. The order matters: the radio group listener is set and both
     * recyclers are built before selectPeriodMode checks a radio button, since checking it calls
     * onCheckedChanged.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.actionbar_title);

        CheckBox executorCheckBox = (CheckBox) findViewById(R.id.cb_subtaskExecutor);
        executorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.getId() == R.id.cb_subtaskExecutor) {
                    subTaskExecutorOnly = b;
                    // In calendar mode the filter is applied to the day already shown; in list
                    // mode the list is rebuilt from the local task table.
                    if(currentMode == 1){
                        showDayTasks(calendar.get(Calendar.DAY_OF_MONTH));
                    }
                    else {
                        loadSubTaskList();
                    }
                }
            }
        });
        findViewById(R.id.img_right).setVisibility(View.GONE);
        calendarLayout = findViewById(R.id.calendarLayout);
        findViewById(R.id.img_left).setOnClickListener(this);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rGroup_taskperiod);

        findViewById(R.id.tv_add).setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        titleView.setText(calendarView.getSelectedCalendar().getLunar());
        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        subTaskRadio = (RadioButton) findViewById(R.id.rb_subtask);
        topClassRadio = (RadioButton) findViewById(R.id.rb_topclasstask);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        dateSpinner = (Spinner) findViewById(R.id.spinner_topclass_task);
        dateSpinner.setOnItemSelectedListener(this);

        initSubTaskRecycler();
        initTopClassRecycler();
        selectPeriodMode();
    }

    /**
     * Rebuilds the top-level list from every row of the local task table, so rows stored by
     * earlier loads are included as well; with the executor filter on, only records with a null
     * title whose source contains the current user's id are kept.
     */
    private void loadSubTaskList() {
        topClassTasks.clear();
        if (taskDao == null) {
            taskDao = app.getDatabase().getTaskDao();
        }
        // The double cast lets the DAO's result be used as a list of ArchiveRecord.
        List<ArchiveRecord> result = (ArrayList<ArchiveRecord>) (ArrayList) taskDao.loadAll();

        for (ArchiveRecord record :result) {
            if (subTaskExecutorOnly) {
                if(record.getTitle() == null && record.getSource().contains(app.getCurrentUser().getId())){
                    topClassTasks.add(record);
                }
            } else {
                topClassTasks.add(record);
            }
        }
        topClassAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the requested period. Checking a radio button also fires onCheckedChanged, which
     * sets visibility and mode again; the week case checks no button and only changes the
     * highlight mode.
     */
    private void selectPeriodMode() {
        switch (taskPeriod) {
            case R.id.day_task:
                subTaskRadio.setChecked(true);
                currentMode = 1;
                calendarView.setHighLightMode(2);
                break;
            case R.id.month_task:
                topClassRadio.setChecked(true);
                currentMode = 2;
                break;
            case R.id.week_task:
                calendarView.setHighLightMode(1);
                currentMode = 1;
                break;
            default:
                subTaskRadio.setChecked(true);
                currentMode = 1;
                break;
        }
    }

    /**
     * Builds the sub-task list over subTaskList. A long press opens the adjustment dialog, but
     * only for a sub-task whose status text is "未执行"; any other status shows a toast that quotes
     * it.
     */
    private void initSubTaskRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new TaskListAdapter(TaskActivity.this, subTaskList);
        recyclerView.setAdapter(taskAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArchiveInfo task = subTaskList.get(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ArchiveInfo task = subTaskList.get(position);
                if (task.getTextCapE().equals("未执行")) {
                    // currentSubTask is the same object as the list row, so later edits to it
                    // change the row's data too.
                    currentSubTask = task;
                    showAdjustDialog();
                } else {
                    Toast.makeText(TaskActivity.this,
                            "此任务" + task.getTextCapE() + ", 不可变更。", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * Builds the top-level list, hidden until top-level mode is chosen. A tap opens the map screen
     * in mode 3 with the record; a long press opens the edit screen for request code 2, which
     * onActivityResult handles.
     */
    private void initTopClassRecycler() {
        topClassRecycler = (RecyclerView) findViewById(R.id.rv_topclass_task);
        topClassRecycler.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        topClassRecycler.setLayoutManager(layoutManager);
        topClassAdapter = new TopClassTaskAdapter(TaskActivity.this, topClassTasks);
        topClassRecycler.setAdapter(topClassAdapter);

        topClassRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this,
                topClassRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArchiveRecord topClassTask = topClassTasks.get(position);
                Intent intent = new Intent(TaskActivity.this, MOVMapActivity.class);
                intent.putExtra("mode", 3);
                intent.putExtra("topClassTask", (Serializable) topClassTask);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Stored before the edit screen opens, because the result carries only the edited
                // record and not its row.
                selectedTopClassIndex = position;
                ArchiveRecord topClassTask = topClassTasks.get(position);
                Intent intent = new Intent(TaskActivity.this, NewMonthTaskActivity.class);
                intent.putExtra("topClassTask", (Serializable) topClassTask);
                startActivityForResult(intent, 2);
            }
        }));
    }

    /**
     * Sets up and shows the adjustment dialog for currentSubTask, with the first method and first
     * reason selected and written into the new adjustment; its rows route taps to onClick here.
     */
    private void showAdjustDialog() {
        // A fresh RecordSummary per dialog, so nothing from an earlier adjustment carries over.
        // The dates and executors start as the sub-task's own, which a confirm without a pick
        // keeps.
        adjustment = new RecordSummary();
        startDate = currentSubTask.getTimestampT();
        endDate = currentSubTask.getTimestampU();
        executorIds = currentSubTask.getTextCapB();
        executorCodes = currentSubTask.getTextCapC();
        executorNames = currentSubTask.getTextCapD();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_adjust_task, null);
        dialogView.findViewById(R.id.tv_item_task_list_time).setVisibility(View.GONE);
        dialogView.findViewById(R.id.tv_date).setVisibility(View.GONE);

        dialogView.findViewById(R.id.ll_adjusttask_method).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_adjusttask_attr).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_adjusttask_reason).setOnClickListener(this);

        TextView tv = (TextView) dialogView.findViewById(R.id.tv_item_task_list_name);
        tv.setText(currentSubTask.getTextD());
        tv = (TextView) dialogView.findViewById(R.id.tv_item_task_list_address);
        String executorName = currentSubTask.getTextCapD();
        // Executor names are stored '#'-joined and shown with '、' between them: "A#B" is displayed
        // as "A、B".
        executorName = executorName.replaceAll("#", "、");
        tv.setText(executorName);
        tv = (TextView) dialogView.findViewById(R.id.tv_item_task_list_status);
        tv.setText(DateFormats.dateFormat.format(currentSubTask.getTimestampT()));

        methodView = (TextView) dialogView.findViewById(R.id.tv_adjusttask_method);
        attrKeyView = (TextView) dialogView.findViewById(R.id.tv_adjusttask_attr_key);
        attrValueView = (TextView) dialogView.findViewById(R.id.tv_adjusttask_attr_value);
        reasonView = (TextView) dialogView.findViewById(R.id.tv_adjusttask_reason);

        methodIndex = 0;
        reasonIndex = 0;
        // Both domain lists must be non-empty, since the first item of each is read without a
        // check.
        DomainItem domainItem = domainMethods.get(methodIndex);
        DomainItem domainItem2 = domainReasons.get(reasonIndex);
        methodView.setText(domainItem.getText());
        attrValueView.setText(DateFormats.dateFormat.format(currentSubTask.getTimestampT()));
        reasonView.setText(domainItem2.getText());

        adjustment.setMethodCode(domainItem.getCode());
        adjustment.setMethodName(domainItem.getText());
        // The reason code is kept as a byte, so each reason item's code must be a number from -128
        // to 127, or parseByte throws NumberFormatException.
        adjustment.setReasonCode(Byte.parseByte(domainItem2.getCode()));
        adjustment.setReasonName(domainItem2.getText());

        descriptionEdit = (EditText) dialogView.findViewById(R.id.et_adjusttask_description);

        new AlertDialog.Builder(this).setTitle("任务调整").setView(dialogView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveAdjustment();
                    }
                }).show();
    }

    /**
     * Lists the methods with the current one checked; a tap applies the method to the adjustment,
     * relabels the attribute row and closes the dialog at once.
     */
    private void showMethodDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] domainItemStrings = new String[domainMethods.size()];
        for (int i = 0; i < domainMethods.size(); i++) {
            DomainItem loopDomain = domainMethods.get(i);
            domainItemStrings[i] = loopDomain.getText();
        }
        builder.setSingleChoiceItems(domainItemStrings, methodIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                methodIndex = which;
                DomainItem domainItem = domainMethods.get(methodIndex);
                adjustment.setMethodCode(domainItem.getCode());
                adjustment.setMethodName(domainItem.getText());
                methodView.setText(domainItem.getText());

                // Method code "3" turns the attribute row into an executor row; any other code
                // makes it a date row. In both cases the shown value goes back to the sub-task's
                // stored value.
                if (domainItem.getCode().equals("3")) {
                    attrKeyView.setText("任务执行人");
                    String textD = currentSubTask.getTextCapD().replaceAll("#", "、");
                    attrValueView.setText(textD);
                } else {
                    attrKeyView.setText("执行日期");
                    attrValueView.setText(DateFormats.chineseDateFormat.format(currentSubTask.getTimestampT()));
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows a multi-choice list of executors; on confirm the ticked users, in list order, become
     * the new '#'-joined id, code and name strings of the adjustment.
     */
    private void showExecutorDialog() {
        selectedExecutors.clear();
        // Created from executors.size() at the first opening, and again once the loaded list has
        // another size. Otherwise it is kept, so earlier ticks stay selected on later openings.
        if (checkedExecutors == null || checkedExecutors.length != executors.size()) {
            checkedExecutors = new boolean[executors.size()];
            for (int i = 0; i < checkedExecutors.length; i++) {
                checkedExecutors[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择任务执行者");
        String[] userNames = new String[executors.size()];
        for (int i = 0; i < userNames.length; i++) {
            userNames[i] = executors.get(i).getRealName();
        }
        builder.setMultiChoiceItems(userNames, checkedExecutors, new
                DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checkedExecutors[which] = isChecked;
                    }
                });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder sb_id = new StringBuilder();
                StringBuilder sb_code = new StringBuilder();
                StringBuilder sb_name = new StringBuilder();
                int i = 0;
                // i follows the array index, so each tick maps to the executor at the same
                // position: ticks at 0 and 2 give ids "id0#id2".
                for (boolean bool : checkedExecutors) {
                    if (bool) {
                        User executor = executors.get(i);
                        sb_id.append(executor.getId()).append("#");
                        sb_code.append(executor.getCode()).append("#");
                        sb_name.append(executor.getRealName()).append("#");
                    }
                    i++;
                }
                // With no tick the strings keep their previous values and the adjustment's
                // executor fields stay unset; otherwise the trailing '#' from the loop is removed
                // first.
                if (sb_id.length() > 0) {
                    executorIds = sb_id.deleteCharAt(sb_id.length() - 1).toString();
                    executorCodes = sb_code.deleteCharAt(sb_code.length() - 1).toString();
                    executorNames = sb_name.deleteCharAt(sb_name.length() - 1).toString();
                    adjustment.setExecutorIds(executorIds);
                    adjustment.setExecutorCodes(executorCodes);
                    adjustment.setExecutorNames(executorNames);
                    attrValueView.setText(executorNames.replaceAll("#", "、"));
                }
            }
        });
        builder.show();
    }

    /**
     * Fills the adjustment with ids and the modifier, applies the change to currentSubTask, and
     * starts the upload chain; if the check fails, it only shows a toast asking for a reason.
     */
    private void saveAdjustment() {
        String reason = descriptionEdit.getText().toString();
        // && binds tighter than ||, so a written description is required only when the
        // adjustment's flag equals ByteConstants.CODE_THREE.
        if (reason != null && !reason.equals("") || !adjustment.getFlag().equals(ByteConstants.CODE_THREE)) {
            adjustment.setCode(IdUtil.generateId());

            adjustment.setDayTaskId(currentSubTask.getTextC());
            adjustment.setSubTaskId(currentSubTask.getTextA());
            adjustment.setSubTaskName(currentSubTask.getTextD());
            User user = app.getCurrentUser();
            adjustment.setModifierId(user.getId());
            adjustment.setModifierCode(user.getCode());
            adjustment.setFingerprint(user.getRealName());

            if (!reason.equals("")) {
                adjustment.setDescription(reason);
            }
            // Mime "3" copies the picked executors onto the sub-task; any other mime copies the
            // picked dates. The sub-task is changed in place before any request is sent.
            if (adjustment.getMime().equals("3")) {
                currentSubTask.setTextCapB(executorIds);
                currentSubTask.setTextCapC(executorCodes);
                currentSubTask.setTextCapD(executorNames);
            } else {
                currentSubTask.setTimestampT(startDate);
                currentSubTask.setTimestampU(endDate);
            }

            // Needs the chosen date already on the sub-task, because the day-task match below
            // compares against it.
            checkDaySchedule();
        } else {
            Toast.makeText(this, "请填写任务调整原因。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds a day task of the parent top-level task on the sub-task's new start day. If one
     * exists, the sub-task is moved under it and sent; if none does, createDayTask makes one
     * first.
     */
    private void checkDaySchedule() {
        Attachment topTask = topTaskMap.get(currentSubTask.getTextB());
        boolean isExiistDay = false;
        // The parent must be in topTaskMap, which fills only after loadTopClassTasks succeeds; the
        // lookup result is used without a null check.
        for (Attachment dayTask : topTask.getDayTasks()) {
            Date dayTaskDate = dayTask.getTaskDate();
            Date subTaskDate = currentSubTask.getTimestampT();
            // same calendar day, not just the same weekday
            if (dayTaskDate.getYear() == subTaskDate.getYear()
                    && dayTaskDate.getMonth() == subTaskDate.getMonth()
                    && dayTaskDate.getDate() == subTaskDate.getDate()) {
                isExiistDay = true;
                currentSubTask.setTextC(dayTask.getId());
                updateSubTask();
                break;
            }
        }
        if (!isExiistDay) {
            createDayTask();
        }
    }

    /**
     * Creates a day task as a copy of the parent's record with a new id and this sub-task's times,
     * owned and executed by the current user, uploads it, and on success moves the sub-task under
     * it.
     */
    private void createDayTask() {
        Attachment topTask = topTaskMap.get(currentSubTask.getTextB());
        ArchiveRecord topTaskInfo = topTask.getTaskInfo();
        final ArchiveRecord record = topTaskInfo.copy();
        record.setId(IdUtil.generateId());
        record.setParentId(topTaskInfo.getId());
        // These fields are cleared on the copy rather than carried over from the parent record.
        record.setIndex(null);
        record.setGender(null);
        record.setNote(null);

        record.setCreateTime(currentSubTask.getTimestampT());
        record.setEndTime(currentSubTask.getTimestampU());
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        record.setDeployTime(now);
        record.setCreatorId(app.getCurrentUser().getId());
        record.setCreatorCode(app.getCurrentUser().getCode());
        record.setLevel(app.getCurrentUser().getRealName());

        record.setExecutorIds(app.getCurrentUser().getId());
        record.setExecutorCodes(app.getCurrentUser().getCode());
        record.setExtra(app.getCurrentUser().getRealName());
        record.setExpireTime(now);
        record.setEnabled(true);
        String address = record.getDepartment() + record.getEmail();
        cal.setTime(record.getCreateTime());
        // Calendar.MONTH is 0-based, hence + 1: a start of 5 March gives the prefix "3月5日",
        // followed by department, email and, appended next, category.
        address = cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日" + address;
        address += record.getCategory();
        record.setName(address);

        Call<ResponseBody> call = topClassApi.addTask(record);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                if (response.body() != null) {
                    Toast.makeText(TaskActivity.this, "日任务上传成功。", Toast.LENGTH_SHORT).show();
                    // The new day task's id is known locally, so it is linked without reading
                    // anything from the response.
                    currentSubTask.setTextC(record.getId());
                    updateSubTask();
                } else if (response.errorBody() != null) {
                    Toast.makeText(TaskActivity.this, "日任务上传失败。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call,
                          Throwable t) {
                Toast.makeText(TaskActivity.this, "日任务上传接口调用失败。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends currentSubTask with its changed fields; only a successful response goes on to upload
     * the adjustment, so a failure here leaves the adjustment unsent.
     */
    private void updateSubTask() {
        Call<ResponseBody> call = dailyTaskApi.updateSubTask(currentSubTask);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                if (response.body() != null) {
                    Toast.makeText(TaskActivity.this, "子任务修改成功。", Toast.LENGTH_SHORT).show();
                    uploadAdjustment();
                } else if (response.errorBody() != null) {
                    Toast.makeText(TaskActivity.this, "子任务修改失败。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call,
                          Throwable t) {
                Toast.makeText(TaskActivity.this, "子任务修改失败。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The last step of the chain: sends the adjustment record. The outcome is shown only as a
     * toast; no local state changes.
     */
    private void uploadAdjustment() {
        Call<ResponseBody> call =
                app.getApiRetrofit().create(TaskVersionApi.class).updateTaskVersion(adjustment);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                if (response.body() != null) {
                    Toast.makeText(TaskActivity.this, "任务版本上传成功。", Toast.LENGTH_SHORT).show();
                } else if (response.errorBody() != null) {
                    Toast.makeText(TaskActivity.this, "任务版本上传失败。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call,
                          Throwable t) {
                Toast.makeText(TaskActivity.this, "任务版本上传失败。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The selected row's view is recolored, then the marks and day lists are rebuilt: position 0
     * gathers every task of the month and any other position uses monthTasks.get(pos - 1).
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView,
                               View view, int pos, long l) {
        ((CheckedTextView) view.findViewById(view.getId())).setTextColor(getResources()
                .getColor(R.color.white));
        // New collections are needed because collectDayTasks only adds; without them the marks and
        // sub-tasks of the last selection would remain.
        dayMarks = new ArrayList<>();
        dayTasks = new HashMap<>();
        if (pos == 0) {
            loadMonthMarks(calendar);
        } else {
            showTaskDay(monthTasks.get(pos - 1));
        }
        showDayTasks(calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left: {
                finish();
            }
            break;
            case R.id.ll_adjusttask_method: {
                showMethodDialog();
            }
            break;
            case R.id.ll_adjusttask_attr: {
                // The attribute row opens the executor picker when mime is "3" and the date picker
                // otherwise, seeded from the sub-task's current start.
                if (adjustment.getMime().equals("3")) {
                    showExecutorDialog();
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentSubTask.getTimestampT());
                    showAdjustDatePicker(cal);
                }
            }
            break;
            case R.id.ll_adjusttask_reason: {
                showReasonDialog();
            }
            break;
            case R.id.tv_add: {
                Intent intent = new Intent(TaskActivity.this, MOVMapActivity.class);
                intent.putExtra("mode", 4);
                // Request code 1 makes onActivityResult reload the month's tasks after a
                // successful return.
                startActivityForResult(intent, 1);
            }
            break;
        }
    }

    /**
     * Lists the reasons with the current one checked. reasonIndex changes on each tap, but the
     * adjustment and its label change only when the dialog is confirmed.
     */
    public void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] domainItemStrings = new String[domainReasons.size()];
        for (int i = 0; i < domainReasons.size(); i++) {
            DomainItem domainItem = domainReasons.get(i);
            domainItemStrings[i] = domainItem.getText();
        }
        builder.setSingleChoiceItems(domainItemStrings, reasonIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reasonIndex = which;
            }
        });
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DomainItem domainItem = domainReasons.get(reasonIndex);
                // Like the default in showAdjustDialog, the code must parse as a byte.
                adjustment.setReasonCode(Byte.parseByte(domainItem.getCode()));
                adjustment.setReasonName(domainItem.getText());
                reasonView.setText(domainItem.getText());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Handles results only when the other screen returns RESULT_OK; code 1 reloads the start
     * month's tasks, and code 2 swaps in the edited top-level task.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadMonthTasks(selectedDateText, "Middle");
            } else if (requestCode == 2) {
                ArchiveRecord newTopTask = (ArchiveRecord) data.getSerializableExtra("topClassTask");
                // Removing and inserting at the stored row keeps the list order, provided the list
                // has not been rebuilt while the edit screen was open.
                topClassTasks.remove(selectedTopClassIndex);
                topClassTasks.add(selectedTopClassIndex, newTopTask);
                topClassAdapter.notifyDataSetChanged();
            }
        }
    }


}
