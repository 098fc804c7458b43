/*
 * Builds a data-analysis overview screen for the signed-in user. After the view is created, it
 * fetches the task periods, keeps the ones whose userId matches the current user, and shows one
 * period at a time, chosen by currentIndex. Each period change calls refreshAll, which sends three
 * independent Retrofit requests: task-frequency progress, town and scene rankings, and problem
 * counts for the pie chart. Each request is keyed by the period's task id, and the last two also
 * send sceneId. Every callback uses isStale to drop results for an old period or results that
 * arrive after unbinding. showContent closes the loading dialog and switches between the scrolling
 * content and the no-data view.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.dataanalysis.rank.AnalysisRankActivity;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.Catalog;
import cn.telvefen.thirdapp.model.entity.Gallery;
import cn.telvefen.thirdapp.model.entity.ProblemCount;
import cn.telvefen.thirdapp.util.ChartHelper;
import cn.telvefen.thirdapp.util.ContentPopupView;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;
import cn.telvefen.thirdapp.util.DialogUtil;

import com.github.mikephil.charting.charts.PieChart;
import com.galtator.greendao.gen.DomainitemDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * The adapters wrap the list fields directly, so the callbacks clear and refill those same lists
 * and then call notifyDataSetChanged; they never assign new lists to them.
 */
public class AnalysisOverViewFragment extends Fragment {
    /**
     * Text that setupActionBar puts into the shared action bar title.
     */
    private final String title = "总览";
    private ViewGroup container;
    private CommonApplication app;
    private Dialog loadingDialog;
    private Retrofit apiClient;
    private Unbinder unbinder;
    /**
     * Scene id sent with the ranking and problem-chart requests. It keeps this starting value
     * until a cell in the scene selector is clicked.
     */
    private String sceneId = "1";

