/*
 * Runs the field-inspection screen. A calendar and a month spinner list the user's tasks, which
 * are fetched per month from InspectionApi and split into sub-tasks by day of month. Picking a
 * sub-task loads its inspection record and switches to a detail view with a map of the scene and
 * its numbered problem markers. A two-page icon menu then opens dialogs that record problems, free
 * photos and technical measures, show problem lists, and start the signature, rating, navigation
 * and location-editing activities. Photos from the camera or gallery are held as temporary files
 * in the shared photoFiles list, then copied into a dated folder under external storage and logged
 * as MediaFile rows marked "未上传" in the local greenDAO database. The inspection and scense fields
 * are filled only when loadInspection succeeds and runs bindSelectedSubTask, and onViewCreated
 * fixes the setup order of views, data access, network, lists, menu and map.
 */
package cn.telvefen.thirdapp.fragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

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
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.DomainItemAdapter;
import cn.telvefen.thirdapp.adapter.ProblemTypeAdapter;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

/**
 * The fragment is its own listener for view clicks, map location updates and calendar date
 * changes, so onClick, onMyLocationChange and onDateChange are the entry points for those events.
 * Most other behaviour starts from them or from onActivityResult.
 */
public class InspectionFragment extends Fragment implements View.OnClickListener, AMap.OnMyLocationChangeListener,CalendarView.OnDateChangeListener,CalendarView.OnDateSelectedListener{

    /**
     * Most of these views are bound in bindViews, but the action buttons in the second field are
     * taken from the two pager pages inflated in setupIconPager. updateTaskButtons touches those
     * buttons, so it needs setupIconPager to have run first.
     */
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
    /**
     * aMap is obtained from mapView in initMap. Any marker, camera or location call made before
     * initMap has run would dereference null.
     */
    private AMap aMap;
    private MapView mapView;


    /**
     * drawProblemMarkers replaces this list with the most recently fetched problems. The marker
     * click handler looks problems up in it by title, and the promise action passes it on. The
     * evidence and problem-list dialogs declare local lists with the same name, which hide this
     * field inside those methods.
     */
    private List<ProductItem> problemList = new ArrayList<>();
    /**
     * Built by toInspection from the fetched record, or rebuilt from the sub-task in debug mode.
     * Its getSessionId() is the key for problem, media, measure and signature requests, and
     * start/end confirmation writes times into it before resubmitting it.
     */
    private UserProfile inspection;
    /**
     * Assigned only when the scene type equals typeSite. The location-picking result sends this
     * object instead of the scene whenever it is non-null.
     */
    private ReportInfo site;
    /**
     * Looked up in bindSelectedSubTask by the sub-task's getTextQ(). It supplies names, address
     * parts and coordinates to every dialog, marker and file path built later.
     */
    private SerialInfo scense;
    /**
     * Raw inspection record from the last successful loadInspection. It is kept next to the
     * converted inspection object.
     */
    private DetailRecord inspectionData;

    /**
     * Maps each group name from getSubTasks to that group's task list. refreshDayTasks and
     * refreshTasksOn look entries up with DateFormats.yearMonthFormat of a date, so a group is
     * only found when its name matches that formatted string.
     */
    private Map<String,List<Attachment>> tasksByDate;
    private List<ArchiveInfo> subTasks;
    /**
     * markedDays collects day-of-month numbers, possibly repeated, for markCalendarDays.
     * markerIcons holds the 30 numbered marker drawables set up by initMarkerIcons.
     */
    private List<Integer> markedDays,markerIcons;
    /**
     * Day of month mapped to the sub-tasks scheduled that day. It is rebuilt from empty before
     * each re-index, and loadSubTasksForDay reads one bucket of it.
     */
    private Map<Integer,List<ArchiveInfo>> subTasksByDay;
    /**
     * Tasks of the shown month in spinner order. Spinner position p maps to index p - 1, because
     * position 0 is the "全部任务" or "无任务" entry.
     */
    private List<Attachment> dayTasks;
    private List<String> dayTaskNames;
    private Attachment selectedTask = null;
    private ArchiveInfo selectedSubTask = null;
    /**
     * currentCalendar tracks only the year and month on display, so onDateChange can tell when the
     * month changes. selectedCalendar is the chosen day, reset to midnight by createCalendar.
     */
    private Calendar currentCalendar,selectedCalendar;

    /**
     * These three API objects are created in loadInitialTasks. detailApi comes from the image
     * Retrofit instance and the other two from the API instance.
     */
    SubTaskApi subTaskApi;
    InspectionApi inspectionApi;
    MarkerApi detailApi;

    private CommonApplication application;
    private	ArrayAdapter dayTaskAdapter;
    /**
     * The adapter wraps the subTasks list object itself, so code that edits subTasks in place only
     * has to notify the adapter.
     */
    private TaskListAdapter subTaskAdapter;

    /**
     * Set only for users whose type id is 0, who get swipe actions on list rows.
     */
    private SwipeHelper itemTouchHelper;

    //Dialogs
    private Dialog loadingDialog,photoListDialog;


    //customize adapter
    private ProblemStatusAdapter problemStatusAdapter = null;


    /**
     * retrying is shared by fetchTaskList and loadInspection. It allows a single automatic retry
     * and is cleared only by a successful fetchTaskList response. mapGestureActive records the
     * hidden state from onHiddenChanged. editable is passed to ProblemDetailActivity from both the
     * problem list and marker clicks.
     */
    private boolean retrying = false,mapGestureActive=false,editable=false,initialized=true;


    //daos
    private SiteDao siteDao;
    /**
     * These DAOs are filled from the application's DaoSession in initDaos, and must not be used
     * before onViewCreated has called it.
     */
    private ScenseDao scenseDao;
    private DomaincatalogDao domainCatalogDao;
    private DomainitemDao domainItemDao;
    private EvaluationruleDao evaluationRuleDao;
    private EvaluationsubruleDao evaluationSubRuleDao;
    private GittypeDao gitTypeDao;
    private ProblemtypeDao problemTypeDao;
    private MediafileDao mediaFileDao;
    /**
     * Repository for change advices, queried by loadSuggestions. It is created next to the DAOs
     * from the same application object.
     */
    private ChangeRepository suggestionService;


    /**
     * Every subscription started by loadSuggestions is added here, so onDestroy can dispose those
     * still running.
     */
    private List<Disposable> suggestions = new ArrayList<>();

    /**
     * Slot views of the free-photo dialog and the new-measure dialog. refreshEvidencePhotos and
     * refreshPhotoSlots index them by photo position 0–2.
     */
    private List<ImageView> evidencePhotos,newActionPhotos;
    private ImageView evidencePhoto1,evidencePhoto2,evidencePhoto3,
    photoSlot1,photoSlot2,photoSlot3,
    newActionPhoto1,newActionPhoto2,newActionPhoto3;
    /**
     * Temporary photo files of whichever photo dialog is open. Each of the three photo dialogs
     * replaces the list with a new empty one when it opens, and onActivityResult appends to it, so
     * only one dialog can collect photos at a time.
     */
    private List<File> photoFiles;
    /**
     * Output file handed to the camera by the last launchCamera call. onActivityResult adds it to
     * photoFiles only when the camera returns RESULT_OK.
     */
    private File pendingPhoto;

    /**
     * Scheme entries last handed to the calendar view by markCalendarDays.
     */
    private List<com.haibin.oldcalendarview.Calendar> schemeDates;




    //text
    private String scenseType="",taskStatus="";
    /**
     * These strings are used as case labels in several switches. A final field initialised with a
     * literal is a constant expression in Java, so removing final here would stop those switches
     * from compiling.
     */
    private final String typeSite = "工地",statusNotStarted = "未执行",statusInProgress = "正在执行", statusFinished = "已结束";


    /**
     * Alpha applied to action buttons that are unavailable for the current status or user type.
     */
    private final float disabledAlpha = 0.2f;
    /**
     * Both coordinates start at -1 and are overwritten by onMyLocationChange. New problem, photo
     * and signature records copy whatever values are here at save time.
     */
    private double latitude = -1;
    private double longitude = -1;



    /**
     * Request codes are compared in onActivityResult and used as case labels in
     * createPhotoSourceListener and createPhotoViewListener, so they must stay constant. Codes
     * that are compared together in the same branch must also be distinct. Camera codes are 0, 1,
     * 2, 111 and 114, and the matching gallery codes are 10, 11, 12, 112 and 115, all within the
     * 16-bit limit that support fragments place on request codes.
     */
    private final int  slotZero=0,slotOne = 1,slotTwo=2, requestCameraSlot0 = 0,requestCameraSlot1=1,requestCameraSlot2=2,
    requestGallerySlot0=10,requestGallerySlot1=11,requestGallerySlot2=12,codeReservedA = 87,codeReservedB=88,
    requestProblemDetail = 105,requestSignature=9,signatureType = 6,mediaTypeRecord = 5,
    requestSubTaskMap = 200,requestPickLocation=201,requestPromise=202,
    requestAddPhotoMain=110,requestNewPhotoInspection=111,requestNewPhotoCommon=112,requestAddPhotoThird=113,
    requestAddPhotoFourth=114,requestAddPhotoFifth=115,requestViewMediaFile=116,requestReservedB=117,requestDeletePhoto=118,
    requestRefreshMeasure=226,requestRefreshSlots=227, modeTaskPanel =230,modeDetail=231, requestEditScense=232;
    /**
     * pageMode switches between modeTaskPanel and modeDetail. problemListMode remembers the last
     * list type (100, 101 or 102), so returning from ProblemDetailActivity can reopen the same
     * dialog.
     */
    private int pageMode=0,problemListMode=100;


    /**
     * List index i holds the icon for marker number i + 1, which drawProblemMarkers relies on when
     * it numbers problems in response order.
     */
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

    /**
     * Needs application to be set, which onViewCreated does before calling this. All DAOs come
     * from one DaoSession, so they share its database and cache.
     */
    private void initDaos() {
        DaoSession daoSession = application.getDatabase();


        scenseDao = daoSession.getScenseDao();
        siteDao = daoSession.getSiteDao();

        domainCatalogDao = daoSession.getDomaincatalogDao();
        domainItemDao = daoSession.getDomainitemDao();
        evaluationRuleDao = daoSession.getEvaluationruleDao();
        evaluationSubRuleDao = daoSession.getEvaluationsubruleDao();
        gitTypeDao = daoSession.getGittypeDao();
        problemTypeDao = daoSession.getProblemtypeDao();
        mediaFileDao = daoSession.getMediafileDao();
        // The repository is built from the application object, like the DaoSession above.
        suggestionService = RepositoryFactory.create(application);
    }

    /**
     * The title uses the calendar view's own current year and month. Both Calendar fields start at
     * the present moment, including time of day, until onDateChange replaces selectedCalendar with
     * a midnight value.
     */
    private void initCalendar() {
        calendarTitle.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        currentCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
    }

    /**
     * The map and list must exist before any callback writes to them, and the API objects before
     * the first request. The first fetch uses today's month and the "Middle" data type, so its
     * callback also refreshes the spinner.
     */
    private void loadInitialTasks() {
        tasksByDate = new HashMap<>();
        subTasks = new ArrayList<>();
        inspectionApi = application.getApiRetrofit().create(InspectionApi.class);
        detailApi = application.getImageRetrofit().create(MarkerApi.class);
        subTaskApi = application.getApiRetrofit().create(SubTaskApi.class);
        // The Retrofit callback runs on the main thread after onViewCreated has returned, so the
        // spinner listener set later in onViewCreated is in place when refreshDayTasks swaps the
        // adapter.
        fetchTaskList(DateFormats.yearMonthFormat.format(new Date()),"Middle",false);
    }

    /**
     * Queries local media rows whose remark column equals "未上传". The upload icon is shown as
     * selected when at least one such row exists.
     */
    private void updateUploadIndicator() {
        List<MediaFile> mediaUploadedFalseList = mediaFileDao.queryBuilder()
                .where(MediafileDao.Properties.remark.eq("未上传"))
                .list();
        // A null or empty query result clears the selected state.
        if (mediaUploadedFalseList != null && mediaUploadedFalseList.size() > 0) {
            uploadImage.setSelected(true);
        } else uploadImage.setSelected(false);
    }

