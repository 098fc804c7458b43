/*
 * Shows the scenes of a monitoring task as markers on an AMap map and as a list, and lets the user
 * select, replace or add scenes, then sends the result to a server. onCreate builds services, map,
 * action bar and list, then loadInitialData picks a path by mode: the server is asked for the last
 * task (mode 1 or 2), version records are fetched (modes 3 and 4), or the local database alone is
 * used (mode 5). loadLocalScenes fills the shared collections (scenes, extraScenes, the per-type
 * maps, typeStats and sceneTypes), and refreshMap, the selection methods and both submit paths
 * read and change them. Submitting either uploads a version record list plus the top task and
 * finishes once both succeed, or in mode 4 creates or reuses a day task, uploads one subtask per
 * chosen scene and then bumps the version counters.
 */
package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.MovListAdapter;
import cn.telvefen.thirdapp.adapter.RecyclerItemClickListener;
import cn.telvefen.thirdapp.api.MonitorObjectApi;
import cn.telvefen.thirdapp.api.SubTaskApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.ArchiveRecord;
import cn.telvefen.thirdapp.model.BasicInfo;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.image.PolylineBuilder;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.IdUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.galtator.greendao.gen.ScenseDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as the listener for view clicks, spinner selection, list item taps and district
 * search results, so every one of those callbacks runs in this instance on the UI thread and
 * shares its fields.
 */
public class MOVMapActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        RecyclerItemClickListener.OnItemClickListener, DistrictSearch.OnDistrictSearchListener {
    private TextView descView;
    private TextView leftDescView;
    private TextView executorsView;
    private TextView execDateView;
    private Spinner taskSpinner;
    private MapView mapView;
    private AMap aMap;
    private DistrictSearch districtSearch;
    /**
     * District boundary received from PolylineBuilder; kept so refreshMap can draw it again after
     * aMap.clear() wipes every overlay.
     */
    private PolylineOptions lastMapItem;
    private RecyclerView sceneList;
    /**
     * Last map scale per pixel seen; the camera listener compares each new scale with it to decide
     * whether markers and labels need redrawing.
     */
    private float zoom;
    private View addButton, waitingView;
    private View waitingOverlay;
    /**
     * Blue marks scenes not in the version (extra candidates), gray marks unavailable scenes and
     * black marks a scene picked for replacement; gray wins over the other icons in refreshMap.
     */
    private BitmapDescriptor markerBlue, markerGray, markerBlack;
    /**
     * One icon per entry of typeMap, indexed by a type's position in sceneTypes as recorded in
     * markerIndexMap; the selected array is used when a scene's flag is set.
     */
    private BitmapDescriptor[] normalMarkers, selectedMarkers;
    /**
     * Cycled with modulo in initServices, so with seven types the sixth and seventh reuse the
     * first two colours.
     */
    private int[] normalIcons = new int[]{
            R.drawable.icon_mark_red, R.drawable.icon_mark_green, R.drawable.icon_mark_orange
            , R.drawable.icon_mark_purple, R.drawable.icon_mark_blue
    };
    private int[] selectedIcons = new int[]{
            R.drawable.icon_mark_red_sel, R.drawable.icon_mark_green_sel, R.drawable.icon_mark_orange_sel
            , R.drawable.icon_mark_purple_sel, R.drawable.icon_mark_blue_sel
    };
    /**
     * Created without an explicit Looper while the activity is built, so it runs on the main
     * thread and can touch aMap when PolylineBuilder posts from its worker thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 18 carries a finished PolylineOptions in obj; other messages are ignored.
            if (18 == msg.what) {
                // Stored before drawing so later redraws by refreshMap keep the boundary.
                lastMapItem = (PolylineOptions) msg.obj;
                aMap.addPolyline(lastMapItem);
            }
        }
    };
    /**
     * Domain items keyed by scene type code; supplies the sceneTypes entries and sets how many
     * marker icons are built.
     */
    private HashMap<Byte, DomainItem> typeMap;
    /**
     * Scenes of the current category in display order; the list adapter holds this same list, and
     * positions 0 to size-1 line up with the first markers in mapMarkers.
     */
    private ArrayList<SerialInfo> scenes = new ArrayList<>();
    /**
     * Scenes tapped on the map in mode 4; the submit button needs at least one, and it is cleared
     * after a reset or a successful version update.
     */
    private ArrayList<SerialInfo> checkedScenes = new ArrayList<>();
    /**
     * Scenes from the local database of the current category that are not in the version; in modes
     * 2 and 3 they are drawn blue after the version scenes and are the only valid targets for
     * adding or replacing.
     */
    private ArrayList<SerialInfo> extraScenes = new ArrayList<>();
    private ArrayList<DomainItem> sceneTypes = new ArrayList<>();
    private ArrayList<Attachment> topTasks = new ArrayList<>();
    private ArrayList<Marker> mapMarkers = new ArrayList<>();
    /**
     * Marker position to type index within sceneTypes, so selection code can swap a marker between
     * the normal and selected icon of its type.
     */
    private HashMap<Integer, Integer> markerIndexMap = new HashMap<>();
    /**
     * Key 0 holds the totals for all scenes, every other key is a type code; count is the number
     * of scenes and selectedCount fills the placeholders of countText.
     */
    private HashMap<Byte, CategoryStat> typeStats = new HashMap<>();
    /**
     * Version scenes grouped by type code; every type in sceneTypes has an entry, because both are
     * added together in loadLocalScenes.
     */
    private HashMap<Byte, ArrayList<SerialInfo>> scenesByType = new HashMap<>();
    private HashMap<Byte, ArrayList<SerialInfo>> extraScenesByType = new HashMap<>();
    private TaskApi taskService;
    private MonitorObjectApi versionService;
    private SubTaskApi uploadService;
    /**
     * Area name used as the district search keyword; onDistrictSearched compares result names
     * against it.
     */
    private String area;
    /**
     * Summary template where each # stands for a selected count, filled by refreshCountText.
     */
    private String countText;
    private ArchiveRecord topTask, subTask;
    private SerialInfo selectedScene;
    private MovListAdapter sceneAdapter;
    private CommonApplication app;
    /**
     * Executor checkboxes of the picker; null until the picker first opens, kept across openings,
     * and reset to null after the day task upload answers.
     */
    private boolean[] checkedItems;
    /**
     * operation is 0 for plain selection, 1 while adding a scene and 2 while replacing one;
     * categoryIndex is 0 for all types or n for sceneTypes entry n-1; unavailableCount counts
     * version scenes whose getTextCapA is "0".
     */
    private int operation, mode, selectedIndex, categoryIndex, unavailableCount;
    /**
     * Each request counter is raised before its request, so an empty answer is retried at most
     * once.
     */
    private int selectedTaskIndex, topRequestCount, subRequestCount;
    /**
     * The Submitted and Uploaded flags stop a second submit from sending a part that already
     * succeeded; the Uploading flags decide when both uploads are done and the screen can finish.
     */
    private boolean allSelected, versionSubmitted, versionUploading, topTaskUploading;
    private boolean topTaskUploaded, subTaskUploading;
    /**
     * Submitting is refused while any unavailable scene is still in the version; replaceScene
     * lowers the count as such scenes are swapped out.
     */
    private void checkUnavailableBeforeSubmit() {
        if (unavailableCount > 0) {
            Toast.makeText(this, "该监管对象版本存在不可用场景，请替换该场景。", Toast.LENGTH_SHORT).show();
            return;
        }
        showSubmitConfirm();
    }

