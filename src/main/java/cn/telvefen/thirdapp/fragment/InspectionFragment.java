package cn.telvefen.thirdapp.fragment;

import a.a.g_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.f;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import b.ad;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.DomainItemAdapter;
import cn.telvefen.thirdapp.adapter.ProblemAdapter2;
import cn.telvefen.thirdapp.adapter.ProblemItemAdapter;
import cn.telvefen.thirdapp.adapter.ProblemStatusAdapter;
import cn.telvefen.thirdapp.adapter.ProblemSummaryAdapter;
import cn.telvefen.thirdapp.adapter.PhotoAdapter;
import cn.telvefen.thirdapp.adapter.RecyclerItemClickListener;
import cn.telvefen.thirdapp.adapter.TaskListAdapter;
import cn.telvefen.thirdapp.adapter.ViewPagerAdapter;
import cn.telvefen.thirdapp.activity.GitDetailActivity;
import cn.telvefen.thirdapp.activity.GradeActivity;
import cn.telvefen.thirdapp.activity.MapActivity;
import cn.telvefen.thirdapp.activity.PhotoViewerActivity;
import cn.telvefen.thirdapp.activity.ProblemDetailActivity;
import cn.telvefen.thirdapp.activity.PromiseActivity;
import cn.telvefen.thirdapp.activity.ScenseDetailActivity;
import cn.telvefen.thirdapp.activity.SubTaskMapActivity;
import cn.telvefen.thirdapp.activity.UploadMediaFilesActivity;
import cn.telvefen.thirdapp.model.ChangeAdvice;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.GitItem;
import cn.telvefen.thirdapp.model.GitType;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.DetailInfo;
import cn.telvefen.thirdapp.model.ProblemType;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.ResultData;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.RecordGroup;
import cn.telvefen.thirdapp.model.MediaFile;
import cn.telvefen.thirdapp.model.UserProfile;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.DetailRecord;
import cn.telvefen.thirdapp.model.entity.Git;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.api.InspectionApi;
import cn.telvefen.thirdapp.api.MarkerApi;
import cn.telvefen.thirdapp.api.SubTaskApi;
import cn.telvefen.thirdapp.repository.ChangeRepository;
import cn.telvefen.thirdapp.repository.RepositoryFactory;
import cn.telvefen.thirdapp.image.ThumbnailTask;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DialogUtil;
import cn.telvefen.thirdapp.util.IdUtil;
import cn.telvefen.thirdapp.util.MapNavigator;
import cn.telvefen.thirdapp.util.ScreenUtils;
import cn.telvefen.thirdapp.util.swipe.PageSelectListener;
import cn.telvefen.thirdapp.util.swipe.PositionListener;
import cn.telvefen.thirdapp.util.swipe.SwipeHelper;
import cn.telvefen.thirdapp.util.swipe.SwipeRevealCallback;

import com.amap.api.maps.MapView;
import com.haibin.oldcalendarview.CalendarView;
import com.galtator.greendao.gen.DaoSession;
import com.galtator.greendao.gen.DomaincatalogDao;
import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.EvaluationruleDao;
import com.galtator.greendao.gen.EvaluationsubruleDao;
import com.galtator.greendao.gen.GittypeDao;
import com.galtator.greendao.gen.MediafileDao;
import com.galtator.greendao.gen.ProblemtypeDao;
import com.galtator.greendao.gen.ScenseDao;
import com.galtator.greendao.gen.SiteDao;