    /**
     * Both branches start by resetting markedDays and subTasksByDay, so calendar marks and day
     * buckets do not build up across selections.
     */
    private void setupMonthSpinner() {
        monthTaskSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                        // The item view is looked up by its own id and cast to CheckedTextView,
                        // which assumes the item_spinner_drop_down root is that widget. Its text
                        // is then turned white.
                        CheckedTextView tv = (CheckedTextView) view.findViewById(view.getId());
                        tv.setTextColor(getContext().getResources().getColor(R.color.white));
                        markedDays = new ArrayList<>();
                        subTasksByDay = new HashMap<>();
                        // Position 0 is the summary entry, so every task of the selected month is
                        // indexed, or nothing when the month has no tasks.
                        if (position==0){
                            refreshTasksOn(selectedCalendar);
                        }else {
                            // Example: with entries ["全部任务", A, B], position 2 selects dayTasks
                            // index 1, which is B. When the only entry is "无任务", position 0 is the
                            // only choice and dayTasks is never indexed.
                            selectedTask = dayTasks.get(position-1);
                            refreshTask(selectedTask);
                        }
                        // Rebuilds the visible sub-task list for the selected day from the buckets
                        // just filled.
                        loadSubTasksForDay(selectedCalendar.get(Calendar.DAY_OF_MONTH));

                    }



                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );
    }

    /**
     * The list layout, adapter and optional swipe support are set up here. The adapter shares the
     * subTasks list filled by loadSubTasksForDay.
     */
    private void setupSubTaskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        subTaskList.setLayoutManager(layoutManager);
        subTaskAdapter = new TaskListAdapter(getContext(), subTasks);

        // The delete callback receives the row position and deletes that sub-task on the server by
        // its getTextA() value.
        subTaskAdapter.setDeleteListener(new PageSelectListener() {
            @Override
            public void onPageSelected(final int position) {
                        // On success the row is removed locally and the month is fetched again. A
                        // failed call shows a toast.
                        subTaskApi.deleteSubTask(subTasks.get(position).getTextA()).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.body()!=null){
                                        subTasks.remove(position);
                                        subTaskAdapter.notifyItemRemoved(position);
                                        // Rows after the removed one are rebound so they report
                                        // their new positions. For example, removing position 1 of
                                        // 4 leaves size 3 and rebinds 3 - 1 = 2 rows.
                                        subTaskAdapter.notifyItemRangeChanged(position,subTasks.size()-position);
                                        showToast("删除成功");
                                        // The reload uses today's month, not the month shown in
                                        // the calendar.
                                        fetchTaskList(DateFormats.yearMonthFormat.format(new Date()),"Middle",false);
                                    }else showToast("删除失败");
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                showToast("联网失败");
                            }
                        });
                    }
        });

        // Picking a row for editing makes it the selected sub-task and loads its inspection, which
        // switches to the detail view once the record arrives.
        subTaskAdapter.setEditListener(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                selectedSubTask = subTasks.get(position);
                loadInspection(selectedSubTask.getTextA());

            }
        });

        subTaskList.setAdapter(subTaskAdapter);
        // 只有角色0可以滑动列表项
        if (application.getCurrentUser().getUserTypeId()==0) {
            // The callback is given the string "itemView". The helper built from it is attached
            // only for user type 0.
            SwipeRevealCallback swipeRevealCallback = new SwipeRevealCallback("itemView");
            itemTouchHelper = new SwipeHelper(swipeRevealCallback);
            itemTouchHelper.attachToRecyclerView(subTaskList);
        }
    }

    /**
     * The bottom "show" handle starts hidden because loadInspection opens the menu itself. The
     * pages are inflated with no parent, and the ViewPagerAdapter takes ownership of them.
     */
    private void setupIconPager() {
        showPanel.setVisibility(View.INVISIBLE);

        View v1 = View.inflate(getContext(), R.layout.page_patrol_icons_first, null);
        View v2 = View.inflate(getContext(), R.layout.page_patrol_icons_second, null);

        // Only the button views are looked up here. Their click listeners and alpha are set later
        // by updateTaskButtons, once a sub-task status is known.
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
        iconPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager has exactly two pages, so only positions 0 and 1 change the indicator
                // image.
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


    /**
     * Requires selectedSubTask and, outside debug mode, inspection. It fills the detail panel and
     * the map, then starts the problem-marker request. In debug mode, inspection is replaced by a
     * new object built from sub-task fields with a freshly generated session id.
     */
    private void bindSelectedSubTask() {
        if (application.isDebug()){
            inspection = new UserProfile();
            inspection.setSessionId(IdUtil.generateId());
            inspection.setUserId(selectedSubTask.getTextA());
            inspection.setNickname(selectedSubTask.getTextQ());
            inspection.setAvatar(selectedSubTask.getTextP());
            inspection.setPhone(selectedSubTask.getTextR());
            inspection.setAge(Integer.valueOf(0));
            inspection.setPoints(Integer.valueOf(0));

        }

        subTaskNameBar.setText(selectedSubTask.getTextD());

        // Clearing the map first removes the markers of any previously shown sub-task.
        pageMode = modeDetail;
        aMap.clear();
        // A status matching none of the three labels leaves the start/end icon as it was. A null
        // status would throw, as any switch on a String does.
        taskStatus = selectedSubTask.getTextCapE();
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
        // Updates the status text and enables the action buttons that fit this status.
        updateStatusView();

        // Users of type 2 or 0 see a dimmed start/end icon with no click listener, so only other
        // user types can start or end a task here.
        if(application.getCurrentUser().getUserTypeId()==2||application.getCurrentUser().getUserTypeId()==0){
            startEndImage.setAlpha(0.5f);
        }else startEndImage.setOnClickListener(this);

        // The scene is looked up by the sub-task's getTextQ() and is expected to exist, because its
        // fields are read right away.
        scense = (SerialInfo) scenseDao.queryBuilder()
                .where(ScenseDao.Properties.Guid.eq(selectedSubTask.getTextQ()))
                .unique();
        // Only the site scene type has an extra record. For other types, site is not reassigned
        // here.
        scenseType = scense.getTextD();
        switch (scenseType){
            case typeSite:
                site = (ReportInfo) siteDao.queryBuilder()
                        .where(SiteDao.Properties.Sguid.eq(selectedSubTask.getTextQ()))
                        .unique();
                break;
        }



        subTaskName.setText(selectedSubTask.getTextD());
        subTaskType.setText(selectedSubTask.getTextG());
        // Planned begin and end come from getTimestampT() and getTimestampU(). Both must be
        // non-null, because setTime is called on them.
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(selectedSubTask.getTimestampT());
        Calendar calendarE = Calendar.getInstance();
        calendarE.setTime(selectedSubTask.getTimestampU());

        // Same-day plans show one date. When the begin time formats as "00:00", only the date is
        // shown, otherwise "date begin - end", for example "date 10:20 - 11:30". Plans spanning
        // days show two full date-times.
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

        // Fills the actual start and end times shown in the detail panel.
        bindSubTaskTimes();


        // Executor names are stored '#'-separated and shown with '、', so "A#B" is displayed as
        // "A、B".
        executors.setText(selectedSubTask.getTextCapD().replaceAll("#","、"));
        scenseName.setText(scense.getTextB());
        scenseTypeText.setText(scense.getTextD());
        // The detail panel shows the address parts getTextM(), getTextO() and getTextG(), with a
        // space before the last part.
        scenseAddress.setText(scense.getTextM() + scense.getTextO() + " " + scense.getTextG());
        contactOne.setText(scense.getTextT() + "  " + scense.getTextR());
        contactTwo.setText("");
        // Only the first contact gets a dial action, using the scene's getTextR() number.
        callOne.setOnClickListener(createDialListener(scense.getTextR()));
        // The marker request is asynchronous. When it returns, drawProblemMarkers clears the map
        // and re-adds the scene marker, so the marker added below only shows the scene until then.
        loadProblemMarkers();

        // getDecimalI() is used as latitude and getDecimalH() as longitude throughout the
        // fragment, including when a picked location is saved.
        LatLng latLng = new LatLng(scense.getDecimalI(), scense.getDecimalH());
        MarkerOptions markerOptions = new MarkerOptions().position(latLng);
        aMap.addMarker(markerOptions);
        // Centers the camera on the scene at zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
    }

    /**
     * Shows the actual start time, or the "未执行" label when getTimestampZ() is null. When an end
     * time exists, its time part is appended, for example "start-date-time - 11:30".
     */
    private void bindSubTaskTimes() {
        String startTime = "";
        if (selectedSubTask.getTimestampZ() != null) {
            startTime = DateFormats.chineseDateTimeFormat
                    .format(selectedSubTask.getTimestampZ());
        } else startTime = statusNotStarted;
        if (selectedSubTask.getTimestampCapA() != null) {
            startTime = startTime + " - " + DateFormats.timeFormat.format(selectedSubTask.getTimestampCapA());
        }
        executeTime.setText(startTime);
    }

    private void updateStatusView() {
        subTaskStatusBar.setText(taskStatus);
        updateTaskButtons(taskStatus);
    }

    /**
     * Starts the exit animation on the detail panel and sets its visibility to GONE.
     */
    private void hideTaskDetail() {
        taskDetailPanel.setVisibility(View.VISIBLE);
        taskDetailPanel.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.top_menu_exit));
        taskDetailPanel.setVisibility(View.GONE);
    }

    /**
     * Times are refreshed first, so start and end times set by the confirm dialogs appear the next
     * time the panel is opened.
     */
    private void showTaskDetail() {
        bindSubTaskTimes();
        taskDetailPanel.setVisibility(View.VISIBLE);
        taskDetailPanel.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.top_menu_enter));
    }

    /**
     * On confirmation the local status and buttons change first. The sub-task gets the new status
     * and start time, the inspection gets the start time through setBirthday, and both are
     * submitted as two separate requests whose results the UI does not wait for.
     */
    private void confirmStartTask() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("要开始任务吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                taskStatus = statusInProgress;
                updateStatusView();
                selectedSubTask.setTextCapE(statusInProgress);
                selectedSubTask.setTimestampZ(new Date());
                inspection.setBirthday(new Date());
                submitSubTask(selectedSubTask);
                submitInspection(inspection);
                // Selecting the icon routes the next click to the end-task branch of onClick.
                startEndImage.setSelected(true);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Mirrors confirmStartTask with the finished status, storing the end time through
     * setTimestampCapA and setRegisterTime. The icon stays selected, and onClick does nothing once
     * the status is finished.
     */
    private void confirmEndTask() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("要结束任务吗？");
        builder.setMessage("结束任务后问题取证功能将不可用");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                taskStatus = statusFinished;
                updateStatusView();
                selectedSubTask.setTextCapE(statusFinished);
                selectedSubTask.setTimestampCapA(new Date());
                inspection.setRegisterTime(new Date());
                submitSubTask(selectedSubTask);
                submitInspection(inspection);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Fetches the problems recorded under the current inspection's session id. A body is drawn on
     * the map, while an error body or a network failure only shows a toast and logs.
     */
    private void loadProblemMarkers() {
        inspectionApi.getProblemListByInspection(inspection.getSessionId())
                .enqueue(new Callback<List<ProductItem>>() {
                    @Override
                    public void onResponse(Call<List<ProductItem>> call, Response<List<ProductItem>> response) {

                        if (response.body()!=null){
                            List<ProductItem> objList = response.body();

                            if (objList!=null){
                                drawProblemMarkers(objList);
                            }

                        }else if (response.errorBody()!=null){

                            showToast("获取问题marker失败");

                            System.out.println("loadProblemList:" + response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ProductItem>> call, Throwable t) {
                        showToast("联网失败");
                        System.out.println("loadProblemList:" + t.toString());
                    }
                });
    }

    /**
     * Opens the photo viewer for photoFiles[position], which is read when the slot is clicked, not
     * when the listener is created. type tells the viewer which caller it serves (13 for measure
     * slots, 14 for free-photo slots), and the viewer's "position" result is handled in
     * onActivityResult under requestCode.
     */
    private View.OnClickListener createPhotoClickListener(final int position, final int type, final int requestCode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("type", type);
                intent.putExtra("deletable", true);
                intent.putExtra("file", (Serializable) photoFiles.get(position));
                startActivityForResult(intent, requestCode);
            }
        };
    }

    /**
     * Sends the sub-task through createSubTask. The response body is only logged, and the UI state
     * set before the call is not rolled back on failure.
     */
    private void submitSubTask(ArchiveInfo subTask){
        inspectionApi.createSubTask(subTask).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body()!=null){
                    System.out.println("SubTask:"+response.body().toString());
                }else if (response.errorBody()!=null){
                    System.out.println("SubTask:"+response.errorBody().toString());
                    showToast("提交subtask失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.println("SubTask:"+t.toString());
                showToast("联网失败");
            }
        });
    }

    /**
     * Re-indexes every task of the month of the given date. It requires subTasksByDay to exist,
     * which the spinner listener guarantees. A month with no tasks still reaches markCalendarDays
     * with whatever markedDays holds, so the spinner's reset to empty clears old marks.
     */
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

    /**
     * Stores the given list as the current problem set and redraws the map from scratch with one
     * numbered marker per problem. The untitled scene marker is added last because aMap.clear()
     * removed it.
     */
    private void drawProblemMarkers(List<ProductItem> objList) {
        problemList = objList;
        aMap.clear();
        LatLng latLng;
        MarkerOptions markerOptions;
        Marker marker;
        Bitmap icon;
        // Icons come from markerIcons by list index, and that list has 30 entries. Index 30 or
        // higher gets the plain unnumbered icon.
        for (int i = 0; i < objList.size(); i++) {

            ProductItem objVo = objList.get(i);

            // getWeight() is used as latitude and getPrice() as longitude for each problem marker.
            latLng = new LatLng(objVo.getWeight(), objVo.getPrice());
            markerOptions = new MarkerOptions();
            icon = BitmapFactory.decodeResource(getResources(),
                    i < markerIcons.size() ? markerIcons.get(i) : R.drawable.icon_mark_red);
            // Icons are scaled to 70% with filtering, so for example a 40 × 60 icon becomes a 28 ×
            // 42 bitmap.
            Matrix matrix = new Matrix();
            matrix.setScale(0.7f, 0.7f);
            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true)));

            markerOptions.position(latLng);
            // Each marker title is the problem's getSku() value. The map click handler finds the
            // problem again by this title.
            markerOptions.title(objVo.getSku());
            marker = aMap.addMarker(markerOptions);
            // With the info window disabled, a tap only reaches the marker click listener set in
            // initMap, which opens the problem detail.
            marker.setInfoWindowEnable(false);
        }
        // The scene marker has no title, so the marker click listener's title check ignores it.
        LatLng sceneLatLng = new LatLng(scense.getDecimalI(), scense.getDecimalH());
        MarkerOptions sceneMarkerOptions = new MarkerOptions().position(sceneLatLng);
        aMap.addMarker(sceneMarkerOptions);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
     * FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
     */
    private View.OnClickListener createDialListener(final String phone) {
        return new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
    }





    /**
     * Shows the loading dialog and fetches the inspection record for a sub-task id. The API object
     * is created here if loadInitialTasks has not yet done so. Success converts the record, binds
     * the detail view and swaps the task panel for the map view.
     */
    private void loadInspection(final String subTaskId) {
        showLoading();
        if (inspectionApi==null){
            inspectionApi = application.getApiRetrofit().create(InspectionApi.class);

        }
        inspectionApi.getInspectionBySubTaskId(subTaskId).enqueue(new Callback<DetailRecord>() {
            @Override
            public void onResponse(Call<DetailRecord> call, Response<DetailRecord> response) {

                if (response.body()!=null){
                    inspectionData = response.body();
                    inspection = toInspection(inspectionData);
                    // inspection must be assigned before binding, because bindSelectedSubTask
                    // starts loadProblemMarkers with its session id.
                    bindSelectedSubTask();
                    // The map button is hidden and the icon menu is shown, because the list-level
                    // map is not available from the detail view.
                    mapFab.hide();
                    showBottomMenu();
                    contentLayout.setVisibility(View.VISIBLE);
                    taskSelectLayout.setVisibility(View.INVISIBLE);

                    hideLoadingDelayed(true);

                }else if (response.errorBody()!=null){
                    // The first error response sets retrying and calls this method again with the
                    // same id. A second error, while retrying is still set, gives up with a toast.
                    if (!retrying) {
                        retrying = true;
                        loadInspection(subTaskId);
                    } else {
                        hideLoadingDelayed(false);
                        Toast.makeText(application, "获取巡查信息失败", Toast.LENGTH_SHORT).show();
                        System.out.println("loadInspectionData:" + response.errorBody().toString());
                    }

                }


            }

            @Override
            public void onFailure(Call<DetailRecord> call, Throwable t) {
                // A network failure follows the same single-retry rule as an error response.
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
     * Copies each field of the fetched record into a new UserProfile that is used from then on.
     * getOrderNo() becomes the session id used as the key for problems, media and measures,
     * getStartDate() and getEndDate() become the birthday and register times that start/end
     * confirmation overwrites, and getQuantity() becomes the age counter that the evidence dialog
     * raises.
     */
    private UserProfile toInspection(DetailRecord record){
        UserProfile inspection = new UserProfile();
        inspection.setSessionId(record.getOrderNo());
        inspection.setUserId(record.getSerial());
        inspection.setNickname(record.getBatch());
        inspection.setAvatar(record.getStage());
        inspection.setPhone(record.getRoute());
        inspection.setVerified(record.getApproved());
        inspection.setProvince(record.getReason());
        inspection.setCity(record.getReviewer());
        inspection.setDistrict(record.getNotes());
        inspection.setBirthday(record.getStartDate());
        inspection.setRegisterTime(record.getEndDate());
        inspection.setAge(record.getQuantity());
        inspection.setVip(record.getPaid());
        inspection.setScore(record.getDiscount());
        inspection.setLevel(record.getTax());
        inspection.setPoints(record.getTotal());
        inspection.setPoints(record.getTotal());
        inspection.setMarried(record.getShipped());
        inspection.setEnabled(record.getDelivered());
        inspection.setLocked(record.getCancelled());
        inspection.setLastLogin(record.getShipDate());
        inspection.setToken(record.getCarrier());
        inspection.setRefreshToken(record.getTrackingNo());
        inspection.setEmail(record.getReceiver());
        inspection.setIdCard(record.getReceiverPhone());
        inspection.setExpireDate(record.getDeliverDate());
        inspection.setBio(record.getSignature());
        inspection.setRemark1(record.getReceiverProvince());
        inspection.setRemark2(record.getReceiverCity());
        inspection.setRemark3(record.getReceiverDistrict());
        inspection.setRemark4(record.getReceiverAddress());
        inspection.setRemark5(record.getReceiverZip());
        return inspection;
    }

    /**
     * The narrowing cast keeps only the low 8 bits, so 1 stays 1, 300 becomes 44 (300 - 256), and
     * 200 becomes -56 (200 - 256).
     */
    public static byte toByte(int i) {
        byte b = (byte) i;
        return b;
    }

    /**
     * Photos are opened by their path under external storage, joined from getDirectory() and getFileName(). The viewer
     * result code 116 makes the list reload.
     */
    private RecyclerView.OnItemTouchListener createPhotoListener(final RecyclerView photoList, final List<MediaFile> photos){
        // Each call creates a listener bound to the given photos list, so the path and the media
        // row come from the list shown in that grid.
        RecyclerView.OnItemTouchListener photoListener = new RecyclerItemClickListener(getContext(), photoList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The path is external storage plus getDirectory() plus getFileName(). This works
                // because every folder this class stores ends with "/".
                File f = new File(Environment.getExternalStorageDirectory(), photos.get(position).getDirectory() + photos.get(position).getFileName());
                Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
                intent.putExtra("file", f);
                // Type 10 marks a saved media file as opposed to a temporary slot photo. The
                // result arrives under requestViewMediaFile.
                intent.putExtra("type", 10);
                intent.putExtra("deletable", true);
                intent.putExtra("mediaFile", (Serializable) photos.get(position));
                startActivityForResult(intent, requestViewMediaFile);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return photoListener;

    }

    /**
     * Builds a calendar mark for one day with the given color and the scheme text "记". month is
     * 1-based, which is why markCalendarDays adds 1 to Calendar.MONTH.
     */
    private com.haibin.oldcalendarview.Calendar createSchemeDate(int year, int month, int day, int color, boolean select){
        com.haibin.oldcalendarview.Calendar schemeDate = new com.haibin.oldcalendarview.Calendar();
        schemeDate.setYear(year);
        schemeDate.setMonth(month);
        schemeDate.setDay(day);
        schemeDate.setSchemeColor(color);
        schemeDate.setScheme("记");
        schemeDate.setCurrentDay(select);
        return schemeDate;
    }

    /**
     * Takes a 1-based month and stores it zero-based, so month 3 becomes Calendar.MONTH 2. All
     * time fields are set to zero, which gives midnight of that day.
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

    /**
     * Indexes only the task chosen in the spinner, then marks its days. The spinner listener has
     * already emptied markedDays and subTasksByDay.
     */
    private void refreshTask(Attachment task) {
        indexTaskDay(task);
        markCalendarDays(markedDays);
    }

    /**
     * Posts the inspection with addInspection. Success is only logged, while failures show a toast
     * without retrying.
     */
    private void submitInspection(UserProfile inspection){
        inspectionApi.addInspection(inspection).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body()!=null){
                    System.out.println("inspection:"+response.body().toString());
                }else if (response.errorBody()!=null){
                    System.out.println("inspection:"+response.errorBody().toString());
                    showToast("提交inspection失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("inspection:"+t.toString());
                showToast("联网失败");
            }
        });
    }

    /**
     * The target is created or truncated and then filled in blocks of 1024 bytes until read
     * returns -1. Both streams are closed whether or not an exception is thrown.
     */
    public static void copyFile(File sourceFile,File targetFile)
            throws IOException {
        // 新建文件输入流
        FileInputStream input = new FileInputStream(sourceFile);
        // output stays null until its stream opens, so the finally block closes it only if it was
        // created.
        FileOutputStream output = null;
        try {
            // 新建文件输出流
            output = new FileOutputStream(targetFile);
            // 缓冲数组
            int  byteRead=0;
            byte[] b = new byte[1024];
            // read returns the number of bytes filled, and only that many are written, so the last
            // partial block is not padded.
            while ((byteRead = input.read(b)) != -1) {
                output.write(b,0,byteRead);
            }
        } finally {
            try {
                // The nested finally closes the output even when closing the input throws.
                input.close();
            } finally {
                if (output != null) output.close();
            }
        }
        // Reached only when no exception was thrown, since IOExceptions propagate to the caller.
        System.out.println("copy success");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("InspectionFragment", "onCreateView()");
        View v = inflater.inflate(R.layout.fragment_inspection, container, false);
        return v;
    }

    /**
     * 异步任务载入任务信息
     */
    private void fetchTaskList(final String yearMonth,final String dataType,final boolean clear){
        // Requests a month of tasks for the current user, sending the formatted year-month, the
        // user guid, dataType and the user type id as a string. Each returned group is stored by
        // name, and on the first error the request is repeated once.
        showLoading();
        inspectionApi.getSubTasks(yearMonth,application.getCurrentUser().getGuid(),dataType, String.valueOf(application.getCurrentUser().getUserTypeId())).enqueue(new Callback<List<RecordGroup>>() {
            @Override
            public void onResponse(Call<List<RecordGroup>> call, Response<List<RecordGroup>> response) {
                if (response.body()!=null){
                    // A successful response clears the retry flag, so later loads of either kind
                    // can retry once again.
                    retrying = false;
                    List<RecordGroup> taskGroups = response.body();
                    // When clear is false, groups from earlier fetches stay in the map next to the
                    // new ones.
                    if (clear){
                        tasksByDate.clear();
                    }
                    if (taskGroups != null && taskGroups.size() > 0) {
                        for (RecordGroup taskGroup : taskGroups) {
                            // A group whose name already exists replaces the earlier list for that
                            // name.
                            tasksByDate.put(taskGroup.getName(), taskGroup.getAttachments());
                        }
                        // Only "Middle" fetches refresh the spinner, and only when at least one
                        // group came back. An empty response leaves the spinner as it was.
                        if (dataType.equals("Middle")){
                            refreshDayTasks(selectedCalendar);
                        }
                    }
                    hideLoadingDelayed(true);
                }else if (response.errorBody()!=null){
                    if (!retrying) {
                        retrying = true;
                        fetchTaskList(yearMonth,dataType,clear);
                    } else {
                        hideLoadingDelayed(false);
                        Toast.makeText(application, "获取任务信息出错", Toast.LENGTH_SHORT).show();
                        // After the retry also fails, the spinner is still rebuilt from whatever
                        // the map already holds, which shows "无任务" for months never fetched.
                        refreshDayTasks(selectedCalendar);
                    }

                    System.out.println("ThreeMonthTask:" + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<List<RecordGroup>> call, Throwable t) {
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
     * Loads the change advices for a problem category, delivering results on the main thread. The
     * result is written into the given list in place, because the spinner's adapter holds that
     * same list object. Errors and completion are ignored.
     */
    private void loadSuggestions(String questionCategory, final List<String> suggestionList, final ArrayAdapter adapter){
        suggestionService.queryAdvices(questionCategory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChangeAdvice>>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDestroy stop delivery to an adapter whose
                        // dialog is gone.
                        suggestions.add(d);
                    }

                    @Override
                    public void onNext(List<ChangeAdvice> changeSuggestions) {
                        List<String> adviceList = new ArrayList<>();
                        for (ChangeAdvice suggestion:changeSuggestions) {
                            adviceList.add(suggestion.getAdName());
                        }
                        // The trailing "暂无建议" entry keeps the spinner non-empty, so two advices
                        // give three entries and none gives one.
                        adviceList.add("暂无建议");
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
        // All four collections are replaced, not cleared, so earlier adapters and spinner
        // selections keep their old lists.
        dayTasks = new ArrayList<>();
        dayTaskNames = new ArrayList<>();
        markedDays = new ArrayList<>();
        subTasksByDay = new HashMap<>();


        String calendarDateString = DateFormats.yearMonthFormat.format(selectedDate.getTime());
        List<Attachment> dayTaskList= tasksByDate.get(calendarDateString);
        // When the month has tasks, the summary entry "全部任务" comes first and the task names follow
        // in list order.
        if (dayTaskList!=null&&dayTaskList.size()>0){
            dayTaskNames.add("全部任务");
            dayTasks.addAll(dayTaskList);
            for (Attachment task:dayTaskList) {
                dayTaskNames.add(task.getName());
            }
        }else dayTaskNames.add("无任务");
        // A new adapter makes the spinner report a fresh selection at position 0, which runs the
        // month-wide indexing in setupMonthSpinner.
        dayTaskAdapter = new ArrayAdapter(getContext(),R.layout.item_spinner_drop_down,dayTaskNames);
        monthTaskSpinner.setAdapter(dayTaskAdapter);
    }

    /**
     * 在日历上标记有任务的天
     * @param scheme 有任务的天
     */
    private void markCalendarDays(List<Integer> scheme){
        // Every listed day becomes a mark in the year and month of selectedCalendar, with the
        // fixed color. A repeated day gives a repeated mark, and an empty or null list clears all
        // marks.
        schemeDates = new ArrayList<>();
        if (scheme != null && scheme.size() > 0) {
            for (Integer day : scheme) {
                schemeDates.add(createSchemeDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, day, 0xFFDF1356, false));
            }
        }
        calendarView.setSchemeDate(schemeDates);

    }


    /**
     * Builds and shows the problem-evidence dialog for the current sub-task. It needs
     * selectedSubTask, scense and inspection. A group spinner picks the problem type, a second
     * spinner picks the problem, and a third gives its location. The OK button posts a DetailInfo
     * record and, for groups other than "态度", also copies up to three photos into the dated folder
     * and logs them as media rows.
     */
    private void showTakeEvidenceDialog() {
        final Dialog evidenceDialog = new Dialog(getContext());
        evidenceDialog.setContentView(R.layout.dialog_take_evidence);
        Window dialogWindow = evidenceDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog window is sized to the full screen width.
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        // Back and outside taps cannot dismiss the dialog, so it ends only through the OK and
        // close buttons, which handle the temporary photos.
        evidenceDialog.setCancelable(false);
        final FloatingActionButton okButton = evidenceDialog.findViewById(R.id.fab_take_evidence_ok);
        FloatingActionButton closeButton = evidenceDialog.findViewById(R.id.fab_take_evidence_close);
        LinearLayout changeSuggestionLayout = evidenceDialog.findViewById(R.id.ll_change_suggestion);
        final Spinner suggestionSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_suggestion);
        final EditText suggestionEditText = evidenceDialog.findViewById(R.id.et_take_evidence_suggestion);


        // The slot views are stored in fields so refreshMeasurePhotos and onActivityResult can
        // update this dialog's slots.
        photoSlot1 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo1);
        photoSlot2 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo2);
        photoSlot3 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo3);
        // Backing list of the problem spinner. It is emptied and refilled in place each time the
        // group spinner changes.
        final List<ProblemType> problemList = new ArrayList<>();

        final Spinner problemItemSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_problem_type);
        final Spinner selectProblemSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_problem);
        final Spinner locationSpinner = evidenceDialog.findViewById(R.id.sp_take_evidence_select_location);
        final EditText locationEditText = evidenceDialog.findViewById(R.id.et_take_evidence_location);
        final TextView locationTv = evidenceDialog.findViewById(R.id.tv_location);
        final EditText problemEditText = evidenceDialog.findViewById(R.id.et_take_evidence_problem_des);

        photoFiles = new ArrayList<>();


        final List<String> adviceList = new ArrayList<>();
        // The suggestion spinner's adapter wraps adviceList, which loadSuggestions rewrites.
        final ArrayAdapter suggestionAdapter = new ArrayAdapter(getContext(),R.layout.item_spinner_drop_down,adviceList);
        // Location choices are the domain items of catalog "工地位置结果集", ordered by value.
        final List<DomainItem> items = domainItemDao.queryBuilder().where(DomainitemDao.Properties.catelogName.eq("工地位置结果集"))
                .orderAsc(DomainitemDao.Properties.value)
                .list();
        // With no location items the spinner gets no adapter, so getSelectedItem() returns null,
        // and the save path falls back to the typed text or "无位置".
        if (items != null&&items.size()>0) {

            locationSpinner.setAdapter(new DomainItemAdapter(items,getContext()));
        }
        changeSuggestionLayout.setVisibility(View.VISIBLE);
        suggestionSpinner.setAdapter(suggestionAdapter);



        // Problem types are filtered by the sub-task's getByteValF(), getTextJ() and getTextL() and
        // the scene's getByteValC(), and ordered by TypeId.
        List<ProblemType> problemTypes = problemTypeDao.queryBuilder()
                .where(ProblemtypeDao.Properties.TaskTypeId.eq(selectedSubTask.getByteValF()))
                .where(ProblemtypeDao.Properties.CityCode.eq(selectedSubTask.getTextJ()))
                .where(ProblemtypeDao.Properties.DistrictCode.eq(selectedSubTask.getTextL()))
                .where(ProblemtypeDao.Properties.ScenseTypeId.eq(scense.getByteValC()))
                .orderAsc(ProblemtypeDao.Properties.TypeId)
                .list();
        // A placeholder with guid "0" and name "无" keeps both spinners non-empty when no type
        // matches. It forms a single group "无" with one entry.
        if (problemTypes.size()==0){
            ProblemType nullItem = new ProblemType();
            nullItem.setGuid("0");
            nullItem.setTypeName("无");
            nullItem.setName("无");
            problemTypes.add(nullItem);
        }


        final List<String> problemItemList = new ArrayList<>();
        final Map<String,List<ProblemType>> problemByItem = new HashMap<>();

        // This groups the types by getTypeName() and keeps the order in which each key first appears. For
        // example, types with keys A, B, A give the spinner entries [A, B] and a map where A holds
        // 2 types and B holds 1.
        for (ProblemType problem:problemTypes) {
            if (problemByItem.containsKey(problem.getTypeName())){
                problemByItem.get(problem.getTypeName()).add(problem);
            }else {
                problemItemList.add(problem.getTypeName());
                List<ProblemType> problems = new ArrayList<>();
                problems.add(problem);
                problemByItem.put(problem.getTypeName(),problems);
            }
        }

        // The group spinner shows the group names in first-seen order.
        ArrayAdapter problemAdapter = new ArrayAdapter(getContext(),R.layout.item_spinner_drop_down,problemItemList);

        problemItemSpinner.setAdapter(problemAdapter);



        // The problem spinner's adapter wraps the local problem list, which stays empty until a
        // group is selected.
        final ProblemTypeAdapter problemItemAdapter = new ProblemTypeAdapter(problemList,getContext());
        selectProblemSpinner.setAdapter(problemItemAdapter);

        final Spinner typeSpinner = problemItemSpinner;
        final Spinner selectProblemSelector = selectProblemSpinner;
        typeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

                        // removeAll with the list itself empties it in place, so the adapter keeps
                        // the same list object.
                        problemList.removeAll(problemList);
                        problemList.addAll(problemByItem.get(problemItemList.get(position)));
                        problemItemAdapter.notifyDataSetChanged();
                        // The "态度" group has no location or photos, so those inputs are hidden.
                        // Any other group shows them again.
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

                        // Resets the problem spinner to the first entry of the new group. Each
                        // group holds at least one type, because a group is only created together
                        // with its first entry.
                        selectProblemSelector.setSelection(0);

                        // Suggestions for the first problem of the group are loaded right away,
                        // because setSelection(0) may not trigger the problem listener when the
                        // position does not change.
                        loadSuggestions(problemList.get(0).getGuid(),adviceList,suggestionAdapter);
                    }



                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                }
        );

        // Each problem choice reloads the suggestion spinner for that problem's guid.
        AdapterView.OnItemSelectedListener problemSelectListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSuggestions(problemList.get(position).getGuid(),adviceList,suggestionAdapter);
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
                        // Disabling the button blocks double submission while the request runs.
                        // Every failure path below turns it back on, and success dismisses the
                        // dialog instead.
                        okButton.setClickable(false);

                        if (selectedSubTask != null && inspection != null&&scense!=null){
                            // The group name decides below between the "态度" path and the path that
                            // requires photos.
                            String problemItemText = typeSpinner.getSelectedItem().toString();


                            final DetailInfo inspectionItem = new DetailInfo();
                            inspectionItem.setTextA(IdUtil.generateId());
                            inspectionItem.setTextB(inspection.getSessionId());
                            inspectionItem.setTextC(selectedSubTask.getTextA());
                            inspectionItem.setTextD(scense.getTextA());
                            inspectionItem.setTextE(scense.getTextB());
                            inspectionItem.setTextF(getScenseAddress());

                            // The adapter items are ProblemType objects, so the selected item can
                            // be cast and its guid and name read.
                            ProblemType selectedProblem = (ProblemType) selectProblem.getSelectedItem();
                            inspectionItem.setTextG(selectedProblem.getGuid());
                            String add = "";
                            // Extra text is appended in parentheses, so name "X" with extra text
                            // "y" is stored as "X(y)".
                            if (problemEditText.getText().length()>0){
                                add = "(" + problemEditText.getText().toString() + ")";
                            }
                            inspectionItem.setTextH(selectedProblem.getName() + add);
                            String advice = "";
                            if (suggestionEditText.getText().length()>0){
                                advice = "(" + suggestionEditText.getText().toString() + ")";
                            }
                            // The stored suggestion is the spinner's text followed by any typed
                            // advice in parentheses, in the same way as the problem text.
                            inspectionItem.setTextZ(suggestionSpinner.getSelectedItem().toString() + advice);
                            // The last known device location is stored, or -1 for both values when
                            // no location update has arrived yet.
                            inspectionItem.setDecimalJ(latitude);
                            inspectionItem.setDecimalI(longitude);

                            DomainItem selectedLocation = (DomainItem)locationSpinner.getSelectedItem();

                            String location = "";
                            // Only non-"态度" problems take the location's getIndex() value, narrowed by
                            // toByte, and the location text. "态度" records, and others with no location
                            // to choose and none typed, get "无位置".
                            if (!problemItemText.equals("态度")) {
                                String details = locationEditText.getText().toString();
                                if (details.length() > 0) {
                                    details = "(" + details + ")";
                                }
                                if (selectedLocation != null) {
                                    inspectionItem.setByteValK(toByte(selectedLocation.getIndex()));
                                    location = selectedLocation.getText() + details;
                                } else location = details.length() > 0 ? details : "无位置";
                            }else location = "无位置";
                            inspectionItem.setTextL(location);

                            // The record time is now, and both flags start false.
                            inspectionItem.setTimestampM(new Date());
                            inspectionItem.setFlagN(false);
                            inspectionItem.setFlagV(false);

                            if (!problemItemText.equals("态度")) {
                                // Groups other than "态度" need at least one photo before anything
                                // is sent.
                                if (photoFiles.size() > 0) {

                                    List<File> saveFiles = new ArrayList<>();
                                    Calendar calendar = Calendar.getInstance();
                                    // Folder dates come from the sub-task's actual start time, not
                                    // from today, so photos of one task share one dated folder.
                                    calendar.setTime(selectedSubTask.getTimestampZ());
                                    // Folder layout:
                                    // InspectApp/Photo/<getTextO()>/<year>年<month>月/<month>月<day>日/<getTextB()>/.
                                    // Calendar.MONTH is zero-based, so a month index of 2 gives
                                    // "3月", and day 5 of that month gives "3月5日".
                                    String saveFolder = "InspectApp/Photo/" + scense.getTextO() + "/" +
                                            calendar.get(Calendar.YEAR) + "年" +
                                            (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                                            (calendar.get(Calendar.MONTH) + 1) + "月" +
                                            calendar.get(Calendar.DATE) + "日" +
                                            "/" + scense.getTextB() + "/";
                                    // Each name is the problem text, a space, the location text, a
                                    // space and the value of IdUtil.generateRandom(4), ending in
                                    // ".jpg".
                                    String saveFileName1 = inspectionItem.getTextH() + " " +
                                            inspectionItem.getTextL() + " " + IdUtil.generateRandom(4) + ".jpg";
                                    String saveFileName2 = inspectionItem.getTextH() + " " +
                                            inspectionItem.getTextL() + "  " + IdUtil.generateRandom(4) + ".jpg";
                                    String saveFileName3 = inspectionItem.getTextH() + " " +
                                            inspectionItem.getTextL() + " " + IdUtil.generateRandom(4) + ".jpg";
                                    // Three target files are prepared regardless of how many
                                    // photos exist. Photo i is paired with saveFiles[i], and the
                                    // slot views cap the photos at three.
                                    File newFile1 = new File(Environment.getExternalStorageDirectory(), saveFolder + saveFileName1);
                                    File newFile2 = new File(Environment.getExternalStorageDirectory(), saveFolder + saveFileName2);
                                    File newFile3 = new File(Environment.getExternalStorageDirectory(), saveFolder + saveFileName3);
                                    // All three targets share one folder, so creating the first
                                    // file's parent directories is enough.
                                    newFile1.getParentFile().mkdirs();
                                    saveFiles.add(newFile1);
                                    saveFiles.add(newFile2);
                                    saveFiles.add(newFile3);
                                    List<String> saveNames = new ArrayList<>();
                                    saveNames.add(saveFileName1);
                                    saveNames.add(saveFileName2);
                                    saveNames.add(saveFileName3);
                                    // A missing problem guid shows a toast and an alert, but the
                                    // request below is still sent.
                                    if (inspectionItem.getTextG() == null) {
                                        Toast.makeText(application, "问题ID为空", Toast.LENGTH_SHORT).show();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("问题ID为空");
                                        builder.setPositiveButton("确定", null);
                                        builder.show();
                                    }

                                    inspectionApi.updateProblem(inspectionItem).enqueue(new Callback<ResponseBody>() {

                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            if (response.body() != null) {
                                                System.out.println("problemList:" + response.body().toString());
                                                showToast("提交成功");
                                                // Photos are copied only after the server has
                                                // accepted the record, so the media rows always
                                                // point to an existing problem id.
                                                for (int i = 0; i < photoFiles.size(); i++) {
                                                    File copyFile = photoFiles.get(i);
                                                    File newFile = saveFiles.get(i);
                                                    MediaFile photoIn = new MediaFile();
                                                    photoIn.setUuid(IdUtil.generateId());
                                                    photoIn.setTitle(inspection.getSessionId());
                                                    photoIn.setDescription(inspectionItem.getTextA());
                                                    photoIn.setLatitude(longitude);
                                                    photoIn.setLongitude(latitude);
                                                    photoIn.setAddress(inspectionItem.getTextF());
                                                    photoIn.setMediaType(Integer.valueOf(1));
                                                    // The thumbnail text "问题" and status 1 tag these
                                                    // rows as problem photos. The directory and file
                                                    // name let createPhotoListener rebuild the path
                                                    // later.
                                                    photoIn.setThumbnail("问题");
                                                    photoIn.setStatus(toByte(1));
                                                    photoIn.setDirectory(saveFolder);
                                                    photoIn.setFileName(saveNames.get(i));
                                                    photoIn.setCreatedAt(new Date());
                                                    photoIn.setUploaded(false);
                                                    photoIn.setOwnerName(scense.getTextL() + "/" + scense.getTextN() + "/" +
                                                            DateFormats.dateFormat.format(calendar.getTime()) + "/" +
                                                            scense.getTextA() + "/");
                                                    photoIn.setChecksum("未上传");
                                                    // The media row is written after the copy. On a copy
                                                    // error, only a toast with the index is shown and the loop
                                                    // continues.
                                                    try {
                                                        copyFile(copyFile, newFile);
                                                        mediaFileDao.insert(photoIn);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        showToast("拷贝出错" + i);
                                                    }

                                                }
                                                // The temporary originals are deleted after every
                                                // copy has been attempted.
                                                deleteTempPhotos();
                                                // Markers are reloaded so the new problem appears on
                                                // the map.
                                                loadProblemMarkers();
                                                // On success, the counter read by getAge() goes up by
                                                // one, starting at 1 when it is null, and the
                                                // inspection is submitted again. The "态度" branch
                                                // below does not do this.
                                                if (inspection.getAge() != null) inspection.setAge(Integer.valueOf(inspection.getAge() + 1));
                                                else inspection.setAge(Integer.valueOf(1));
                                                submitInspection(inspection);

                                                // The dialog closes only on success, so a failed
                                                // submission keeps the inputs for another try.
                                                evidenceDialog.dismiss();
                                            } else if (response.errorBody() != null) {
                                                System.out.println("problemList:" + response.errorBody());
                                                showToast("提交失败");
                                                // A rejected submission turns the button back on so
                                                // the user can retry.
                                                okButton.setClickable(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            System.out.println("problemList:" + t.toString());
                                            showToast("联网失败");
                                            okButton.setClickable(true);
                                        }
                                    });
                                } else {
                                    showToast("至少拍一张照片");
                                    okButton.setClickable(true);
                                }
                            }
                            // "态度" records go out without photos. On success the same cleanup
                            // runs, without the counter update.
                            if (problemItemText.equals("态度")) {
                                inspectionApi.updateProblem(inspectionItem).enqueue(new Callback<ResponseBody>() {

                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        if (response.body() != null) {
                                            System.out.println("problemList:" + response.body().toString());
                                            showToast("提交成功");
                                            deleteTempPhotos();
                                            loadProblemMarkers();
                                            evidenceDialog.dismiss();
                                        } else if (response.errorBody() != null) {
                                            System.out.println("problemList:" + response.errorBody());
                                            showToast("提交失败");
                                            okButton.setClickable(true);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        System.out.println("problemList:" + t.toString());
                                        showToast("联网失败");
                                        okButton.setClickable(true);
                                    }
                                });
                            }

                        }else {
                            // Without a sub-task, inspection or scene, nothing is sent and the
                            // button is turned back on.
                            showToast("错误，Current数据缺失");
                            okButton.setClickable(true);
                        }



                    }
                }
        );


        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing discards the temporary photos taken in this dialog.
                        deleteTempPhotos();
                        evidenceDialog.dismiss();
                    }
                }
        );


        deleteTempPhotos();
        // With an empty photo list this turns the first slot into an add-photo button and shows
        // the second as blank.
        refreshMeasurePhotos();

        evidenceDialog.show();

    }

    /**
     * Shows the record photos of the current inspection in a four-column grid. It combines the
     * server's media files of business type mediaTypeRecord (5) with local rows of the same type
     * still marked "未上传". The dialog is remembered in photoListDialog, so onActivityResult can
     * reopen it after the viewer reports a change.
     */
    private void showPhotoListDialog(){
        final Dialog photoDialog = new Dialog(getContext());
        photoDialog.setContentView(R.layout.dialog_camera);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        // The dialog is 80% of the screen height, truncated to whole pixels.
        lp.height = (int)((ScreenUtils.getScreenHeight(getContext()))*0.8);
        FloatingActionButton closeButton = photoDialog.findViewById(R.id.fab_problem_list_close);
        final RecyclerView photoGrid = photoDialog.findViewById(R.id.rv_photo_list);
        ImageView newPhotoButton = photoDialog.findViewById(R.id.iv_new_photo);
        final TextView photoCountTv = photoDialog.findViewById(R.id.tv_count);

        photoGrid.setLayoutManager(new GridLayoutManager(getContext(),4));
        inspectionApi.getMediaFiles(inspection.getSessionId(),mediaTypeRecord).enqueue(new Callback<List<MediaFile>>() {
            @Override
            public void onResponse(Call<List<MediaFile>> call, Response<List<MediaFile>> response) {
                List<MediaFile> photos = new ArrayList<>();
                // A body adds the server files first. An error body adds none but still shows the
                // local rows below.
                if (response.body()!=null){
                    photos.addAll(response.body());
                }else if (response.errorBody()!=null){
                    Toast.makeText(application, "获取在线图片列表失败", Toast.LENGTH_SHORT).show();
                    photoCountTv.setText("获取在线图片列表失败");
                }
                // Local rows are appended after the server files, so grid positions match
                // positions in this combined list.
                photos.addAll(mediaFileDao.queryBuilder()
                        .where(MediafileDao.Properties.iGuid.eq(inspection.getSessionId()))
                        .where(MediafileDao.Properties.businessTypeId.eq(mediaTypeRecord))
                        .where(MediafileDao.Properties.remark.eq("未上传"))
                        .list());
                PhotoAdapter photoAdapter = new PhotoAdapter(photos,getContext());

                photoGrid.setAdapter(photoAdapter);
                photoGrid.addOnItemTouchListener(createPhotoListener(photoGrid,photos));
                photoCountTv.setText("共" + photos.size() + "张照片");

            }

            @Override
            public void onFailure(Call<List<MediaFile>> call, Throwable t) {
                Toast.makeText(application, "联网失败", Toast.LENGTH_SHORT).show();
                // On network failure only local rows are shown.
                List<MediaFile> photos = mediaFileDao.queryBuilder()
                        .where(MediafileDao.Properties.iGuid.eq(inspection.getSessionId()))
                        .where(MediafileDao.Properties.businessTypeId.eq(mediaTypeRecord))
                        .where(MediafileDao.Properties.remark.eq("未上传"))
                        .list();
                PhotoAdapter photoAdapter = new PhotoAdapter(photos,getContext());

                photoGrid.setAdapter(photoAdapter);
                photoGrid.addOnItemTouchListener(createPhotoListener(photoGrid,photos));
                photoCountTv.setText("共" + photos.size() + "张照片");
            }
        });


        newPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-photo dialog is opened first and then the list dialog is closed, so the
                // list is not kept while new photos are taken.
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
        photoListDialog = photoDialog;
        photoDialog.show();

    }

    /**
     * Collects up to three free photos with one required description and saves them into the
     * "任意拍照" folder of the dated scene directory. Each saved photo gets a local media row tagged
     * "常规记录". Nothing is sent to the server here.
     */
    private void showNewPhotoDialog(){
        final Dialog evidenceDialog = new Dialog(getContext());
        evidenceDialog.setContentView(R.layout.dialog_new_photo);
        Window dialogWindow = evidenceDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        // As in the evidence dialog, only the OK and close buttons can end this dialog.
        evidenceDialog.setCancelable(false);
        FloatingActionButton okButton = evidenceDialog.findViewById(R.id.fab_take_evidence_ok);
        FloatingActionButton closeButton = evidenceDialog.findViewById(R.id.fab_take_evidence_close);

        final EditText descriptionEditText = evidenceDialog.findViewById(R.id.et_description);

        evidencePhoto1 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo1);
        evidencePhoto2 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo2);
        evidencePhoto3 = evidenceDialog.findViewById(R.id.iv_take_evidence_add_photo3);
        // The slot views are kept in evidencePhotos so refreshEvidencePhotos can address them by
        // photo index.
        evidencePhotos = new ArrayList<>();
        evidencePhotos.add(evidencePhoto1);
        evidencePhotos.add(evidencePhoto2);
        evidencePhotos.add(evidencePhoto3);
        photoFiles = new ArrayList<>();

        // With no photos yet, the first slot becomes the add button.
        refreshEvidencePhotos();

        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An empty description blocks saving before any file is touched.
                        if (descriptionEditText.getText().toString().length()>0){

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedSubTask.getTimestampZ());
                            String photoPath = "InspectApp/Photo/" + scense.getTextO() + "/" +
                                    calendar.get(Calendar.YEAR) + "年" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                                    calendar.get(Calendar.DATE) + "日" +
                                    "/" + scense.getTextB() + "/任意拍照/";

                            if (photoFiles != null && photoFiles.size() > 0) {
                                for (int i = 0; i < photoFiles.size(); i++) {
                                    // Each file name is the description, a space and a fresh value
                                    // of IdUtil.generateRandom(4), so one description can name
                                    // several photos.
                                    String photoName = descriptionEditText.getText().toString() + " " +
                                             IdUtil.generateRandom(4) + ".jpg";
                                    File newFile = new File(Environment.getExternalStorageDirectory(), photoPath + photoName);
                                    newFile.getParentFile().mkdirs();
                                    try {
                                        copyFile(photoFiles.get(i), newFile);
                                        MediaFile temp = new MediaFile();
                                        temp.setUuid(IdUtil.generateId());
                                        temp.setTitle(inspection.getSessionId());

                                        temp.setLatitude(longitude);
                                        temp.setLongitude(latitude);
                                        temp.setAddress(getScenseAddress());
                                        temp.setMediaType(Integer.valueOf(1));
                                        temp.setThumbnail("常规记录");
                                        // The status holds toByte(mediaTypeRecord), which is 5.
                                        temp.setStatus(toByte(mediaTypeRecord));
                                        temp.setDirectory(photoPath);
                                        temp.setFileName(photoName);
                                        temp.setCreatedAt(new Date());
                                        temp.setUploaded(false);
                                        temp.setOwnerName(scense.getTextL() + "/" + scense.getTextN() + "/" +
                                                DateFormats.dateFormat.format(calendar.getTime()) + "/" +
                                                scense.getTextA() + "/");
                                        temp.setChecksum("未上传");
                                        mediaFileDao.insert(temp);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Toast.makeText(application, "复制文件出错", Toast.LENGTH_SHORT).show();
                                        // A failed copy stops the loop and leaves the dialog open.
                                        // Photos already copied keep their media rows.
                                        return;
                                    }
                                }
                                Toast.makeText(application, "保存成功", Toast.LENGTH_SHORT).show();
                                // Temporary originals are removed only after every photo was
                                // copied.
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

    /**
     * Lists the technical measures of the current inspection, reusing the photo-list layout with a
     * new title. Tapping a row opens its detail, and the add button opens the new-measure dialog.
     */
    private void showTechMeasuresDialog() {
        final Dialog gitDialog = new Dialog(getContext());
        gitDialog.setContentView(R.layout.dialog_camera);
        Window dialogWindow = gitDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        lp.height = (int)((ScreenUtils.getScreenHeight(getContext())) * 0.8);
        TextView viewTitle = gitDialog.findViewById(R.id.tv_title);
        FloatingActionButton closeButton = gitDialog.findViewById(R.id.fab_problem_list_close);
        RecyclerView mainRecyclerView = gitDialog.findViewById(R.id.rv_photo_list);
        ImageView newPhotoManu = gitDialog.findViewById(R.id.iv_new_photo);
        final TextView gitCountView = gitDialog.findViewById(R.id.tv_count);

        viewTitle.setText("技防措施");
        final List<Git> gitList = new ArrayList<>();




        // The adapter wraps gitList, which the response fills in place before the count text is
        // set.
        final ProblemSummaryAdapter gitAdapter = new ProblemSummaryAdapter(getContext(),gitList);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mainRecyclerView.setAdapter(gitAdapter);

        inspectionApi.getGitListByInspection(inspection.getSessionId()).enqueue(new Callback<List<Git>>() {
            @Override
            public void onResponse(Call<List<Git>> call, Response<List<Git>> response) {
                if (response.body()!=null){
                    gitList.addAll(response.body());
                    gitAdapter.notifyDataSetChanged();
                    gitCountView.setText("共" + gitList.size() + "条技防措施");

                }else if (response.errorBody()!=null){
                    Toast.makeText(application, "获取技防措施数据失败", Toast.LENGTH_SHORT).show();
                    gitCountView.setText("获取技防措施数据失败");



                }
            }

            @Override
            public void onFailure(Call<List<Git>> call, Throwable t) {
                Toast.makeText(application, "网络连接失败", Toast.LENGTH_SHORT).show();
                gitCountView.setText("网络连接失败");
            }
        });


        // Clicks pass the tapped measure, the sub-task, the inspection session id and the scene
        // address to the detail activity.
        mainRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mainRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), GitDetailActivity.class);
                intent.putExtra("gitlistVo", (Serializable) gitList.get(position));
                intent.putExtra("subTask",selectedSubTask);
                intent.putExtra("inspectionGuid",inspection.getSessionId());
                intent.putExtra("scenseAddress",getScenseAddress());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        newPhotoManu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list dialog is closed before the new-measure dialog opens, so only one photo
                // dialog is active at a time.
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

    /**
     * Reuses the evidence layout for a new technical measure. It relabels the fields, hides the
     * location and description inputs, and fills the two spinners from local measure types. OK
     * requires at least one photo and posts a GitItem, and on success the photos are copied into
     * the "技防措施" folder and logged with status 2.
     */
    private void showNewMeasureDialog(){
        final Dialog gitDialog = new Dialog(getContext());
        gitDialog.setContentView(R.layout.dialog_take_evidence);
        Window dialogWindow = gitDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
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
        // A fresh photo list is started for this dialog.
        photoFiles = new ArrayList<>();

        // With no photos, the first slot becomes the add button wired to requestAddPhotoThird.
        refreshPhotoSlots();

        // Measure types are filtered by the sub-task's getTextG() and getTextM() and the scene's
        // getTextD(), and ordered by Typeid.
        final List<GitType> typeList = gitTypeDao.queryBuilder()
                .where(GittypeDao.Properties.Tasktype.eq(selectedSubTask.getTextG()))
                .where(GittypeDao.Properties.Scensetype.eq(scense.getTextD()))
                .where(GittypeDao.Properties.Districtname.eq(selectedSubTask.getTextM()))
                .orderAsc(GittypeDao.Properties.Typeid)
                .list();
        // A placeholder with guid "00" and every text "无" keeps the spinners non-empty when no
        // type matches.
        if (typeList.size()==0){
            GitType nullType = new GitType();
            nullType.setGuid("00");
            nullType.setName("无");
            nullType.setType("无");
            nullType.setDesc("无");
            typeList.add(nullType);
        }




        final List<String> itemNameList = new ArrayList<>();
        final ArrayAdapter gitTypeAdapter;
        final Map<String,List<GitType>> gitType =new HashMap<>();
        // Types are grouped by getType() and keep the order in which each key first appears, as in the
        // evidence dialog.
        for (GitType git:typeList) {

            if (gitType.containsKey(git.getType()))
                gitType.get(git.getType()).add(git);
            else {
                itemNameList.add(git.getType());
                List<GitType> gitItemList = new ArrayList<>();
                gitItemList.add(git);
                gitType.put(git.getType(), gitItemList);
            }
        }

        // The type spinner shows group names in first-seen order.
        gitTypeAdapter = new ArrayAdapter(getContext(),R.layout.item_spinner_drop_down,itemNameList);
        gitTypeSpinner.setAdapter(gitTypeAdapter);

        // The measure spinner's list is refilled in place when a group is chosen.
        final List<GitType> gitTechList = new ArrayList<>();
        final ProblemItemAdapter techAdapter = new ProblemItemAdapter(gitTechList,getContext());
        gitItemSelector.setAdapter(techAdapter);

        gitTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){

                        // The list is emptied through removeAll on itself, so the adapter keeps
                        // the same list object.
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

                        // Nothing is built or sent unless at least one photo was taken.
                        if (photoFiles.size()>0){
                            final GitItem newGitItem = new GitItem();
                            newGitItem.setGuid(IdUtil.generateId());
                            newGitItem.setIguid(inspection.getSessionId());
                            newGitItem.setStguid(selectedSubTask.getTextA());
                            newGitItem.setSguid(scense.getTextA());
                            newGitItem.setScensename(scense.getTextB());
                            newGitItem.setScenseaddress(getScenseAddress());
                            // The chosen measure supplies the type guid, name, type and
                            // description of the new item.
                            final GitType selectedGitType = (GitType) gitItemSelector.getSelectedItem();
                            newGitItem.setGtguid(selectedGitType.getGuid());
                            newGitItem.setName(selectedGitType.getName());
                            newGitItem.setType(selectedGitType.getType());
                            newGitItem.setDesc(selectedGitType.getDesc());

                            newGitItem.setCreatedate(new Date());
                            newGitItem.setUpdatedate(new Date());


                            // The calendar and folder are final so the response callback can use
                            // them. The folder date is the sub-task's actual start time.
                            final Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedSubTask.getTimestampZ());
                            final String photoFolder = "InspectApp/Photo/" + scense.getTextO() + "/" +
                                    calendar.get(Calendar.YEAR) + "年" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                                    calendar.get(Calendar.DATE) + "日" +
                                    "/" + scense.getTextB() + "/技防措施/";
                            inspectionApi.updateGits(newGitItem).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.body() != null) {
                                        Toast.makeText(application, "提交成功", Toast.LENGTH_SHORT).show();
                                        for (File photoFile : photoFiles) {
                                            // Each photo is named after the measure plus a fresh
                                            // value of IdUtil.generateRandom(4).
                                            String fileName = selectedGitType.getName() + " " + IdUtil.generateRandom(4) + ".jpg";
                                            MediaFile photoVo = new MediaFile();
                                            photoVo.setUuid(IdUtil.generateId());
                                            photoVo.setDescription(newGitItem.getGuid());
                                            photoVo.setTitle(inspection.getSessionId());
                                            photoVo.setLatitude(longitude);
                                            photoVo.setLongitude(latitude);
                                            photoVo.setAddress(getScenseAddress());
                                            photoVo.setMediaType(Integer.valueOf(1));
                                            // Status 2 with the thumbnail text "技防措施" tags these
                                            // rows as measure photos.
                                            photoVo.setStatus(toByte(2));
                                            photoVo.setThumbnail("技防措施");
                                            photoVo.setDirectory(photoFolder);
                                            photoVo.setFileName(fileName);
                                            photoVo.setCreatedAt(new Date());
                                            photoVo.setOwnerName(scense.getTextL() + "/" + scense.getTextN() + "/" +
                                                    DateFormats.dateFormat.format(calendar.getTime()) + "/" +
                                                    scense.getTextA() + "/");
                                            photoVo.setChecksum("未上传");
                                            // The copy and the insert share one try block, so a
                                            // failed copy skips that row and the loop goes on with
                                            // the next photo.
                                            try {
                                                File newFile = new File(Environment.getExternalStorageDirectory(), photoFolder + fileName);
                                                newFile.getParentFile().mkdirs();
                                                copyFile(photoFile, newFile);
                                                mediaFileDao.insert(photoVo);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                Toast.makeText(application, "复制文件出错", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        // The dialog closes after every photo has been handled,
                                        // even if some copies failed.
                                        gitDialog.dismiss();
                                    } else if (response.errorBody() != null) {
                                        Log.e("putGit:", String.valueOf(response.errorBody()));
                                        Toast.makeText(application, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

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
     * Puts a thumbnail and a viewer click (type 13, requestRefreshSlots) on each filled slot of
     * the measure dialog. When fewer than three photos exist, the next slot becomes the add button
     * and the one after it is shown blank. For example, with no photos slot 0 is the add button
     * and slot 1 is blank, and with two photos slot 2 is the add button.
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
        // When photos exist, the last filled slot is then set to the blank icon.
        if (photoFiles.size()>0){
            ImageView addBlank = newActionPhotos.get(photoFiles.size()-1);
            addBlank.setImageResource(R.drawable.icon_add_photo_blank);
        }
    }

    /**
     * The scene's coordinates are handed to MapNavigator, with getDecimalI() as latitude and
     * getDecimalH() as longitude.
     */
    private void navigateToScense(){
        LatLng sceneLatLng = new LatLng(scense.getDecimalI(), scense.getDecimalH());
        MapNavigator launcher = new MapNavigator(getContext());

        launcher.navigateTo(sceneLatLng.latitude, sceneLatLng.longitude);
    }

    /**
     * Lets the host select a sub-task directly. Layouts are switched only when they have been
     * bound, and the load then fills the detail view.
     */
    public void selectSubTask(ArchiveInfo task) {
        selectedSubTask = task;
        if (contentLayout != null && !contentLayout.isShown()) contentLayout.setVisibility(View.VISIBLE);
        if (taskSelectLayout != null && taskSelectLayout.isShown()) taskSelectLayout.setVisibility(View.INVISIBLE);

        loadInspection(selectedSubTask.getTextA());
    }

    /**
     * Returns to the calendar and list view. The list adapter is refreshed, and so is the upload
     * indicator, because dialogs may have added unsent media rows.
     */
    private void showCalendarView() {
        pageMode = modeTaskPanel;
        taskSelectLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        mapFab.show();
        subTaskAdapter.notifyDataSetChanged();
        updateUploadIndicator();
    }

    /**
     * Shows problems for the current inspection. Type 100 is the read-only "问题清单", 101 is the
     * editable "现场整改", and 102 is the editable "问题复核" of earlier problems. A tapped row opens
     * ProblemDetailActivity and closes the dialog, and onActivityResult reopens the dialog using
     * problemListMode.
     */
    public void showProblemListDialog(final int type){

        final Dialog problemDialog = new Dialog(getContext());
        problemDialog.setContentView(R.layout.dialog_problem_list);
        Window dialogWindow = problemDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 1;
        lp.height = (int)((ScreenUtils.getScreenHeight(getContext()))*0.8);
        FloatingActionButton closeButton = problemDialog.findViewById(R.id.fab_problem_list_close);
        final RecyclerView problemListRecyclerView = problemDialog.findViewById(R.id.rv_dialog_problem_list_main);
        TextView tvTitle = problemDialog.findViewById(R.id.tv_title);
        final LinearLayout solveDataPanel = problemDialog.findViewById(R.id.ll_last_subTask_data);
        final TextView executorsTv = problemDialog.findViewById(R.id.tv_executors);
        final TextView startTimeTv = problemDialog.findViewById(R.id.tv_start_time);
        problemListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This local list is the adapter's data. Types 100 and 101 also pass it to
        // drawProblemMarkers, which makes it the field list used by marker clicks.
        final List<ProductItem> problemList = new ArrayList<>();

        // Types 100 and 101 use adapter mode 10 and type 102 uses mode 11.
        switch (type){
            case 100:
            case 101:
                problemStatusAdapter = new ProblemStatusAdapter(getActivity(),problemList,10);
                break;
            case 102:
                problemStatusAdapter = new ProblemStatusAdapter(getActivity(),problemList,11);
                break;
        }

        problemListRecyclerView.setAdapter(problemStatusAdapter);

        problemListRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), problemListRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
                intent.putExtra("problemlistVo", (Serializable) problemList.get(position));
                intent.putExtra("subTaskSelected",selectedSubTask);
                intent.putExtra("scenseLat",scense.getDecimalI());
                intent.putExtra("scenseLng",scense.getDecimalH());
                intent.putExtra("editable",editable);
                intent.putExtra("type",type);
                startActivityForResult(intent, requestProblemDetail);
                // The dialog closes because it is rebuilt from fresh data when the detail activity
                // returns.
                problemDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        switch (type){
            case 100:
            case 101:
                if (type == 100) {
                    tvTitle.setText("问题清单");
                    // editable is stored in the field, so later marker taps open details with the
                    // same setting.
                    editable = false;
                } else {
                    tvTitle.setText("现场整改");
                    editable = true;
                }
                inspectionApi.getProblemListByInspection(inspection.getSessionId()).enqueue(new Callback<List<ProductItem>>() {
                    @Override
                    public void onResponse(Call<List<ProductItem>> call, Response<List<ProductItem>> response) {
                        if (response.body()!=null){
                            problemList.addAll(response.body());
                            problemStatusAdapter.notifyDataSetChanged();
                            // Redraws the map from the freshly fetched list, so the markers match
                            // what the dialog shows.
                            drawProblemMarkers(problemList);
                            executorsTv.setText("共" + problemList.size() + "个问题");
                            int count=0;
                            for (ProductItem problem : problemList) {
                                // Here the count covers problems whose getRecommended() is true.
                                if (problem.getRecommended()) count++;
                            }
                            startTimeTv.setText(count + "个已整改");
                        }else if (response.errorBody()!=null){
                            System.out.println("loadProblemList:" + response.errorBody().toString());

                            executorsTv.setText("获取问题数据失败");
                            Toast.makeText(application, "获取问题数据失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<List<ProductItem>> call, Throwable t) {
                        System.out.println("loadProblemList:" + t.toString());
                        executorsTv.setText("联网失败");

                        Toast.makeText(application, "联网失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 102:
                tvTitle.setText("问题复核");
                editable = true;
                // The summary panel stays hidden until the response text is in place.
                solveDataPanel.setVisibility(View.INVISIBLE);


                // Only problems recorded before this sub-task's getTimestampT() time are requested.
                String beforeTime = DateFormats.dateTimeSecondFormat
                        .format(selectedSubTask.getTimestampT());

                // Earlier problems are requested by the scene id getTextQ() and the formatted
                // cut-off time.
                inspectionApi.getLastProblemList(selectedSubTask.getTextQ(),beforeTime).enqueue(new Callback<ResultData>() {
                    @Override
                    public void onResponse(Call<ResultData> call, Response<ResultData> response) {


                        if (response.body()!=null){
                            int  count=0;
                            // Example: items A (recommended, on sale), B (not recommended, on
                            // sale) and C (neither) give the shown list [B, C] and a count of 2.
                            if (response.body().getItems()!=null&&response.body().getItems().size()>0) {
                                problemList.addAll(response.body().getItems());
                                List<ProductItem> recomendations = new ArrayList<>();
                                // Problems with getRecommended() true are collected and then removed from the
                                // shown list. The count covers getOnSale() in all fetched items, including
                                // the removed ones.
                                for (int i = 0; i < problemList.size(); i++) {
                                    ProductItem problem = problemList.get(i);
                                    if (problem.getRecommended()) recomendations.add(problem);
                                    if (problem.getOnSale()) count++;
                                }
                                problemList.removeAll(recomendations);
                                problemStatusAdapter.notifyDataSetChanged();
                            }

                            // Any exception while building these texts, for example from
                            // formatting a missing time, is only printed, and the texts keep their
                            // earlier content.
                            try{
                                if (response.body().getPageInfo()!=null){
                                    // The previous task's executors are shown with '#' replaced by
                                    // '、', followed by the number of problems still listed.
                                    executorsTv.setText(response.body().getPageInfo().getTextCapD().replaceAll("#","、")+
                                            "\n共" + problemList.size() + "个问题");
                                    startTimeTv.setText(DateFormats.chineseDateTimeFormat.format(response.body().getPageInfo().getTimestampZ())+
                                            "\n" + count + "个已复核");

                                }else {
                                    executorsTv.setText("共" + problemList.size() + "个问题");
                                    startTimeTv.setText(count + "个已复核");

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            // The panel is shown once a body has arrived, even when the text
                            // update failed.
                            solveDataPanel.setVisibility(View.VISIBLE);
                        }else if (response.errorBody()!=null){
                            showToast("获取上一次任务信息失败");
                            executorsTv.setText("获取上一次任务信息失败");
                            System.out.println("loadLastProblemList:" + response.errorBody().toString());

                        }

                    }

                    @Override
                    public void onFailure(Call<ResultData> call, Throwable t) {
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

    /**
     * One loading dialog is created lazily and reused, and it is shown only if it is not already
     * visible, so nested loads do not stack dialogs.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses the loading dialog after 500 ms through a Handler on the calling thread's looper,
     * which is the main thread for these Retrofit callbacks.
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

    /**
     * mapView.onCreate must receive the saved state before getMap is used. The map renders at up
     * to 60 fps, hides zoom buttons and shows the scale bar.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setRenderFps(60);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // 点击问题marker时打开对应问题的详情
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only problem markers carry a title (the problem's getSku()), so the untitled
                // scene marker is skipped.
                String title = marker.getTitle();
                if (title != null && title.length() > 0) {
                    Intent intent = new Intent(getActivity(), ProblemDetailActivity.class);
                    ProductItem clickedProblem = null;
                    // The whole list is scanned, so when two problems share an sku, the last one
                    // wins.
                    for (int i = 0; i < problemList.size(); i++) {
                        if (problemList.get(i).getSku().equals(title)) {
                            clickedProblem = problemList.get(i);
                        }
                    }
                    intent.putExtra("problemlistVo", clickedProblem);
                    intent.putExtra("subTaskSelected", selectedSubTask);
                    intent.putExtra("scenseLat", scense.getDecimalI());
                    intent.putExtra("scenseLng", scense.getDecimalH());
                    intent.putExtra("editable", editable);
                    // Marker taps always open the detail with type 100, but they pass the current
                    // editable setting.
                    intent.putExtra("type", 100);
                    InspectionFragment.this.startActivity(intent);
                }
                // Returning false leaves the tap to the map's default handling as well.
                return false;
            }
        });
    }

    /**
     * Shows the device location without a fill circle, hides the built-in location button and
     * registers this fragment for location updates. It runs on resume and whenever the fragment is
     * shown again.
     */
    public void configureMap() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * Toasts use the host activity as context, so they need the fragment to be attached.
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * position is either a slot index of the evidence dialog (0–2) or a dialog code
     * (requestAddPhotoMain or requestAddPhotoThird). It is mapped to the matching camera or
     * gallery request code. For example, requestAddPhotoMain with "拍照" launches the camera with
     * requestNewPhotoInspection (111), and with "从相册选取" the gallery with requestNewPhotoCommon
     * (112).
     */
    public View.OnClickListener createPhotoSourceListener(final int position ){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String[] list={"拍照","从相册选取"};

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        // Item 0 is the camera and item 1 is the gallery, matching the order of
                        // the list. Positions not listed do nothing.
                        if(item == 0){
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
                builder.show();
            }
        };
    }

    /**
     * Only evidence slots 0–2 open the viewer (type 16), and its result is handled as
     * requestDeletePhoto.
     */
    public View.OnClickListener createPhotoViewListener(final int position ){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
                switch (position) {
                    case slotZero:
                    case slotOne:
                    case slotTwo:
                        intent.putExtra("position",position);
                        intent.putExtra("type",16);
                        intent.putExtra("deletable",true);
                        intent.putExtra("file",(Serializable) photoFiles.get(position));
                        startActivityForResult(intent, requestDeletePhoto);
                        break;
                }
            }
        };
    }

    /**
     * Does nothing when no camera app can handle the intent. For the listed codes, a new file
     * under "InspectApp/Temp/" is created as the camera's output and remembered as pendingPhoto,
     * ready for onActivityResult.
     */
    public void launchCamera(int requestCode){
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(intent.resolveActivity(getContext().getPackageManager())!=null){
            File photoFile = null;
            if(requestCode == requestCameraSlot0
                    ||requestCode == requestCameraSlot1
                    ||requestCode == requestCameraSlot2
                    ||requestCode == requestNewPhotoInspection
                    ||requestCode == requestAddPhotoFourth){
                photoFile = new File(Environment.getExternalStorageDirectory(), "InspectApp/Temp/"+IdUtil.generateRandom(4) + ".jpg");
                photoFile.getParentFile().mkdirs();
                pendingPhoto = photoFile;
            }
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoURI = FileProvider.getUriForFile(getContext(),
                        "cn.telvefen.thirdapp.fileProvider",
                        photoFile);
            } else {
                photoURI = Uri.fromFile(photoFile);
            }

            // EXTRA_OUTPUT makes the camera write the full-size image into that file instead of
            // returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Any image picker may answer. The chosen URI comes back in onActivityResult under
     * requestCode.
     */
    public void launchGallery(int requestCode){
        Intent gallery = new Intent();
        gallery.setAction(Intent.ACTION_PICK);
        gallery.setType("image/*");
        startActivityForResult(gallery, requestCode);

    }

    @Override
    public void onMyLocationChange(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }



    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("InspectionFragment", "onViewCreated()");

        application = (CommonApplication) getActivity().getApplication();
        // The fragment starts on the task panel, and the last two lines show that layout and hide
        // the map content.
        pageMode = modeTaskPanel;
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




    /**
     * Binds the fragment's views and registers this fragment for calendar and click events. The
     * task detail panel starts hidden.
     */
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
    public void onYearChange(int i) {
    }

    @Override
    public void onDateSelected(com.haibin.oldcalendarview.Calendar date) {
    }

    @Override
    public void onDateChange(com.haibin.oldcalendarview.Calendar date) {
        calendarTitle.setText(date.getYear()+"年"+date.getMonth()+"月");
        selectedCalendar = createCalendar(date.getYear(),date.getMonth(),date.getDay());
        // Within the same month only the day list is refreshed, so the spinner keeps its current
        // choice.
        if (!(selectedCalendar.get(Calendar.YEAR)==currentCalendar.get(Calendar.YEAR)&&selectedCalendar.get(Calendar.MONTH)==currentCalendar.get(Calendar.MONTH))){
            currentCalendar.set(Calendar.YEAR,selectedCalendar.get(Calendar.YEAR));
            currentCalendar.set(Calendar.MONTH, selectedCalendar.get(Calendar.MONTH));
            refreshDayTasks(selectedCalendar);
        }
        loadSubTasksForDay(selectedCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 筛选selectedCalendar表示的天份的子任务
     */

    private void loadSubTasksForDay(int dayOfMonth){
        // 调试模式下使用固定的示例子任务
        if (application.isDebug()){
            // Debug mode replaces the list with three built sub-tasks, one for each status label,
            // whatever the day.
            subTasks.removeAll(subTasks);
            ArchiveInfo task1 = new ArchiveInfo();
            task1.setTextA(IdUtil.generateId());
            task1.setTextD("巡查长风生态商务区10号北地块二期（北区）新建工程");
            task1.setByteValF((byte)1);
            task1.setTextG("巡查");
            task1.setTextQ("Y0TdY7cjFHcVJCIf");
            task1.setTextP("长风生态商务区10号北地块二期（北区）新建工程");
            task1.setTextR("同普路 泸定路");
            task1.setTextI("上海市");
            task1.setTextK("上海市");
            task1.setTextM("普陀区");

            Calendar calendarBegin = Calendar.getInstance();
            calendarBegin.set(2018, 1, 18);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(2018, 1, 18);
            task1.setTimestampT(calendarBegin.getTime());
            task1.setTimestampU(calendarEnd.getTime());
            task1.setTextCapB("Kmi6GJoee93KzWfm");
            task1.setTextCapC("testuser");
            task1.setTextCapD("测试用户");
            task1.setTextCapE("未执行");
            subTasks.add(task1);

            ArchiveInfo task2 = new ArchiveInfo();
            task2.setTextA(IdUtil.generateId());
            task2.setTextD("巡查金山亭林大型居住区市政道路项目林吉路（车亭公路-红梓路）");
            task2.setByteValF((byte)1);
            task2.setTextG("巡查");
            task2.setTextQ("XvQio9lWSMFguTob");
            task2.setTextP("金山亭林大型居住区市政道路项目林吉路（车亭公路-红梓路）");
            task2.setTextR("亭林镇林吉路");
            task2.setTextI("上海市");
            task2.setTextK("上海市");
            task2.setTextM("金山区");

            Calendar calendarBegin2 = Calendar.getInstance();
            calendarBegin2.set(2018, 1, 20,10,20);
            Calendar calendarEnd2 = Calendar.getInstance();
            calendarEnd2.set(2018, 1, 20,11,30);
            task2.setTimestampT(calendarBegin2.getTime());
            task2.setTimestampU(calendarEnd2.getTime());
            task2.setTextCapB("Kmi6GJoee93KzWfm");
            task2.setTextCapC("testuser");
            task2.setTextCapD("测试用户");
            task2.setTextCapE("正在执行");
            subTasks.add(task2);

            ArchiveInfo task3 = new ArchiveInfo();
            task3.setTextA(IdUtil.generateId());
            task3.setTextD("巡查静安区大宁路街道325街坊地块住宅项目");

            task3.setByteValF((byte)1);
            task3.setTextG("巡查");
            task3.setTextQ("ZjTy9pdMPUmAgltG");
            task3.setTextP("静安区大宁路街道325街坊地块住宅项目");
            task3.setTextR("彭江路，平型关路交叉口");
            task3.setTextI("上海市");
            task3.setTextK("上海市");
            task3.setTextM("静安区");

            Calendar calendarBegin3 = Calendar.getInstance();
            calendarBegin3.set(2018, 1, 23,15,10);
            Calendar calendarEnd3 = Calendar.getInstance();
            calendarEnd3.set(2018, 1, 23,16,30);
            task3.setTimestampT(calendarBegin3.getTime());
            task3.setTimestampU(calendarEnd3.getTime());
            task3.setTextCapB("Kmi6GJoee93KzWfm");
            task3.setTextCapC("testuser");
            task3.setTextCapD("测试用户");
            task3.setTextCapE("已结束");
            subTasks.add(task3);

        }else {
            // Nothing is filtered until the spinner has created the day buckets.
            if (subTasksByDay != null) {
                List<ArchiveInfo> taskList = subTasksByDay.get(dayOfMonth);
                subTasks.clear();

                if (taskList != null && taskList.size() > 0) {
                    for (ArchiveInfo task : taskList) {
                        // A sub-task listed under two tasks on the same day is shown once, as
                        // judged by equals.
                        if (!subTasks.contains(task)) {
                            subTasks.add(task);
                        }
                    }
                }
                // The map button appears only when the day has sub-tasks and the detail view is
                // not showing, and it is hidden for an empty day.
                if (subTasks.size() > 0) {

                    if (contentLayout.getVisibility() != View.VISIBLE) {
                        mapFab.show();

                    }
                } else mapFab.hide();
            }
        }

        // The adapter wraps subTasks, so this refresh shows both the debug and the filtered
        // results.
        subTaskAdapter.notifyDataSetChanged();
    }

    /**
     * 按天归类任务下的子任务，并记录有任务的天
     * @param task 要归类的任务
     */

    private void indexTaskDay(Attachment task) {
        // Every Attachment in dayTaskList marks the day of its getStartTime(), so the same day can
        // be added more than once.
        List<Attachment> dayTaskList = task.ag();
        if (dayTaskList != null && dayTaskList.size() > 0) {
            for (Attachment dayTask : dayTaskList) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dayTask.getStartTime());
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                markedDays.add(day);
                // The first sub-task list for a day is copied into a new list, so later appends
                // for that day never change the Attachment's own list.
                List<ArchiveInfo> daySubTasks = dayTask.ah();
                if (daySubTasks != null && daySubTasks.size() > 0) {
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
    public void onHiddenChanged(boolean touching) {
        mapGestureActive = touching;
        if (touching) {
            aMap.setMyLocationEnabled(false);
        } else {
            updateUploadIndicator();
            configureMap();
        }
    }



    /**
     * Used as the click action of locked buttons. User type 2 is told there is nothing to view,
     * while other users are told to start the task with the button at the top right.
     */
    public View.OnClickListener createNotStartedHint(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                String messageString = "";
                if (application.getCurrentUser().getUserTypeId()==2){
                    builder.setTitle("任务还未开始");
                    messageString = "无可查看的详细信息";
                }else {
                    builder.setTitle("请先开始任务");
                    messageString = "点击界面右上角的'开始'按钮，来开始任务";
                }

                builder.setMessage(messageString);
                builder.setPositiveButton("确定", null);
                builder.show();
            }
        };
    }

    /**
     * The handle appears so the menu can be opened again, and showBottomMenu reverses these steps.
     */
    public void hideBottomMenu() {
        iconsPanel.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.bottom_menu_exit));
        iconsPanel.setVisibility(View.GONE);
        showPanel.setVisibility(View.VISIBLE);
    }

    public void showBottomMenu() {
        iconsPanel.setVisibility(View.VISIBLE);
        iconsPanel.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.bottom_menu_enter));
        showPanel.setVisibility(View.GONE);
    }

    /**
     * Deletes the files but keeps the list entries. Each photo dialog starts a new list when it
     * opens.
     */
    public void deleteTempPhotos(){
        for (int i = 0; i < photoFiles.size(); i++) {
            File tempFile = photoFiles.get(i);
            if (tempFile.exists()) tempFile.delete();
        }
    }

    /**
     * Same slot logic as refreshPhotoSlots, for the free-photo dialog. The viewer uses type 14 and
     * requestRefreshMeasure, and the add button uses requestAddPhotoMain.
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

    /**
     * Sets up the three evidence slots for the current photo count. Counts 0 and 1 fall through to
     * blank the third slot, while 2 and 3 return early because that slot then holds the add button
     * or a thumbnail. For example, with one photo, slot 1 shows its thumbnail and opens the
     * viewer, slot 2 becomes the add button for slotOne, and slot 3 is blank with no listener.
     */
    public void refreshMeasurePhotos()  {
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
                return;
            case 3 :
                photoSlot1.setOnClickListener(createPhotoViewListener(slotZero));
                photoSlot2.setOnClickListener(createPhotoViewListener(slotOne)) ;
                photoSlot3.setOnClickListener(createPhotoViewListener(slotTwo)) ;

                new ThumbnailTask(photoFiles.get(slotZero), photoSlot1).execute();
                new ThumbnailTask(photoFiles.get(slotOne), photoSlot2).execute();
                new ThumbnailTask(photoFiles.get(slotTwo), photoSlot3).execute();

                return;
            // More than three photos leave the slots unchanged.
            default:
                return;
        }
        photoSlot3.setImageResource(R.drawable.icon_add_photo_blank);
    }

    /**
     * The pieces are joined without separators, unlike the scene address shown in the detail
     * panel, which has a space before getTextG().
     */
    public String getScenseAddress(){
        String address ="";
        if (scense != null) {
            // The scene object itself is given an empty getTextQ(), because concatenating a null
            // String would insert the text "null".
            if (scense.getTextQ() == null) scense.setTextQ("");
            address = scense.getTextM() + scense.getTextO() + scense.getTextQ() + scense.getTextG();
        }
        return address;
    }

    /**
     * Sets the alpha and click action of each action button for a status. Before the start, the
     * eight task buttons are dimmed and show a hint. Once started or finished they work, except
     * that evidence taking needs the in-progress status. A status matching no case changes nothing
     * before the user-type check.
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

                // Navigation, location picking and scene editing stay usable before the task
                // starts.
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
        // User type 2 always loses evidence, rectification, camera, rating, navigation, location
        // and edit actions, whatever the status.
        if(application.getCurrentUser().getUserTypeId()==2){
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

        // Dispatches clicks by view id. Actions on the detail view read selectedSubTask, scense
        // and inspection, so they assume a sub-task has been loaded.
        switch (v.getId()){
            case R.id.iv_patrol_back:
                showCalendarView();
                break;

            case R.id.iv_start_end_task:
                // A selected icon with an in-progress task asks to end it, and an unselected icon
                // with a not-started task asks to start it. A finished task does nothing.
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
                // The upload screen is opened without a result, and onResume refreshes the
                // indicator when it returns.
                Intent intent = new Intent(getActivity(),UploadMediaFilesActivity.class);
                startActivity(intent);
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
                // The list type is stored before opening, so returning from a problem detail
                // reopens the same kind of list.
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
                Intent intentJump = new Intent(getActivity(),SubTaskMapActivity.class);
                // The current day's sub-tasks are passed as a Serializable list. The map activity
                // returns a position in that list.
                intentJump.putExtra("subTaskListCurrent", (Serializable) subTasks);
                startActivityForResult(intentJump, requestSubTaskMap);
                break;
            case R.id.ln_patrol_chose_latlng:
                Intent intent1 = new Intent(getActivity(),MapActivity.class);


                startActivityForResult(intent1, requestPickLocation);
                break;
            case R.id.ln_patrol_edit:
                Intent intent2 = new Intent(getActivity(), ScenseDetailActivity.class);
                intent2.putExtra("updateScense",scense);

                startActivityForResult(intent2, requestEditScense);
                break;
            case R.id.ln_patrol_promiss:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectedSubTask.getTimestampZ());
                // Builds a signature media row that is not yet saved. It has the "签字" folder under
                // the dated scene path, the status toByte(signatureType) and the "未上传" marker, and
                // it goes to PromiseActivity together with the current problems and inspection.
                String photoPath = "InspectApp/Photo/" + scense.getTextO() + "/" +
                        calendar.get(Calendar.YEAR) + "年" +
                        (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                        (calendar.get(Calendar.MONTH) + 1) + "月" +
                        calendar.get(Calendar.DATE) + "日" +
                        "/" + scense.getTextB() + "/签字/";

                String photoName = "签字 " + IdUtil.generateRandom(4) + ".jpg";
                MediaFile signature = new MediaFile();
                signature.setUuid(IdUtil.generateId());
                signature.setTitle(inspection.getSessionId());
                signature.setLatitude(longitude);
                signature.setLongitude(latitude);
                signature.setAddress(getScenseAddress());
                signature.setMediaType(Integer.valueOf(1));
                signature.setThumbnail("签字");
                signature.setStatus(toByte(signatureType));
                signature.setDirectory(photoPath);
                signature.setFileName(photoName);
                signature.setCreatedAt(new Date());
                signature.setUploaded(false);
                signature.setOwnerName(scense.getTextL() + "/" + scense.getTextN() + "/" +
                        DateFormats.dateFormat.format(calendar.getTime()) +"/"+
                        scense.getTextA() + "/");
                signature.setChecksum("未上传");
                Intent intent3 = new Intent(getActivity(), PromiseActivity.class);

                intent3.putExtra("problemlistVoList", (Serializable) problemList);
                intent3.putExtra("mediaFilePreData",signature);
                intent3.putExtra("inspectionCurrent",inspection);
                // When PromiseActivity returns, onActivityResult reloads the problem markers.
                startActivityForResult(intent3, requestPromise);
                break;

            case R.id.ln_patrol_rate:
                Intent intent4 = new Intent(getActivity(), GradeActivity.class);

                // The rating screen gets the inspection session id, the sub-task and the scene,
                // and returns no result.
                intent4.putExtra("inspectionGuid",inspection.getSessionId());
                intent4.putExtra("subtask",selectedSubTask);
                intent4.putExtra("scense",scense);
                startActivity(intent4);

                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == requestCameraSlot0
                ||requestCode == requestCameraSlot1
                ||requestCode == requestCameraSlot2
                ||requestCode == requestNewPhotoInspection
                ||requestCode == requestAddPhotoFourth) {
            // A cancelled camera adds nothing.
            if (resultCode != Activity.RESULT_OK) return;
            // The camera wrote into pendingPhoto, so that file becomes the newest entry of
            // photoFiles.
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

            // The picked image URI is read from the result, so data must not be null on RESULT_OK.
            Uri headImageUri = data.getData();
            String[] pojo = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContext().getContentResolver().query(headImageUri, pojo, null, null, null);
            File copyFile;
            // A MediaStore query is used to read the DATA column as a file path. When the resolver
            // returns no cursor or no path, the URI's own path is used as the file path instead.
            if(cursor != null) {
                String path = null;
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(pojo[0]);
                        if (columnIndex >= 0) path = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
                // If the cursor has no row or the DATA column is missing, the path falls back to
                // the URI's own path.
                copyFile = new File(path != null ? path : headImageUri.getPath());
            } else {
                String realPath = headImageUri.getPath();
                copyFile = new File(realPath);

            }
            // The picked image is copied into the temp folder, so later deletion of temporary
            // photos never touches the gallery original.
            File newFile = new File(Environment.getExternalStorageDirectory(), "InspectApp/Temp/"+IdUtil.generateRandom(4) + ".jpg");
            newFile.getParentFile().mkdirs();
            try {
                // The copy is added to photoFiles only if it succeeded. A failure shows a toast
                // and leaves the slots as they were.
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
                Toast.makeText(getContext(), "复制文件失败", Toast.LENGTH_SHORT).show();
            }



        }else if (requestCode == requestProblemDetail){
            // The problem list is reopened whatever the result code, using the last type shown.
            showProblemListDialog(problemListMode);
        }else if (requestCode == requestViewMediaFile){
            if (resultCode == Activity.RESULT_OK){
                // The list is rebuilt only when the viewer reports a change with RESULT_OK.
                photoListDialog.dismiss();
                showPhotoListDialog();
            }
        }
        else if (requestCode == requestDeletePhoto
                ||requestCode == requestRefreshMeasure
                ||requestCode == requestRefreshSlots){
            if (resultCode != Activity.RESULT_OK) return;
            // -1 means the viewer returned no index, and nothing is removed.
            int position = data.getIntExtra("position", -1);
            if (position>-1) {
                // The file is deleted and its entry removed, so later photos shift down one slot.
                // For example, removing index 0 from [a, b] leaves [b], which then shows in the
                // first slot.
                if (photoFiles.get(position).exists())
                    photoFiles.get(position).delete();
                photoFiles.remove(position);
            }else return;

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
            // Nothing happens without a successful result carrying data.
            if (resultCode!=Activity.RESULT_OK||data==null) return;

            // The signature arrives as encoded image bytes under "signPic" and is decoded to a
            // Bitmap before saving.
            byte[] photoByte = data.getByteArrayExtra("signPic");
            Bitmap bitmap = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedSubTask.getTimestampZ());
            String photoPath = "InspectApp/Photo/" + scense.getTextO() + "/" +
                    calendar.get(Calendar.YEAR) + "年" +
                    (calendar.get(Calendar.MONTH) + 1) + "月" + "/" +
                    (calendar.get(Calendar.MONTH) + 1) + "月" +
                    calendar.get(Calendar.DATE) + "日" +
                    "/" + scense.getTextB() + "/签字/";
            // The fixed name means a new signature replaces the old file, which is deleted first.
            String saveFileName = "签字.jpg";
            File file = new File(Environment.getExternalStorageDirectory(), photoPath + saveFileName);
            file.getParentFile().mkdirs();

            if (file.exists()){
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG quality 99 is used for the saved signature.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 99, out);
                out.flush();
                out.close();
                MediaFile signature = new MediaFile();
                signature.setUuid(IdUtil.generateId());
                signature.setTitle(inspection.getSessionId());
                signature.setLatitude(longitude);
                signature.setLongitude(latitude);
                signature.setAddress(getScenseAddress());
                signature.setMediaType(Integer.valueOf(1));
                signature.setThumbnail("签字");
                signature.setStatus(toByte(signatureType));
                signature.setDirectory(photoPath);
                signature.setFileName(saveFileName);
                signature.setCreatedAt(new Date());
                signature.setUploaded(false);
                signature.setOwnerName(scense.getTextL() + "/" + scense.getTextN() + "/" +
                        DateFormats.dateFormat.format(calendar.getTime()) +"/"+
                        scense.getTextA() + "/");
                signature.setChecksum("未上传");
                // The media row is inserted only after the file has been written and closed. Any
                // exception falls through to the "保存失败" toast.
                mediaFileDao.insert(signature);
                Toast.makeText(application, "保存成功", Toast.LENGTH_SHORT).show();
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
            if (position>-1){
                // The position indexes subTasks, the same list that was handed to the map
                // activity.
                selectedSubTask = subTasks.get(position);
                loadInspection(selectedSubTask.getTextA());
            }


        }else if (requestCode == requestPickLocation){
            if (resultCode != Activity.RESULT_OK) return;
            // A missing extra reads as 0, and a zero value for either coordinate skips the update.
            Double longitude = data.getDoubleExtra("Longitude",0d);
            Double latitude = data.getDoubleExtra("Latitude",0d);
            if (longitude!=0&&latitude!=0){

                Call<ResponseBody> call;
                Callback<ResponseBody> callback;
                // Site scenes with a site record send the site with its new coordinates. Other
                // site scenes, and scenes of every other type, send the scene itself. In all cases
                // the scene's own coordinates are updated in memory first.
                switch (scense.getTextD()){
                    case typeSite:
                        scense.setDecimalH(longitude);
                        scense.setDecimalI(latitude);
                        if (site!=null){
                            site.setDecimalN(latitude);
                            site.setDecimalM(longitude);
                            call = inspectionApi.addSite(site);
                            callback =  new Callback<ResponseBody>() {

                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.body()!=null){
                                        showToast("修改成功");

                                        if(site != null) {
                                            // The local database is updated only after the server
                                            // accepts the change, and the map is redrawn
                                            // afterwards so the scene marker moves.
                                            siteDao.update(site);
                                        }
                                        scenseDao.update(scense);
                                        loadProblemMarkers();
                                    } else if(response.errorBody()!=null) {
                                        showToast("修改失败，请重试");

                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    showToast("网络连接错误");

                                }
                            };
                        }else {
                            call = inspectionApi.addScene(scense);
                            callback = new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.body()!=null){
                                        showToast("修改成功");
                                        scenseDao.update(scense);
                                        loadProblemMarkers();
                                    } else if(response.errorBody()!=null) {
                                        showToast("修改失败，请重试");
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    showToast("网络连接错误");
                                }
                            };

                        }
                        break;
                    default:
                        scense.setDecimalH(longitude);
                        scense.setDecimalI(latitude);
                        call = inspectionApi.addScene(scense);
                        callback = new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.body()!=null){
                                    showToast("修改成功");
                                    scenseDao.update(scense);
                                    loadProblemMarkers();
                                } else if(response.errorBody()!=null) {
                                    showToast("修改失败，请重试");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                showToast("网络连接错误");
                            }
                        };
                        break;
                }
                // Every branch of the switch assigns both call and callback before this single
                // enqueue.
                call.enqueue(callback);

            }

        }else if (requestCode == requestPromise){
            // Markers are reloaded because signing may change problem states.
            loadProblemMarkers();

        }else if (requestCode==requestEditScense){
            // Edits to the scene are only picked up after a restart, so the user is offered the
            // choice to close the host activity now.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("需要重启");
            builder.setMessage("app重启后才能更新修改后的场景信息，要现在退出吗？");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().finish();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        mapView.onResume();
        updateUploadIndicator();
        if (!mapGestureActive) {
            configureMap();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        aMap.setMyLocationEnabled(false);
        mapView.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        aMap.setMyLocationEnabled(false);
        mapView.onDestroy();

        for (Disposable suggestion : suggestions) {
            if (!suggestion.isDisposed()){
                suggestion.dispose();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