    @BindView(R.id.action_bar)
    View action_bar;
    @BindView(R.id.rv_task_progress)
    RecyclerView rv_task_progress;
    @BindView(R.id.rv_rank_town)
    RecyclerView rv_rank_town;
    @BindView(R.id.rv_rank_scene)
    RecyclerView rv_rank_scene;
    @BindView(R.id.pie_chart_problem)
    PieChart pieChart;
    @BindView(R.id.tab_time_pannel)
    View tab_time_pannel;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.text_type)
    TextView text_type;
    @BindView(R.id.image_type)
    ImageView image_type;
    @BindView(R.id.sl_content)
    ScrollView scrollView;
    @BindView(R.id.no_data)
    View no_data;

    /**
     * The fragment takes no arguments; all of its data is loaded after the view is created.
     */
    public static AnalysisOverViewFragment newInstance() {
        AnalysisOverViewFragment fragment = new AnalysisOverViewFragment();
        return fragment;
    }

    /**
     * INVISIBLE keeps the right image's space in the layout, while GONE removes the spinner and
     * the left image entirely.
     */
    private void setupActionBar() {
        action_bar.findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        action_bar.findViewById(R.id.img_left).setVisibility(View.GONE);
        action_bar.findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
        action_bar.findViewById(R.id.ll_menu_text).setVisibility(View.VISIBLE);
        TextView titleView = action_bar.findViewById(R.id.actionbar_title);
        titleView.setText(title);
    }

    // 左右时间
    List<Attachment> timeItems = new ArrayList<>();
    /**
     * The subset of timeItems owned by the current user. currentIndex indexes this list, not
     * timeItems.
     */
    List<Attachment> userTimeItems = new ArrayList<>();
    /**
     * Starts at 0 and is changed only by onClick. It is meaningful only while userTimeItems holds
     * an element at that index.
     */
    int currentIndex;
    TextView timeText;

    /**
     * Runs once from onViewCreated. The loading dialog stays up until showCurrentTime leads to
     * showContent.
     */
    private void loadTimeItems() {
        showLoading();
        apiClient.create(TaskApi.class).getAllTasks(0).enqueue(new Callback<ArrayList<Attachment>>() {
            @Override
            public void onResponse(Call<ArrayList<Attachment>> call, Response<ArrayList<Attachment>> response) {
                // Both lists are cleared before refilling, so a repeated load does not accumulate
                // entries. A null body leaves both lists empty.
                userTimeItems.clear();
                timeItems.clear();
                if (response.body() != null) {
                    timeItems.addAll(response.body());
                    for (Attachment attachment : timeItems) {
                        // Example: with current user id "u1", items with userId "u1", "u2", "u1"
                        // leave two entries in userTimeItems, in response order.
                        if (attachment.getUserId().equals(app.getCurrentUser().getId()))
                            userTimeItems.add(attachment);
                    }
                }
                // unbind in onDestroy sets scrollView to null, so a response that arrives after
                // that stops here before touching any views.
                if (scrollView == null) return;
                showCurrentTime();
            }

            @Override
            public void onFailure(Call<ArrayList<Attachment>> call, Throwable t) {
                // A failure leaves the lists as they were. On the first load they are empty, so
                // showCurrentTime shows the no-data view.
                if (scrollView == null) return;
                showCurrentTime();
            }
        });
    }

    /**
     * Shows the date of userTimeItems[currentIndex] and reloads every panel for that period. With
     * an empty list the text stays as it was and the no-data view is shown.
     */
    private void showCurrentTime() {
        showLoading();
        timeText = tab_time_pannel.findViewById(R.id.text_time);
        if (!userTimeItems.isEmpty()) {
            Date date = userTimeItems.get(currentIndex).getDate();
            String timeString = DateFormats.chineseYearMonthFormat.format(date);
            timeText.setText(timeString);
            // refreshAll calls showLoading again; the isShowing check there keeps this to one
            // dialog.
            refreshAll();
        } else {
            showContent(false);
        }
    }

    // 监管进度
    CheckableRecyclerAdapter<Gallery.GalleryItem> taskProgressAdapter;
    /**
     * Backing list of taskProgressAdapter; only loadTaskProgress replaces its contents.
     */
    List<Gallery.GalleryItem> taskProgressItems = new ArrayList<>();

    /**
     * Each row shows the total frequency (getWidth), the frequency done (getHeight), and the
     * remainder.
     */
    private void setupTaskProgress() {
        taskProgressAdapter = new CheckableRecyclerAdapter<Gallery.GalleryItem>(
                taskProgressItems, R.layout.item_common_news, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, final Gallery.GalleryItem item, boolean isChecked, int position) {
                StringBuilder total = new StringBuilder();
                total.append("总监管频次: " + item.getWidth() + "次");
                StringBuilder current = new StringBuilder();
                current.append("已监管频次: " + item.getHeight() + "次");
                StringBuilder remain = new StringBuilder();
                // The remainder never goes below zero. Example: width 10 and height 4 show 6;
                // width 10 and height 12 show 0.
                int count = item.getWidth() - item.getHeight();
                remain.append("剩余监管频次: " + (count < 0 ? 0 : count) + "次");
                // getLink supplies the header text, and getTitle is the key for the scene icon.
                // Only the *_1 text views are filled; the *_2 views are hidden.
                holder.setText3(R.id.text_head, item.getLink())
                        .setText3(R.id.text_1_1, total)
                        .setText3(R.id.text_2_1, current)
                        .setText3(R.id.text_3_1, remain)
                        .setVisibility2(R.id.text_1_2, View.GONE)
                        .setVisibility2(R.id.text_2_2, View.GONE)
                        .setVisibility2(R.id.text_3_2, View.GONE)
                        .setImageResource2(R.id.image_head, DateUtils.getSceneIcon(item.getTitle()));
                // A row opens the task analysis (progress detail, problem distribution) of the period shown.
                holder.setRootOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), AnalysisTabActivity.class);
                        // The period is read when the row is tapped, not when it is bound, so the
                        // extra always matches the date currently shown.
                        intent.putExtra("taskProgressVo", userTimeItems.get(currentIndex));
                        startActivity(intent);
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_task_progress.setLayoutManager(layoutManager);
        rv_task_progress.setAdapter(taskProgressAdapter);
    }

    private void loadTaskProgress() {
        String currentTimeId = currentTimeId();
        // The task id is captured before the request is sent, so the callback can tell whether the
        // user has since moved to another period.
        apiClient.create(TaskApi.class).getTaskFrequency(currentTimeId).enqueue(new Callback<Gallery>() {
            @Override
            public void onResponse(Call<Gallery> call, Response<Gallery> response) {
                // Results for an old period are dropped; the newer request's callback handles the
                // views.
                if (isStale(currentTimeId)) return;
                if (response.body() != null) {
                    Gallery gallery = response.body();
                    taskProgressItems.clear();
                    taskProgressItems.addAll(gallery.getItems());
                    // Success does not call showContent; content visibility and closing the dialog
                    // are left to loadProblemChart's callback or to a failure.
                    taskProgressAdapter.notifyDataSetChanged();
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those also
                    // hide the whole content area.
                    showContent(false);
                }
            }

            @Override
            public void onFailure(Call<Gallery> call, Throwable t) {
                if (isStale(currentTimeId)) return;
                showContent(false);
            }
        });
    }

    // 镇街排名
    CheckableRecyclerAdapter<Catalog.CatalogTag> townRankAdapter;
    List<Catalog.CatalogTag> townRankShown = new ArrayList<>();
    /**
     * Full town ranking from the last response. townRankShown holds only its first topCount
     * entries and backs the adapter.
     */
    List<Catalog.CatalogTag> townRankAll = new ArrayList<>();

    private void setupTownRank() {
        townRankAdapter = new CheckableRecyclerAdapter<Catalog.CatalogTag>(
                townRankShown, R.layout.item_problem_count, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, final Catalog.CatalogTag item, boolean isChecked, int position) {
                // Only the first three positions are filled in. The shown lists hold at most
                // topCount entries.
                if (position >= 3) return;
                holder.setText3(R.id.text_name, item.getKey())
                        .setText3(R.id.text_firstCount, formatCount(item.getCount()))
                        .setVisibility2(R.id.text_secondCount, View.GONE)
                        .setVisibility2(R.id.image_rank, View.GONE)
                        .setText3(R.id.text_no, String.valueOf(position + 1));
                int resId;
                // Icon numbering runs opposite to rank: rank 1 gets icon_rank_4, rank 2 gets
                // icon_rank_3, and rank 3 gets icon_rank_2.
                switch (position + 1) {
                    case 1:
                        resId = R.drawable.icon_rank_4;
                        break;
                    case 2:
                        resId = R.drawable.icon_rank_3;
                        break;
                    case 3:
                        resId = R.drawable.icon_rank_2;
                        break;
                    default:
                        resId = R.drawable.icon_rank_1;
                }
                holder.setImageResource2(R.id.image_no, resId);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_rank_town.setLayoutManager(layoutManager);
        rv_rank_town.setAdapter(townRankAdapter);
    }

    // 场景排名
    CheckableRecyclerAdapter<Catalog.CatalogEntry> sceneRankAdapter;
    List<Catalog.CatalogEntry> sceneRankShown = new ArrayList<>();
    /**
     * Full scene ranking from getEntries; sceneRankShown is its first topCount entries, filled the
     * same way as the town list.
     */
    List<Catalog.CatalogEntry> sceneRankAll = new ArrayList<>();
    /**
     * Starts as an empty Catalog, so onClickMoreInfo has an object to pass even before the first
     * ranking response.
     */
    private Catalog overviewData = new Catalog();

    private void setupSceneRank() {
        sceneRankAdapter = new CheckableRecyclerAdapter<Catalog.CatalogEntry>(
                sceneRankShown, R.layout.item_problem_count, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, final Catalog.CatalogEntry item, boolean isChecked, int position) {
                if (position >= 3) return;
                // The scene score comes from getSortOrder and goes through formatCount, so a value
                // of -1 shows the unrated label.
                holder.setText3(R.id.text_name, item.getLabel())
                        .setText3(R.id.text_firstCount, formatCount(item.getSortOrder()))
                        .setVisibility2(R.id.text_secondCount, View.GONE)
                        .setVisibility2(R.id.image_rank, View.GONE)
                        .setText3(R.id.text_no, String.valueOf(position + 1));
                int resId;
                switch (position + 1) {
                    case 1:
                        resId = R.drawable.icon_rank_4;
                        break;
                    case 2:
                        resId = R.drawable.icon_rank_3;
                        break;
                    case 3:
                        resId = R.drawable.icon_rank_2;
                        break;
                    default:
                        resId = R.drawable.icon_rank_1;
                }
                holder.setImageResource2(R.id.image_no, resId);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_rank_scene.setLayoutManager(layoutManager);
        rv_rank_scene.setAdapter(sceneRankAdapter);
    }

    /**
     * Styling is applied once here; loadProblemChart only replaces the data.
     */
    private void initPieChart() {
        ChartHelper.stylePieChart(pieChart);
    }

    // 问题统计图表
    HashMap<String, Float> problemCounts = new HashMap<>();

    private void loadProblemChart() {
        // Sends sceneId as it is now, so a scene picked since the last load takes effect on this
        // request.
        String currentTimeId = currentTimeId();
        apiClient.create(ProblemApi.class).getStatisticalResultById(currentTimeId, sceneId).enqueue(new Callback<List<ProblemCount>>() {
            @Override
            public void onResponse(Call<List<ProblemCount>> call, Response<List<ProblemCount>> response) {
                if (isStale(currentTimeId)) return;
                // Cleared first, so counts from the previous period never mix into this one.
                problemCounts.clear();
                if (response.body() != null) {
                    for (ProblemCount problemCount : response.body()) {
                        problemCounts.put(problemCount.getName(), (float) problemCount.getCount());
                    }
                    // An empty but non-null list still counts as a successful load. The no-data
                    // layout replaces the chart inside the content, and the rest of the content
                    // stays visible.
                    if (problemCounts.isEmpty()) {
                        pieChart.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        pieChart.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                    }
                    // The data is set even when the map is empty, so slices from the previous
                    // period are replaced.
                    ChartHelper.setPieData(pieChart, problemCounts, "问题统计");
                    // This is the only showContent(true) call in the fragment; it reveals the
                    // content and closes the dialog after a successful load.
                    showContent(true);
                } else {
                    showContent(false);
                }
            }

            @Override
            public void onFailure(Call<List<ProblemCount>> call, Throwable t) {
                if (isStale(currentTimeId)) return;
                problemCounts.clear();
                // On failure the chart is emptied before the content is hidden, so old slices
                // cannot reappear with the next success.
                ChartHelper.setPieData(pieChart, problemCounts, "问题统计");
                showContent(false);
            }
        });
    }

    // 场景选择
    ContentPopupView sceneSelectorPopup;
    RecyclerView sceneSelectorList;
    CheckableRecyclerAdapter<DomainItem> sceneSelectorAdapter;
    private List<DomainItem> scenes = new ArrayList<>();
    /**
     * Label passed to the ranking activity; it changes together with sceneId when a scene cell is
     * clicked.
     */
    private String sceneTypeName = "工地";

    /**
     * Requires currentIndex to be a valid index into userTimeItems; ArrayList.get throws
     * otherwise.
     */
    private String currentTimeId() {
        return userTimeItems.get(currentIndex).getTaskId();
    }

    private boolean isStale(String timeId) {
        // The size check comes before currentTimeId(), so that call is never made with an index
        // out of range. Example: a request sent for id A is dropped once the user moves to id B.
        return scrollView == null || currentIndex >= userTimeItems.size()
                || !timeId.equals(currentTimeId());
    }

    /**
     * The three requests run concurrently and can complete in any order. Each callback updates
     * only its own panel.
     */
    private void refreshAll() {
        showLoading();
        loadTaskProgress();
        loadOverview();
        loadProblemChart();
    }

    /**
     * Builds the scene popup from local database rows. It is run once, from onViewCreated.
     */
    private void initSceneSelector() {
        //查询所有场景
        org.greenrobot.greendao.query.QueryBuilder<DomainItem> query = app.getDatabase().getDomainitemDao().queryBuilder()
                .where(DomainitemDao.Properties.dcGuid.eq("bqo5Ccm3bFptOswd"), new WhereCondition[0])
                .orderAsc(new org.greenrobot.greendao.Property[]{DomainitemDao.Properties.value});
        // The rows matching the fixed dcGuid, sorted ascending on value, become the popup's
        // backing list.
        scenes.addAll(query.list());
        sceneSelectorPopup = new ContentPopupView(getActivity(), R.layout.popup_scene_selector);
        sceneSelectorList = (RecyclerView) sceneSelectorPopup.findView(R.id.rv_popup);
        sceneSelectorAdapter = new CheckableRecyclerAdapter<DomainItem>(scenes, R.layout.item_scene, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, final DomainItem item, boolean isChecked, int position) {
                String value = String.valueOf(item.getValue());
                holder.setText3(R.id.text_scene, item.getText())
                        .setImageResource2(R.id.image_scene, DateUtils.getSceneIcon(value))
                        .setRootOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click only stores the choice. The next refreshAll or
                                // onClickMoreInfo uses it; no reload starts here.
                                sceneId = item.getValue();
                                sceneTypeName = item.getText();
                            }
                        });
            }
        };
        // Three cells per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        sceneSelectorList.setLayoutManager(gridLayoutManager);
        sceneSelectorList.setAdapter(sceneSelectorAdapter);
        sceneSelectorPopup.setCancelable(false);
    }

    /**
     * The dialog is created once on first use. The isShowing check lets overlapping loads share
     * one dialog instead of stacking several.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(getActivity(), "");
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    /**
     * -1 becomes the label "未评分"; any other value is its decimal text, for example 12 becomes
     * "12".
     */
    private String formatCount(int value) {
        String result = "";
        if (value == -1) {
            result = "未评分";
        } else result = result + value;
        return result;
    }

    /**
     * One response fills both the town and the scene rankings, each capped at topCount entries.
     */
    private void loadOverview() {
        String currentTimeId = currentTimeId();
        apiClient.create(TaskApi.class).getTaskRank(currentTimeId, sceneId, null).enqueue(new Callback<Catalog>() {
            @Override
            public void onResponse(Call<Catalog> call, Response<Catalog> response) {
                if (isStale(currentTimeId)) return;
                if (response.body() != null) {
                    // Kept whole so onClickMoreInfo can pass the complete ranking, not just the
                    // shown entries, to the detail activity.
                    overviewData = response.body();
                    townRankShown.clear();
                    townRankAll.clear();
                    townRankAll.addAll(overviewData.getTags());
                    // Takes the smaller of topCount and the list size. Example: with topCount 3,
                    // five tags show three, and two tags show two.
                    int count = topCount <= townRankAll.size() ? topCount : townRankAll.size();
                    for (int i = 0; i < count; i++) {
                        townRankShown.add(townRankAll.get(i));
                    }
                    townRankAdapter.notifyDataSetChanged();
                    sceneRankShown.clear();
                    sceneRankAll.clear();
                    sceneRankAll.addAll(overviewData.getEntries());
                    count = topCount <= sceneRankAll.size() ? topCount : sceneRankAll.size();
                    for (int i = 0; i < count; i++) {
                        sceneRankShown.add(sceneRankAll.get(i));
                    }
                    sceneRankAdapter.notifyDataSetChanged();
                } else {
                    showContent(false);
                }
            }

            @Override
            public void onFailure(Call<Catalog> call, Throwable t) {
                if (isStale(currentTimeId)) return;
                showContent(false);
            }
        });
    }

    /**
     * true shows the scroll content and hides the no-data view; false does the reverse. Both
     * values close the dialog.
     */
    private void showContent(boolean isLoading) {
        // new Handler() binds to the calling thread's looper. The dialog closes about 500 ms
        // later, while the visibility changes below apply immediately.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 500);
        if (isLoading) {
            scrollView.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to button_refresh by the generated binding. It reloads the current period with the
     * current sceneId.
     */
    @OnClick
    void onClickRefreshButton() {
        refreshAll();
    }

    /**
     * Maximum number of entries copied into each shown ranking list.
     */
    private int topCount = 3;

    /**
     * Bound to both text_all_2 and text_all_3. It passes the latest ranking response, its name,
     * and the chosen scene label to AnalysisRankActivity.
     */
    @OnClick
    void onClickMoreInfo() {
        Intent intent = new Intent(getActivity(), AnalysisRankActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RankVo", overviewData);
        bundle.putString("topTask", overviewData.getName());
        bundle.putString("sceneTypeName", sceneTypeName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick
    void onClickMenu() {
    }

    /**
     * Receives both arrow images. Example: with four periods and currentIndex 3, image_left
     * computes 4, which is out of range, so the index stays 3 and nothing reloads. image_right
     * would move to 2 and reload.
     */
    @OnClick
    void onClick(View v) {
        int current = this.currentIndex;
        switch (v.getId()) {
            case R.id.image_left:
                current++;
                if (current >= userTimeItems.size()) {
                    current = currentIndex;
                }
                break;
            case R.id.image_right:
                current--;
                if (current < 0) {
                    current = currentIndex;
                }
                break;
        }
        // Only a real change of period triggers a reload and the loading dialog.
        if (currentIndex != current) {
            this.currentIndex = current;
            showCurrentTime();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_analysis_over_view, container, false);
        // Assigns the @BindView fields and click handlers. The returned Unbinder is kept so
        // onDestroy can undo them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (CommonApplication) getActivity().getApplication();
        apiClient = app.getApiRetrofit();
        initSceneSelector();
        setupActionBar();
        setupTaskProgress();
        setupTownRank();
        setupSceneRank();
        initPieChart();
        // Runs last, because its callback calls refreshAll, and the load callbacks use the
        // adapters and the chart set up above.
        loadTimeItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null. Pending callbacks detect this through their
        // scrollView checks.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
