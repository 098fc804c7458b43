/*
 * Shows the current user's task progress for today, this week and this month, and lets the user
 * create and start an ad hoc patrol sub task. When the view is created, the fragment requests this
 * month's task groups through Retrofit and stores them by group name. refreshStats then walks
 * three levels (top task, child task, sub task) to fill the three progress circles and today's
 * list. Creating a task chains dialogs: type choice, top task picker, confirmation, then
 * prepareSubTask. prepareSubTask either uploads a new day-level child task first or reuses today's
 * existing one, then uploads the sub task and, on success, offers to open it through a broadcast.
 */
package cn.telvefen.thirdapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.RecyclerItemClickListener;
import cn.telvefen.thirdapp.adapter.TaskListAdapter;
import cn.telvefen.thirdapp.activity.MOVMapActivity;
import cn.telvefen.thirdapp.activity.NewMonthTaskActivity;
import cn.telvefen.thirdapp.activity.ScenseDetailActivity;
import cn.telvefen.thirdapp.activity.ScenseMapActivity;
import cn.telvefen.thirdapp.activity.TaskActivity;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.api.SubTaskApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.IdUtil;
import cn.telvefen.thirdapp.view.CircleProgressView;

import com.galtator.greendao.gen.ScenseDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Serves as click listener for its own buttons and as item listener for the task list. Mutable
 * fields carry the fetched data and the dialog selections from one call to the next.
 */