    /**
     * Numbers the scenes that will be monitored and builds one version record for each before
     * asking for confirmation; scenes with a zero count are removed from scenes here, before the
     * user answers.
     */
    private void showSubmitConfirm() {
        int i, total, order;
        String text = "本次监管对象版本信息如下：\n" + descView.getText() + "\n";
        String msg = text + "总共需监管%d次。\n是否现在提交？";
        SerialInfo scene;
        final ArrayList<BasicInfo> records = new ArrayList<>();
        byte type = 0;
        // Order restarts at each change of type, which works because scenes is grouped by type.
        // Example: types 1,1,2 with counts 1,0,1 leave two scenes, both numbered 1, and a total of
        // 2.
        for (i = 0, total = 0, order = 0; i < scenes.size(); i++) {
            scene = scenes.get(i);
            // type starts at 0, so the first scene always starts a new run unless its type code is
            // 0.
            if (scene.getByteValC() != type) {
                type = scenes.get(i).getByteValC();
                order = 0;
            }
            // Removing at i shifts the next scene into slot i, so i is stepped back to visit it.
            if (scene.getCountV() == 0) {
                scenes.remove(i);
                i--;
                continue;
            }
            order++;
            total += scene.getCountV();
            // The new order is written back so refreshMap labels the markers with it.
            scene.setCountU(order);
            records.add(buildVersionRecord(scene, order));
        }
        // Redrawn, so the markers and the list follow the scenes left and their new orders.
        refreshMap();
        new AlertDialog.Builder(this)
                .setTitle("提交监管对象版本")
                .setMessage(String.format(Locale.CHINA, msg, total))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each part is sent only if it has not succeeded yet, so a retry after one
                        // failure resends only the failed part.
                        if (!topTaskUploaded) {
                            uploadTopTask(topTask);
                        }
                        if (!versionSubmitted) {
                            uploadVersion(records);
                        }
                    }
                }).show();
    }

    /**
     * The top task keeps its executors as three #-separated strings that are read as parallel
     * arrays: entry i of codes, area codes and names belong to the same executor.
     */
    private void showExecutorPicker() {
        final String[] execCodes = topTask.getSource().split("#");
        final String[] areaCodes = topTask.getTarget().split("#");
        final String[] names = topTask.getExtra().split("#");
        // All executors start checked on the first opening; later openings show the last choices.
        if (checkedItems == null) {
            checkedItems = new boolean[execCodes.length];
            for (int i = 0; i < checkedItems.length; i++) {
                checkedItems[i] = true;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择任务执行者");
        builder.setMultiChoiceItems(names, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Writes into the same array the dialog shows, so the positive button sees the
                // current choices.
                checkedItems[which] = isChecked;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder codesBuilder = new StringBuilder();
                StringBuilder areaCodesBuilder = new StringBuilder();
                StringBuilder userNames = new StringBuilder();
                int count = 0;
                // count walks the three parallel arrays in step with the checkbox index.
                for (boolean b : checkedItems) {
                    if (b) {
                        codesBuilder.append(execCodes[count]);
                        codesBuilder.append("#");
                        areaCodesBuilder.append(areaCodes[count]);
                        areaCodesBuilder.append("#");
                        userNames.append(names[count]);
                        userNames.append("#");
                    }
                    count++;
                }
                // With nothing checked the subtask keeps its earlier executors and the label stays
                // unchanged.
                if (codesBuilder.length() > 0) {
                    // Each builder ends with one extra #, dropped here, so two picks give "a#b".
                    String codes = codesBuilder.deleteCharAt(codesBuilder.length() - 1).toString();
                    String area = areaCodesBuilder.deleteCharAt(areaCodesBuilder.length() - 1).toString();
                    String names = userNames.deleteCharAt(userNames.length() - 1).toString();
                    subTask.setSource(codes);
                    subTask.setTarget(area);
                    subTask.setExtra(names);
                    // The dialog shows the names joined with 、 instead of #.
                    names = names.replaceAll("#", "、");
                    executorsView.setText(names);
                }
            }
        });
        builder.show();
    }

    /**
     * Starts a day subtask as a copy of the top task with a fresh id, the top task's id as title,
     * no sequence, the current user's id, name and real name, and a time span of one whole day;
     * then lists the flagged scenes and asks to confirm.
     */
    private void showPlanSubtaskDialog() {
        final ArrayList<SerialInfo> selected = new ArrayList<>();
        ArrayList<String> menus = new ArrayList<>();
        subTask = topTask.copy();
        subTask.setId(IdUtil.generateId());
        subTask.setTitle(topTask.getId());
        subTask.setSequence(null);
        // Creation time becomes 00:00:00 and update time 23:59:59 of the top task's creation day,
        // so the subtask covers exactly that date until showDatePicker moves it.
        Calendar cl = Calendar.getInstance();
        cl.setTime(topTask.getCreateTime());
        cl.set(Calendar.HOUR_OF_DAY, 0);
        cl.set(Calendar.MINUTE, 0);
        cl.set(Calendar.SECOND, 0);
        subTask.setCreateTime(cl.getTime());
        cl.set(Calendar.HOUR_OF_DAY, 23);
        cl.set(Calendar.MINUTE, 59);
        cl.set(Calendar.SECOND, 59);
        subTask.setUpdateTime(cl.getTime());
        subTask.setStatus(app.getCurrentUser().getUserId());
        subTask.setType(app.getCurrentUser().getUserName());
        subTask.setLevel(app.getCurrentUser().getRealName());
        // Only scenes with their flag set join the subtask; the spinner just shows their names.
        for (SerialInfo scense : scenes) {
            if (scense.getFlagX()) {
                menus.add(scense.getTextB());
                selected.add(scense);
            }
        }
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_plansubtask, null);
        Spinner sceneSpinner = dialogView.findViewById(R.id.spinner_scenselist);
        // Kept in fields so showDatePicker and showExecutorPicker can update the open dialog.
        execDateView = dialogView.findViewById(R.id.tv_exec_date);
        execDateView.setText(DateFormats.chineseDateFormat.format(subTask.getCreateTime()));
        executorsView = dialogView.findViewById(R.id.tv_task_executors);
        String names = subTask.getExtra().replaceAll("#","、");
        executorsView.setText(names);
        dialogView.findViewById(R.id.ll_exec_date).setOnClickListener(this);
        dialogView.findViewById(R.id.ll_task_executors).setOnClickListener(this);
        sceneSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, menus));
        new AlertDialog.Builder(this)
                .setTitle("任务制定")
                .setView(dialogView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked on confirmation as well as in onClick, since flags may have been
                        // cleared after checkedScenes was filled.
                        if (selected.size() == 0) {
                            Toast.makeText(MOVMapActivity.this, "请选择监管对象。", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        createSubTask(selected);
                    }
                }).show();
    }

    /**
     * Lists the scene types for filtering. With more than one type, entry 0 means all types and
     * entry n maps to sceneTypes entry n-1; with a single type only its own name is listed.
     */
    private void showCategoryDialog() {
        final String[] labels;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("场景类型");
        if (sceneTypes.size() > 1) {
            labels = new String[sceneTypes.size() + 1];
            labels[0] = "所有场景";
        } else {
            labels = new String[]{sceneTypes.get(0).getName()};
        }
        // Example: types A and B give labels all, A, B; choosing 2 sets categoryIndex 2, which
        // refreshScenesByCategory maps to B. With one type the i > 0 branch never runs.
        for (int i = 0; i < labels.length; i++) {
            if (i > 0) {
                labels[i] = sceneTypes.get(i - 1).getName();
            }
        }
        // categoryIndex marks the current choice as checked when the dialog opens.
        builder.setSingleChoiceItems(labels, categoryIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                categoryIndex = which;
                refreshScenesByCategory();
                dialog.dismiss();
                Toast.makeText(MOVMapActivity.this, labels[which], Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }

    /**
     * Rebuilds scenes and extraScenes from the per-type maps for the chosen category, keeping type
     * order for the all case.
     */
    private void refreshScenesByCategory() {
        byte type;
        scenes.clear();
        extraScenes.clear();
        if (categoryIndex == 0) {
            for (DomainItem domainItem : sceneTypes) {
                type = Byte.parseByte(domainItem.getCode());
                scenes.addAll(scenesByType.get(type));
                // A type may have version scenes but no extra ones, so its extra list is looked up
                // only when present.
                if (extraScenesByType.containsKey(type)) {
                    extraScenes.addAll(extraScenesByType.get(type));
                }
            }
        } else {
            type = Byte.parseByte(sceneTypes.get(categoryIndex - 1).getCode());
            scenes.addAll(scenesByType.get(type));
            if (extraScenesByType.containsKey(type)) {
                extraScenes.addAll(extraScenesByType.get(type));
            }
        }
        // Outside add or replace mode the flags are reset, true for every scene in mode 2 and
        // false otherwise, so a category switch drops manual selections in the other modes.
        if (operation == 0) {
            setAllScenesChecked();
        }
        refreshMap();
    }

    /**
     * The task's avatar code chooses which field names the area: "1" uses location, "2"
     * department, anything else email. The search answers asynchronously in onDistrictSearched.
     */
    private void searchDistrict2() {
        DistrictSearchQuery districtQuery = new DistrictSearchQuery();
        switch (topTask.getAvatar()) {
            case "1":
                area = topTask.getLocation();
                break;
            case "2":
                area = topTask.getDepartment();
                break;
            case "3":
            case "4":
            default:
                area = topTask.getEmail();
        }
        districtQuery.setKeywords(area);
        Log.e("MOVMapActivity", "searchDistrict()area:" + area);
        districtQuery.setShowBoundary(true);
        // Cleared now so markers and an old boundary vanish until the search result and refreshMap
        // redraw them.
        aMap.clear();
        districtSearch.setQuery(districtQuery);
        districtSearch.searchDistrictAsyn();
    }

    /**
     * Raises the latitude by 0.0004 per unit of scale so a label sits above its marker at any
     * zoom; a scale of 10 adds 0.004 degrees.
     */
    private double offsetByZoom(float zoom, double origin) {
        return origin + 0.0004 * zoom;
    }

    /**
     * Version record for one scene under the top task; textC carries the scene's textA, the value
     * loadLocalScenes later matches against the Guid column, and numberG and numberI carry its
     * count and order back into countV and countU.
     */
    private BasicInfo buildVersionRecord(SerialInfo scense, int order) {
        BasicInfo record = new BasicInfo();
        record.setTextA(IdUtil.generateId());
        record.setTextB(topTask.getId());
        record.setTextD(scense.getTextB());
        record.setTextC(scense.getTextA());
        record.setByteValE(topTask.getPriority());
        record.setTextF(topTask.getCategory());
        record.setNumberG(scense.getCountV());
        record.setNumberI(order);
        return record;
    }

    /**
     * Sets up the map view, district search and a camera listener that redraws only when the scale
     * changes enough, because label offsets depend on the scale.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map);
        aMap = mapView.getMap();
        // MapView needs onCreate with the saved state before it is used; onResume, onPause and
        // onDestroy below complete that lifecycle.
        mapView.onCreate(savedInstanceState);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        districtSearch = new DistrictSearch(this);
        districtSearch.setOnDistrictSearchListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                String tag = "onCameraChangeFinish()";
                float zoom2 = aMap.getScalePerPixel();
                // A larger scale per pixel means the map zoomed out. Example: from 10 to 12 the
                // ratio 0.83 is below 0.85 and triggers a redraw.
                if (zoom2 - zoom > 0) {
                    if (zoom / zoom2 < 0.85) {
                        zoom = zoom2;
                        tag += "缩小";
                        Log.e("MOVMapActivity", tag);
                        refreshMap();
                    }
                } else {
                    // Zooming in needs a bigger step: from 10 to 8 (ratio 0.8) nothing happens,
                    // from 10 to 7 (ratio 0.7) the map is redrawn.
                    if (zoom2 / zoom < 0.75) {
                        zoom = aMap.getScalePerPixel();
                        tag += "变大";
                        Log.e("MOVMapActivity", tag);
                        refreshMap();
                    }
                }
            }
        });
        // Seeds the baseline after the map exists, so the first camera move compares against the
        // starting scale.
        zoom = aMap.getScalePerPixel();
    }

    /**
     * isShown also checks the parents, so the view flips according to whether it is actually on
     * screen; callers pair one call before a request with one in its callback.
     */
    private void toggleVisibility(View view) {
        if (view.isShown()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks to confirm adding (operation 1) or replacing (operation 2) a scene; both answers return
     * operation to 0, so each add or replace needs one confirmed tap.
     */
    private void confirmReplaceScene(final SerialInfo scene) {
        String msg = "是否将场景：\n%s\n替换为：\n%s";
        if (operation == 1) {
            msg = "是否新增场景：\n%s\n%s";
            // In add mode the message shows the scene's name and its textD, the same field
            // loadLocalScenes uses as the type name.
            msg = String.format(Locale.CHINA, msg, scene.getTextB(), scene.getTextD());
        } else {
            // Replace mode names the scene picked earlier by chooseReplacement and the tapped
            // candidate.
            msg = String.format(Locale.CHINA, msg, selectedScene.getTextB(), scene.getTextB());
        }
        new AlertDialog.Builder(this)
                .setTitle("监管对象版本变更")
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        operation = 0;
                    }
                })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (operation == 2) {
                            replaceScene(scene);
                        } else if (operation == 1) {
                            restoreScene(scene);
                        }
                        operation = 0;
                    }
                }).show();
    }

    /**
     * Sends the top task; on success it marks it uploaded and finishes the screen if the version
     * upload is not still marked as running.
     */
    private void uploadTopTask(ArchiveRecord topTask) {
        topTaskUploading = true;
        taskService.updateTask(topTask).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    topTaskUploaded = true;
                    Toast.makeText(MOVMapActivity.this, "顶层任务上传成功。", Toast.LENGTH_SHORT).show();
                    topTaskUploading = false;
                    // topTaskUploading was just cleared, so this waits only on the version upload;
                    // uploadVersion makes the same check from its side, so whichever succeeds last
                    // closes the screen.
                    if (!versionUploading && !topTaskUploading) {
                        finish();
                    }
                } else if (response.errorBody() != null) {
                    Toast.makeText(MOVMapActivity.this, "顶层任务上传失败，请重试。", Toast.LENGTH_SHORT).show();
                    response.errorBody().contentType();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MOVMapActivity.this, "顶层任务上传失败，请重试。", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the version records stored under a task id; the counter lets handleVersionList retry
     * an empty answer once.
     */
    private void fetchVersionByGuid(String guid) {
        topRequestCount++;
        versionService.getMonitorObjectsByTask(guid)
                .enqueue(new Callback<ArrayList<BasicInfo>>() {
                    @Override
                    public void onResponse(Call<ArrayList<BasicInfo>> call, Response<ArrayList<BasicInfo>> response) {
                        if (response.body() != null) {
                            ArrayList<BasicInfo> records = response.body();
                            handleVersionList(records);
                        } else if (response.errorBody() != null) {
                            Log.e("MOVMapActivity", "getMOVBytguid():onResponse():" + response.errorBody().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<BasicInfo>> call, Throwable t) {
                        Log.e("MOVMapActivity", "getMOVBytguid():onFailure():" + t.getMessage());
                    }
                });
    }


    /**
     * An empty answer is retried once with the top task's id in modes 2 and 3, or through
     * fetchVersionByTaskGuid in mode 4; a second empty answer shows an error. Any records go to
     * loadLocalScenes.
     */
    private void handleVersionList(ArrayList<BasicInfo> records) {
        if (records.size() == 0) {
            switch (mode) {
                case 2:
                case 3:
                    // Example: in mode 2 the first fetch uses the last task's id from
                    // loadTaskInfo; if empty the count is 1, so the top task's id is tried, and a
                    // second empty result gives count 2 and the toast.
                    if (topRequestCount < 2) {
                        fetchVersionByGuid(topTask.getId());
                    } else {
                        Toast.makeText(app, "获取监管对象版本失败，请与管理员联系。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if (subRequestCount < 2) {
                        fetchVersionByTaskGuid(topTask.getId());
                    } else {
                        Toast.makeText(app, "获取监管对象版本失败，请与管理员联系。", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Log.e("MOVMapActivity", "getMOVBytguid():onResponse() 有货");
            loadLocalScenes(records);
        }
    }

    /**
     * Opens a date picker limited to the top task's span and moves the subtask to the chosen day,
     * from 00:00:00 to 23:59:59.
     */
    private void showDatePicker(Calendar date) {
        int year = date.get(Calendar.YEAR), month = date.get(Calendar.MONTH), day = date.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar cl = Calendar.getInstance();
                // Starts from the current creation time and then sets date and time fields, so
                // only the date changes and the time becomes midnight.
                cl.setTime(subTask.getCreateTime());
                cl.set(Calendar.YEAR, year);
                cl.set(Calendar.MONTH, month);
                cl.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                cl.set(Calendar.HOUR_OF_DAY, 0);
                cl.set(Calendar.MINUTE, 0);
                cl.set(Calendar.SECOND, 0);
                subTask.setCreateTime(cl.getTime());
                cl = Calendar.getInstance();
                cl.set(Calendar.YEAR, year);
                cl.set(Calendar.MONTH, month);
                cl.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                cl.set(Calendar.HOUR_OF_DAY, 23);
                cl.set(Calendar.MINUTE, 59);
                cl.set(Calendar.SECOND, 59);
                subTask.setUpdateTime(cl.getTime());
                execDateView.setText(DateFormats.chineseDateFormat.format(subTask.getCreateTime()));
            }
        }, year, month, day);
        DatePicker dp = dialog.getDatePicker();
        // The chosen day can't fall before the top task's creation time or after its update time.
        dp.setMinDate(topTask.getCreateTime().getTime());
        dp.setMaxDate(topTask.getUpdateTime().getTime());
        dialog.show();
    }

    /**
     * Puts the new scene in the old scene's slot both in scenes and in its type's list, takes it
     * out of the extras, and shows the add button again once no unavailable scene is left.
     */
    private void replaceScene(SerialInfo newScene) {
        int selectedIndex = scenes.indexOf(selectedScene);
        scenes.remove(selectedScene);
        scenes.add(selectedIndex, newScene);
        // This local list shadows the field; it is the type's list, and selectScene has narrowed
        // the view to the old scene's type, so the candidate shares that type and the old scene is
        // found there.
        ArrayList<SerialInfo> scenes = scenesByType.get(newScene.getByteValC());
        selectedIndex = scenes.indexOf(selectedScene);
        scenes.remove(selectedScene);
        scenes.add(selectedIndex, newScene);
        extraScenes.remove(newScene);
        extraScenesByType.get(newScene.getByteValC()).remove(newScene);
        // Only swapping out an unavailable scene lowers the count that blocks submitting.
        if (selectedScene.getTextCapA() != null && selectedScene.getTextCapA().equals("0")) {
            unavailableCount--;
            if (unavailableCount == 0) {
                addButton.setVisibility(View.VISIBLE);
            }
        }
        // Cleared so the next replace needs a fresh pick.
        selectedScene = null;
        refreshMap();
    }

    /**
     * Mode 4 variant of fetchVersionByGuid that asks for the usable version records of a task; it
     * counts its own attempts for handleVersionList.
     */
    private void fetchVersionByTaskGuid(String guid) {
        subRequestCount++;
        versionService.getMonitorObjectsCanUse(guid)
                .enqueue(new Callback<ArrayList<BasicInfo>>() {
                    @Override
                    public void onResponse(Call<ArrayList<BasicInfo>> call, Response<ArrayList<BasicInfo>> response) {
                        if (response.body() != null) {
                            ArrayList<BasicInfo> records = response.body();
                            handleVersionList(records);
                        } else if (response.errorBody() != null) {
                            Toast.makeText(MOVMapActivity.this, "获取失败，请重新获取数据。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<BasicInfo>> call, Throwable t) {
                    }
                });
    }

    /**
     * Rebuilds every scene collection. In modes 2, 3 and 4 the version records pick scenes from
     * the local database; otherwise all local scenes of the task's region are used. Scenes are
     * grouped by type, sceneTypes is kept sorted by code, and region scenes not in the version
     * become extras.
     */
    private void loadLocalScenes(ArrayList<BasicInfo> records) {
        initButtons();
        scenes.clear();
        extraScenes.clear();
        scenesByType.clear();
        extraScenesByType.clear();
        sceneTypes.clear();
        typeStats.clear();
        ScenseDao sceneDao = app.getDatabase().getScenseDao();
        List<SerialInfo> localScenses = new ArrayList<>();
        // Records are read only in these modes, so modes 1 and 5 can pass null.
        if (mode == 2 || mode == 4 || mode == 3) {
            SerialInfo s;
            for (BasicInfo record : records) {
                // A record whose scene is missing from the local database is skipped and never
                // shown.
                s = sceneDao.queryBuilder().where(ScenseDao.Properties.Guid.eq(record.getTextC())).unique();
                if (s != null) {
                    if (s.getTextCapA() != null && s.getTextCapA().equals("0")) {
                        unavailableCount++;
                    }
                    // In mode 2 every version scene starts selected; initDescription sets the
                    // counts to match.
                    if (mode == 2) {
                        s.setFlagX(true);
                    }
                    // Count, order and the version counter come back from the record; textO holds
                    // the counter as decimal text and must parse as an integer.
                    s.setCountV(record.getNumberG());
                    s.setCountU(record.getNumberI());
                    if (record.getTextO() != null) {
                        s.setCountW(Integer.parseInt(record.getTextO()));
                    }
                    Log.d("MOVMapActivity", "getLocalDBScenseList()" + record.getTextC() + "; SCENSEGUID:" + s);
                    Log.d("MOVMapActivity", "getLocalDBScenseList()" + record.getTextC() + "; SCENSEGUID:" + s.getTextA());
                    localScenses.add(s);
                }
            }
            if (unavailableCount > 0 && extraScenes.size() > 0) {
                addButton.setVisibility(View.GONE);
            }
        }
        List<SerialInfo> allScenes;
        // Avatar "4" narrows the region down to the town code as well; type 13 is always left out,
        // and the order by type then town keeps each type's scenes together.
        if (topTask.getAvatar().equals("4")) {
            allScenes = sceneDao.queryBuilder()
                    .where(ScenseDao.Properties.ProvinceCode.eq(topTask.getSummary()),
                            ScenseDao.Properties.CityCode.eq(topTask.getOwner()),
                            ScenseDao.Properties.DistrictCode.eq(topTask.getPhone()),
                            ScenseDao.Properties.TownCode.eq(topTask.getAddress()),
                            ScenseDao.Properties.TypeId.notEq((byte) 13))
                    .orderAsc(ScenseDao.Properties.TypeId, ScenseDao.Properties.TownCode)
                    .list();
        } else {
            allScenes = sceneDao.queryBuilder()
                    .where(ScenseDao.Properties.ProvinceCode.eq(topTask.getSummary()),
                            ScenseDao.Properties.CityCode.eq(topTask.getOwner()),
                            ScenseDao.Properties.DistrictCode.eq(topTask.getPhone()),
                            ScenseDao.Properties.TypeId.notEq((byte) 13))
                    .orderAsc(ScenseDao.Properties.TypeId, ScenseDao.Properties.TownCode)
                    .list();
        }
        // Entry 0 totals all scenes; every scene in the source raises it before the null check.
        CategoryStat stat = new CategoryStat();
        stat.name = "所有场景";
        typeStats.put((byte) 0, stat);
        ArrayList<SerialInfo> sceneList, extraSceneList;
        List<SerialInfo> source = (mode == 2 || mode == 3 || mode == 4) ? localScenses : allScenes;
        for (SerialInfo scene : source) {
            typeStats.get((byte) 0).count++;
            if (scene == null) {
                continue;
            }
            byte type = scene.getByteValC();
            // A type seen for the first time gets its list, its stat with textD as name, and a
            // place in sceneTypes.
            if (typeStats.containsKey(type)) {
                sceneList = scenesByType.get(type);
                sceneList.add(scene);
                typeStats.get(type).count++;
            } else {
                sceneList = new ArrayList<>();
                sceneList.add(scene);
                scenesByType.put(type, sceneList);
                stat = new CategoryStat();
                stat.type = type;
                stat.name = scene.getTextD();
                stat.count = 1;
                typeStats.put(type, stat);
                // Counts the known types with smaller codes so sceneTypes stays ascending.
                // Example: types arriving 3, 1, 2 give [3], then [1,3], then [1,2,3].
                int insertIndex = 0;
                for (DomainItem t : sceneTypes) {
                    if (Byte.parseByte(t.getCode()) < type) {
                        insertIndex++;
                    }
                }
                sceneTypes.add(insertIndex, typeMap.get(type));
            }
        }
        int order;
        for (DomainItem t : sceneTypes) {
            order = 1;
            sceneList = scenesByType.get(Byte.parseByte(t.getCode()));
            // In mode 1 the scenes are numbered from 1 within each type; other modes keep the
            // order stored in the version.
            if (mode == 1) {
                for (SerialInfo s : sceneList) {
                    s.setCountU(order);
                    order++;
                }
            }
            scenes.addAll(sceneList);
        }
        // What is left of the region list after removing the version scenes becomes the extras,
        // grouped by type like the version scenes.
        allScenes.removeAll(localScenses);
        for (SerialInfo scene : allScenes) {
            if (extraScenesByType.containsKey(scene.getByteValC())) {
                extraScenesByType.get(scene.getByteValC()).add(scene);
            } else {
                extraSceneList = new ArrayList<>();
                extraSceneList.add(scene);
                extraScenesByType.put(scene.getByteValC(), extraSceneList);
            }
            extraScenes.add(scene);
        }
        // Description needs the finished stats, the district search clears the map, and refreshMap
        // then draws the markers.
        initDescription();
        searchDistrict2();
        refreshMap();
    }

    /**
     * Adds the new scene at the end of its type's list and rebuilds scenes from every type, so
     * after an add the view shows all categories.
     */
    private void restoreScene(SerialInfo newScene) {
        scenes.clear();
        ArrayList<SerialInfo> sceneList = scenesByType.get(newScene.getByteValC());
        sceneList.add(newScene);
        for (DomainItem t : sceneTypes) {
            sceneList = scenesByType.get(Byte.parseByte(t.getCode()));
            scenes.addAll(sceneList);
        }
        // Removed from both extra collections so the scene is no longer drawn blue or offered
        // again.
        extraScenes.remove(newScene);
        extraScenesByType.get(newScene.getByteValC()).remove(newScene);
        refreshMap();
    }


    /**
     * Sends the version records and keeps the waiting overlay up until the server answers.
     */
    private void uploadVersion(ArrayList<BasicInfo> records) {
        versionUploading = true;
        toggleVisibility(waitingOverlay);
        versionService.addMonitorObjects(records)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Hidden in both callbacks, matching the toggle made before the request.
                        toggleVisibility(waitingOverlay);
                        if (response.body() != null) {
                            versionSubmitted = true;
                            Toast.makeText(MOVMapActivity.this, "监管对象版本上传成功。", Toast.LENGTH_SHORT).show();
                            versionUploading = false;
                            if (!versionUploading && !topTaskUploading) {
                                finish();
                            }
                        } else if (response.errorBody() != null) {
                            Toast.makeText(MOVMapActivity.this, "监管对象版本上传失败，请重试。", Toast.LENGTH_SHORT).show();
                            response.errorBody().contentType();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        toggleVisibility(waitingOverlay);
                        Toast.makeText(MOVMapActivity.this, "监管对象版本上传失败，请重试。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds one subtask record per chosen scene from the top task's region and category fields,
     * the day subtask's time span and executors, the scene, and the current user, then uploads
     * them and on success updates the version.
     */
    private void uploadSubTasks(final ArrayList<SerialInfo> sceneList) {
        ArrayList<ArchiveInfo> infoList = new ArrayList<>();
        ArchiveInfo record;
        for (SerialInfo s : sceneList) {
            record = new ArchiveInfo();
            record.setTextA(IdUtil.generateId());
            record.setTextB(topTask.getId());
            // The day task's id is attached only when the top task's sequence is 2.
            if (topTask.getSequence() == 2) {
                record.setTextC(subTask.getId());
            }
            record.setTextH(topTask.getSummary());
            record.setTextI(topTask.getLocation());
            record.setTextJ(topTask.getOwner());
            record.setTextK(topTask.getDepartment());
            record.setTextL(topTask.getPhone());
            record.setTextM(topTask.getEmail());
            record.setTextN(topTask.getAddress());
            record.setTextO(topTask.getRemark());
            record.setByteValF(topTask.getPriority());
            record.setTextG(topTask.getCategory());
            record.setTextQ(s.getTextA());
            record.setTextP(s.getTextB());
            record.setTimestampT(subTask.getCreateTime());
            record.setTimestampU(subTask.getUpdateTime());
            record.setTextR(s.getTextG());
            record.setTextV(app.getCurrentUser().getUserId());
            record.setTextW(app.getCurrentUser().getUserName());
            record.setTextX(app.getCurrentUser().getRealName());
            record.setTextCapB(subTask.getSource());
            record.setTextCapC(subTask.getTarget());
            record.setTextCapD(subTask.getExtra());
            // Name is the scene name followed by the task category; the status starts as a fixed
            // text.
            record.setTextD(s.getTextB() + topTask.getCategory());
            record.setTextCapE("未执行");
            infoList.add(record);
        }
        uploadService.addSubTaskList(infoList)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The overlay may be on from createSubTask, and this path can also run
                        // when it is already hidden, so it is toggled only while it is shown.
                        if (waitingOverlay.isShown()) {
                            toggleVisibility(waitingOverlay);
                        }
                        if (response.body() != null) {
                            response.body();
                            // The version counters are raised only after the subtasks are stored.
                            updateVersion(sceneList);
                        } else if (response.errorBody() != null) {
                            Toast.makeText(MOVMapActivity.this, "子任务信息上传失败，请重试。", Toast.LENGTH_SHORT).show();
                        }
                        subTaskUploading = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (waitingOverlay.isShown()) {
                            toggleVisibility(waitingOverlay);
                        }
                        subTaskUploading = false;
                    }
                });
    }

    /**
     * Remembers the scene to be replaced and enters replace mode; an unavailable scene goes
     * straight in, any other needs a confirmation first.
     */
    private void chooseReplacement(SerialInfo newScene) {
        selectedScene = newScene;
        if (selectedScene.getTextCapA() != null && selectedScene.getTextCapA().equals("0")) {
            // Uses the marker at selectedIndex, which the marker tap or the long press set before
            // this call.
            selectScene(mapMarkers.get(selectedIndex));
            operation = 2;
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否确定要变更该监管对象？")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectScene(mapMarkers.get(selectedIndex));
                            operation = 2;
                        }
                    }).show();
        }
    }

    /**
     * Gets a day task for the chosen date, then uploads the subtasks: an existing day task of the
     * selected top task on the same date is reused as is, otherwise the new subTask is stored
     * first through updateTask.
     */
    private void createSubTask(final ArrayList<SerialInfo> sceneList) {
        toggleVisibility(waitingOverlay);
        String date = DateFormats.chineseDateFormat.format(subTask.getCreateTime());
        // Title text uses department and email, plus the remark when the avatar is "4".
        String co = topTask.getAvatar().equals("4") ? topTask.getDepartment() + topTask.getEmail() + topTask.getRemark()
                : topTask.getDepartment() + topTask.getEmail();
        final Calendar cl = Calendar.getInstance();
        cl.setTime(subTask.getCreateTime());
        ArchiveRecord temp;
        Calendar subCl;
        // Reuse an existing day task of the selected top task when one falls on the same date
        for (Attachment task : topTasks.get(selectedTaskIndex).getDayTasks()) {
            temp = task.toArchiveRecord();
            subCl = Calendar.getInstance();
            subCl.setTime(temp.getCreateTime());
            // Compares year, month and day only, since day tasks run from midnight to 23:59:59.
            if (cl.get(Calendar.YEAR) == subCl.get(Calendar.YEAR)
                    && cl.get(Calendar.MONTH) == subCl.get(Calendar.MONTH)
                    && cl.get(Calendar.DATE) == subCl.get(Calendar.DATE)) {
                subTaskUploading = true;
                subTask = temp.copy();
                uploadSubTasks(sceneList);
                break;
            }
        }
        // Title and expire time are set on whichever subTask results, but only a new one is sent
        // with them below.
        subTask.setAuthor(date + co + topTask.getCategory() + "任务");
        subTask.setExpireTime(Calendar.getInstance().getTime());
        // Set only when a matching day task was reused, which skips storing a new one.
        if (!subTaskUploading) {
            taskService.updateTask(subTask).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // After the day task answers, the executor choice starts over for the next
                    // subtask.
                    checkedItems = null;
                    if (response.body() != null) {
                        uploadSubTasks(sceneList);
                    } else if (response.errorBody() != null) {
                        toggleVisibility(waitingOverlay);
                        Toast.makeText(MOVMapActivity.this, "日任务信息上传失败，请重试。", Toast.LENGTH_SHORT).show();
                    }
                    subTaskUploading = false;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    toggleVisibility(waitingOverlay);
                    subTaskUploading = false;
                }
            });
        }
    }

    /**
     * Builds version records for the scenes just planned, keeping each scene's order and storing
     * its counter plus one in textO, then uploads them. Example: a counter of 2 is sent as "3".
     */
    private void updateVersion(final ArrayList<SerialInfo> sceneList) {
        ArrayList<BasicInfo> records = new ArrayList<>();
        BasicInfo record;
        String v;
        for (SerialInfo s : sceneList) {
            record = buildVersionRecord(s, s.getCountU());
            v = String.valueOf(s.getCountW());
            if (v == null) {
                v = String.valueOf(1);
            } else {
                v = String.valueOf(Integer.parseInt(v) + 1);
            }
            record.setTextO(v);
            records.add(record);
        }
        versionService.uploadMonitorObjects(records)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On success the planned scenes leave the list, selections reset and the
                        // user can go back with result code 2.
                        if (response.body() != null) {
                            Toast.makeText(MOVMapActivity.this, "监管对象版本更新成功。", Toast.LENGTH_SHORT).show();
                            setAllScenesChecked();
                            scenes.removeAll(sceneList);
                            checkedScenes.clear();
                            refreshMap();
                            new AlertDialog.Builder(MOVMapActivity.this)
                                    .setTitle("提示")
                                    .setMessage("任务制作成功。是否返回任务列表？")
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            setResult(2, new Intent());
                                            finish();
                                        }
                                    }).show();
                        } else if (response.errorBody() != null) {
                            Toast.makeText(MOVMapActivity.this, "监管对象版本更新失败，请重新提交。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(MOVMapActivity.this, "监管对象版本更新失败，请重新提交。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Creates the Retrofit services, reads the domain types and the launch mode, and builds the
     * marker icons; a top task in the intent overrides the mode, giving 5 for one fixed category
     * and -1 for any other.
     */
    private void initServices() {
        app = (CommonApplication) getApplication();
        Retrofit retrofit = app.getApiRetrofit();
        taskService = retrofit.create(TaskApi.class);
        uploadService = retrofit.create(SubTaskApi.class);
        versionService = retrofit.create(MonitorObjectApi.class);
        typeMap = DateUtils.mapDomainItemsByType(app.getDatabase(), "bqo5Ccm3bFptOswd");
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", -1);
        Serializable s = intent.getSerializableExtra("topClassTask");
        if (s != null) {
            topTask = (ArchiveRecord) s;
            if (topTask.getCategory().equals("临时计划")) {
                mode = 5;
            } else {
                mode = -1;
            }
        }
        // One icon pair per domain type, so a type's position in sceneTypes stays within bounds as
        // long as sceneTypes holds only types from typeMap.
        normalMarkers = new BitmapDescriptor[typeMap.size()];
        selectedMarkers = new BitmapDescriptor[typeMap.size()];
        for (int i = 0; i < typeMap.size(); i++) {
            normalMarkers[i] = BitmapDescriptorFactory.fromResource(normalIcons[i % normalIcons.length]);
            selectedMarkers[i] = BitmapDescriptorFactory.fromResource(selectedIcons[i % selectedIcons.length]);
        }
        markerBlue = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_blue);
        markerGray = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_gray);
        markerBlack = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_black);
    }

    /**
     * Sets up the title bar; the waiting indicator stays only in modes 3 and 4, and the task
     * spinner always starts hidden until loadUnfinishedTopTasks fills it.
     */
    private void initActionBar() {
        findViewById(R.id.img_right).setVisibility(View.GONE);
        findViewById(R.id.img_left).setOnClickListener(this);
        waitingView = findViewById(R.id.actionbar_waiting);
        waitingView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.actionbar_title)).setText("监管对象");
        taskSpinner = findViewById(R.id.spinner_topclass_task);
        if (mode != 4 && mode != 3) {
            taskSpinner.setVisibility(View.GONE);
            waitingView.setVisibility(View.GONE);
        }
        taskSpinner.setOnItemSelectedListener(this);
        taskSpinner.setVisibility(View.GONE);
    }

    /**
     * Mode -1 asks the server which version applies, mode 3 fetches the top task's version, mode 4
     * lists unfinished top tasks, and mode 5 builds from the local database alone.
     */
    private void loadInitialData() {
        if (mode == -1) {
            loadTaskInfo();
        } else {
            switch (mode) {
                case 3:
                    fetchVersionByGuid(topTask.getId());
                    break;
                case 4:
                    loadUnfinishedTopTasks();
                    break;
                case 5:
                    // The cast picks the ArrayList overload; the records are not read in this
                    // mode.
                    loadLocalScenes((ArrayList<BasicInfo>) null);
                    break;
            }
        }
    }

    /**
     * The adapter shares the scenes list, so changes followed by notifyDataSetChanged show up
     * directly; the touch listener routes taps and long presses to onItemClick and
     * onItemLongClick.
     */
    private void initSceneList() {
        sceneList = findViewById(R.id.rv_scenselist);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        sceneList.setLayoutManager(lm);
        sceneAdapter = new MovListAdapter(this, scenes);
        sceneList.setAdapter(sceneAdapter);
        sceneList.addOnItemTouchListener(new RecyclerItemClickListener(this, sceneList, this));
    }

    /**
     * Fills the spinner with the unfinished top tasks; setting the adapter makes the spinner
     * select the first entry, which calls onItemSelected and loads that task's scenes.
     */
    private void loadUnfinishedTopTasks() {
        taskService.getAllTasks(1)
                .enqueue(new Callback<ArrayList<Attachment>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Attachment>> call, Response<ArrayList<Attachment>> response) {
                        waitingView.setVisibility(View.GONE);
                        if (response.body() != null) {
                            topTasks.clear();
                            ArrayList<Attachment> tasks = response.body();
                            ArrayList<String> showedTasks = new ArrayList<>();
                            for (Attachment at : tasks) {
                                topTasks.add(at);
                                showedTasks.add(at.getName());
                            }
                            ArrayAdapter<String> tasksAdapter = new ArrayAdapter<>(MOVMapActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item, showedTasks);
                            taskSpinner.setVisibility(View.VISIBLE);
                            taskSpinner.setAdapter(tasksAdapter);
                        } else if (response.errorBody() != null) {
                            Toast.makeText(MOVMapActivity.this, "获取未完成顶层任务失败，请重试。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Attachment>> call, Throwable t) {
                        waitingView.setVisibility(View.GONE);
                        Toast.makeText(MOVMapActivity.this, "获取未完成顶层任务接口调用失败。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks the server for the latest task matching the top task: no id means no version yet, so
     * mode 1 builds from the region; an id means mode 2 loads that version.
     */
    private void loadTaskInfo() {
        taskService.getLastTask(topTask).enqueue(new Callback<ArchiveRecord>() {
            @Override
            public void onResponse(Call<ArchiveRecord> call, Response<ArchiveRecord> response) {
                if (response.body() != null) {
                    ArchiveRecord guid = response.body();
                    if (guid.getId() == null) {
                        mode = 1;
                        loadLocalScenes((ArrayList<BasicInfo>) null);
                    } else {
                        mode = 2;
                        fetchVersionByGuid(guid.getId());
                    }
                } else if (response.errorBody() != null) {
                    Log.e("MOVMapActivity", "initData():onResponse()" + response.errorBody().toString());
                    Toast.makeText(MOVMapActivity.this, "获取任务信息失败，请重试。", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArchiveRecord> call, Throwable t) {
                Log.e("MOVMapActivity", "onFailure():t:" + t.getMessage());
            }
        });
    }

    /**
     * Wires the bottom buttons; the add button is made visible in every mode but 1, and buttons 4
     * and 5 are hidden.
     */
    private void initButtons() {
        findViewById(R.id.iBtn1).setOnClickListener(this);
        findViewById(R.id.iBtn2).setOnClickListener(this);
        addButton = findViewById(R.id.iBtn3);
        addButton.setOnClickListener(this);
        if (mode != 1) {
            addButton.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iBtn4).setVisibility(View.GONE);
        findViewById(R.id.iBtn5).setVisibility(View.GONE);
    }

    /**
     * Builds the count template: an optional all entry and one entry per type, each as name, #, /
     * and total. Example: types A with 3 and B with 2 give the all entry with #/5, then A:#/3 and
     * B:#/2.
     */
    private void initDescription() {
        leftDescView = findViewById(R.id.tv_scenseDescBar_left);
        TextView submit = findViewById(R.id.tv_submit);
        leftDescView.setOnClickListener(this);
        submit.setOnClickListener(this);
        descView = findViewById(R.id.tv_scenseDesc);
        CategoryStat allScenesStats = typeStats.get((byte) 0);
        StringBuilder builder = new StringBuilder();
        switch (mode) {
            case 2:
                // In mode 2 every version scene starts selected, so the selected counts start
                // equal to the totals.
                allSelected = true;
                allScenesStats.selectedCount = allScenesStats.count;
                break;
            case 4:
                leftDescView.setText("详情");
                break;
            default:
                break;
        }
        // The all entry exists only with more than one type, the same test refreshCountText uses,
        // so the # placeholders and their values stay in step.
        if (sceneTypes.size() > 1) {
            builder.append("所有场景：");
            builder.append("#");
            builder.append("/");
            builder.append(allScenesStats.count);
            builder.append(" ");
        }
        for (DomainItem type : sceneTypes) {
            CategoryStat typeStat = typeStats.get(Byte.parseByte(type.getCode()));
            builder.append(typeStat.name);
            builder.append(":");
            builder.append("#");
            builder.append("/");
            builder.append(typeStat.count);
            builder.append(" ");
            if (mode == 2) {
                typeStat.selectedCount = typeStat.count;
            }
        }
        countText = builder.toString();
        refreshCountText();
    }

    /**
     * Clears and redraws every marker and label and installs the marker tap handler. Markers
     * follow list order: scenes first, then extras in modes 2 and 3, so the first scenes.size()
     * markers match scenes by index.
     */
    private void refreshMap() {
        aMap.clear();
        mapMarkers.clear();
        if (lastMapItem != null) {
            aMap.addPolyline(lastMapItem);
        }
        final ArrayList<SerialInfo> list = new ArrayList<>();
        list.addAll(scenes);
        if (mode == 2 || mode == 3) {
            list.addAll(extraScenes);
        }
        sceneAdapter.notifyDataSetChanged();
        int length = list.size();
        int firstLength = scenes.size();
        Log.e("MOVMapActivity", "invalidate()LENGTH:" + length);
        for (int i = 0; i < length; i++) {
            LatLng latLng;
            SerialInfo s = list.get(i);
            // A scene without coordinates gets a fixed fallback position, which is also written
            // back to the scene.
            if (s.getDecimalI() == null || s.getDecimalH() == null) {
                latLng = new LatLng(31.230378, 121.473658);
                s.setDecimalI(31.230378);
                s.setDecimalH(121.473658);
            } else {
                latLng = new LatLng(s.getDecimalI(), s.getDecimalH());
            }
            BitmapDescriptor icon = normalMarkers[0];
            BitmapDescriptor[] selectedIcons = s.getFlagX() ? selectedMarkers : normalMarkers;
            int typeIndex = 0;
            // The icon follows the type's position in sceneTypes; if the type is not found, the
            // default normal icon stays and typeIndex ends at sceneTypes.size().
            for (DomainItem type : sceneTypes) {
                if (s.getByteValC() == Integer.parseInt(type.getCode())) {
                    icon = selectedIcons[typeIndex];
                    break;
                }
                typeIndex++;
            }
            // Extras are drawn blue whatever their type, and unavailable scenes gray over any
            // other icon.
            if (i >= firstLength) {
                icon = markerBlue;
            }
            if (s.getTextCapA() != null && s.getTextCapA().equals("0")) {
                icon = markerGray;
            }
            // Keyed by list position, the same index mapMarkers uses, so selection code can find
            // the icon pair for a marker.
            markerIndexMap.put(i, typeIndex);
            Marker marker = aMap.addMarker(new MarkerOptions().icon(icon).position(latLng));
            mapMarkers.add(marker);
            String text = "";
            // Version scenes show their order number above the marker; extras get an empty label.
            if (i < firstLength) {
                text = String.valueOf(s.getCountU());
            }
            aMap.addText(new TextOptions().setObject(marker.getObject()).text(text).backgroundColor(0).fontColor(-1).fontSize(33)
                    .position(new LatLng(offsetByZoom(aMap.getScalePerPixel(), latLng.latitude), latLng.longitude)));
        }
        // The handler captures this draw's list, so indexOf on mapMarkers gives the scene of the
        // tapped marker until the next redraw.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                selectedIndex = mapMarkers.indexOf(marker);
                SerialInfo s = list.get(selectedIndex);
                // In mode 2 a tap on an unavailable scene starts replacing it; in replace or add
                // mode the tap must hit an extra scene to be confirmed, and every such case ends
                // without toggling.
                if (mode == 2) {
                    if (s.getTextCapA() != null && s.getTextCapA().equals("0")) {
                        chooseReplacement(s);
                        return true;
                    } else if (operation == 2) {
                        Toast.makeText(MOVMapActivity.this, "OPERATION_REPLACE。", Toast.LENGTH_SHORT).show();
                        if (selectedScene == null) {
                            Toast.makeText(MOVMapActivity.this, "请选择须替换的场景。", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        if (extraScenes.contains(s)) {
                            confirmReplaceScene(s);
                            return true;
                        } else {
                            Toast.makeText(MOVMapActivity.this, "该场景不可用，请重新选择。", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    } else if (operation == 1) {
                        if (extraScenes.contains(s)) {
                            confirmReplaceScene(s);
                            return true;
                        } else {
                            Toast.makeText(MOVMapActivity.this, "该场景不可用，请重新选择。", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                } else if (mode == 4) {
                    // Mode 4 records every tapped scene for the submit check, then toggles it like
                    // the other modes.
                    checkedScenes.add(s);
                }
                toggleScene(marker, s);
                return true;
            }
        });
    }

    /**
     * Clears every selection flag, restores normal icons, zeroes the selected counts and empties
     * checkedScenes.
     */
    private void resetSelection() {
        SerialInfo scene;
        for (int i = 0; i < scenes.size(); i++) {
            scene = scenes.get(i);
            if (scene.getFlagX()) {
                scene.setFlagX(false);
                // Scene index i doubles as marker index, since refreshMap puts version scenes
                // first.
                mapMarkers.get(i).setIcon(normalMarkers[markerIndexMap.get(i)]);
            }
        }
        for (Map.Entry<Byte, CategoryStat> entry : typeStats.entrySet()) {
            entry.getValue().selectedCount = 0;
        }
        checkedScenes.clear();
        refreshCountText();
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Selects or clears every scene in the current list; a count of 1 keeps a scene at submit
     * time, while 0 makes showSubmitConfirm drop it.
     */
    private void toggleSelectAll() {
        allSelected = !allSelected;
        BitmapDescriptor[] icons;
        int countV;
        if (allSelected) {
            icons = selectedMarkers;
            countV = 1;
        } else {
            icons = normalMarkers;
            countV = 0;
        }
        SerialInfo s;
        for (int i = 0; i < scenes.size(); i++) {
            s = scenes.get(i);
            s.setCountV(countV);
            s.setFlagX(allSelected);
            mapMarkers.get(i).setIcon(icons[markerIndexMap.get(i)]);
        }
        CategoryStat stat;
        for (Map.Entry<Byte, CategoryStat> entry : typeStats.entrySet()) {
            stat = entry.getValue();
            // Every stat, including the all entry, follows the new state.
            if (allSelected) {
                stat.selectedCount = stat.count;
            } else {
                stat.selectedCount = 0;
            }
        }
        refreshCountText();
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Lets code outside the activity set which scene position selection and replacement methods
     * act on.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }


    /**
     * Makes the chosen unfinished top task current and reloads its version records; the index is
     * kept for createSubTask to search its day tasks.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        topTask = topTasks.get(position).toArchiveRecord();
        selectedTaskIndex = position;
        switch (mode) {
            case 3:
                fetchVersionByGuid(topTask.getId());
                break;
            case 4:
                fetchVersionByTaskGuid(topTask.getId());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * initServices runs first because initMap, initActionBar and the loaders need the mode,
     * typeMap and services; the list must exist before loading, since loadLocalScenes redraws
     * through the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_object_version_map);
        initServices();
        initMap(savedInstanceState);
        initActionBar();
        initSceneList();
        loadInitialData();
        // Looked up after the requests start; their callbacks run later on the main thread, after
        // this assignment.
        waitingOverlay = findViewById(R.id.view_waiting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Sets flags only; callers redraw to update the icons.
     */
    public void setAllScenesChecked() {
        boolean flag = mode == 2;
        for (SerialInfo scene : scenes) {
            scene.setFlagX(flag);
        }
    }

    public ArrayList<Marker> getMapMarkers() {
        return mapMarkers;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Pans the map to the tapped list entry, keeping the zoom.
     */
    @Override
    public void onItemClick(View view, int position) {
        SerialInfo s = scenes.get(position);
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(s.getDecimalI(), s.getDecimalH())));
    }

    /**
     * Takes the first result whose name equals the searched area and whose city code matches the
     * one derived from the task's owner code, centres the map on it at a zoom chosen by the
     * avatar, and builds its boundary off the UI thread.
     */
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        DistrictItem districtItem = null;
        Log.e("MOVMapActivity", "onDistrictSearched()");
        if (districtResult == null || districtResult.getDistrict() == null) {
            Log.e("MOVMapActivity", "onDistrictSearched()null");
            return;
        }
        Log.e("MOVMapActivity", "ErrorCode:" + districtResult.getAMapException().getErrorCode());
        // Only a result with code 1000 is used; other codes just get logged.
        if (districtResult.getAMapException().getErrorCode() == 1000) {
            List<DistrictItem> items = districtResult.getDistrict();
            for (DistrictItem item : items) {
                Log.e("MOVMapActivity", "cityCode:" + item.getCitycode());
                if (item.getName().equals(area)) {
                    if (item.getCitycode().equals(DateUtils.getAreaCode(topTask.getOwner()))) {
                        districtItem = item;
                        break;
                    }
                }
            }
            if (districtItem != null) {
                Log.e("MOVMapActivity", "onDistrictSearched()item" + districtItem.getName());
                LatLonPoint b = districtItem.getCenter();
                if (b != null) {
                    int zoom = 9;
                    // Avatar 1 gives zoom 8, 2 gives 9, 3 gives 12, and 4 or any other value keeps
                    // 9; the avatar must be numeric text.
                    switch (Integer.valueOf(topTask.getAvatar())) {
                        case 1:
                            zoom = 8;
                            break;
                        case 2:
                            zoom = 9;
                            break;
                        case 3:
                            zoom = 12;
                            break;
                        case 4:
                            break;
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(b.getLatitude(), b.getLongitude()), zoom));
                    PolylineBuilder builder = new PolylineBuilder(districtItem, uiHandler);
                    // shutdown lets the one submitted builder finish and then ends the thread; the
                    // result comes back through uiHandler.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.execute(builder);
                    executorService.shutdown();
                }
            } else {
                Log.e("MOVMapActivity", "onDistrictSearched()item = null");
            }
        }
    }

    /**
     * Marks the scene at selectedIndex black and switches the category to its type (position plus
     * one, since 0 means all), which redraws the map with that type's extras as candidates and
     * pans to the scene.
     */
    public void selectScene(Marker marker) {
        SerialInfo scene = scenes.get(selectedIndex);
        marker.setIcon(markerBlack);
        int index = 0;
        for (DomainItem item : sceneTypes) {
            if (Byte.parseByte(item.getCode()) == scene.getByteValC()) {
                break;
            }
            index++;
        }
        categoryIndex = index + 1;
        refreshScenesByCategory();
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(scene.getDecimalI(), scene.getDecimalH())));
    }

    /**
     * Flips one scene's selection, adjusts the all and per-type selected counts, swaps its icon
     * and scrolls the list to it; mode 4 leaves the scene's count unchanged.
     */
    public void toggleScene(Marker marker, SerialInfo scene) {
        int countV;
        boolean flag = scene.getFlagX();
        scene.setFlagX(!flag);
        BitmapDescriptor icon;
        // After a deselect, allSelected becomes true only if no scene in scenes is still flagged;
        // after a select it becomes false. The value drives the left label of the summary bar.
        if (flag) {
            allSelected = true;
            for (SerialInfo s : scenes) {
                if (s.getFlagX()) {
                    allSelected = false;
                    break;
                }
            }
        } else {
            allSelected = false;
        }
        if (flag) {
            countV = 0;
            // The icon index comes from markerIndexMap at selectedIndex, which the marker handler
            // set to this marker's position just before.
            icon = normalMarkers[markerIndexMap.get(selectedIndex)];
            typeStats.get((byte) 0).selectedCount--;
            typeStats.get(scene.getByteValC()).selectedCount--;
        } else {
            countV = 1;
            icon = selectedMarkers[markerIndexMap.get(selectedIndex)];
            typeStats.get((byte) 0).selectedCount++;
            typeStats.get(scene.getByteValC()).selectedCount++;
        }
        marker.setIcon(icon);
        if (mode != 4) {
            scene.setCountV(countV);
        }
        sceneAdapter.notifyDataSetChanged();
        refreshCountText();
        sceneList.scrollToPosition(selectedIndex);
    }

    /**
     * Long press starts a replacement in mode 2 only, and only when at least one extra scene
     * exists.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (mode == 2) {
            if (extraScenes.size() == 0) {
                Toast.makeText(app, "当前无可替换场景，请添加场景。", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedIndex = position;
            chooseReplacement(scenes.get(selectedIndex));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Fills each # of countText in order with the all count and then each type's selected count.
     * Example: a template with totals 5, 3 and 2 and selections 4, 3 and 1 reads 4/5, 3/3 and 1/2.
     */
    public void refreshCountText() {
        // Mode 4 keeps its details label; the other modes show the select-all or cancel label.
        if (mode != 4) {
            leftDescView.setText(allSelected ? "取消" : "全选");
        }
        String text = countText;
        if (sceneTypes.size() > 1) {
            text = text.replaceFirst("#", String.valueOf(typeStats.get((byte) 0).selectedCount));
        }
        for (DomainItem type : sceneTypes) {
            text = text.replaceFirst("#",
                    String.valueOf(typeStats.get(Byte.parseByte(type.getCode())).selectedCount));
        }
        descView.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iBtn1:
                toggleVisibility(sceneList);
                break;
            case R.id.iBtn2:
                if (sceneTypes.size() == 1) {
                    Toast.makeText(app, "单一场景，无需切换。", Toast.LENGTH_SHORT).show();
                } else {
                    showCategoryDialog();
                }
                break;
            case R.id.iBtn3:
                // Mode 4 uses this button to clear the selection; the other modes arm add mode
                // after a confirmation.
                if (mode == 4) {
                    resetSelection();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("新增监管对象")
                            .setMessage("请在地图上选取蓝色图标的场景，作为新增加的监管对象。")
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    operation = 1;
                                }
                            }).show();
                }
                break;
            case R.id.tv_scenseDescBar_left:
                // Select-all works only in modes 1 and 2.
                switch (mode) {
                    case 1:
                    case 2:
                        toggleSelectAll();
                        break;
                }
                break;
            case R.id.tv_submit:
                // Mode 4 needs at least one tapped scene before planning a subtask; the other
                // modes first check for unavailable scenes.
                if (mode == 4) {
                    if (checkedScenes.size() == 0) {
                        Toast.makeText(this, "当前还未选择监管对象，请选择。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showPlanSubtaskDialog();
                } else {
                    checkUnavailableBeforeSubmit();
                }
                break;
            case R.id.ll_task_executors:
                showExecutorPicker();
                break;
            case R.id.ll_exec_date:
                // The date picker opens on the subtask's current date.
                Calendar cl = Calendar.getInstance();
                cl.setTime(subTask.getCreateTime());
                showDatePicker(cl);
                break;
        }
    }

    /**
     * Per-type tally behind the summary bar; type is left unset for the all entry stored under key
     * 0.
     */
    private class CategoryStat {
        byte type;
        String name;
        int count, selectedCount;
    }
}