import e.b_2;
import e.d_2;
import e.l;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionFragment extends f implements View.OnClickListener, com.amap.api.maps.a_2.p,CalendarView.b_2,CalendarView.c_2{

    private ImageView detailToggleIcon,backImage,startEndImage,uploadImage,pagerPointer;
    private FloatingActionButton mapFab;
    private LinearLayout showPanel,hidePanel,iconsPanel,detailToggle,taskDetailPanel,recheckButton,evidenceButton
            ,problemListButton,changeButton,cameraButton,newGitButton,promiseButton,rateButton,naviButton,pickLocationButton,editButton;
    private TextView subTaskStatusBar,subTaskNameBar,calendarTitle,subTaskName,subTaskType,planTime,executeTime,executors,scenseName,scenseTypeText,scenseAddress,contactOne,contactTwo
            ,callOne,callTwo;
    private ViewPager iconPager;
    private RelativeLayout contentLayout,taskSelectLayout;
    private CalendarView calendarView;
    private Spinner monthTaskSpinner;
    private RecyclerView subTaskList;
    private com.amap.api.maps.a_2 aMap;
    private MapView mapView;


    private List<ProductItem> problemList = new ArrayList<>();
    private UserProfile inspection;
    private ReportInfo site;
    private SerialInfo scense;
    private DetailRecord inspectionData;

    private Map<String,List<Attachment>> tasksByDate;
    private List<ArchiveInfo> subTasks;
    private List<Integer> markedDays,markerIcons;
    private Map<Integer,List<ArchiveInfo>> subTasksByDay;
    private List<Attachment> dayTasks;
    private List<String> dayTaskNames;
    private Attachment selectedTask = null;
    private ArchiveInfo selectedSubTask = null;
    private Calendar currentCalendar,selectedCalendar;

    SubTaskApi subTaskApi;
    InspectionApi inspectionApi;
    MarkerApi detailApi;

    private CommonApplication application;
    private	ArrayAdapter dayTaskAdapter;
    private TaskListAdapter subTaskAdapter;

    private SwipeHelper itemTouchHelper;

    //Dialogs
    private Dialog loadingDialog,photoListDialog;


    //customize adapter
    private ProblemStatusAdapter problemStatusAdapter = null;


    /**
     * retrying is shared by fetchTaskList and loadInspection to allow one retry per failure run.
     * mapGestureActive tracks whether the map is being touched. editable is passed on to the
     * problem detail screen.
     */
    private boolean retrying = false,mapGestureActive=false,editable=false,initialized=true;


    //daos
    private SiteDao siteDao;
    private ScenseDao scenseDao;
    private DomaincatalogDao domainCatalogDao;
    private DomainitemDao domainItemDao;
    private EvaluationruleDao evaluationRuleDao;
    private EvaluationsubruleDao evaluationSubRuleDao;
    private GittypeDao gitTypeDao;
    private ProblemtypeDao problemTypeDao;
    private MediafileDao mediaFileDao;
    private ChangeRepository suggestionService;


    private List<a.a.b.b_2> suggestions = new ArrayList<>();

    private List<ImageView> evidencePhotos,newActionPhotos;
    private ImageView evidencePhoto1,evidencePhoto2,evidencePhoto3,
    photoSlot1,photoSlot2,photoSlot3,
    newActionPhoto1,newActionPhoto2,newActionPhoto3;
    /**
     * One list holds the photos of whichever photo dialog is open. Each dialog assigns a new empty
     * list when it opens, and the request code on each result decides which set of slots is
     * redrawn.
     */
    private List<File> photoFiles;
    private File pendingPhoto;

    private List<com.haibin.oldcalendarview.b_2> schemeDates;




    //text
    private String scenseType="",taskStatus="";
    /**
     * Status texts are compared by exact match in switches and equals calls. typeSite is the scene
     * type whose site record is also loaded and updated.
     */
    private final String typeSite = "工地",statusNotStarted = "未执行",statusInProgress = "正在执行", statusFinished = "已结束";


    private final float disabledAlpha = 0.2f;
    /**
     * -1 means no location has been received yet.
     */
    private double latitude = -1;
    private double longitude = -1;



    /**
     * These finals are built from constant expressions, so they can serve as switch case labels.
     * Every value used in one switch must stay distinct. The camera codes are 0, 1, 2, 111 and
     * 114, and the matching gallery codes are 10, 11, 12, 112 and 115. slotZero to slotTwo share
     * the values 0 to 2 with the first camera codes, but the two groups never appear in the same
     * switch.
     */
    private final int  slotZero=0,slotOne = 1,slotTwo=2, requestCameraSlot0 = 0,requestCameraSlot1=1,requestCameraSlot2=2,
    requestGallerySlot0=10,requestGallerySlot1=11,requestGallerySlot2=12,codeReservedA = 87,codeReservedB=88,
    requestProblemDetail = 105,requestSignature=9,signatureType = 6,mediaTypeRecord = 5,
    requestSubTaskMap = 200,requestPickLocation=201,requestPromise=202,
    requestAddPhotoMain=110,requestNewPhotoInspection=111,requestNewPhotoCommon=112,requestAddPhotoThird=113,
    requestAddPhotoFourth=114,requestAddPhotoFifth=115,requestViewMediaFile=116,requestReservedB=117,requestDeletePhoto=118,
    requestRefreshMeasure=226,requestRefreshSlots=227, modeTaskPanel =230,modeDetail=231, requestEditScense=232;
    /**
     * pageMode is either modeTaskPanel or modeDetail. problemListMode remembers which problem list
     * (100, 101 or 102) to reopen after a detail screen returns.
     */
    private int pageMode=0,problemListMode=100;


    private void initMarkerIcons() {
        markerIcons = new ArrayList<>();
        markerIcons.add(R.drawable.icon_mark1_red);
        markerIcons.add(R.drawable.icon_mark2_red);
        markerIcons.add(R.drawable.icon_mark3_red);
        markerIcons.add(R.drawable.icon_mark4_red);
        markerIcons.add(R.drawable.icon_mark5_red);
        markerIcons.add(R.drawable.icon_mark6_red);
        markerIcons.add(R.drawable.icon_mark7_red);
        markerIcons.add(R.drawable.icon_mark8_red);
        markerIcons.add(R.drawable.icon_mark9_red);
        markerIcons.add(R.drawable.icon_mark10_red);
        markerIcons.add(R.drawable.icon_mark11_red);
        markerIcons.add(R.drawable.icon_mark12_red);
        markerIcons.add(R.drawable.icon_mark13_red);
        markerIcons.add(R.drawable.icon_mark14_red);
        markerIcons.add(R.drawable.icon_mark15_red);
        markerIcons.add(R.drawable.icon_mark16_red);
        markerIcons.add(R.drawable.icon_mark17_red);
        markerIcons.add(R.drawable.icon_mark18_red);
        markerIcons.add(R.drawable.icon_mark19_red);
        markerIcons.add(R.drawable.icon_mark20_red);
        markerIcons.add(R.drawable.icon_mark21_red);
        markerIcons.add(R.drawable.icon_mark22_red);
        markerIcons.add(R.drawable.icon_mark23_red);
        markerIcons.add(R.drawable.icon_mark24_red);
        markerIcons.add(R.drawable.icon_mark25_red);
        markerIcons.add(R.drawable.icon_mark26_red);
        markerIcons.add(R.drawable.icon_mark27_red);
        markerIcons.add(R.drawable.icon_mark28_red);
        markerIcons.add(R.drawable.icon_mark29_red);
        markerIcons.add(R.drawable.icon_mark30_red);
    }

    private void initDaos() {
        DaoSession daoSession = application.getDatabase();


        scenseDao = daoSession.m();
        siteDao = daoSession.n();

        domainCatalogDao = daoSession.e();
        domainItemDao = daoSession.f();
        evaluationRuleDao = daoSession.g();
        evaluationSubRuleDao = daoSession.h();
        gitTypeDao = daoSession.i();
        problemTypeDao = daoSession.k();
        mediaFileDao = daoSession.j();
        suggestionService = RepositoryFactory.a(application);
    }

    private void initCalendar() {
        calendarTitle.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        currentCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
    }

    private void loadInitialTasks() {
        tasksByDate = new HashMap<>();
        subTasks = new ArrayList<>();
        inspectionApi = application.getApiRetrofit().a(InspectionApi.class);
        detailApi = application.getImageRetrofit().a(MarkerApi.class);
        subTaskApi = application.getApiRetrofit().a(SubTaskApi.class);
        fetchTaskList(DateFormats.yearMonthFormat.format(new Date()),"Middle",false);
    }

    /**
     * The indicator is on while any local media row is still "未上传". Every media insert in this
     * class sets that text, so new captures turn it on.
     */
    private void updateUploadIndicator() {
        List<MediaFile> mediaUploadedFalseList = mediaFileDao.g()
                .a(MediafileDao.Properties.q.a("未上传"))
                .b();
        if (mediaUploadedFalseList != null && mediaUploadedFalseList.size() > 0) {
            uploadImage.setSelected(true);
        } else uploadImage.setSelected(false);
    }

    private void setupMonthSpinner() {
        monthTaskSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                        CheckedTextView tv = (CheckedTextView) view.findViewById(view.getId());
                        tv.setTextColor(f().getResources().getColor(R.color.white));
                        // The day index is rebuilt on every selection, so the calendar marks and
                        // the day list reflect only the current choice.
                        markedDays = new ArrayList<>();
                        subTasksByDay = new HashMap<>();
                        // Position 0 indexes every task of the selected month. Any other position
                        // indexes a single task.
                        if (position==0){
                            refreshTasksOn(selectedCalendar);
                        }else {
                            // Spinner position 0 is "全部任务" or "无任务". dayTasks is therefore offset
                            // by one: position p shows dayTasks[p-1].
                            selectedTask = dayTasks.get(position-1);
                            refreshTask(selectedTask);
                        }
                        loadSubTasksForDay(selectedCalendar.get(Calendar.DAY_OF_MONTH));

                    }



                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
    }

    private void setupSubTaskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(f());
        subTaskList.setLayoutManager(layoutManager);
        subTaskAdapter = new TaskListAdapter(f(), subTasks);

        subTaskAdapter.setDeleteListener(new PageSelectListener() {
            @Override
            public void onPageSelected(final int position) {
                        // On success the row is removed locally and the month is fetched again. A
                        // failed call is ignored.
                        subTaskApi.deleteSubTask(subTasks.get(position).a()).a(new d_2<ad>() {
                            @Override
                            public void a(b_2<ad> call, l<ad> response) {
                                    if (response.a()!=null){
                                        subTaskAdapter.d(position);
                                        subTaskAdapter.a(position,subTasks.size()-position);
                                        subTasks.remove(position);
                                        showToast("删除成功");
                                        fetchTaskList(DateFormats.yearMonthFormat.format(new Date()),"Middle",false);
                                    }else showToast("删除失败");
                            }

                            @Override
                            public void a(b_2<ad> call, Throwable t) {

                            }
                        });
                    }
        });

        subTaskAdapter.setEditListener(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                // Editing a row loads that sub-task's inspection and then opens the detail view.
                selectedSubTask = subTasks.get(position);
                loadInspection(selectedSubTask.a());

            }
        });

        subTaskList.setAdapter(subTaskAdapter);
        // 只有角色0可以滑动列表项
        if (application.getCurrentUser().e()==0) {
            SwipeRevealCallback swipeRevealCallback = new SwipeRevealCallback("itemView");
            itemTouchHelper = new SwipeHelper(swipeRevealCallback);
            itemTouchHelper.a(subTaskList);
        }
    }

    private void setupIconPager() {
        showPanel.setVisibility(View.INVISIBLE);

        View v1 = View.inflate(f(), R.layout.page_patrol_icons_first, null);
        View v2 = View.inflate(f(), R.layout.page_patrol_icons_second, null);

        recheckButton = v1.findViewById(R.id.ln_patrol_problem_recheck);
        evidenceButton = v1.findViewById(R.id.ln_patrol_take_evidence);
        problemListButton = v1.findViewById(R.id.ln_patrol_problem_list);
        changeButton = v1.findViewById(R.id.ln_patrol_change);
        cameraButton = v1.findViewById(R.id.ln_patrol_camera);
        newGitButton = v1.findViewById(R.id.ln_patrol_newgit);
        promiseButton = v1.findViewById(R.id.ln_patrol_promiss);
        rateButton = v1.findViewById(R.id.ln_patrol_rate);

        naviButton = v2.findViewById(R.id.ln_patrol_navi);
        pickLocationButton = v2.findViewById(R.id.ln_patrol_chose_latlng);
        editButton = v2.findViewById(R.id.ln_patrol_edit);

        List<View> vList = new ArrayList<>();

        vList.add(v1);
        vList.add(v2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(vList);

        iconPager.setAdapter(adapter);
        iconPager.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                switch (position) {
                    case 0:
                        pagerPointer.setImageResource(R.drawable.select_first_point);
                        break;
                    case 1:
                        pagerPointer.setImageResource(R.drawable.select_second_point);
                        break;
                }

            }
        });
    }


    private void bindSelectedSubTask() {
        if (application.isDebug()){
            inspection = new UserProfile();
            inspection.a(IdUtil.b());
            inspection.b(selectedSubTask.a());
            inspection.c(selectedSubTask.q());
            inspection.d(selectedSubTask.p());
            inspection.e(selectedSubTask.r());
            inspection.a(Integer.valueOf(0));
            inspection.d(Integer.valueOf(0));

        }

        subTaskNameBar.setText(selectedSubTask.d());

        // This marks detail mode. showCalendarView switches back to modeTaskPanel.
        pageMode = modeDetail;
        aMap.b();
        taskStatus = selectedSubTask.E();
        // These are exact status texts. A status matching none of them leaves the button's
        // selection as it was.
        switch (taskStatus){
            case statusNotStarted:
                startEndImage.setSelected(false);

                break;
            case statusInProgress:
                startEndImage.setSelected(true);
                break;
            case statusFinished:
                startEndImage.setSelected(true);
                break;
        }
        updateStatusView();

        if(application.getCurrentUser().e()==2&&application.getCurrentUser().e()==0){
            startEndImage.setAlpha(0.5f);
        }else startEndImage.setOnClickListener(this);

        // The scene is looked up by the sub-task's q() and is expected to exist, because its
        // fields are read right away.
        scense = (SerialInfo) scenseDao.g()
                .a(ScenseDao.Properties.a.a(selectedSubTask.q()))
                .c();
        scenseType = scense.d();
        switch (scenseType){
            // site is loaded only for the "工地" type and is not cleared for other types. The
            // pick-location handler checks the scene type before using site.
            case typeSite:
                site = (ReportInfo) siteDao.g()
                        .a(SiteDao.Properties.c.a(selectedSubTask.q()))
                        .c();
                break;
        }



        subTaskName.setText(selectedSubTask.d());
        subTaskType.setText(selectedSubTask.g());
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(selectedSubTask.t());
        Calendar calendarE = Calendar.getInstance();
        calendarE.setTime(selectedSubTask.u());

        // On the same calendar day, a begin time of 00:00 shows only the date. Otherwise it shows
        // the date with both times, for example "<date> 10:20 - 11:30". On different days, both
        // full date-times are shown.
        if(calendarB.get(Calendar.YEAR)==calendarE.get(Calendar.YEAR)&&calendarB.get(Calendar.MONTH)==calendarE.get(Calendar.MONTH)&&calendarB.get(Calendar.DAY_OF_MONTH)==calendarE.get(Calendar.DAY_OF_MONTH)){
            String d = DateFormats.chineseDateFormat.format(calendarB.getTime());
            String stringTimeBegin = DateFormats.timeFormat.format(calendarB.getTime());


            if (stringTimeBegin.equals("00:00")){
                planTime.setText(d);
            }else {
                String stringTimeEnd = DateFormats.timeFormat.format(calendarE.getTime());
                planTime.setText(d + " " +stringTimeBegin+ " - " +stringTimeEnd);

            }


        }else {
            String dateB = DateFormats.chineseDateTimeFormat.format(calendarB.getTime());
            String dateE = DateFormats.chineseDateTimeFormat.format(calendarE.getTime());
            planTime.setText(dateB + " - " + dateE);
        }

        bindSubTaskTimes();


        // Executors are stored separated by "#". For example, "a#b" is shown as "a、b".
        executors.setText(selectedSubTask.D().replaceAll("#","、"));
        scenseName.setText(scense.b());
        scenseTypeText.setText(scense.d());
        scenseAddress.setText(scense.m() + scense.o() + " " + scense.g());
        contactOne.setText(scense.t() + "  " + scense.r());
        contactTwo.setText("");
        callOne.setOnClickListener(createDialListener(scense.r()));
        loadProblemMarkers();

        // The scene marker is added and the camera is moved to it at zoom level 15.
        com.amap.api.maps.a.m latLng = new com.amap.api.maps.a.m(scense.i(), scense.h());
        com.amap.api.maps.a.r markerOptions = new com.amap.api.maps.a.r().a(latLng);
        aMap.a(markerOptions);
        aMap.a(com.amap.api.maps.g.a(latLng, 15.0f));
    }

    /**
     * This shows "<start date-time> - <end time>", or "未执行" plus the end time when there is no
     * start. The end part shows only the time of day.
     */
    private void bindSubTaskTimes() {
        String startTime = "";
        if (selectedSubTask.z() != null) {
            startTime = DateFormats.chineseDateTimeFormat
                    .format(selectedSubTask.z());
        } else startTime = statusNotStarted;
        if (selectedSubTask.A() != null) {
            startTime = startTime + " - " + DateFormats.timeFormat.format(selectedSubTask.A());
        }
        executeTime.setText(startTime);
    }

    private void updateStatusView() {
        subTaskStatusBar.setText(taskStatus);
        updateTaskButtons(taskStatus);
    }

    /**
     * The exit animation runs after the panel is made visible. A view set to GONE keeps being
     * drawn by its parent while its animation is running, so the animation still plays.
     */
    private void hideTaskDetail() {
        taskDetailPanel.setVisibility(View.VISIBLE);
        taskDetailPanel.startAnimation(AnimationUtils.loadAnimation(f(),R.anim.top_menu_exit));
        taskDetailPanel.setVisibility(View.GONE);
    }

    private void showTaskDetail() {
        bindSubTaskTimes();
        taskDetailPanel.setVisibility(View.VISIBLE);
        taskDetailPanel.startAnimation(AnimationUtils.loadAnimation(f(),R.anim.top_menu_enter));
    }

    /**
     * The UI and local state change first, and then both records are submitted. A failed submit
     * only shows a toast and does not undo the status.
     */
    private void confirmStartTask() {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(h());
        builder.a("要开始任务吗?");
        builder.a("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                taskStatus = statusInProgress;
                updateStatusView();
                selectedSubTask.w(statusInProgress);
                selectedSubTask.d(new Date());
                inspection.a(new Date());
                submitSubTask(selectedSubTask);
                submitInspection(inspection);
                startEndImage.setSelected(true);
            }
        });
        builder.b("取消", null);
        builder.c();
    }

    /**
     * Only tasks in progress reach this dialog. After ending, evidence capture is disabled by
     * updateTaskButtons.
     */
    private void confirmEndTask() {
        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(h());
        builder.a("要结束任务吗？");
        builder.b("结束任务后问题取证功能将不可用");
        builder.a("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                taskStatus = statusFinished;
                updateStatusView();
                selectedSubTask.w(statusFinished);
                selectedSubTask.e(new Date());
                inspection.b(new Date());
                submitSubTask(selectedSubTask);
                submitInspection(inspection);
            }
        });
        builder.b("取消", null);
        builder.c();
    }

    private void loadProblemMarkers() {
        inspectionApi.b(inspection.a())
                .a(new d_2<List<ProductItem>>() {
                    @Override
                    public void a(b_2<List<ProductItem>> call, l<List<ProductItem>> response) {

                        if (response.a()!=null){
                            List<ProductItem> objList = response.a();

                            if (objList!=null){
                                drawProblemMarkers(objList);
                            }

                        }else if (response.b()!=null){

                            showToast("获取问题marker失败");

                            System.out.println("loadProblemList:" + response.b().toString());
                        }
                    }

                    @Override
                    public void a(b_2<List<ProductItem>> call, Throwable t) {
                        showToast("联网失败");
                        System.out.println("loadProblemList:" + t.toString());
                    }
                });
    }

    /**
     * The viewer gets the photo's index in photoFiles and sends it back in the result, so the
     * index must still be valid when the result arrives.
     */
    private View.OnClickListener createPhotoClickListener(final int position, final int type, final int requestCode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(), PhotoViewerActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("type", type);
                intent.putExtra("deletable", true);
                intent.putExtra("file", (Serializable) photoFiles.get(position));
                a(intent, requestCode);
            }
        };
    }

    private void submitSubTask(ArchiveInfo subTask){
        inspectionApi.a(subTask).a(new d_2<String>() {
            // Logs the outcome. A server error or failed call only shows a toast and is not
            // retried.
            @Override
            public void a(b_2<String> call, l<String> response) {
                if (response.a()!=null){
                    System.out.println("SubTask:"+response.a().toString());
                }else if (response.b()!=null){
                    System.out.println("SubTask:"+response.b().toString());
                    showToast("提交subtask失败");
                }
            }

            @Override
            public void a(b_2<String> call, Throwable t) {
                System.out.println("SubTask:"+t.toString());
                showToast("联网失败");
            }
        });
    }

    private void refreshTasksOn(Calendar calendar){
        String calendarDateString = DateFormats.yearMonthFormat.format(calendar.getTime());
        if (subTasksByDay != null) {
            List<Attachment> taskList = tasksByDate.get(calendarDateString);
            if (taskList != null && taskList.size() > 0) {
                for (Attachment task : taskList) {
                    indexTaskDay(task);
                }
            }
            markCalendarDays(markedDays);
        }
    }

    private void drawProblemMarkers(List<ProductItem> objList) {
        // The field now refers to the caller's list itself. Later changes to that list show here,
        // and PromiseActivity receives this list.
        problemList = objList;
        aMap.b();
        com.amap.api.maps.a.m latLng;
        com.amap.api.maps.a.r markerOptions;
        com.amap.api.maps.a.q marker;
        Bitmap icon;
        // Icons come from markerIcons by list index, and that list has 30 entries. So at most 30
        // problems can be drawn, and index 30 or higher has no icon.
        for (int i = 0; i < objList.size(); i++) {

            ProductItem objVo = objList.get(i);

            latLng = new com.amap.api.maps.a.m(objVo.j(), objVo.i());
            markerOptions = new com.amap.api.maps.a.r();
            icon = BitmapFactory.decodeResource(i(),
                    markerIcons.get(i));
            Matrix matrix = new Matrix();
            // Icons are scaled to 70%. For example, a 40 by 40 pixel icon becomes 28 by 28.
            matrix.setScale(0.7f, 0.7f);
            markerOptions.a(com.amap.api.maps.a.e_2
                    .a(Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true)));

            markerOptions.a(latLng);
            // Each marker title is the problem's c() value. The map click handler finds the
            // problem again by this title.
            markerOptions.b(objVo.c());
            marker = aMap.a(markerOptions);
            marker.c(false);
        }
        // The scene marker gets no title, so the click handler opens nothing for it.
        com.amap.api.maps.a.m sceneLatLng = new com.amap.api.maps.a.m(scense.i(), scense.h());
        com.amap.api.maps.a.r sceneMarkerOptions = new com.amap.api.maps.a.r().a(sceneLatLng);
        aMap.a(sceneMarkerOptions);
    }

    private View.OnClickListener createDialListener(final String phone) {
        return new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                a(intent);
            }
        };
    }





    /**
     * Shows loading, fetches the inspection of the sub-task and, on success, fills the detail view
     * and swaps the task panel for the content panel.
     */
    private void loadInspection(final String subTaskId) {
        showLoading();
        if (inspectionApi==null){
            inspectionApi = application.getApiRetrofit().a(InspectionApi.class);

        }
        inspectionApi.a(subTaskId).a(new d_2<DetailRecord>() {
            @Override
            public void a(b_2<DetailRecord> call, l<DetailRecord> response) {

                if (response.a()!=null){
                    inspectionData = response.a();
                    inspection = toInspection(inspectionData);
                    bindSelectedSubTask();
                    mapFab.c();
                    showBottomMenu();
                    contentLayout.setVisibility(View.VISIBLE);
                    taskSelectLayout.setVisibility(View.INVISIBLE);

                    hideLoadingDelayed(true);

                }else if (response.b()!=null){
                    // Failures are retried once. The flag is shared with fetchTaskList and is
                    // cleared only by a successful task-list fetch there, so while it is set,
                    // failures here go straight to the error path.
                    if (!retrying) {
                        retrying = true;
                        loadInspection(subTaskId);
                    } else {
                        hideLoadingDelayed(false);
                        Toast.makeText(application, "获取巡查信息失败", Toast.LENGTH_SHORT).show();
                        System.out.println("loadInspectionData:" + response.b().toString());
                    }

                }


            }

            @Override
            public void a(b_2<DetailRecord> call, Throwable t) {
                if (!retrying) {
                    retrying = true;
                    loadInspection(subTaskId);
                } else {
                    hideLoadingDelayed(false);
                    Toast.makeText(application, "联网失败", Toast.LENGTH_SHORT).show();
                    System.out.println("loadInspectionData:" + t.toString());
                }

            }
        });
    }



    /**
     * This copies each field of the server record into the profile. Java picks among the
     * overloaded setters by argument type.
     */
    private UserProfile toInspection(DetailRecord record){
        UserProfile inspection = new UserProfile();
        inspection.a(record.a());
        inspection.b(record.b());
        inspection.c(record.c());
        inspection.d(record.d());
        inspection.e(record.e());
        inspection.a(record.f());
        inspection.f(record.g());
        inspection.g(record.h());
        inspection.h(record.i());
        inspection.a(record.j());
        inspection.b(record.k());
        inspection.a(record.l());
        inspection.b(record.m());
        inspection.b(record.n());
        inspection.c(record.o());
        inspection.d(record.p());
        inspection.d(record.p());
        inspection.c(record.q());
        inspection.d(record.r());
        inspection.e(record.s());
        inspection.c(record.t());
        inspection.i(record.u());
        inspection.j(record.v());
        inspection.k(record.w());
        inspection.l(record.x());
        inspection.d(record.y());
        inspection.m(record.z());
        inspection.n(record.A());
        inspection.o(record.B());
        inspection.p(record.C());
        inspection.q(record.D());
        inspection.r(record.E());
        return inspection;
    }

    /**
     * This is a narrowing cast that keeps the low 8 bits. For example, 6 stays 6, 200 becomes -56
     * and 300 becomes 44.
     */
    public static byte toByte(int i) {
        byte b = (byte) i;
        return b;
    }

    /**
     * Photos are opened by their path under external storage, joined from j() and k(). The viewer
     * result code 116 makes the list reload.
     */
    private RecyclerView.l createPhotoListener(final RecyclerView photoList, final List<MediaFile> photos){
        RecyclerView.l photoListener = new RecyclerItemClickListener(f(), photoList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File f = new File(Environment.getExternalStorageDirectory(), photos.get(position).j() + photos.get(position).k());
                Intent intent = new Intent(h(), PhotoViewerActivity.class);
                intent.putExtra("file", f);
                intent.putExtra("type", 10);
                intent.putExtra("deletable", true);
                intent.putExtra("mediaFile", (Serializable) photos.get(position));
                a(intent, requestViewMediaFile);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return photoListener;

    }

    private com.haibin.oldcalendarview.b_2 createSchemeDate(int year, int month, int day, int color, boolean select){
        com.haibin.oldcalendarview.b_2 schemeDate = new com.haibin.oldcalendarview.b_2();
        schemeDate.a(year);
        schemeDate.b(month);
        schemeDate.c(day);
        schemeDate.d(color);
        schemeDate.b("记");
        schemeDate.c(select);
        return schemeDate;
    }

    /**
     * month is 1-based and is turned into the zero-based Calendar.MONTH. For example, month 3
     * gives index 2. The time is set to 00:00:00.000 so results for the same day compare equal.
     */
    public Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private void refreshTask(Attachment task) {
        indexTaskDay(task);
        markCalendarDays(markedDays);
    }

    private void submitInspection(UserProfile inspection){
        inspectionApi.a(inspection).a(new d_2<ad>() {
            @Override
            public void a(b_2<ad> call, l<ad> response) {
                if (response.a()!=null){
                    System.out.println("inspection:"+response.a().toString());
                }else if (response.b()!=null){
                    System.out.println("inspection:"+response.b().toString());
                    showToast("提交inspection失败");
                }
            }

            @Override
            public void a(b_2<ad> call, Throwable t) {
                System.out.println("inspection:"+t.toString());
                showToast("联网失败");
            }
        });
    }

    /**
     * The target is created or truncated and then filled in blocks of 1024 bytes until read
     * returns -1. Both streams are closed only when no exception is thrown.
     */
    public static void copyFile(File sourceFile,File targetFile)
            throws IOException {
        // 新建文件输入流
        FileInputStream input = new FileInputStream(sourceFile);
        // 新建文件输出流
        FileOutputStream output = new FileOutputStream(targetFile);
        // 缓冲数组
        int  byteRead=0;
        byte[] b = new byte[1024];
        while ((byteRead = input.read(b)) != -1) {
            output.write(b,0,byteRead);
        }
        input.close();
        output.close();
        System.out.println("copy success");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("InspectionFragment", "onCreateView()");
        View v = inflater.inflate(R.layout.fragment_inspection, container, false);
        return v;
    }

    /**
     * 异步任务载入任务信息
     */
    private void fetchTaskList(final String yearMonth,final String dataType,final boolean clear){
        showLoading();
        inspectionApi.a(yearMonth,application.getCurrentUser().a(),dataType, String.valueOf(application.getCurrentUser().e())).a(new d_2<List<RecordGroup>>() {
            @Override
            public void a(b_2<List<RecordGroup>> call, l<List<RecordGroup>> response) {
                if (response.a()!=null){
                    // Success clears the retry flag for this call and for loadInspection.
                    retrying = false;
                    List<RecordGroup> taskGroups = response.a();
                    // With clear set to false, months already loaded stay, and only the months
                    // returned are replaced.
                    if (clear){
                        tasksByDate.clear();
                    }
                    if (taskGroups != null && taskGroups.size() > 0) {
                        for (RecordGroup taskGroup : taskGroups) {
                            tasksByDate.put(taskGroup.a(), taskGroup.b());
                        }
                        // Only "Middle" fetches rebuild the dropdown. An empty result leaves it as
                        // it was.
                        if (dataType.equals("Middle")){
                            refreshDayTasks(selectedCalendar);
                        }
                    }
                    hideLoadingDelayed(true);
                }else if (response.b()!=null){
                    // This retries once with the same arguments. After the second failure, the
                    // dropdown is still rebuilt from whatever tasksByDate already holds.
                    if (!retrying) {
                        retrying = true;
                        fetchTaskList(yearMonth,dataType,clear);
                    } else {
                        hideLoadingDelayed(false);
                        Toast.makeText(application, "获取任务信息出错", Toast.LENGTH_SHORT).show();
                        refreshDayTasks(selectedCalendar);
                    }

                    System.out.println("ThreeMonthTask:" + response.b());
                }
            }

            @Override
            public void a(b_2<List<RecordGroup>> call, Throwable t) {
                if (!retrying) {
                    retrying = true;
                    fetchTaskList(yearMonth,dataType,clear);
                } else {
                    hideLoadingDelayed(false);
                    Toast.makeText(application, "网络链接失败", Toast.LENGTH_SHORT).show();
                    refreshDayTasks(selectedCalendar);
                }

                System.out.println("ThreeMonthTask:" + t.toString());
            }
        });
    }

    /**
     * "暂无建议" is always appended last, so after a successful load the spinner is never empty. An
     * error leaves the previous suggestions in place.
     */
    private void loadSuggestions(String questionCategory, final List<String> suggestionList, final ArrayAdapter adapter){
        suggestionService.queryAdvices(questionCategory)
                .a(a.a.a.b.a_2.a())
                .a(new g_2<List<ChangeAdvice>>() {

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void d_() {

                    }

                    @Override
                    public void a(a.a.b.b_2 d) {

                    }

                    @Override
                    public void a_(List<ChangeAdvice> changeSuggestions) {
                        List<String> adviceList = new ArrayList<>();
                        for (ChangeAdvice suggestion:changeSuggestions) {
                            adviceList.add(suggestion.b());
                        }
                        adviceList.add("暂无建议");
                        // Refilled in place because the adapter was built on this same list.
                        suggestionList.clear();
                        suggestionList.addAll(adviceList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     *
     * @param selectedDate 刷新月任务列表
     */
    private void refreshDayTasks(final Calendar selectedDate){
        dayTasks = new ArrayList<>();
        dayTaskNames = new ArrayList<>();
        markedDays = new ArrayList<>();
        subTasksByDay = new HashMap<>();


        // The key is built with yearMonthFormat, the same format passed to fetchTaskList, so
        // lookups find the groups stored from the server under a.
        String calendarDateString = DateFormats.yearMonthFormat.format(selectedDate.getTime());
        List<Attachment> dayTaskList= tasksByDate.get(calendarDateString);
        if (dayTaskList!=null&&dayTaskList.size()>0){
            // When the month has tasks, "全部任务" goes at index 0 ahead of the task names. When it
            // has none, only "无任务" is listed and dayTasks stays empty.
            dayTaskNames.add("全部任务");
            dayTasks.addAll(dayTaskList);
            // Spinner entry i+1 is the name of dayTasks[i].
            for (Attachment task:dayTaskList) {
                dayTaskNames.add(task.h());
            }
        }else dayTaskNames.add("无任务");
        // Setting a new adapter makes the spinner report its first item as selected. The listener
        // then re-indexes the days and reloads the sub-task list.
        dayTaskAdapter = new ArrayAdapter(f(),R.layout.item_spinner_drop_down,dayTaskNames);
        monthTaskSpinner.setAdapter(dayTaskAdapter);
    }

    /**
     * 在日历上标记有任务的天
     * @param scheme 有任务的天
     */
    private void markCalendarDays(List<Integer> scheme){
        schemeDates = new ArrayList<>();
        if (scheme != null && scheme.size() > 0) {
            for (Integer day : scheme) {
                // Calendar.MONTH is zero-based, while the scheme takes the calendar month number.
                // For example, an index of 2 becomes 3.
                schemeDates.add(createSchemeDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, day, 0xFFDF1356, false));
            }
        }
        calendarView.setSchemeDate(schemeDates);

    }


    private void showTakeEvidenceDialog() {
        final Dialog evidenceDialog = new Dialog(f());
        evidenceDialog.setContentView(R.layout.dialog_take_evidence);
        Window dialogWindow = evidenceDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The multiplier of 1 keeps the width exactly as returned.
        lp.width = ScreenUtils.a(f()) * 1;
        evidenceDialog.setCancelable(false);
        final FloatingActionButton okButton = evidenceDialog.findViewById(R.id.fab_take_evidence_ok);
        FloatingActionButton closeButton = evidenceDialog.findViewById(R.id.fab_take_evidence_close);
        LinearLayout changeSuggestionLayout = evidenceDialog.findViewById(R.id.ll_change_suggestion);
        final Spinner suggestionSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_suggestion);
        final EditText suggestionEditText = evidenceDialog.findViewById(R.id.et_take_evidence_suggestion);


        photoSlot1 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo1);
        photoSlot2 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo2);
        photoSlot3 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo3);
        // This local list of ProblemType hides the field problemList of ProductItem. Inside this
        // dialog, problemList always means the current group's problem types.
        final List<ProblemType> problemList = new ArrayList<>();

        final Spinner problemItemSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_problem_type);
        final Spinner selectProblemSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_problem);
        final Spinner locationSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_location);
        final EditText locationEditText = evidenceDialog.findViewById(R.id.et_take_evidence_location);
        final TextView locationTv = evidenceDialog.findViewById(R.id.tv_location);
        final EditText problemEditText = evidenceDialog.findViewById(R.id.et_take_evidence_problem_des);

        photoFiles = new ArrayList<>();


        final List<String> adviceList = new ArrayList<>();
        final ArrayAdapter suggestionAdapter = new ArrayAdapter(f(),R.layout.item_spinner_drop_down,adviceList);
        // Location choices are the domain items of the catalog "工地位置结果集", ordered by d. With no
        // rows, the spinner gets no adapter.
        final List<DomainItem> items = domainItemDao.g().a(DomainitemDao.Properties.c.a("工地位置结果集"))
                .a(DomainitemDao.Properties.d)
                .b();
        if (items != null&&items.size()>0) {

            locationSpinner.setAdapter(new DomainItemAdapter(items,f()));
        }
        changeSuggestionLayout.setVisibility(View.VISIBLE);
        suggestionSpinner.setAdapter(suggestionAdapter);



        // Problem types are filtered by the sub-task's f(), j() and l() and the scene's c(), and
        // ordered by q.
        List<ProblemType> problemTypes = problemTypeDao.g()
                .a(ProblemtypeDao.Properties.c.a(selectedSubTask.f()))
                .a(ProblemtypeDao.Properties.k.a(selectedSubTask.j()))
                .a(ProblemtypeDao.Properties.m.a(selectedSubTask.l()))
                .a(ProblemtypeDao.Properties.e.a(scense.c()))
                .a(ProblemtypeDao.Properties.q)
                .b();
        // The DAO query can return no rows. A placeholder with id "0" keeps both spinners
        // non-empty, which the get(0) call below and the cast of getSelectedItem on submit depend
        // on.
        if (problemTypes.size()==0){
            ProblemType nullItem = new ProblemType();
            nullItem.a("0");
            nullItem.c("无");
            nullItem.b("无");
            problemTypes.add(nullItem);
        }


        final List<String> problemItemList = new ArrayList<>();
        final Map<String,List<ProblemType>> problemByItem = new HashMap<>();

        // This groups the types by r() and keeps the order in which each key first appears. For
        // example, types with keys A, B, A give the spinner entries [A, B] and a map where A holds
        // 2 types and B holds 1.
        for (ProblemType problem:problemTypes) {
            if (problemByItem.containsKey(problem.r())){
                problemByItem.get(problem.r()).add(problem);
            }else {
                problemItemList.add(problem.r());
                List<ProblemType> problems = new ArrayList<>();
                problems.add(problem);
                problemByItem.put(problem.r(),problems);
            }
        }

        ArrayAdapter problemAdapter = new ArrayAdapter(f(),R.layout.item_spinner_drop_down,problemItemList);

        problemItemSpinner.setAdapter(problemAdapter);



        final ProblemAdapter2 problemItemAdapter = new ProblemAdapter2(problemList,f());
        selectProblemSpinner.setAdapter(problemItemAdapter);

        final Spinner typeSpinner = problemItemSpinner;
        final Spinner selectProblemSelector = selectProblemSpinner;
        typeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

                        // The list is refilled in place because problemItemAdapter was built on
                        // this same list object.
                        problemList.removeAll(problemList);
                        problemList.addAll(problemByItem.get(problemItemList.get(position)));
                        problemItemAdapter.notifyDataSetChanged();
                        // The "态度" group has no location and no photos. The submit handler checks
                        // the same text to skip the location, the byte code and the photo
                        // requirement.
                        if (problemItemList.get(position).equals("态度")){
                            locationSpinner.setVisibility(View.GONE);
                            locationEditText.setVisibility(View.GONE);
                            photoSlot1.setVisibility(View.GONE);
                            photoSlot2.setVisibility(View.GONE);
                            photoSlot3.setVisibility(View.GONE);
                            locationTv.setVisibility(View.GONE);
                        }else {
                            locationSpinner.setVisibility(View.VISIBLE);
                            locationEditText.setVisibility(View.VISIBLE);
                            photoSlot1.setVisibility(View.VISIBLE);
                            photoSlot2.setVisibility(View.VISIBLE);
                            photoSlot3.setVisibility(View.VISIBLE);
                            locationTv.setVisibility(View.VISIBLE);

                        }

                        // This resets the problem spinner to the first entry of the new group, and
                        // suggestions are then loaded for that entry. If the selection was already
                        // 0, the spinner does not report a new selection.
                        selectProblemSelector.setSelection(0);

                        // With the placeholder group, this loads suggestions for id "0".
                        loadSuggestions(problemList.get(0).a(),adviceList,suggestionAdapter);
                    }



                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );

        AdapterView.OnItemSelectedListener problemSelectListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSuggestions(problemList.get(position).a(),adviceList,suggestionAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

        final Spinner selectProblem = selectProblemSpinner;
        selectProblem.setOnItemSelectedListener(problemSelectListener);

        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled at the first tap so repeated taps do not send duplicate
                        // records.
                        okButton.setClickable(false);

                        // All three must already be loaded by a successful loadInspection and
                        // bindSelectedSubTask. Otherwise nothing is built.
                        if (selectedSubTask != null && inspection != null&&scense!=null){
                            String problemItemText = typeSpinner.getSelectedItem().toString();


                            final DetailInfo inspectionItem = new DetailInfo();
                            inspectionItem.a(IdUtil.b());
                            inspectionItem.b(inspection.a());
                            inspectionItem.c(selectedSubTask.a());
                            inspectionItem.d(scense.a());
                            inspectionItem.e(scense.b());
                            inspectionItem.f(getScenseAddress());

                            ProblemType selectedProblem = (ProblemType) selectProblem.getSelectedItem();
                            inspectionItem.g(selectedProblem.a());
                            String add = "";
                            // Free text is appended in brackets. For example, the problem name "X"
                            // with the text "abc" becomes "X(abc)".
                            if (problemEditText.getText().length()>0){
                                add = "(" + problemEditText.getText().toString() + ")";
                            }
                            inspectionItem.h(selectedProblem.b() + add);
                            String advice = "";
                            if (suggestionEditText.getText().length()>0){
                                advice = "(" + suggestionEditText.getText().toString() + ")";
                            }
                            inspectionItem.j(suggestionSpinner.getSelectedItem().toString() + advice);
                            inspectionItem.b(latitude);
                            inspectionItem.a(longitude);

                            // Non-"态度" problems read the location from this selection.
                            DomainItem selectedLocation = (DomainItem)locationSpinner.getSelectedItem();

                            String location = "";
                            // Only non-"态度" problems take the location's f() value, narrowed by
                            // toByte, and the location text. "态度" records get "无位置".
                            if (!problemItemText.equals("态度")) {
                                inspectionItem.a(toByte(selectedLocation.f()));
                                String details = locationEditText.getText().toString();
                                if (details.length() > 0) {
                                    details = "(" + details + ")";
                                }
                                location = selectedLocation.e() + details;
                            }else location = "无位置";
                            inspectionItem.i(location);

                            inspectionItem.a(new Date());
                            inspectionItem.a(false);
                            inspectionItem.b(false);

                            if (!problemItemText.equals("态度")) {
                                // For non-"态度" problems, at least one photo is required. Without
                                // one, no record is sent at all.
                                if (photoFiles.size() > 0) {

                                    List<File> saveFiles = new ArrayList<>();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(selectedSubTask.z());
                                    // Folder layout:
                                    // InspectApp/Photo/<o()>/<year>年<month>月/<month>月<day>日/<b()>/.
                                    // Calendar.MONTH is zero-based, so a month index of 2 gives
                                    // "3月", and day 5 of that month gives "3月5日".
                                    String saveFolder = "InspectApp/Photo/" + scense.o() + "/" +
                                            calendar.get(Calendar.YEAR) + "年" +
                                            (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                                            (calendar.get(Calendar.MONTH) + 1) + "月" +
                                            calendar.get(Calendar.DATE) + "日" +
                                            "/" + scense.b() + "/";
                                    String saveFileName1 = inspectionItem.h() + " " +
                                            inspectionItem.l() + " " + IdUtil.a(4) + ".jpg";
                                    String saveFileName2 = inspectionItem.h() + " " +
                                            inspectionItem.l() + "  " + IdUtil.a(4) + ".jpg";
                                    String saveFileName3 = inspectionItem.h() + " " +
                                            inspectionItem.l() + " " + IdUtil.a(4) + ".jpg";
                                    File newFile1 = new File(Environment.getExternalStorageDirectory(), saveFolder + saveFileName1);
                                    File newFile2 = new File(Environment.getExternalStorageDirectory(), saveFolder + saveFileName2);
                                    File newFile3 = new File(Environment.getExternalStorageDirectory(), saveFolder + saveFileName3);
                                    // The three file names share one folder, so creating the first
                                    // file's parent directories is enough for all of them.
                                    newFile1.getParentFile().mkdirs();
                                    saveFiles.add(newFile1);
                                    saveFiles.add(newFile2);
                                    saveFiles.add(newFile3);
                                    List<String> saveNames = new ArrayList<>();
                                    saveNames.add(saveFileName1);
                                    saveNames.add(saveFileName2);
                                    saveNames.add(saveFileName3);
                                    // photoFiles holds at most 3 entries, matching the three
                                    // prepared names, so photo i is copied to saveFiles.get(i).
                                    for (int i = 0; i < photoFiles.size(); i++) {
                                        File copyFile = photoFiles.get(i);
                                        File newFile = saveFiles.get(i);
                                        MediaFile photoIn = new MediaFile();
                                        photoIn.a(IdUtil.b());
                                        photoIn.b(inspection.a());
                                        photoIn.c(inspectionItem.a());
                                        photoIn.a(longitude);
                                        photoIn.b(latitude);
                                        photoIn.d(inspectionItem.f());
                                        photoIn.a(Integer.valueOf(1));
                                        photoIn.e("问题");
                                        photoIn.a(toByte(1));
                                        photoIn.f(saveFolder);
                                        photoIn.g(saveNames.get(i));
                                        photoIn.a(new Date());
                                        photoIn.a(false);
                                        photoIn.h(scense.l() + "/" + scense.n() + "/" +
                                                DateFormats.dateFormat.format(calendar.getTime()) + "/" +
                                                scense.a() + "/");
                                        photoIn.i("未上传");
                                        // The media row is written before the copy. On a copy
                                        // error, only a toast with the index is shown and the loop
                                        // continues.
                                        mediaFileDao.c(photoIn);

                                        try {
                                            copyFile(copyFile, newFile);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            showToast("拷贝出错" + i);
                                        }

                                    }
                                    if (inspectionItem.g() == null) {
                                        Toast.makeText(application, "问题ID为空", Toast.LENGTH_SHORT).show();
                                        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(h());
                                        builder.a("问题ID为空");
                                        builder.a("确定", null);
                                        builder.c();
                                    }

                                    inspectionApi.a(inspectionItem).a(new d_2<ad>() {

                                        @Override
                                        public void a(b_2<ad> call, l<ad> response) {
                                            if (response.a() != null) {
                                                System.out.println("problemList:" + response.a().toString());
                                                showToast("提交成功");
                                                deleteTempPhotos();
                                                loadProblemMarkers();
                                                // On success, the counter read by l() goes up by
                                                // one, starting at 1 when it is null, and the
                                                // inspection is submitted again. The "态度" branch
                                                // below does not do this.
                                                if (inspection.l() != null) inspection.a(Integer.valueOf(inspection.l() + 1));
                                                else inspection.a(Integer.valueOf(1));
                                                submitInspection(inspection);

                                                evidenceDialog.dismiss();
                                            } else if (response.b() != null) {
                                                System.out.println("problemList:" + response.b());
                                                showToast("提交失败");
                                            }
                                        }

                                        @Override
                                        public void a(b_2<ad> call, Throwable t) {
                                            System.out.println("problemList:" + t.toString());
                                            showToast("联网失败");
                                        }
                                    });
                                } else {
                                    showToast("至少拍一张照片");
                                }
                            }
                            // "态度" records are sent without photos.
                            if (problemItemText.equals("态度")) {
                                inspectionApi.a(inspectionItem).a(new d_2<ad>() {

                                    @Override
                                    public void a(b_2<ad> call, l<ad> response) {
                                        if (response.a() != null) {
                                            System.out.println("problemList:" + response.a().toString());
                                            showToast("提交成功");
                                            deleteTempPhotos();
                                            loadProblemMarkers();
                                            evidenceDialog.dismiss();
                                        } else if (response.b() != null) {
                                            System.out.println("problemList:" + response.b());
                                            showToast("提交失败");
                                        }
                                    }

                                    @Override
                                    public void a(b_2<ad> call, Throwable t) {
                                        System.out.println("problemList:" + t.toString());
                                        showToast("联网失败");
                                    }
                                });
                            }

                        }else {
                            showToast("错误，Current数据缺失");
                        }



                    }
                }
        );


        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTempPhotos();
                        evidenceDialog.dismiss();
                    }
                }
        );


        deleteTempPhotos();
        refreshMeasurePhotos();

        evidenceDialog.show();

    }

    private void showPhotoListDialog(){
        final Dialog photoDialog = new Dialog(f());
        photoDialog.setContentView(R.layout.dialog_camera);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.a(f()) * 1;
        lp.height = (int)((ScreenUtils.b(f()))*0.8);
        FloatingActionButton closeButton = photoDialog.findViewById(R.id.fab_problem_list_close);
        final RecyclerView photoGrid = photoDialog.findViewById(R.id.rv_photo_list);
        ImageView newPhotoButton = photoDialog.findViewById(R.id.iv_new_photo);
        final TextView photoCountTv = photoDialog.findViewById(R.id.tv_count);

        photoGrid.setLayoutManager(new GridLayoutManager(f(),4));
        // Server photos of type mediaTypeRecord (5) come first. Local rows of the same type that
        // are still "未上传" are appended after them.
        inspectionApi.a(inspection.a(),mediaTypeRecord).a(new d_2<List<MediaFile>>() {
            @Override
            public void a(b_2<List<MediaFile>> call, l<List<MediaFile>> response) {
                List<MediaFile> photos = new ArrayList<>();
                if (response.a()!=null){
                    photos.addAll(response.a());
                }else if (response.b()!=null){
                    // A server error still shows the local photos below it. Only the count line
                    // reports the failure.
                    Toast.makeText(application, "获取在线图片列表失败", Toast.LENGTH_SHORT).show();
                    photoCountTv.setText("获取在线图片列表失败");
                }
                photos.addAll(mediaFileDao.g()
                        .a(MediafileDao.Properties.b.a(inspection.a()))
                        .a(MediafileDao.Properties.h.a(mediaTypeRecord))
                        .a(MediafileDao.Properties.q.a("未上传"))
                        .b());
                PhotoAdapter photoAdapter = new PhotoAdapter(photos,f());

                photoGrid.setAdapter(photoAdapter);
                photoGrid.a(createPhotoListener(photoGrid,photos));
                photoCountTv.setText("共" + photos.size() + "张照片");

            }

            @Override
            public void a(b_2<List<MediaFile>> call, Throwable t) {
                Toast.makeText(application, "联网失败", Toast.LENGTH_SHORT).show();
                List<MediaFile> photos = mediaFileDao.g()
                        .a(MediafileDao.Properties.b.a(inspection.a()))
                        .a(MediafileDao.Properties.h.a(mediaTypeRecord))
                        .a(MediafileDao.Properties.q.a("未上传"))
                        .b();
                PhotoAdapter photoAdapter = new PhotoAdapter(photos,f());

                photoGrid.setAdapter(photoAdapter);
                photoGrid.a(createPhotoListener(photoGrid,photos));
                photoCountTv.setText("共" + photos.size() + "张照片");
            }
        });


        newPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewPhotoDialog();
                photoDialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });
        // The dialog is kept so a result from the photo viewer can close it and open a fresh one.
        photoListDialog = photoDialog;
        photoDialog.show();

    }

    private void showNewPhotoDialog(){
        final Dialog evidenceDialog = new Dialog(f());
        evidenceDialog.setContentView(R.layout.dialog_new_photo);
        Window dialogWindow = evidenceDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.a(f()) * 1;
        evidenceDialog.setCancelable(false);
        FloatingActionButton okButton = evidenceDialog.findViewById(R.id.fab_take_evidence_ok);
        FloatingActionButton closeButton = evidenceDialog.findViewById(R.id.fab_take_evidence_close);

        final EditText descriptionEditText = evidenceDialog.findViewById(R.id.et_description);

        evidencePhoto1 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo1);
        evidencePhoto2 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo2);
        evidencePhoto3 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo3);
        evidencePhotos = new ArrayList<>();
        evidencePhotos.add(evidencePhoto1);
        evidencePhotos.add(evidencePhoto2);
        evidencePhotos.add(evidencePhoto3);
        photoFiles = new ArrayList<>();

        refreshEvidencePhotos();

        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A description is required because it starts every saved file name:
                        // "<description> <suffix>.jpg".
                        if (descriptionEditText.getText().toString().length()>0){

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedSubTask.z());
                            String photoPath = "InspectApp/Photo/" + scense.o() + "/" +
                                    calendar.get(Calendar.YEAR) + "年" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                                    calendar.get(Calendar.DATE) + "日" +
                                    "/" + scense.b() + "/任意拍照/";

                            // Each photo is copied before its media row is written. The first
                            // failed copy stops the loop with a toast and leaves the dialog open.
                            if (photoFiles != null && photoFiles.size() > 0) {
                                for (int i = 0; i < photoFiles.size(); i++) {
                                    String photoName = descriptionEditText.getText().toString() + " " +
                                             IdUtil.a(4) + ".jpg";
                                    File newFile = new File(Environment.getExternalStorageDirectory(), photoPath + photoName);
                                    newFile.getParentFile().mkdirs();
                                    try {
                                        copyFile(photoFiles.get(i), newFile);
                                        MediaFile temp = new MediaFile();
                                        temp.a(IdUtil.b());
                                        temp.b(inspection.a());

                                        temp.a(longitude);
                                        temp.b(latitude);
                                        temp.d(getScenseAddress());
                                        temp.a(Integer.valueOf(1));
                                        temp.e("常规记录");
                                        // mediaTypeRecord is 5. The photo list dialog filters on
                                        // that same value.
                                        temp.a(toByte(mediaTypeRecord));
                                        temp.f(photoPath);
                                        temp.g(photoName);
                                        temp.a(new Date());
                                        temp.a(false);
                                        temp.h(scense.l() + "/" + scense.n() + "/" +
                                                DateFormats.dateFormat.format(calendar.getTime()) + "/" +
                                                scense.a() + "/");
                                        temp.i("未上传");
                                        mediaFileDao.c(temp);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Toast.makeText(application, "复制文件出错", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                Toast.makeText(application, "保存成功", Toast.LENGTH_SHORT).show();
                                deleteTempPhotos();
                                evidenceDialog.dismiss();
                            } else {
                                Toast.makeText(application, "请至少拍一张照片", Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            Toast.makeText(application, "请填写照片描述", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        );
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTempPhotos();
                        evidenceDialog.dismiss();
                    }
                }
        );


        evidenceDialog.show();
    }

    private void showTechMeasuresDialog() {
        final Dialog gitDialog = new Dialog(f());
        gitDialog.setContentView(R.layout.dialog_camera);
        Window dialogWindow = gitDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.a(f()) * 1;
        lp.height = (int)((ScreenUtils.b(f())) * 0.8);
        TextView viewTitle = gitDialog.findViewById(R.id.tv_title);
        FloatingActionButton closeButton = gitDialog.findViewById(R.id.fab_problem_list_close);
        RecyclerView mainRecyclerView = gitDialog.findViewById(R.id.rv_photo_list);
        ImageView newPhotoManu = gitDialog.findViewById(R.id.iv_new_photo);
        final TextView gitCountView = gitDialog.findViewById(R.id.tv_count);

        viewTitle.setText("技防措施");
        final List<Git> gitList = new ArrayList<>();




        final ProblemSummaryAdapter gitAdapter = new ProblemSummaryAdapter(f(),gitList);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(f()));
        mainRecyclerView.setAdapter(gitAdapter);

        inspectionApi.c(inspection.a()).a(new d_2<List<Git>>() {
            @Override
            public void a(b_2<List<Git>> call, l<List<Git>> response) {
                if (response.a()!=null){
                    gitList.addAll(response.a());
                    gitAdapter.f();
                    gitCountView.setText("共" + gitList.size() + "条技防措施");

                }else if (response.b()!=null){
                    Toast.makeText(application, "获取技防措施数据失败", Toast.LENGTH_SHORT).show();
                    gitCountView.setText("获取技防措施数据失败");



                }
            }

            @Override
            public void a(b_2<List<Git>> call, Throwable t) {
                Toast.makeText(application, "网络连接失败", Toast.LENGTH_SHORT).show();
                gitCountView.setText("网络连接失败");
            }
        });


        mainRecyclerView.a(new RecyclerItemClickListener(f(), mainRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(h(), GitDetailActivity.class);
                intent.putExtra("gitlistVo", (Serializable) gitList.get(position));
                intent.putExtra("subTask",selectedSubTask);
                intent.putExtra("inspectionGuid",inspection.a());
                intent.putExtra("scenseAddress",getScenseAddress());
                a(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        newPhotoManu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gitDialog.dismiss();
                showNewMeasureDialog();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gitDialog.dismiss();
            }
        });
        gitDialog.show();

    }

    private void showNewMeasureDialog(){
        final Dialog gitDialog = new Dialog(f());
        gitDialog.setContentView(R.layout.dialog_take_evidence);
        Window dialogWindow = gitDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.a(f()) * 1;
        gitDialog.setCancelable(false);
        TextView viewTitle = gitDialog.findViewById(R.id.tv_dialog_take_evidence_title);
        TextView viewTextType = gitDialog.findViewById(R.id.tv_type);
        TextView viewTextChoise = gitDialog.findViewById(R.id.tv_chose);
        TextView viewLocation = gitDialog.findViewById(R.id.tv_location);
        FloatingActionButton okButton = gitDialog.findViewById(R.id.fab_take_evidence_ok);

        FloatingActionButton closeButton = gitDialog.findViewById(R.id.fab_take_evidence_close);

        newActionPhoto1 = gitDialog.findViewById(R.id.iv_take_evidence_add_photo1);
        newActionPhoto2 = gitDialog.findViewById(R.id.iv_take_evidence_add_photo2);
        newActionPhoto3 = gitDialog.findViewById(R.id.iv_take_evidence_add_photo3);

        final Spinner gitTypeSpinner = gitDialog.findViewById(R.id.sp_take_evidence_select_problem_type);
        final Spinner gitItemSelector = gitDialog.findViewById(R.id.sp_take_evidence_select_problem);
        final Spinner occuredSpinner = gitDialog.findViewById(R.id.sp_take_evidence_select_location);
        final EditText occuredEditText = gitDialog.findViewById(R.id.et_take_evidence_location);
        final EditText gitEditText = gitDialog.findViewById(R.id.et_take_evidence_problem_des);

        newActionPhotos = new ArrayList<>();
        newActionPhotos.add(newActionPhoto1);
        newActionPhotos.add(newActionPhoto2);
        newActionPhotos.add(newActionPhoto3);

        viewTitle.setText("新增技防措施");
        viewTextType.setText("措施类型");
        viewTextChoise.setText("选择一个技防措施");
        viewLocation.setVisibility(View.GONE);
        occuredSpinner.setVisibility(View.GONE);
        occuredEditText.setVisibility(View.GONE);
        gitEditText.setVisibility(View.GONE);
        photoFiles = new ArrayList<>();

        refreshPhotoSlots();

        // Measure types are filtered by the sub-task's g() and m() and the scene's d(), and
        // ordered by c.
        final List<GitType> typeList = gitTypeDao.g()
                .a(GittypeDao.Properties.g.a(selectedSubTask.g()))
                .a(GittypeDao.Properties.i.a(scense.d()))
                .a(GittypeDao.Properties.q.a(selectedSubTask.m()))
                .a(GittypeDao.Properties.c)
                .b();
        // The placeholder type "00" keeps both spinners non-empty when the DAO query finds
        // nothing.
        if (typeList.size()==0){
            GitType nullType = new GitType();
            nullType.a("00");
            nullType.b("无");
            nullType.c("无");
            nullType.d("无");
            typeList.add(nullType);
        }




        final List<String> itemNameList = new ArrayList<>();
        final ArrayAdapter gitTypeAdapter;
        final Map<String,List<GitType>> gitType =new HashMap<>();
        // Types are grouped by d() and keep the order in which each key first appears, as in the
        // evidence dialog.
        for (GitType git:typeList) {

            if (gitType.containsKey(git.d()))
                gitType.get(git.d()).add(git);
            else {
                itemNameList.add(git.d());
                List<GitType> gitItemList = new ArrayList<>();
                gitItemList.add(git);
                gitType.put(git.d(), gitItemList);
            }
        }

        gitTypeAdapter = new ArrayAdapter(f(),R.layout.item_spinner_drop_down,itemNameList);
        gitTypeSpinner.setAdapter(gitTypeAdapter);

        final List<GitType> gitTechList = new ArrayList<>();
        final ProblemItemAdapter techAdapter = new ProblemItemAdapter(gitTechList,f());
        gitItemSelector.setAdapter(techAdapter);

        gitTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

                        // Refilled in place because techAdapter was built on gitTechList.
                        gitTechList.removeAll(gitTechList);
                        gitTechList.addAll(gitType.get(itemNameList.get(position)));
                        techAdapter.notifyDataSetChanged();
                    }



                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );


        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (photoFiles.size()>0){
                            final GitItem newGitItem = new GitItem();
                            newGitItem.a(IdUtil.b());
                            newGitItem.b(inspection.a());
                            newGitItem.c(selectedSubTask.a());
                            newGitItem.d(scense.a());
                            newGitItem.e(scense.b());
                            newGitItem.f(getScenseAddress());
                            final GitType selectedGitType = (GitType) gitItemSelector.getSelectedItem();
                            newGitItem.g(selectedGitType.a());
                            newGitItem.h(selectedGitType.b());
                            newGitItem.i(selectedGitType.d());
                            newGitItem.j(selectedGitType.e());

                            newGitItem.a(new Date());
                            newGitItem.b(new Date());


                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedSubTask.z());
                            final String photoFolder = "InspectApp/Photo/" + scense.o() + "/" +
                                    calendar.get(Calendar.YEAR) + "年" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                                    calendar.get(Calendar.DATE) + "日" +
                                    "/" + scense.b() + "/技防措施/";
                            // Photos are copied and recorded only after the server accepts the
                            // measure. A copy error skips that photo's media row.
                            inspectionApi.a(newGitItem).a(new d_2<ad>() {
                                @Override
                                public void a(b_2<ad> call, l<ad> response) {
                                    if (response.a() != null) {
                                        Toast.makeText(application, "提交成功", Toast.LENGTH_SHORT).show();
                                        for (File photoFile : photoFiles) {
                                            String fileName = selectedGitType.b() + " " + IdUtil.a(4) + ".jpg";
                                            MediaFile photoVo = new MediaFile();
                                            photoVo.a(IdUtil.b());
                                            photoVo.c(newGitItem.a());
                                            photoVo.b(inspection.a());
                                            photoVo.a(longitude);
                                            photoVo.b(latitude);
                                            photoVo.d(getScenseAddress());
                                            photoVo.a(Integer.valueOf(1));
                                            photoVo.e("2");
                                            photoVo.e("技防措施");
                                            photoVo.f(photoFolder);
                                            photoVo.g(fileName);
                                            photoVo.a(new Date());
                                            photoVo.h(scense.l() + "/" + scense.n() + "/" +
                                                    DateFormats.dateFormat.format(calendar.getTime()) + "/" +
                                                    scense.a() + "/");
                                            photoVo.i("未上传");
                                            try {
                                                File newFile = new File(Environment.getExternalStorageDirectory(), photoFolder + fileName);
                                                newFile.getParentFile().mkdirs();
                                                copyFile(photoFile, newFile);
                                                mediaFileDao.c(photoVo);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        gitDialog.dismiss();
                                    } else if (response.b() != null) {
                                        Log.e("putGit:", String.valueOf(response.b()));
                                        Toast.makeText(application, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void a(b_2<ad> call, Throwable t) {

                                    Log.e("putGit:", String.valueOf(t));
                                    Toast.makeText(application, "联网失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }else Toast.makeText(application, "至少拍一张照片", Toast.LENGTH_SHORT).show();
                    }
                }
        );



        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gitDialog.dismiss();
                    }
                }
        );


        gitDialog.show();
    }

    /**
     * Same slot rules as refreshEvidencePhotos, but for the new-measure dialog and with request
     * codes 227 and 113.
     */
    private void refreshPhotoSlots(){

        for (int i = 0; i < photoFiles.size(); i++) {
            new ThumbnailTask(photoFiles.get(i), newActionPhotos.get(i)).execute();
            newActionPhotos.get(i).setOnClickListener(createPhotoClickListener(i,13,requestRefreshSlots));
        }
        if (photoFiles.size() < 3) {
            ImageView addSlot = newActionPhotos.get(photoFiles.size());
            addSlot.setImageResource(R.drawable.icon_add_photo);
            addSlot.setOnClickListener(createPhotoSourceListener(requestAddPhotoThird));

            if (photoFiles.size()<2) {
                ImageView addBlank = newActionPhotos.get(photoFiles.size() + 1);
                addBlank.setImageResource(R.drawable.icon_add_photo_blank);
            }

        }
        if (photoFiles.size()>0){
            ImageView addBlank = newActionPhotos.get(photoFiles.size()-1);
            addBlank.setImageResource(R.drawable.icon_add_photo_blank);
        }
    }

    private void navigateToScense(){
        com.amap.api.maps.a.m sceneLatLng = new com.amap.api.maps.a.m(scense.i(), scense.h());
        MapNavigator launcher = new MapNavigator(f());

        launcher.a(sceneLatLng.a, sceneLatLng.b);
    }

    /**
     * The public way in from outside. It switches to the content panel before the inspection is
     * loaded.
     */
    public void selectSubTask(ArchiveInfo task) {
        selectedSubTask = task;
        if (contentLayout != null && !contentLayout.isShown()) contentLayout.setVisibility(View.VISIBLE);
        if (taskSelectLayout != null && taskSelectLayout.isShown()) taskSelectLayout.setVisibility(View.INVISIBLE);

        loadInspection(selectedSubTask.a());
    }

    /**
     * Back to task selection. The sub-task list and the upload indicator are refreshed on the way.
     */
    private void showCalendarView() {
        pageMode = modeTaskPanel;
        taskSelectLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        mapFab.b();
        subTaskAdapter.f();
        updateUploadIndicator();
    }

    public void showProblemListDialog(final int type){

        final Dialog problemDialog = new Dialog(f());
        problemDialog.setContentView(R.layout.dialog_problem_list);
        Window dialogWindow = problemDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.a(f()) * 1;
        lp.height = (int)((ScreenUtils.b(f()))*0.8);
        FloatingActionButton closeButton = problemDialog.findViewById(R.id.fab_problem_list_close);
        final RecyclerView problemListRecyclerView = problemDialog.findViewById(R.id.rv_dialog_problem_list_main);
        TextView tvTitle = problemDialog.findViewById(R.id.tv_title);
        final LinearLayout solveDataPanel = problemDialog.findViewById(R.id.ll_last_subTask_data);
        final TextView executorsTv = problemDialog.findViewById(R.id.tv_executors);
        final TextView startTimeTv = problemDialog.findViewById(R.id.tv_start_time);
        problemListRecyclerView.setLayoutManager(new LinearLayoutManager(h()));
        // A new local list per dialog, which hides the field of the same name. drawProblemMarkers
        // then points the field at this list.
        final List<ProductItem> problemList = new ArrayList<>();

        // Types 100 and 101 use adapter mode 10, and type 102 uses mode 11. Any other type leaves
        // the previous problemStatusAdapter in place.
        switch (type){
            case 100:
            case 101:
                problemStatusAdapter = new ProblemStatusAdapter(h(),problemList,10);
                break;
            case 102:
                problemStatusAdapter = new ProblemStatusAdapter(h(),problemList,11);
                break;
        }

        problemListRecyclerView.setAdapter(problemStatusAdapter);

        problemListRecyclerView.a(new RecyclerItemClickListener(h(), problemListRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(h(), ProblemDetailActivity.class);
                intent.putExtra("problemlistVo", (Serializable) problemList.get(position));
                intent.putExtra("subTaskSelected",selectedSubTask);
                intent.putExtra("scenseLat",scense.i());
                intent.putExtra("scenseLng",scense.h());
                intent.putExtra("editable",editable);
                intent.putExtra("type",type);
                a(intent, requestProblemDetail);
                problemDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        switch (type){
            case 100:
            case 101:
                // 100 is the read-only list. 101 is the same list marked editable, and that flag
                // is also passed by the map marker click.
                if (type == 100) {
                    tvTitle.setText("问题清单");
                    editable = false;
                } else {
                    tvTitle.setText("现场整改");
                    editable = true;
                }
                inspectionApi.b(inspection.a()).a(new d_2<List<ProductItem>>() {
                    @Override
                    public void a(b_2<List<ProductItem>> call, l<List<ProductItem>> response) {
                        if (response.a()!=null){
                            problemList.addAll(response.a());
                            problemStatusAdapter.f();
                            drawProblemMarkers(problemList);
                            executorsTv.setText("共" + problemList.size() + "个问题");
                            int count=0;
                            for (ProductItem problem : problemList) {
                                // Here the count covers problems whose p() is true.
                                if (problem.p()) count++;
                            }
                            startTimeTv.setText(count + "个已整改");
                        }else if (response.b()!=null){
                            System.out.println("loadProblemList:" + response.b().toString());

                            executorsTv.setText("获取问题数据失败");
                            Toast.makeText(application, "获取问题数据失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void a(b_2<List<ProductItem>> call, Throwable t) {
                        System.out.println("loadProblemList:" + t.toString());
                        executorsTv.setText("联网失败");

                        Toast.makeText(application, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 102:
                tvTitle.setText("问题复核");
                editable = true;
                solveDataPanel.setVisibility(View.INVISIBLE);


                // Only problems recorded before this sub-task's t() time are requested.
                String beforeTime = DateFormats.dateTimeSecondFormat
                        .format(selectedSubTask.t());

                inspectionApi.a(selectedSubTask.q(),beforeTime).a(new d_2<ResultData>() {
                    @Override
                    public void a(b_2<ResultData> call, l<ResultData> response) {


                        if (response.a()!=null){
                            int  count=0;
                            if (response.a().b()!=null&&response.a().b().size()>0) {
                                problemList.addAll(response.a().b());
                                List<ProductItem> recomendations = new ArrayList<>();
                                // Problems with p() true are collected and then removed from the
                                // shown list. The count covers m() in all fetched items, including
                                // the removed ones.
                                for (int i = 0; i < problemList.size(); i++) {
                                    ProductItem problem = problemList.get(i);
                                    if (problem.p()) recomendations.add(problem);
                                    if (problem.m()) count++;
                                }
                                problemList.removeAll(recomendations);
                                problemStatusAdapter.f();
                            }

                            // The header text uses nested fields of the response. Any exception
                            // there is only printed, and the panel is still shown.
                            try{
                                if (response.a().a()!=null){
                                    executorsTv.setText(response.a().a().D().replaceAll("#","、")+
                                            "\n共" + problemList.size() + "个问题");
                                    startTimeTv.setText(DateFormats.chineseDateTimeFormat.format(response.a().a().z())+
                                            "\n" + count + "个已复核");

                                }else {
                                    executorsTv.setText("共" + problemList.size() + "个问题");
                                    startTimeTv.setText(count + "个已复核");

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            // The panel stays hidden until data arrives.
                            solveDataPanel.setVisibility(View.VISIBLE);
                        }else if (response.b()!=null){
                            showToast("获取上一次任务信息失败");
                            executorsTv.setText("获取上一次任务信息失败");
                            System.out.println("loadLastProblemList:" + response.b().toString());

                        }

                    }

                    @Override
                    public void a(b_2<ResultData> call, Throwable t) {
                        showToast("联网失败");
                        executorsTv.setText("联网失败");

                        System.out.println("loadLastProblemList:" + t.toString());
                    }


                });
                break;
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                problemDialog.dismiss();
            }
        });
        problemDialog.show();
    }

    private void showLoading() {
        // The loading dialog is created once and reused. A second call while it is showing does
        // nothing.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.a(h(), "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The dialog is closed 500 ms later, whatever the value of success.
     */
    private void hideLoadingDelayed(final boolean success) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
            }

        }, 500);

    }

    private void initMap(Bundle savedInstanceState) {
        mapView.a(savedInstanceState);
        aMap = mapView.getMap();
        aMap.a(60);
        aMap.c().b(false);
        aMap.c().a(true);
        // 点击问题marker时打开对应问题的详情
        aMap.a(new com.amap.api.maps.a_2.m() {
            @Override
            public boolean a(com.amap.api.maps.a.q marker) {
                String title = marker.f();
                // Only markers with a title are problem markers.
                if (title != null && title.length() > 0) {
                    Intent intent = new Intent(h(), ProblemDetailActivity.class);
                    ProductItem clickedProblem = null;
                    // The loop does not stop at the first match, so with duplicate titles the last
                    // matching problem is opened. With no match, a null problem is put in the
                    // intent.
                    for (int i = 0; i < problemList.size(); i++) {
                        if (problemList.get(i).c().equals(title)) {
                            clickedProblem = problemList.get(i);
                        }
                    }
                    intent.putExtra("problemlistVo", clickedProblem);
                    intent.putExtra("subTaskSelected", selectedSubTask);
                    intent.putExtra("scenseLat", scense.i());
                    intent.putExtra("scenseLng", scense.h());
                    intent.putExtra("editable", editable);
                    intent.putExtra("type", 100);
                    InspectionFragment.this.a(intent);
                }
                return false;
            }
        });
    }

    public void configureMap() {
        com.amap.api.maps.a.u myLocationStyle;
        myLocationStyle = new com.amap.api.maps.a.u();
        myLocationStyle.a(true);
        // The location style color is set from R.color.transparent.
        myLocationStyle.a(i().getColor(R.color.transparent));
        myLocationStyle.c(5);
        aMap.a(myLocationStyle);
        aMap.c().d(false);

        aMap.a(true);
        aMap.a(this);
    }

    public void showToast(String text) {
        Toast.makeText(h(), text, Toast.LENGTH_SHORT).show();
    }

    public View.OnClickListener createPhotoSourceListener(final int position ){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String[] list={"拍照","从相册选取"};

                android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(f());

                builder.a(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        // The item index follows the order of list. Index 0 is the camera and
                        // index 1 is the gallery.
                        if(item == 0){
                            // The caller's slot number picks the request code, and the request
                            // code later picks the refresh method. Slots 0 to 2 are the evidence
                            // dialog (camera 0 to 2), 110 is the new-photo dialog (camera 111) and
                            // 113 is the new-measure dialog (camera 114).
                            switch (position){
                                case slotZero:
                                    launchCamera(requestCameraSlot0);
                                    break;
                                case slotOne:
                                    launchCamera(requestCameraSlot1);
                                    break;
                                case slotTwo:
                                    launchCamera(requestCameraSlot2);
                                    break;
                                case requestAddPhotoMain:
                                    launchCamera(requestNewPhotoInspection);
                                    break;
                                case requestAddPhotoThird:
                                    launchCamera(requestAddPhotoFourth);
                                    break;
                            }
                        }else if(item == 1){
                            // The gallery branch follows the same mapping with its own codes.
                            // Slots 0 to 2 give 10 to 12, 110 gives 112 and 113 gives 115.
                            switch (position){
                                case slotZero:
                                    launchGallery(requestGallerySlot0);
                                    break;
                                case slotOne:
                                    launchGallery(requestGallerySlot1);
                                    break;
                                case slotTwo:
                                    launchGallery(requestGallerySlot2);
                                    break;
                                case requestAddPhotoMain:
                                    launchGallery(requestNewPhotoCommon);
                                    break;
                                case requestAddPhotoThird:
                                    launchGallery(requestAddPhotoFifth);
                                    break;
                            }
                        }
                    }
                });
                builder.c();
            }
        };
    }

    public View.OnClickListener createPhotoViewListener(final int position ){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(h(), PhotoViewerActivity.class);
                switch (position) {
                    case slotZero:
                    case slotOne:
                    case slotTwo:
                        intent.putExtra("position",position);
                        intent.putExtra("type",16);
                        intent.putExtra("deletable",true);
                        intent.putExtra("file",(Serializable) photoFiles.get(position));
                        a(intent,requestDeletePhoto);
                        // Only slots 0 to 2 open the viewer. Its result code 118 redraws the
                        // evidence dialog's slots.
                        break;
                }
            }
        };
    }

    public void launchCamera(int requestCode){
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(intent.resolveActivity(f().getPackageManager())!=null){
            File photoFile = null;
            // Only the five camera codes create a target file and set pendingPhoto. The result
            // handler reads pendingPhoto for exactly these codes.
            if(requestCode == requestCameraSlot0
                    ||requestCode == requestCameraSlot1
                    ||requestCode == requestCameraSlot2
                    ||requestCode == requestNewPhotoInspection
                    ||requestCode == requestAddPhotoFourth){
                photoFile = new File(Environment.getExternalStorageDirectory(), "InspectApp/Temp/"+IdUtil.a(4) + ".jpg");
                photoFile.getParentFile().mkdirs();
                pendingPhoto = photoFile;
            }
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.a(f(),
                        "cn.telvefen.thirdapp.fileProvider",
                        photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }

            // The capture is written straight to the target file, which is why the result handler
            // needs no data from the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
            a(intent,requestCode);
        }
    }

    public void launchGallery(int requestCode){
        Intent gallery = new Intent();
        gallery.setAction(Intent.ACTION_PICK);
        gallery.setType("image/*");
        a(gallery,requestCode);

    }

    @Override
    public void a(Location location) {
        // Coordinates stay at -1 until the first location arrives, so records made before that
        // carry -1 for both.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }



    @Override
    public void j(Bundle savedInstanceState) {
        super.j(savedInstanceState);
        mapView.b(savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Log.e("InspectionFragment", "onViewCreated()");

        application = (CommonApplication) h().getApplication();
        // The fragment starts in task-selection mode, with the calendar panel visible.
        pageMode = modeTaskPanel;
        // Order matters here. Views must be bound before any setup uses them, DAOs must exist
        // before updateUploadIndicator, loadInitialTasks creates subTasks before setupSubTaskList
        // wraps it in the adapter, and initMap sets aMap before configureMap uses it.
        bindViews(view);
        initMarkerIcons();
        initDaos();
        initCalendar();
        loadInitialTasks();
        setupSubTaskList();
        setupMonthSpinner();
        updateUploadIndicator();
        setupIconPager();
        initMap(savedInstanceState);
        configureMap();
        taskSelectLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
    }




    private void bindViews(View view){
        taskSelectLayout = view.findViewById(R.id.rl_select_Task);
        calendarView = view.findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setHighLightMode(2);
        mapFab = view.findViewById(R.id.fab_map);
        mapFab.setOnClickListener(this);
        calendarTitle = view.findViewById(R.id.tv_title);
        monthTaskSpinner = view.findViewById(R.id.sp_select_month_task);
        subTaskList = view.findViewById(R.id.recyclerView);
        contentLayout = view.findViewById(R.id.rl_content);
        iconPager = view.findViewById(R.id.vp_patrol_icons);
        iconsPanel = view.findViewById(R.id.ll_patrol_icons);
        showPanel = view.findViewById(R.id.ll_patrol_show);
        hidePanel = view.findViewById(R.id.ll_patrol_hide);
        pagerPointer = view.findViewById(R.id.iv_patrol_pointer);
        detailToggle = view.findViewById(R.id.ll_show_hide_detail);
        detailToggleIcon = view.findViewById(R.id.iv_patrol_show_site_detail);
        taskDetailPanel = view.findViewById(R.id.ll_patrol_task_detail);
        backImage = view.findViewById(R.id.iv_patrol_back);
        startEndImage = view.findViewById(R.id.iv_start_end_task);
        mapView = view.findViewById(R.id.mv_main);
        subTaskNameBar = view.findViewById(R.id.tv_subtask_name_bar);
        subTaskStatusBar = view.findViewById(R.id.tv_subtask_status_bar);
        subTaskName = view.findViewById(R.id.tv_subtask_name);
        subTaskType = view.findViewById(R.id.tv_subtask_type);
        planTime = view.findViewById(R.id.tv_subtask_plan_time);
        executeTime = view.findViewById(R.id.tv_subtask_execute_time);
        executors = view.findViewById(R.id.tv_subtask_executors);
        scenseName = view.findViewById(R.id.tv_scense_name);
        scenseTypeText = view.findViewById(R.id.tv_scense_type);
        scenseAddress = view.findViewById(R.id.tv_scense_address);
        contactOne = view.findViewById(R.id.tv_scense_contact1);
        contactTwo = view.findViewById(R.id.tv_scense_contact2);
        uploadImage = view.findViewById(R.id.iv_upload);
        callOne = view.findViewById(R.id.tv_call_contact1);
        callTwo = view.findViewById(R.id.tv_call_contact2);

        showPanel.setOnClickListener(this);
        hidePanel.setOnClickListener(this);
        detailToggle.setOnClickListener(this);
        backImage.setOnClickListener(this);
        uploadImage.setOnClickListener(this);
        taskDetailPanel.setVisibility(View.GONE);
    }


    @Override
    public void a(int i) {
    }

    @Override
    public void b(com.haibin.oldcalendarview.b_2 date) {
    }

    @Override
    public void a(com.haibin.oldcalendarview.b_2 date) {
        calendarTitle.setText(date.a()+"年"+date.b()+"月");
        selectedCalendar = createCalendar(date.a(),date.b(),date.c());
        // The task dropdown is rebuilt only when the year or month changes. Picking another day in
        // the same month keeps the current task filter.
        if (!(selectedCalendar.get(Calendar.YEAR)==currentCalendar.get(Calendar.YEAR)&&selectedCalendar.get(Calendar.MONTH)==currentCalendar.get(Calendar.MONTH))){
            currentCalendar.set(Calendar.YEAR,selectedCalendar.get(Calendar.YEAR));
            currentCalendar.set(Calendar.MONTH, selectedCalendar.get(Calendar.MONTH));
            refreshDayTasks(selectedCalendar);
        }
        // After a month change, subTasksByDay was just emptied, so this loads an empty day. The
        // spinner's selection callback fills it afterwards.
        loadSubTasksForDay(selectedCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 筛选selectedCalendar表示的天份的子任务
     */

    private void loadSubTasksForDay(int dayOfMonth){
        // 调试模式下使用固定的示例子任务
        if (application.isDebug()){
            // In debug mode the list is replaced with three fixed sample sub-tasks whatever day is
            // picked.
            subTasks.removeAll(subTasks);
            ArchiveInfo task1 = new ArchiveInfo();
            task1.a(IdUtil.b());
            task1.d("巡查长风生态商务区10号北地块二期（北区）新建工程");
            task1.a((byte)1);
            task1.e("巡查");
            task1.o("Y0TdY7cjFHcVJCIf");
            task1.n("长风生态商务区10号北地块二期（北区）新建工程");
            task1.p("同普路 泸定路");
            task1.g("上海市");
            task1.i("上海市");
            task1.k("普陀区");

            Calendar calendarBegin = Calendar.getInstance();
            // Calendar months are zero-based, so this month argument is one less than the month
            // number shown.
            calendarBegin.set(2018, 1, 18);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(2018, 1, 18);
            task1.a(calendarBegin.getTime());
            task1.b(calendarEnd.getTime());
            task1.t("Kmi6GJoee93KzWfm");
            task1.u("testuser");
            task1.v("测试用户");
            task1.w("未执行");
            subTasks.add(task1);

            ArchiveInfo task2 = new ArchiveInfo();
            task2.a(IdUtil.b());
            task2.d("巡查金山亭林大型居住区市政道路项目林吉路（车亭公路-红梓路）");
            task2.a((byte)1);
            task2.e("巡查");
            task2.o("XvQio9lWSMFguTob");
            task2.n("金山亭林大型居住区市政道路项目林吉路（车亭公路-红梓路）");
            task2.p("亭林镇林吉路");
            task2.g("上海市");
            task2.i("上海市");
            task2.k("金山区");

            Calendar calendarBegin2 = Calendar.getInstance();
            calendarBegin2.set(2018, 1, 20,10,20);
            Calendar calendarEnd2 = Calendar.getInstance();
            calendarEnd2.set(2018, 1, 20,11,30);
            task2.a(calendarBegin2.getTime());
            task2.b(calendarEnd2.getTime());
            task2.t("Kmi6GJoee93KzWfm");
            task2.u("testuser");
            task2.v("测试用户");
            task2.w("正在执行");
            subTasks.add(task2);

            ArchiveInfo task3 = new ArchiveInfo();
            task3.a(IdUtil.b());
            task3.d("巡查静安区大宁路街道325街坊地块住宅项目");

            task3.a((byte)1);
            task3.e("巡查");
            task3.o("ZjTy9pdMPUmAgltG");
            task3.n("静安区大宁路街道325街坊地块住宅项目");
            task3.p("彭江路，平型关路交叉口");
            task3.g("上海市");
            task3.i("上海市");
            task3.k("静安区");

            Calendar calendarBegin3 = Calendar.getInstance();
            calendarBegin3.set(2018, 1, 23,15,10);
            Calendar calendarEnd3 = Calendar.getInstance();
            calendarEnd3.set(2018, 1, 23,16,30);
            task3.a(calendarBegin3.getTime());
            task3.b(calendarEnd3.getTime());
            task3.t("Kmi6GJoee93KzWfm");
            task3.u("testuser");
            task3.v("测试用户");
            task3.w("已结束");
            subTasks.add(task3);

        }else {
            if (subTasksByDay != null) {
                List<ArchiveInfo> taskList = subTasksByDay.get(dayOfMonth);
                // subTasks is cleared and refilled in place, never reassigned, because
                // subTaskAdapter holds this same list object.
                subTasks.clear();

                if (taskList != null && taskList.size() > 0) {
                    for (ArchiveInfo task : taskList) {
                        // Duplicates from the merged day lists are dropped here, as judged by
                        // equals.
                        if (!subTasks.contains(task)) {
                            subTasks.add(task);
                        }
                    }
                }
                // The map button is hidden when the day has no sub-tasks. When there are sub-tasks
                // it is shown only while the detail view is hidden.
                if (subTasks.size() > 0) {

                    if (contentLayout.getVisibility() != View.VISIBLE) {
                        mapFab.b();

                    }
                } else mapFab.c();
            }
        }

        subTaskAdapter.f();
    }

    /**
     * 按天归类任务下的子任务，并记录有任务的天
     * @param task 要归类的任务
     */

    private void indexTaskDay(Attachment task) {
        // Each dayTask adds its day of month to markedDays once per entry, so days can repeat.
        // markCalendarDays adds one scheme per repeat.
        List<Attachment> dayTaskList = task.ag();
        if (dayTaskList != null && dayTaskList.size() > 0) {
            for (Attachment dayTask : dayTaskList) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dayTask.t());
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                markedDays.add(day);
                List<ArchiveInfo> daySubTasks = dayTask.ah();
                if (daySubTasks != null && daySubTasks.size() > 0) {
                    // Sub-tasks of several tasks on the same day are merged into one list for that
                    // day.
                    if (subTasksByDay.containsKey(day)) {
                        subTasksByDay.get(day).addAll(daySubTasks);
                        continue;
                    }
                    List<ArchiveInfo> itemList = new ArrayList<>();
                    itemList.addAll(daySubTasks);
                    subTasksByDay.put(day, itemList);
                }
            }
        }
    }

    @Override
    public void a(boolean touching) {
        // While the map is touched, the callback turns off one map option. When the touch ends,
        // configureMap restores it, and the upload indicator is refreshed.
        mapGestureActive = touching;
        if (touching) {
            aMap.a(false);
        } else {
            updateUploadIndicator();
            configureMap();
        }
    }



    public View.OnClickListener createNotStartedHint(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(h());
                String messageString = "";
                // Role 2 gets a message that there is nothing to view. Other roles are told to
                // start the task.
                if (application.getCurrentUser().e()==2){
                    builder.a("任务还未开始");
                    messageString = "无可查看的详细信息";
                }else {
                    builder.a("请先开始任务");
                    messageString = "点击界面右上角的'开始'按钮，来开始任务";
                }

                builder.b(messageString);
                builder.a("确定", null);
                builder.c();
            }
        };
    }

    public void hideBottomMenu() {
        // The animation starts before the view is hidden, for the same reason as in
        // hideTaskDetail.
        iconsPanel.startAnimation(AnimationUtils.loadAnimation(f(),R.anim.bottom_menu_exit));
        iconsPanel.setVisibility(View.GONE);
        showPanel.setVisibility(View.VISIBLE);
    }

    public void showBottomMenu() {
        iconsPanel.setVisibility(View.VISIBLE);
        iconsPanel.startAnimation(AnimationUtils.loadAnimation(f(),R.anim.bottom_menu_enter));
        showPanel.setVisibility(View.GONE);
    }

    /**
     * This deletes the files but leaves the list as it is. Each photo dialog assigns a new
     * photoFiles when it opens.
     */
    public void deleteTempPhotos(){
        for (int i = 0; i < photoFiles.size(); i++) {
            File tempFile = photoFiles.get(i);
            if (tempFile.exists()) tempFile.delete();
        }
    }

    /**
     * With n photos, slots 0 to n-1 get thumbnails, slot n gets the add icon when n < 3, and slot
     * n+1 gets a blank when n < 2. For example, with n = 1, slot 0 has a thumbnail, slot 1 the add
     * icon and slot 2 a blank.
     */
    public void refreshEvidencePhotos(){

        for (int i = 0; i < photoFiles.size(); i++) {
            new ThumbnailTask(photoFiles.get(i), evidencePhotos.get(i)).execute();
            evidencePhotos.get(i).setOnClickListener(createPhotoClickListener(i,14,requestRefreshMeasure));
        }
        if (photoFiles.size() < 3) {
            ImageView addSlot = evidencePhotos.get(photoFiles.size());
            addSlot.setImageResource(R.drawable.icon_add_photo);
            addSlot.setOnClickListener(createPhotoSourceListener(requestAddPhotoMain));

            if (photoFiles.size()<2) {
                ImageView addBlank = evidencePhotos.get(photoFiles.size() + 1);
                addBlank.setImageResource(R.drawable.icon_add_photo_blank);
            }

        }
        if (photoFiles.size()>0){
            ImageView addBlank = evidencePhotos.get(photoFiles.size()-1);
            addBlank.setImageResource(R.drawable.icon_add_photo_blank);
        }
    }

    public void refreshMeasurePhotos()  {
        // The slot layout depends on the photo count. For 0 photos, slot 1 shows the add icon and
        // slot 2 a blank. For 1, slot 1 shows a thumbnail, slot 2 the add icon and slot 3 a blank.
        // For 2, there are two thumbnails and the add icon in slot 3. For 3, all three are
        // thumbnails.
        switch (photoFiles.size()){
            case 0 :

                photoSlot1.setOnClickListener(createPhotoSourceListener(slotZero));
                photoSlot2.setOnClickListener(null) ;
                photoSlot3.setOnClickListener(null);

                photoSlot1.setImageResource(R.drawable.icon_add_photo);
                photoSlot2.setImageResource(R.drawable.icon_add_photo_blank);
                break;
            case 1 :

                photoSlot1.setOnClickListener(createPhotoViewListener(slotZero));
                photoSlot2.setOnClickListener(createPhotoSourceListener(slotOne));
                photoSlot3.setOnClickListener(null);

                new ThumbnailTask(photoFiles.get(slotZero), photoSlot1).execute();
                photoSlot2.setImageResource(R.drawable.icon_add_photo);
                break;
            case 2 :

                photoSlot1.setOnClickListener(createPhotoViewListener(slotZero));
                photoSlot2.setOnClickListener(createPhotoViewListener(slotOne)) ;
                photoSlot3.setOnClickListener(createPhotoSourceListener(slotTwo));

                new ThumbnailTask(photoFiles.get(slotZero), photoSlot1).execute();
                new ThumbnailTask(photoFiles.get(slotOne), photoSlot2).execute();
                photoSlot3.setImageResource(R.drawable.icon_add_photo);
                // Cases 2 and 3 return early so the line after the switch does not blank slot 3,
                // which here holds the add icon or a thumbnail.
                return;
            case 3 :
                photoSlot1.setOnClickListener(createPhotoViewListener(slotZero));
                photoSlot2.setOnClickListener(createPhotoViewListener(slotOne)) ;
                photoSlot3.setOnClickListener(createPhotoViewListener(slotTwo)) ;

                new ThumbnailTask(photoFiles.get(slotZero), photoSlot1).execute();
                new ThumbnailTask(photoFiles.get(slotOne), photoSlot2).execute();
                new ThumbnailTask(photoFiles.get(slotTwo), photoSlot3).execute();

                return;
            default:
                // A count above 3 changes nothing. The UI offers an add slot only while there are
                // fewer than 3 photos.
                return;
        }
        // Only counts 0 and 1 reach this line, where slot 3 is not yet in use.
        photoSlot3.setImageResource(R.drawable.icon_add_photo_blank);
    }

    /**
     * The pieces are joined without separators, unlike the scene address shown in the detail
     * panel, which has a space before g().
     */
    public String getScenseAddress(){
        String address ="";
        if (scense != null) {
            if (scense.q() == null) scense.l("");
            address = scense.m() + scense.o() + scense.q() + scense.g();
        }
        return address;
    }

    /**
     * Not-started tasks get dimmed buttons that explain the need to start first, but navigation,
     * picking a location and editing stay active. Finished tasks keep everything except evidence
     * capture.
     */
    public void updateTaskButtons(String status) {
        switch (status) {
            case statusNotStarted:
                recheckButton.setAlpha(disabledAlpha);
                recheckButton.setOnClickListener(createNotStartedHint());
                evidenceButton.setAlpha(disabledAlpha);
                evidenceButton.setOnClickListener(createNotStartedHint());
                problemListButton.setAlpha(disabledAlpha);
                problemListButton.setOnClickListener(createNotStartedHint());
                changeButton.setAlpha(disabledAlpha);
                changeButton.setOnClickListener(createNotStartedHint());
                cameraButton.setAlpha(disabledAlpha);
                cameraButton.setOnClickListener(createNotStartedHint());
                newGitButton.setAlpha(disabledAlpha);
                newGitButton.setOnClickListener(createNotStartedHint());
                promiseButton.setAlpha(disabledAlpha);
                promiseButton.setOnClickListener(createNotStartedHint());
                rateButton.setAlpha(disabledAlpha);
                rateButton.setOnClickListener(createNotStartedHint());

                naviButton.setOnClickListener(this);
                pickLocationButton.setOnClickListener(this);
                editButton.setOnClickListener(this);
                break;
            case statusInProgress:
            case statusFinished:
                recheckButton.setAlpha(1.0f);
                recheckButton.setOnClickListener(this);
                if (status.equals(statusInProgress)) {
                    evidenceButton.setAlpha(1.0f);
                    evidenceButton.setOnClickListener(this);
                } else {
                    evidenceButton.setAlpha(disabledAlpha);
                    evidenceButton.setOnClickListener(null);
                }
                problemListButton.setAlpha(1.0f);
                problemListButton.setOnClickListener(this);
                changeButton.setAlpha(1.0f);
                changeButton.setOnClickListener(this);
                cameraButton.setAlpha(1.0f);
                cameraButton.setOnClickListener(this);
                newGitButton.setAlpha(1.0f);
                newGitButton.setOnClickListener(this);
                promiseButton.setAlpha(1.0f);
                promiseButton.setOnClickListener(this);
                rateButton.setAlpha(1.0f);
                rateButton.setOnClickListener(this);

                naviButton.setOnClickListener(this);
                pickLocationButton.setOnClickListener(this);
                editButton.setOnClickListener(this);
                break;

        }
        // The role check runs last so it overrides the status-based enabling above. Role 2 loses
        // every editing or capture action whatever the status.
        if(application.getCurrentUser().e()==2){
            evidenceButton.setAlpha(disabledAlpha);
            evidenceButton.setOnClickListener(null);
            changeButton.setAlpha(disabledAlpha);
            changeButton.setOnClickListener(null);
            cameraButton.setAlpha(disabledAlpha);
            cameraButton.setOnClickListener(null);
            rateButton.setAlpha(disabledAlpha);
            rateButton.setOnClickListener(null);
            naviButton.setAlpha(disabledAlpha);
            naviButton.setOnClickListener(null);
            pickLocationButton.setAlpha(disabledAlpha);
            pickLocationButton.setOnClickListener(null);
            editButton.setAlpha(disabledAlpha);
            editButton.setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_patrol_back:
                showCalendarView();
                break;

            case R.id.iv_start_end_task:
                // A selected button means the task has started. Only "正在执行" can be ended and only
                // "未执行" can be started, so taps on a finished task do nothing.
                if (startEndImage.isSelected()){
                    if (taskStatus.equals(statusInProgress)) {
                        confirmEndTask();
                    }
                }else {
                    if (taskStatus.equals(statusNotStarted)) {
                        confirmStartTask();
                    }
                }
                break;
            case R.id.iv_upload:
                Intent intent = new Intent(h(),UploadMediaFilesActivity.class);
                a(intent);
                break;
            case R.id.ll_patrol_hide:
                hideBottomMenu();
                break;
            case R.id.ll_patrol_show:
                showBottomMenu();
                break;
            case R.id.ll_show_hide_detail:
                if (detailToggleIcon.isSelected()) {
                    hideTaskDetail();
                    detailToggleIcon.setSelected(false);
                } else {
                    showTaskDetail();
                    detailToggleIcon.setSelected(true);
                }
                break;
            case R.id.ln_patrol_take_evidence:

                showTakeEvidenceDialog();
                break;
            case R.id.ln_patrol_camera:
                showPhotoListDialog();
                break;
            case R.id.ln_patrol_problem_recheck:
                problemListMode = 102;
                showProblemListDialog(102);
                break;
            case R.id.ln_patrol_newgit:
                showTechMeasuresDialog();
                break;
            case R.id.ln_patrol_problem_list:
                problemListMode = 100;
                showProblemListDialog(100);
                break;
            case R.id.ln_patrol_change:
                problemListMode = 101;
                showProblemListDialog(101);
                break;
            case R.id.ln_patrol_navi:
                navigateToScense();
                break;
            case R.id.fab_map:
                Intent intentJump = new Intent(h(),SubTaskMapActivity.class);
                // The map screen receives the current day's sub-tasks and returns an index into
                // that list.
                intentJump.putExtra("subTaskListCurrent", (Serializable) subTasks);
                a(intentJump,requestSubTaskMap);
                break;
            case R.id.ln_patrol_chose_latlng:
                Intent intent1 = new Intent(h(),MapActivity.class);


                a(intent1,requestPickLocation);
                break;
            case R.id.ln_patrol_edit:
                Intent intent2 = new Intent(h(), ScenseDetailActivity.class);
                intent2.putExtra("updateScense",scense);

                a(intent2,requestEditScense);
                break;
            // The signature record is prepared here but not saved. PromiseActivity receives it
            // together with the current problem list and the inspection.
            case R.id.ln_patrol_promiss:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectedSubTask.z());
                String photoPath = "InspectApp/Photo/" + scense.o() + "/" +
                        calendar.get(Calendar.YEAR) + "年" +
                        (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                        (calendar.get(Calendar.MONTH) + 1) + "月" +
                        calendar.get(Calendar.DATE) + "日" +
                        "/" + scense.b() + "/签字/";

                String photoName = "签字 " + IdUtil.a(4) + ".jpg";
                MediaFile signature = new MediaFile();
                signature.a(IdUtil.b());
                signature.b(inspection.a());
                signature.a(longitude);
                signature.b(latitude);
                signature.d(getScenseAddress());
                signature.a(Integer.valueOf(1));
                signature.e("签字");
                signature.a(toByte(signatureType));
                signature.f(photoPath);
                signature.g(photoName);
                signature.a(new Date());
                signature.a(false);
                signature.h(scense.l() + "/" + scense.n() + "/" +
                        DateFormats.dateFormat.format(calendar.getTime()) +"/"+
                        scense.a() + "/");
                signature.i("未上传");
                Intent intent3 = new Intent(h(), PromiseActivity.class);

                intent3.putExtra("problemlistVoList", (Serializable) problemList);
                intent3.putExtra("mediaFilePreData",signature);
                intent3.putExtra("inspectionCurrent",inspection);
                a(intent3,requestPromise);
                break;

            case R.id.ln_patrol_rate:
                Intent intent4 = new Intent(h(), GradeActivity.class);

                intent4.putExtra("inspectionGuid",inspection.a());
                intent4.putExtra("subtask",selectedSubTask);
                intent4.putExtra("scense",scense);
                a(intent4);

                break;
        }


    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        if(requestCode == requestCameraSlot0
                ||requestCode == requestCameraSlot1
                ||requestCode == requestCameraSlot2
                ||requestCode == requestNewPhotoInspection
                ||requestCode == requestAddPhotoFourth) {
            if (resultCode != Activity.RESULT_OK) return;
            // The camera writes to the file given in EXTRA_OUTPUT and hands no file back, so the
            // path kept in pendingPhoto is the only record of the new photo. It is added only when
            // the result is RESULT_OK.
            photoFiles.add(pendingPhoto);
            switch (requestCode) {
                case requestCameraSlot0:
                case requestCameraSlot1:
                case requestCameraSlot2:
                    refreshMeasurePhotos();
                    break;
                case requestNewPhotoInspection:
                    refreshEvidencePhotos();
                    break;
                case requestAddPhotoFourth:
                    refreshPhotoSlots();
                    break;
            }
        }else if(requestCode == requestGallerySlot0
                ||requestCode == requestGallerySlot1
                ||requestCode == requestGallerySlot2
                ||requestCode == requestNewPhotoCommon
                ||requestCode == requestAddPhotoFifth){
            if (resultCode != Activity.RESULT_OK) return;

            Uri headImageUri = data.getData();
            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = f().getContentResolver().query(headImageUri, pojo, null, null, null);
            File copyFile;
            // A MediaStore query is used to read the DATA column as a file path. When the resolver
            // returns no cursor, the URI's own path is used as the file path instead.
            if(cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(pojo[0]);
                String path = cursor.getString(columnIndex);
                copyFile = new File(path);
                cursor.close();
            } else {
                String realPath = headImageUri.getPath();
                copyFile = new File(realPath);

            }
            // A gallery pick is copied into InspectApp/Temp before it joins photoFiles.
            // deleteTempPhotos deletes every file in that list, so the copy keeps the user's
            // original image from being deleted.
            File newFile = new File(Environment.getExternalStorageDirectory(), "InspectApp/Temp/"+IdUtil.a(4) + ".jpg");
            try {
                copyFile(copyFile, newFile);
                photoFiles.add(newFile);
                switch (requestCode) {
                    case requestGallerySlot0:
                    case requestGallerySlot1:
                    case requestGallerySlot2:
                        refreshMeasurePhotos();
                        break;
                    case requestNewPhotoCommon:
                        refreshEvidencePhotos();
                        break;
                    case requestAddPhotoFifth:
                        refreshPhotoSlots();
                        break;
                }
            } catch (IOException e) {

                e.printStackTrace();
                Toast.makeText(f(), "复制文件失败", Toast.LENGTH_SHORT).show();
            }



        }else if (requestCode == requestProblemDetail){
            // Whatever the result, the list dialog closed by the item click is reopened in the
            // mode it had, which onClick stored in problemListMode.
            showProblemListDialog(problemListMode);
        }else if (requestCode == requestViewMediaFile){
            if (resultCode == Activity.RESULT_OK){
                // An OK result means a file was changed. The list dialog is rebuilt to reload both
                // the server and local photos.
                photoListDialog.dismiss();
                showPhotoListDialog();
            }
        }
        else if (requestCode == requestDeletePhoto
                ||requestCode == requestRefreshMeasure
                ||requestCode == requestRefreshSlots){
            if (resultCode != Activity.RESULT_OK) return;
            // The viewer returns the index of the photo to remove. Removing it shifts later photos
            // down one slot, so the matching refresh method redraws all slots from the list. For
            // example, with 3 photos, removing index 0 leaves the old second and third photos in
            // slots 0 and 1.
            int position = data.getIntExtra("position", -1);
            // A missing position (-1) ends handling here without redrawing the slots.
            if (position>-1) {
                if (photoFiles.get(position).exists())
                    photoFiles.get(position).delete();
                photoFiles.remove(position);
            }else return;

            // The request code tells which dialog opened the viewer. 118 is the evidence dialog,
            // 226 is the new-photo dialog and 227 is the new-measure dialog.
            switch (requestCode){
                case requestDeletePhoto:
                    refreshMeasurePhotos();
                    break;
                case requestRefreshMeasure:
                    refreshEvidencePhotos();
                    break;
                case requestRefreshSlots:
                    refreshPhotoSlots();
                    break;
            }
        } else if (requestCode == requestSignature){
            // Both a non-OK result and a missing intent leave the stored signature untouched.
            if (resultCode!=Activity.RESULT_OK||data==null) return;

            byte[] photoByte = data.getByteArrayExtra("signPic");
            Bitmap bitmap = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedSubTask.z());
            String photoPath = "InspectApp/Photo/" + scense.o() + "/" +
                    calendar.get(Calendar.YEAR) + "年" +
                    (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                    calendar.get(Calendar.DATE) + "日" +
                    "/" + scense.b() + "/签字/";
            // Each signature uses the same fixed name in its folder, and an existing file is
            // deleted first, so a new signature replaces the old one.
            String saveFileName = "签字.jpg";
            File file = new File(Environment.getExternalStorageDirectory(), photoPath + saveFileName);
            file.getParentFile().mkdirs();

            if (file.exists()){
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG quality 99 on a scale of 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
                out.flush();
                out.close();
                MediaFile signature = new MediaFile();
                signature.a(IdUtil.b());
                signature.b(inspection.a());
                signature.a(longitude);
                signature.b(latitude);
                signature.d(getScenseAddress());
                signature.a(Integer.valueOf(1));
                signature.e("签字");
                signature.a(toByte(signatureType));
                signature.f(photoPath);
                signature.g(saveFileName);
                signature.a(new Date());
                signature.a(false);
                signature.h(scense.l() + "/" + scense.n() + "/" +
                        DateFormats.dateFormat.format(calendar.getTime()) +"/"+
                        scense.a() + "/");
                signature.i("未上传");
                mediaFileDao.c(signature);
                Toast.makeText(application, "保存成功", Toast.LENGTH_SHORT).show();
                // Only a completed write returns here. Both exception paths fall through to the
                // failure toast.
                return;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Toast.makeText(application, "保存失败", Toast.LENGTH_SHORT).show();
        }else if (requestCode == requestSubTaskMap){
            if (resultCode!=Activity.RESULT_OK) return;
            int position = data.getIntExtra("position",-1);
            // position is an index into subTasks as it was sent to the map screen.
            if (position>-1){
                selectedSubTask = subTasks.get(position);
                loadInspection(selectedSubTask.a());
            }


        }else if (requestCode == requestPickLocation){
            if (resultCode != Activity.RESULT_OK) return;
            // A missing extra defaults to 0, and 0 is treated as no location. Both coordinates
            // must be non-zero to update. These locals hide the GPS fields of the same names.
            Double longitude = data.getDoubleExtra("Longitude",0d);
            Double latitude = data.getDoubleExtra("Latitude",0d);
            if (longitude!=0&&latitude!=0){

                b_2<ad> call;
                d_2<ad> callback;
                // For "工地" scenes with a loaded site, the site record is sent and both site and
                // scene are saved locally. Otherwise only the scene is sent. Local rows are
                // written only after the server accepts the update.
                switch (scense.d()){
                    case typeSite:
                        scense.a(longitude);
                        scense.b(latitude);
                        if (site!=null){
                            site.b(latitude);
                            site.a(longitude);
                            call = inspectionApi.a(site);
                            callback =  new d_2<ad>() {

                                @Override
                                public void a(b_2<ad> call, l<ad> response) {
                                    if (response.a()!=null){
                                        showToast("修改成功");

                                        if(site != null) {
                                            siteDao.f(site);
                                        }
                                        scenseDao.f(scense);
                                        loadProblemMarkers();
                                    } else if(response.b()!=null) {
                                        showToast("修改失败，请重试");

                                    }
                                }

                                @Override
                                public void a(b_2<ad> call, Throwable t) {
                                    showToast("网络连接错误");

                                }
                            };
                        }else {
                            call = inspectionApi.a(scense);
                            callback = new d_2<ad>() {
                                @Override
                                public void a(b_2<ad> call, l<ad> response) {
                                    if (response.a()!=null){
                                        showToast("修改成功");
                                        scenseDao.f(scense);
                                        loadProblemMarkers();
                                    } else if(response.b()!=null) {
                                        showToast("修改失败，请重试");
                                    }
                                }

                                @Override
                                public void a(b_2<ad> call, Throwable t) {
                                    showToast("网络连接错误");
                                }
                            };

                        }
                        break;
                    default:
                        scense.a(longitude);
                        scense.b(latitude);
                        call = inspectionApi.a(scense);
                        callback = new d_2<ad>() {
                            @Override
                            public void a(b_2<ad> call, l<ad> response) {
                                if (response.a()!=null){
                                    showToast("修改成功");
                                    scenseDao.f(scense);
                                    loadProblemMarkers();
                                } else if(response.b()!=null) {
                                    showToast("修改失败，请重试");
                                }
                            }

                            @Override
                            public void a(b_2<ad> call, Throwable t) {
                                showToast("网络连接错误");
                            }
                        };
                        break;
                }
                // call and callback are set on every path of the switch above, so the request is
                // always sent once.
                call.a(callback);

            }

        }else if (requestCode == requestPromise){
            loadProblemMarkers();

        }else if (requestCode==requestEditScense){
            // The restart prompt is shown whatever the result code of the edit screen.
            android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(f());
            builder.a("需要重启");
            builder.b("app重启后才能更新修改后的场景信息，要现在退出吗？");
            builder.a("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    h().finish();
                }
            });
            builder.b("取消",null);
            builder.c();
        }

    }

    @Override
    public void q() {

        super.q();
        mapView.a();
        updateUploadIndicator();
        // configureMap is skipped here while a map gesture is active. The gesture's end applies it
        // instead.
        if (!mapGestureActive) {
            configureMap();
        }
    }

    @Override
    public void r() {

        super.r();
        aMap.a(false);
        mapView.b();
    }

    @Override
    public void u() {

        super.u();
        aMap.a(false);
        mapView.c();

        for (a.a.b.b_2 suggestion : suggestions) {
            if (!suggestion.b()){
                suggestion.a();
            }
        }
    }

    @Override
    public void w() {
        super.w();
    }


}