public class TaskFragment extends Fragment implements View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

    private View emptyTask;
    private CircleProgressView dayProgress;
    private CircleProgressView weekProgress;
    private CircleProgressView monthProgress;
    private CommonApplication app;
    private Retrofit retrofit;
    /**
     * Maps each returned group's name to its attachments. refreshStats reads only the entry whose
     * key equals todayDate, so a group counts only if its name has the same year-month form.
     */
    private Map<String, List<Attachment>> tasksByDate = new HashMap<>();
    private String todayDate;
    private String todayDateKey;
    private View waitingView;
    private TaskListAdapter dayTaskAdapter;
    private boolean firstLoad = true;
    private AlertDialog dialog;
    /**
     * Index of the chosen task type. It stays set after the dialog closes, so the next dialog
     * opens with the last choice preselected; it starts at 0.
     */
    private int selectedTaskType;
    /**
     * Position in the filtered fixed-area list, also kept between dialogs. It can point past the
     * end of a shorter list, which the picker's confirm handler checks.
     */
    private int selectedIndex;
    /**
     * refreshStats clears and refills this list in place. showSubTaskPicker draws its choices from
     * it, so it is empty until the first successful load.
     */
    private ArrayList<Attachment> topTasks = new ArrayList<>();
    /**
     * The adapter holds this exact list instance, so it is refilled in place rather than replaced;
     * it holds only sub tasks starting today.
     */
    private ArrayList<ArchiveInfo> todayTasks = new ArrayList<>();
    /**
     * Every child task of this month, searched by prepareSubTask for today's child of a chosen top
     * task.
     */
    private ArrayList<Attachment> childTasks = new ArrayList<>();
    /**
     * Set once a load has been retried, so loadTasks allows a single automatic retry per run of
     * failures.
     */
    private boolean retried;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData enqueues the request before initViews assigns waitingView and the adapter. This
        // works because Retrofit on Android delivers callbacks on the main thread, which runs them
        // only after onViewCreated returns.
        initData();
        initViews(view);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_add_task:
                showAddTaskDialog();
                break;
            case R.id.rl_scense_map:
                Intent intent1 = new Intent(getActivity(), ScenseMapActivity.class);
                // Passes today's sub tasks, as last built by refreshStats, so the map activity can
                // show them.
                intent1.putExtra("todayTaskList", todayTasks);
                // Started through the host activity, so the result with request code 3 arrives in
                // the activity's onActivityResult, not in this fragment's.
                getActivity().startActivityForResult(intent1, 3);
                break;
            case R.id.rl_add_scense:
                Intent it = new Intent(getActivity(), ScenseDetailActivity.class);
                startActivity(it);
                break;
            case R.id.day_task:
            case R.id.week_task:
            case R.id.month_task:
                Intent intent2 = new Intent(getActivity(), TaskActivity.class);
                // The extra holds the clicked view's resource id itself, so the receiver gets one
                // of the three layout ids rather than a separate period code.
                intent2.putExtra("taskPeriod", view.getId());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    private void initViews(View view) {

        RelativeLayout addTask = (RelativeLayout) view
                .findViewById(R.id.rl_add_task);

        view.findViewById(R.id.rl_scense_map).setOnClickListener(this);
        view.findViewById(R.id.rl_add_scense).setOnClickListener(this);

        view.findViewById(R.id.day_task).setOnClickListener(this);
        view.findViewById(R.id.week_task).setOnClickListener(this);
        view.findViewById(R.id.month_task).setOnClickListener(this);
        view.findViewById(R.id.ll_container_taskadjust).setOnClickListener(this);

        waitingView = view.findViewById(R.id.view_waiting);
        emptyTask = view.findViewById(R.id.tv_no_task);

        RecyclerView rvMonthTaskList = (RecyclerView) view.findViewById(R.id.rv_container);
        rvMonthTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to todayTasks; refreshStats refills that list and then
        // notifies the adapter.
        dayTaskAdapter = new TaskListAdapter(getActivity(), todayTasks);
        dayTaskAdapter.setShowDate(false);
        rvMonthTaskList.setAdapter(dayTaskAdapter);
        rvMonthTaskList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                rvMonthTaskList, this));
        dayProgress = (CircleProgressView) view.findViewById(R.id.daytask_circleprogress);
        weekProgress = (CircleProgressView) view.findViewById(R.id.weektask_circleprogress);
        monthProgress = (CircleProgressView) view.findViewById(R.id.monthtask_circleprogress);
        dayProgress.setProgressColor(83, 230, 149);
        weekProgress.setProgressColor(107, 191, 245);
        monthProgress.setProgressColor(236, 120, 101);
        // Each ring shows zero progress of zero total until the first load finishes.
        dayProgress.setProgressAndTotal(0, 0);
        weekProgress.setProgressAndTotal(0, 0);
        monthProgress.setProgressAndTotal(0, 0);
        addTask.setOnClickListener(this);
    }

    private void initData() {

        // The application object supplies the shared Retrofit instance, the current user and the
        // database used throughout.
        app = (CommonApplication) getActivity().getApplication();
        retrofit = app.getApiRetrofit();
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        todayDate = DateFormats.yearMonthFormat.format(date); // 用于获取月任务列表
        todayDateKey = DateFormats.dateFormat.format(date); // 用于筛选今天的子任务
        // "Middle" is sent as the period argument, and a retry reuses these same arguments.
        loadTasks(todayDate, "Middle");
    }

    private void loadTasks(final String yearMonth, final String period) {

        TaskApi taskApi = retrofit.create(TaskApi.class);
        // Requests the groups for the given year-month, filtered by the current user's guid as
        // executor.
        Call<List<RecordGroup>> tasksCall = taskApi.getSubTasksByDateAndExecutor(yearMonth, app.getCurrentUser().getGuid(), period);
        tasksCall.enqueue(new Callback<List<RecordGroup>>() {
            @Override
            public void onResponse(Call<List<RecordGroup>> call, Response<List<RecordGroup>> response) {
                // The waiting indicator is hidden on any response, including error bodies;
                // onFailure leaves it visible.
                waitingView.setVisibility(View.GONE);

                List<RecordGroup> result = null;
                if (response.body() != null) {
                    // A non-null body() resets the flag, so each later run of failures gets one retry
                    // again.
                    retried = false;
                    result = response.body();
                    // An empty or missing list leaves the earlier tasksByDate entries, stats and
                    // list untouched.
                    if (result != null && result.size() > 0) {
                        for (RecordGroup group : result) {
                            // put replaces any entry with the same name, so a reload overwrites
                            // groups rather than appending to them.
                            tasksByDate.put(group.getName(), group.getAttachments());
                        }
                        if (TaskFragment.this.firstLoad) {
                            firstLoad = false;
                        }
                        refreshStats();
                    }
                } else if (response.errorBody() != null) {

                    // The retry calls loadTasks again with the same arguments. With retried now
                    // true, a second error shows the toast instead of retrying again.
                    if (!retried) {
                        retried = true;
                        loadTasks(yearMonth, period);
                    } else {
                        Toast.makeText(TaskFragment.this.app, "获取任务信息出错", Toast.LENGTH_SHORT).show();
                    }
                    System.out.println("ThreeMonthTask:" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<RecordGroup>> call, Throwable throwable) {

                // Network failures share the retried flag with error responses, so one failure of
                // either kind uses up the single retry.
                if (!retried) {
                    retried = true;
                    loadTasks(yearMonth, period);
                } else {
                    Toast.makeText(TaskFragment.this.app, "网络链接失败", Toast.LENGTH_SHORT).show();
                }
                System.out.println("ThreeMonthTask:" + throwable.toString());
            }
        });
    }

    private void refreshStats() {
        // 显示当前日期下的各类进度
        topTasks.clear();
        childTasks.clear();
        todayTasks.clear();
        int dayTotal = 0, dayProgressValue = 0, weekTotal = 0, weekProgressValue = 0;
        int monthTotal = 0, monthProgressValue = 0;

        // Only the current month's group is read; entries for other keys in tasksByDate are
        // ignored.
        List<Attachment> tasksThisMonth = tasksByDate.get(todayDate);
        for (Attachment task : tasksThisMonth) {

            topTasks.add(task);
            // This local shadows the childTasks field, which is therefore reached as
            // this.childTasks below.
            List<Attachment> childTasks = task.getChildTasks();

            for (Attachment object : childTasks) {

                // Every child task in the month group counts toward the month total, whatever its
                // start date.
                monthTotal++;
                this.childTasks.add(object);
                long taskTime = object.getStartTime().getTime();
                // Week bounds come from DateUtils for each child and are compared inclusively at
                // both ends in milliseconds. Example: children starting this Monday (status 已结束)
                // and Wednesday (another status) plus one last week give week 1 of 2, while the
                // month counts all three.
                long weekStartTime = DateUtils.getWeekStart().getTime();
                long weekEndTime = DateUtils.getWeekEnd().getTime();

                if (taskTime >= weekStartTime && taskTime <= weekEndTime) {

                    weekTotal++;
                    // A child counts as done only when its status equals the literal 已结束 exactly.
                    if (object.getStatus().equals("已结束")) {

                        weekProgressValue++;
                    }
                }

                if (object.getStatus().equals("已结束")) {

                    monthProgressValue++;
                }

                // Day stats come from the third level: sub tasks whose start date, formatted with
                // dateFormat, equals todayDateKey. Example: sub tasks at 09:00 and 15:00 today and
                // one yesterday give dayTotal 2, and both of today's go into todayTasks.
                for (ArchiveInfo dayTask : object.getSubTasks()) {

                    Date occupyDate = dayTask.getStartTime();
                    if (DateFormats.dateFormat.format(occupyDate).equals(todayDateKey)) {

                        dayTotal++;
                        if (dayTask.getStatus().equals("已结束")) {

                            dayProgressValue++;
                        }
                        todayTasks.add(dayTask);
                    }
                }
            }
        }

        // 刷新日进度
        dayProgress.setProgressAndTotal(dayProgressValue, dayTotal);
        // Each ring gets finished count over total; with no tasks both are zero.
        weekProgress.setProgressAndTotal(weekProgressValue, weekTotal);
        monthProgress.setProgressAndTotal(monthProgressValue, monthTotal);
        // The adapter is always told to refresh; the empty label is hidden only when today has at
        // least one task.
        dayTaskAdapter.notifyDataSetChanged();
        if (todayTasks.size() > 0) {

            emptyTask.setVisibility(View.GONE);
        } else {
            emptyTask.setVisibility(View.VISIBLE);
        }
    }

    @Deprecated
    private void showAddTaskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] items = {"顶层任务", "子任务", "无固定场景巡查任务"};
        builder.setTitle("选择任务类型");
        builder.setSingleChoiceItems(items, selectedTaskType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only records the choice; the action happens when the positive button is pressed.
                selectedTaskType = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Index 0 opens NewMonthTaskActivity, 1 opens MOVMapActivity with mode 4, and 2
                // opens the fixed-area top task picker.
                if (selectedTaskType < 2) {
                    Intent intent;
                    if (selectedTaskType == 0) {
                        intent = new Intent(getActivity(), NewMonthTaskActivity.class);
                    } else {
                        intent = new Intent(getActivity(), MOVMapActivity.class);
                        intent.putExtra("mode",4);
                    }
                    startActivity(intent);
                } else {

                    showSubTaskPicker();
                }
            }
        });
        builder.create().show();
    }

    private void showSubTaskPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final ArrayList<Attachment> fixAreaTaskList = new ArrayList<>();
        // Only top tasks whose fixedAreaFlag is "1" are offered, and a null flag is excluded.
        for (Attachment object : topTasks) {

            if (object.getFixedAreaFlag() != null && object.getFixedAreaFlag().equals("1")) {
                fixAreaTaskList.add(object);
            }
        }
        // Names are copied in list order, so dialog position i maps to fixAreaTaskList index i.
        String[] spinnerItems = new String[fixAreaTaskList.size()];
        for (int i = 0; i < spinnerItems.length; i++) {

            spinnerItems[i] = fixAreaTaskList.get(i).getName();
        }
        builder.setSingleChoiceItems(spinnerItems, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                selectedIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 没有可选的顶层任务时不做处理
                if (selectedIndex < fixAreaTaskList.size()) {
                    // Example: with two fixed-area tasks and selectedIndex 1, the second goes to
                    // confirmation; with a leftover selectedIndex of 3, nothing happens.
                    confirmTopTask(fixAreaTaskList.get(selectedIndex));
                }
            }
        });
        // Kept in the dialog field, unlike the other dialogs here, which are local.
        dialog = builder.create();
        dialog.show();
    }

    private void confirmTopTask(final Attachment topTask) {
        // 调出选中顶层任务的确认对话框

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        // The message names the chosen top task, and confirming hands it to prepareSubTask.
        builder.setMessage("当前选中的顶层任务为" + topTask.getName());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                prepareSubTask(topTask);
            }
        });
        // This local shadows the dialog field.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void prepareSubTask(Attachment topTask) {

        final SubTaskApi subTaskApi = retrofit.create(SubTaskApi.class);
        // Empty here and filled in by uploadSubTask; the same instance is later passed to
        // promptExecuteSubTask.
        final ArchiveInfo subTask = new ArchiveInfo();
        Attachment childTask = null;
        // current is the single time reference for this creation; uploadSubTask reads it and then
        // moves it to 23:59:59.
        Calendar current = Calendar.getInstance();
        for (Attachment object : childTasks) {

            if (!object.getParentId().equals(topTask.getId())) { // 非当前顶层任务的子任务不检查

                continue;
            }

            Calendar occupy = Calendar.getInstance();
            occupy.setTime(object.getStartTime());
            // The same-day test compares year, month and day of month against now in the default
            // time zone, and the first match ends the search.
            if (current.get(Calendar.YEAR) == occupy.get(Calendar.YEAR)
                    && current.get(Calendar.MONTH) == occupy.get(Calendar.MONTH)
                    && current.get(Calendar.DAY_OF_MONTH) == occupy.get(Calendar.DAY_OF_MONTH)) {

                childTask = object;
                break;
            }
        }

        if (childTask == null) { // 当日子任务尚未创建

            final Attachment dayTask = buildTodayTask(topTask);
            // A new day task is uploaded first, and the sub task is registered under its generated
            // id only after that upload succeeds.
            uploadDayTask(topTask, subTaskApi, subTask, dayTask, current);
        } else { // 当日已有子任务了，直接注册执行

            uploadSubTask(topTask, subTaskApi, subTask, childTask, current);
        }
    }

    private Attachment buildTodayTask(Attachment topTask) {

        // Starts from topTask.copy(); the id and parent are replaced, and description, remark and
        // version are cleared before times, people and name are set.
        Attachment childTask = topTask.copy();
        childTask.setId(IdUtil.generateId());
        childTask.setParentId(topTask.getId());
        childTask.getTaskInfo().setDescription(null);
        childTask.setRemark(null);
        childTask.setVersion((Integer) null);
        Calendar calendar = Calendar.getInstance();
        childTask.setCreateTime(calendar.getTime());
        // The start is today at 00:00:00 and the end below is today at 23:59:59, so the task spans
        // the current calendar day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        childTask.setStartTime(calendar.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        childTask.setEndTime(calendar.getTime());
        childTask.setPlannerId(this.app.getCurrentUser().getId());
        childTask.setPlannerAccountName(this.app.getCurrentUser().getAccountName());
        childTask.setPlannerDisplayName(this.app.getCurrentUser().getDisplayName());
        childTask.setExecutorId(this.app.getCurrentUser().getId());
        childTask.setExecutorAccountName(this.app.getCurrentUser().getAccountName());
        childTask.setExecutorDisplayName(this.app.getCurrentUser().getDisplayName());
        // Resets the calendar to the start time before reading month and day for the name.
        calendar.setTime(childTask.getStartTime());
        String placeName = childTask.getCityName() + childTask.getDistrictName();
        // MONTH is zero-based, hence the +1. Example: on 5 March with city A and district B, the
        // name reads 3月5日AB followed by the fixed suffix.
        String childTaskName = String.format(Locale.CHINA, "%d月%d日%s无固定场景巡查任务",
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), placeName);
        childTask.setName(childTaskName);
        return childTask;
    }

    private void uploadDayTask(final Attachment topTask, final SubTaskApi subTaskApi, final ArchiveInfo subTask, final Attachment dayTaskAttachment, final Calendar current) {

        TaskApi taskApi = this.retrofit.create(TaskApi.class);
        // Only the task info part of the attachment is sent to addTask.
        Call<ResponseBody> apiResponseCall = taskApi.addTask(dayTaskAttachment.getTaskInfo());
        apiResponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // If both body and errorBody are null, no toast is shown and no sub task follows.
                if (response.body() != null) {

                    Toast.makeText(app, "日任务创建成功。", Toast.LENGTH_SHORT).show();
                    // The sub task is uploaded only after the day task call returns a non-null
                    // body().
                    uploadSubTask(topTask, subTaskApi, subTask, dayTaskAttachment, current);
                } else if (response.errorBody() != null) {

                    Toast.makeText(app, "日任务创建失败。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(app, "日任务创建失败。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadSubTask(final Attachment topTask, final SubTaskApi subTaskApi, final ArchiveInfo subTask, final Attachment childTask, Calendar current) {
        // 构建并上传子任务
        subTask.setId(IdUtil.generateId());
        // Region and type fields come from the top task, not from the child task.
        subTask.setTopTaskId(topTask.getId());
        subTask.setChildTaskId(childTask.getId());
        subTask.setTypeId(topTask.getTypeId());
        subTask.setTypeName(topTask.getTypeName());
        subTask.setProvinceCode(topTask.getProvinceCode());
        subTask.setProvinceName(topTask.getProvinceName());
        subTask.setCityCode(topTask.getCityCode());
        subTask.setCityName(topTask.getCityName());
        subTask.setDistrictCode(topTask.getDistrictCode());
        subTask.setDistrictName(topTask.getDistrictName());
        subTask.setTownCode(topTask.getTownCode());
        subTask.setTownName(topTask.getTownName());
        // The scene is looked up in the local greenDAO database rather than fetched from the
        // server.
        QueryBuilder<SerialInfo> qb = app.getDatabase().getScenseDao().queryBuilder();
        WhereCondition condition1;
        WhereCondition[] condition2;
        // Without a town code the query matches province, city and district; otherwise the town is
        // added as another condition. greenDAO's where joins all conditions with AND.
        if (subTask.getTownCode() == null) {

            condition1 = ScenseDao.Properties.ProvinceCode.eq(subTask.getTextH());
            condition2 = new WhereCondition[]{
                    ScenseDao.Properties.CityCode.eq(subTask.getTextJ()),
                    ScenseDao.Properties.DistrictCode.eq(subTask.getTextL()),
                    ScenseDao.Properties.TypeId.eq((byte) 13)
            };
        } else {

            condition1 = ScenseDao.Properties.ProvinceCode.eq(subTask.getTextH());
            condition2 = new WhereCondition[]{
                    ScenseDao.Properties.CityCode.eq(subTask.getTextJ()),
                    ScenseDao.Properties.DistrictCode.eq(subTask.getTextL()),
                    ScenseDao.Properties.TownCode.eq(subTask.getTextN()),
                    ScenseDao.Properties.TypeId.eq((byte) 13)
            };
        }
        // The first matching scene supplies the sub task's scene id and name. With none, no sub
        // task is created.
        SerialInfo serialInfo = qb.where(condition1, condition2).limit(1).unique();
        if (serialInfo == null) {
            Toast.makeText(app, "子任务创建失败。", Toast.LENGTH_SHORT).show();
            return;
        }
        subTask.setScenseId(serialInfo.getGuid());
        subTask.setScenseName(serialInfo.getName());
        // Create and start time are read from current before it is moved to 23:59:59 below;
        // reversing these steps would make the start time the end of the day.
        subTask.setCreateTime(current.getTime());
        subTask.setStartTime(current.getTime());
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);
        subTask.setEndTime(current.getTime());
        User currentUser = this.app.getCurrentUser();
        subTask.setPlannerId(currentUser.getId());
        subTask.setPlannerDisplayName(currentUser.getDisplayName());
        subTask.setPlannerAccountName(currentUser.getAccountName());
        subTask.setExecutorId(currentUser.getId());
        subTask.setExecutorDisplayName(currentUser.getDisplayName());
        subTask.setExecutorAccountName(currentUser.getAccountName());
        // New sub tasks start with status 未执行, so refreshStats counts them as not done.
        subTask.setStatus("未执行");
        // The place name is city plus district, with the town name appended when it is not null.
        String placeName = subTask.getTownName() == null ? subTask.getCityName() + subTask.getDistrictName() : subTask.getCityName() + subTask.getDistrictName() + subTask.getTownName();
        // The name joins the start time in chineseMonthDayTimeFormat, the executor's display name
        // and the place, followed by the fixed suffix.
        String subTaskName = String.format(Locale.CHINA, "%s%s的%s无固定场景巡查", DateFormats.chineseMonthDayTimeFormat.format(subTask.getStartTime()), subTask.getExecutorDisplayName(), placeName);
        subTask.setName(subTaskName);
        // The sub task is sent through updateSubTask, and success is again judged by a non-null
        // body.
        Call<ResponseBody> taskCall = subTaskApi.updateSubTask(subTask);
        taskCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body() != null) {

                    Toast.makeText(app, "子任务创建成功。", Toast.LENGTH_SHORT).show();
                    // The offer to run the sub task appears only after the server has accepted it.
                    promptExecuteSubTask(subTask);
                } else if (response.errorBody() != null) { // 后端返回失败消息

                    Toast.makeText(app, "子任务创建失败。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) { // 接口调用失败

                Toast.makeText(app, "接口调用失败。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void promptExecuteSubTask(final ArchiveInfo subTask) {
        // 创建子任务成功后提示是否现在执行
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("子任务创建成功，前往执行？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // cancel closes the dialog before the broadcast is sent.
                        dialog.cancel();
                        if (subTask != null) {
                            // The constructor sets an action that setAction below replaces, so the
                            // broadcast goes out with the latter action and carries the sub task
                            // as the "subtask" extra.
                            Intent intent = new Intent("cn.telvefen.thirdapp.broadcasereceiver.MainReceiver");
                            try {
                                intent.putExtra("subtask", subTask);
                                intent.setAction("跳转至当前任务");
                                getActivity().sendBroadcast(intent);
                            } catch (NullPointerException npe) {
                                npe.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }
}
