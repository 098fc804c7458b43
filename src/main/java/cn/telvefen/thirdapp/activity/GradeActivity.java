package cn.telvefen.thirdapp.activity;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.SimpleListAdapter;
import cn.telvefen.thirdapp.api.EvaluationApi;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.EvaluationSubrule;
import cn.telvefen.thirdapp.model.ItemEvaluation;
import cn.telvefen.thirdapp.model.MediaRecord;
import cn.telvefen.thirdapp.model.ScheduleRecord;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.entity.StatusRecord;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.util.IdUtil;

import com.galtator.greendao.gen.EvaluationruleDao;
import com.galtator.greendao.gen.EvaluationsubruleDao;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Expects the extras subtask, inspectionGuid and scense; the fields below are shared by the load,
 * render, edit and submit paths, so the order in which they are filled matters.
 */
public class GradeActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * fillRecordScore writes the total to the before-stage fields (city, address) or the
     * after-stage fields (exifModel, exifMake) according to this value; with any other value the
     * record is left untouched.
     */
    private String stage = "整改前";       //查询阶段（整改前/整改后）

    /**
     * In deduction mode leaf scores are zero or negative offsets and a total is fullScore minus
     * their absolute sum, e.g. full 100 with deductions -3 and -5 gives 92.
     */
    private int scoreMode = -1;           // -1：扣分制，1：加分制
    /**
     * Values of a parent item's reason that decide how its child rows behave in addListView: 0
     * makes the group single choice, 1 lets several rows be active with clamped scores, 2 fixes
     * the rows and locks their checkboxes.
     */
    private final String scoreTypeNone = "0";
    private final String scoreTypeCustom = "1";
    private final String scoreTypeFull = "2";
    /**
     * Category written into a row that has none, so the plus and minus buttons always find a
     * number to parse.
     */
    private final String scoreTypeDefault = "0";
    private int defaultScore = 15;

    /**
     * Scene passed under the extra key "scense"; its type feeds the rule query, and its guid, name
     * and other fields are copied into the score entries and the evaluation record.
     */
    private SerialInfo scene;
    private List<StatusRecord> items = new ArrayList<>();     //规则结构
    /**
     * Items that have no caption in the rule data; loadData rewrites their caption to the rule
     * code, their scores make up fullScore, and each one becomes a block on screen.
     */
    private List<StatusRecord> gradedItems = new ArrayList<>();
    private List<StatusRecord> groupItems = new ArrayList<>();
    /**
     * Scores the server already holds for the subtask; loadData replaces this with the response
     * body, so it can be null, and submitUpdate edits these entries in place when their count
     * matches.
     */
    private List<ItemEvaluation> savedScores = new ArrayList<>();
    /**
     * Sum of the scores of all top-level items, added up in loadData; deduction totals subtract
     * from it.
     */
    private int fullScore;

    private Context context;
    private FloatingActionButton refreshButton;
    private TextView totalPointView;
    private ScheduleRecord rule;
    private StatusRecord titleItem;       //标题转换来的项目
    /**
     * Set by loadData once saved scores are found; it changes the submit button text to 修改 and
     * makes submit call submitUpdate instead of submitNew.
     */
    boolean modified = false;
    private ArchiveInfo subtask;
    private String inspectionGuid;
    /**
     * Leaf items gathered by addItemTree until a node's last child has been visited; shared across
     * all recursion levels and emptied after each flush.
     */
    private List<StatusRecord> pendingItems = new ArrayList<>();
    /**
     * One adapter per rendered list, in render order; the single-choice listener, calcScore,
     * calcLimit, allScored and submit all scan every adapter to find the group an item belongs to.
     */
    private List<SimpleListAdapter> adapters = new ArrayList<>();
    private List<io.reactivex.disposables.Disposable> subscriptions = new ArrayList<>();
    private CommonApplication app;
    /**
     * Caption value that marks the title pseudo-item; addItemTree adds no heading for an item with
     * this caption.
     */
    private final String titleKey = "title";
    private EvaluationApi scoreApi;
    private GradeService gradeService;
    /**
     * Existing evaluation record whose title equals inspectionGuid, set when the getEvaluations
     * reply arrives; it stays null if no record matches or no reply comes, and submitUpdate then
     * creates a new one.
     */
    private MediaRecord mediaRecord;

    /**
     * Compared with 1 in addListView; holding 2, it sends that method to the branch that builds
     * the editable adapter.
     */
    private Byte mode = 2;

    /**
     * Both services come from the application's shared Retrofit instance. loadData only queues
     * network calls and renders in their callbacks, so the rows appear after onCreate has returned
     * and bindViews has run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        context =this;
        app = (CommonApplication)getApplication();
        gradeService = app.getApiRetrofit().create(GradeService.class);
        scoreApi = app.getApiRetrofit().create(EvaluationApi.class);

        final Intent intent = getIntent();

        subtask = (ArchiveInfo)intent.getSerializableExtra("subtask");
        inspectionGuid = (String) intent.getSerializableExtra("inspectionGuid");
        scene = (SerialInfo)intent.getSerializableExtra("scense");
        // Placeholder title that stays when no rule matches; loadData replaces it with the rule
        // name.
        setTitle("无评分表格");
        loadData(scene,subtask);

        bindViews();
    }

    // dp 转 px
    public static int dpToPx(Context context, float
            dip) {
        // Scales by screen density and adds 0.5 so the int cast rounds to the nearest pixel: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Builds a button on a filled rounded background of bgColor; a weight of 1 with full width
     * makes buttons in the same horizontal row share it equally.
     */
    private Button createButton(LinearLayout llc,String text, int textColor, int bgColor) {
        Button button = new Button(this);

        button.setText(text);
        button.setTextSize(12);
        button.setTextColor(textColor);

        // Eight radii, an x and y pair for each of the four corners, all 20 px.
        float[] outerR = {20, 20, 20, 20, 20, 20, 20, 20};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable bg = new ShapeDrawable(rr);
        bg.getPaint().setColor(bgColor);
        bg.getPaint().setStyle(Paint.Style.FILL);
        button.setBackground(bg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(dpToPx(context,2), dpToPx(context,2), dpToPx(context,2), dpToPx(context,2));
        button.setLayoutParams(layoutParams);
        button.setPadding(dpToPx(context,10), dpToPx(context,10), dpToPx(context,10), dpToPx(context,10));
        return button;
    }

    /**
     * 创建指定方向的线性布局
     * @param orientation 布局方向
     */
    private LinearLayout createRow(int orientation) {
        // Orientation 0 is LinearLayout.HORIZONTAL and 1 is VERTICAL; renderItems uses 1 for each
        // top-level block and 0 for the button row.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setPadding(dpToPx(context, 5), dpToPx(context, 5),
                dpToPx(context, 5), dpToPx(context, 5));
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(orientation);
        return linearLayout;
    }

    /**
     * Builds the whole subtree of one top-level item into llc; a NullPointerException anywhere in
     * the build is printed and the partly filled container is still returned, so the screen keeps
     * whatever was added before it.
     */
    private LinearLayout addGradeItem(LinearLayout llc,StatusRecord item) {
        try {
            llc = addItemTree(items,item, llc);
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        return llc;
    }

    /**
     * Adds a centred black heading that spans the row; addItemTree passes 20 for top-level items
     * and 15 for deeper groups.
     */
    private LinearLayout addTitle(LinearLayout llc,String tvtitle,int textSize) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setText(tvtitle);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(dpToPx(context,5), dpToPx(context,5), dpToPx(context,5), dpToPx(context,5));
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(Color.BLACK);
        textView.setHintTextColor(Color.rgb(199, 199, 199));
        llc.addView(textView, layoutParams);
        return llc;
    }

    /**
     * 添加带规则的列表
     * @param items 列表项目
     * @param llc 归属容器
     */
    private LinearLayout addListView(final List<StatusRecord> items,LinearLayout llc) {

        final ListView listView = new ListView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);

        SimpleListAdapter listViewAdapter;
        // mode holds 2, so the else branch builds the adapter that draws and edits the rows.
        if (mode == 1) {
            listViewAdapter = new SimpleListAdapter<StatusRecord>() {
                @Override
                public void convert(ListViewHolder holder, StatusRecord ritem) {
                }
            };
        } else {
            listViewAdapter = new SimpleListAdapter<StatusRecord>((ArrayList) items, R.layout.item_gradelist_2) {
                @Override
                public void convert(ListViewHolder holder, final StatusRecord item) {

                    // type is the reason of the row's parent, so every row in one list shares it.
                    // A leaf directly under the rule has the rule code as caption, which matches
                    // no item, so findItemById returns an empty record, type is null and none of
                    // the three branches below applies.
                    String type = findItemById(GradeActivity.this.items, item.getCaption()).getReason();

                    // Reason 0: the checkboxes of a group behave like radio buttons.
                    if (Objects.equals(type,scoreTypeNone)) {
                        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // setChecked2 during convert also fires this listener; only a
                                // press by the user counts, so redrawing rows cannot deselect
                                // anything.
                                if (!buttonView.isPressed()) {
                                    return;
                                }
                                item.setActive(isChecked);
                                // 同组内只保留当前选中的项目
                                for (int i = 0; i < adapters.size(); i++) {
                                    Boolean child = false;
                                    SimpleListAdapter adapter = adapters.get(i);

                                    for (int j = 0; j < adapter.getCount(); j++) {
                                        if (Objects.equals(item.getTitle(), ((StatusRecord) adapter.getItem(j)).getTitle())) {
                                            child = true;
                                            break;
                                        }
                                    }

                                    // Only the adapter holding the item, matched by title, is
                                    // changed. E.g. rows A and B in one list with A active:
                                    // checking B clears A, and the redraw shows A unchecked and
                                    // disabled with its default score restored.
                                    if (child) {
                                        for (int j = 0; j < adapter.getCount(); j++) {
                                            if (!Objects.equals(item.getTitle(), ((StatusRecord) adapter.getItem(j)).getTitle())) {
                                                ((StatusRecord) adapter.getItem(j)).setActive(false);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        };
                        holder.setOnCheckedChangeListener2(R.id.CB_item, listener);
                    } else if (Objects.equals(type,scoreTypeCustom)) {
                        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // Additive mode takes the cap from calcScore and deduction mode
                                // the floor from calcLimit; comparing absolute values covers both
                                // signs. E.g. additive, group score 10, other active rows at 4 and
                                // 3: the cap is 3, so a current 5 becomes 3.
                                int score = 0;
                                if (GradeActivity.this.scoreMode == 1) {
                                    score = calcScore(item,type);
                                } else if (GradeActivity.this.scoreMode == -1) {
                                    score = calcLimit(item,type);
                                }
                                if (Math.abs(Integer.parseInt(item.getCategory())) >= Math.abs(score)) {
                                    item.setCategory(String.valueOf(score));
                                }

                                // The redraw runs convert again, which also resets the row to its
                                // default if it was just unchecked.
                                item.setActive(isChecked);
                                notifyDataSetChanged();
                            }
                        };
                        holder.setOnCheckedChangeListener2(R.id.CB_item, listener);
                    } else if (Objects.equals(type,scoreTypeFull)) {
                        // Reason 2: the checkbox cannot be toggled, so the row keeps the state
                        // loadData gave it (active when no saved scores exist, otherwise active if
                        // a value was saved), and its label shows the item's own score.
                        holder.setClickable2(R.id.CB_item, false);
                    }

                    // On every redraw an inactive row is reset to its default (preview) and all
                    // its controls are disabled, so unchecking a row discards the score chosen for
                    // it.
                    if (!item.getActive()) {
                        item.setCategory(item.getPreview());
                        holder.setChecked2(R.id.CB_item, false);
                        holder.setEnabled2(R.id.tv_item, false);
                        holder.setEnabled2(R.id.TV_grade, false);
                        holder.setEnabled2(R.id.ll_item, false);
                        holder.setEnabled2(R.id.BT_minus, false);
                        holder.setEnabled2(R.id.BT_plus, false);
                    } else {
                        holder.setChecked2(R.id.CB_item, true);
                        holder.setEnabled2(R.id.tv_item, true);
                        holder.setEnabled2(R.id.TV_grade, true);
                        holder.setEnabled2(R.id.ll_item, true);
                        holder.setEnabled2(R.id.BT_minus, true);
                        holder.setEnabled2(R.id.BT_plus, true);
                    }
                    holder.setText2(R.id.tv_item,
                            Objects.equals(type,scoreTypeFull) ? item.getLink() + "(" + item.getScore() + "分）" : item.getLink());
                    // A row with no category yet shows and stores 0.
                    if (item.getCategory() == null) {
                        item.setCategory(scoreTypeDefault);
                    }
                    holder.setText2(R.id.TV_grade, item.getCategory());


                    // Tapping the row offers the floor, the midpoint and the cap; the midpoint
                    // uses integer division, so floor -5 and cap 0 give -2.
                    holder.setOnClickListener2(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int topline;
                            int botline;

                            topline = calcScore(item,type);
                            botline = calcLimit(item,type);

                            showScoreDialog(Integer.toString(botline),
                                    Integer.toString((botline + topline) / 2),
                                    Integer.toString(topline), item, adapters);
                            notifyDataSetChanged();
                        }
                    });
                    // Steps the score down by one while it stays above the floor from calcLimit; a
                    // category that is not a number is printed and left as it is.
                    holder.setOnClickListener2(R.id.BT_minus, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int botline = 0;
                            int score = 0;

                            botline = calcLimit(item,type);

                            try {
                                score = Integer.parseInt(item.getCategory());
                                if (score > botline) {
                                    item.setCategory(Integer.toString(--score));
                                    notifyDataSetChanged();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Steps up by one while below the cap from calcScore; in deduction mode that
                    // cap is 0 for every type, so scores never rise above zero.
                    holder.setOnClickListener2(R.id.BT_plus, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int topline = 0;
                            int score = 0;

                            topline = calcScore(item,type);

                            try {
                                score = Integer.parseInt(item.getCategory());
                                if (score < topline) {
                                    item.setCategory(Integer.toString(++score));

                                    notifyDataSetChanged();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            };
        }
        listView.setAdapter(listViewAdapter);

        // Registered before measuring so this group is visible to every later adapter scan.
        adapters.add(listViewAdapter);
        // addItemTree only calls this with a non-empty run of leaves, so the list has at least one
        // row to measure.
        setListViewHeight(listView);

        llc.addView(listView, layoutParams);

        return llc;
    }

    /**
     * 添加带规则和层级的树项目
     * @param items 所有规则项目
     * @param rootItem 树根项目
     * @param llc 归属容器
     */
    private LinearLayout addItemTree(List<StatusRecord> items, StatusRecord rootItem, LinearLayout llc) {
        // Children are the items whose caption equals this item's title, in display order.
        List<StatusRecord> docItems = filterByParent(items,rootItem.getTitle());

        // A leaf draws nothing on its own; it waits in pendingItems until its parent's last child
        // has been visited, and then the whole run becomes one list.
        if (docItems.size() == 0) {
            pendingItems.add(rootItem);
            return llc;
        }

        // The title pseudo-item gets no heading. Top-level items, whose caption loadData set to
        // the rule code that is also titleItem's title, get size 20; deeper groups get 15, and
        // both read link(score分）.
        if (!Objects.equals(rootItem.getCaption(), titleKey)) {
            int size;
            String title;
            if (Objects.equals(rootItem.getCaption(), titleItem.getTitle())) {
                title = rootItem.getLink() + "(" + String.valueOf(rootItem.getScore()) + "分）";
                size =  20;
            } else {
                title = rootItem.getLink() + "(" + String.valueOf(rootItem.getScore()) + "分）";
                size =  15;
            }

            llc = addTitle(llc,title,size);
        }

        for (int i = 0; i < docItems.size();i++) {
            llc = addItemTree(items,docItems.get(i), llc);
            if ((i == docItems.size()-1) && (!pendingItems.isEmpty())) {
                // Copied because pendingItems is cleared right after; the rows are still the same
                // objects held in items, so edits made in the list change items directly.
                List<StatusRecord> gradeFormItems = new ArrayList<>();
                gradeFormItems.addAll(pendingItems);
                llc = addListView(gradeFormItems,llc);

                pendingItems.clear();
            }
        }
        return llc;
    }

    /**
     * 将标题转换为以标题为内容的空项目，用以添加标题
     * @param rule 评分规则
     * @return 标题项目
     */
    private StatusRecord createTitleItem(ScheduleRecord rule) {
        // Pseudo-item whose title is the rule code; top-level items get that code as their caption
        // in loadData, which is how addItemTree picks out their larger heading.
        StatusRecord title = new StatusRecord();
        title.setTitle(rule.getCode());
        title.setCaption(titleKey);
        return title;
    }

    // 按当前阶段计算总分与等级
    private MediaRecord fillRecordScore(MediaRecord record) {
        // Recomputes the total from the live rows rather than from stored categories, so the
        // refresh button shows edits that have not been submitted. E.g. deduction mode, fullScore
        // 100, top-level sums -8 and -4: 100 - 12 = 88, graded 良 (75 to 89); 90 and up is 优, 60 to
        // 74 is 中, below 60 is 差.
        if (Objects.equals(stage, "整改前")) {
            int score = 0;
            for (StatusRecord item : gradedItems) {
                int itemscore = 0;
                try {
                    // A leaf with no parsable score makes itemScore throw for the whole top-level
                    // item, which then counts as 0 in this total.
                    itemscore = itemScore(item);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                score = score + itemscore;

            }

            if (scoreMode == -1) {
                score = fullScore - Math.abs(score);
            }
            record.setCity(String.valueOf(score));

            if (score >= 90) {
                record.setAddress("优");
            } else if (score >= 75) {
                record.setAddress("良");
            } else if (score >= 60) {
                record.setAddress("中");
            } else {
                record.setAddress("差");
            }

        } else if (Objects.equals(stage, "整改后")){
            int score = 0;
            for (StatusRecord item : gradedItems) {
                int itemscore = 0;
                try {
                    itemscore = itemScore(item);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                score = score + itemscore;

            }

            if (scoreMode == -1) {
                score = fullScore - Math.abs(score);
            }

            record.setExifModel(String.valueOf(score));

            if (score >= 90) {
                record.setExifMake("优");
            } else if (score >= 75) {
                record.setExifMake("良");
            } else if (score >= 60) {
                record.setExifMake("中");
            } else {
                record.setExifMake("差");
            }
        }

        return record;
    }

    // 汇总项目下已选中末级项目的分数，末级项目直接取自身分数
    private int itemScore(StatusRecord item) {
        // Leaves return their own category even when inactive; the parent decides inclusion, where
        // inner children always count and leaf children only when active. E.g. a group with active
        // leaves -2 and -3 and an inactive leaf -5 gives -5.
        List<StatusRecord> children = filterByParent(items, item.getTitle());
        if (children.isEmpty()) {
            return Integer.parseInt(item.getCategory());
        }
        int score = 0;
        for (StatusRecord child : children) {
            if (!filterByParent(items, child.getTitle()).isEmpty() || child.getActive()) {
                score = score + itemScore(child);
            }
        }
        return score;
    }

    // 按分组表格逐个项目向上计算分数
    private List<StatusRecord> accumulateScore(List<StatusRecord> doc, StatusRecord root) {
        // Works on the list in place and returns the same list; each child's subtree is folded up
        // before the child itself is added to its parent, so sums travel up level by level.
        List<StatusRecord> children = filterByParent(doc,root.getTitle());

        if (children.size() == 0) {
            return doc;
        }

        List<StatusRecord> mergedItems = doc;

        for (int i = 0; i < children.size();i++) {
            StatusRecord child = children.get(i);

            mergedItems = accumulateScore(mergedItems,child);

            for (int j = 0; j < mergedItems.size(); j++) {
                if (Objects.equals(mergedItems.get(j).getTitle(), root.getTitle())) {
                    // Only active children count, and an active child makes its parent active. The
                    // parent's category is added to, not replaced, so it must start as null or 0
                    // (loadData sets inner items to 0 when saved scores exist): a parent at 0 with
                    // active children -2 and -3 ends at -5.
                    if (child.getActive()) {
                        mergedItems.get(j).setActive(true);
                        // 如果本级分数非null
                        if (mergedItems.get(j).getCategory()!= null) {
                            int score = Integer.parseInt(mergedItems.get(j).getCategory());
                            int childScore = Integer.parseInt(child.getCategory());
                            score = score + childScore;
                            mergedItems.get(j).setCategory(String.valueOf(score));
                        } else {
                            mergedItems.get(j).setCategory(child.getCategory());
                        }
                    }
                }
            }
        }
        return mergedItems;
    }

    /**
     * 点击刷新按钮时重新计算总分并显示
     * @param refresh 刷新按钮
     */
    private void bindRefreshClick(final View refresh) {
        // The Observable installs the click listener only when subscribed; each click then emits
        // one total, and the subscriber shows it on the main thread.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<String> e) {


               refresh.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       MediaRecord newRecord = new MediaRecord();
                       newRecord = fillRecordScore(newRecord);

                       String data;
                       // fillRecordScore fills exifModel only in the after stage, so an empty one
                       // means the before-stage total in city is the one shown.
                       if (newRecord.getExifModel() == null || newRecord.getExifModel().equals("")){
                           data = newRecord.getCity();
                       } else {
                           data = newRecord.getExifModel();
                       }

                       e.onNext(data);

                       // Spins the button as feedback for the click.
                       refreshButton.startAnimation(rotateAnim);
                   }
               });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        totalPointView.setText(s);
                    }

                });
        // Kept so onDestroy can dispose it, after which the emitter no longer delivers totals to
        // totalPointView.
        subscriptions.add(disposable);
    }

    /**
     * 弹出分数选择对话框
     * @param bottomscore 最低分
     * @param avgscore 平均分
     * @param fullscore 最高分
     * @param item 评分项目
     * @param adapters 需要刷新的列表适配器
     */
    private void showScoreDialog(final String bottomscore, final String avgscore, final String fullscore,
                               final StatusRecord item, final List<SimpleListAdapter> adapters){

        // Each button is labelled with its score: positive sets the cap, neutral the floor and
        // negative the midpoint. Any choice stores that string as the item's category and redraws
        // every list.
        android.support.v7.app.AlertDialog.Builder customiz=new android.support.v7.app.AlertDialog.Builder(GradeActivity.this);
        customiz.setTitle("选择分数");

        // 最高分
        customiz.setPositiveButton(fullscore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    item.setCategory(fullscore);
                    for (int i = 0; i < adapters.size(); i++) {
                        SimpleListAdapter myadapter;
                        myadapter = adapters.get(i);
                        myadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        // 最低分
        customiz.setNeutralButton(bottomscore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    item.setCategory(bottomscore);
                    for (int i = 0; i < adapters.size(); i++) {
                        SimpleListAdapter myadapter;
                        myadapter = adapters.get(i);
                        myadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        // 平均分
        customiz.setNegativeButton(avgscore, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    item.setCategory(avgscore);
                    for (int i = 0; i < adapters.size(); i++) {
                        SimpleListAdapter myadapter;
                        myadapter = adapters.get(i);
                        myadapter.notifyDataSetChanged();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        customiz.create().show();
    }

    /**
     * The local savedScores starts empty, so buildScores creates fresh entries unless there are no
     * items. The result of posting scores is ignored; only the new evaluation record is reported to
     * the user.
     */
    private void submitNew(List<StatusRecord> mergedItems) {
        // The two uploads are queued independently with no order between them, and submit finishes
        // the activity right after, so the result toasts may appear once the screen has already
        // closed.
        List<ItemEvaluation> savedScores = new ArrayList<>();
        savedScores = buildScores(mergedItems, savedScores);
        // buildRecord sums the stored top-level categories, so accumulateScore must have run
        // first, as submit ensures.
        final MediaRecord newRecord = buildRecord();

        try {
            retrofit2.Call<ResponseBody> callScore = gradeService.postScores(savedScores);
            callScore.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            });

            retrofit2.Call<ResponseBody> callUpdate = scoreApi.addEvaluation(newRecord);
            callUpdate.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (null != response.body()) {
                        Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                    } else if (null != response.errorBody()) {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a matched record, a new one is built and sent with addEvaluation. A record
     * matched in loadData gets its scores refreshed for the current stage and is sent with
     * updateEvaluation. Only the item score update drives the toast.
     */
    private void submitUpdate(List<StatusRecord> mergedItems, List<ItemEvaluation> savedScores) {
        // Reached only when modified is true, which loadData sets only after a non-empty reply, so
        // savedScores is not null here. If its size differs from mergedItems, buildScores appends
        // fresh entries to that same list.
        List<ItemEvaluation> updateScores = buildScores(mergedItems, savedScores);

        try {

            if (mediaRecord == null) {
                mediaRecord = buildRecord();
                retrofit2.Call<ResponseBody> call = scoreApi.addEvaluation(mediaRecord);
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Overwrites only the current stage's total and grade on the existing record.
                mediaRecord = fillRecordScore(mediaRecord);
                retrofit2.Call<ResponseBody> call = scoreApi.updateEvaluation(mediaRecord);
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            retrofit2.Call<ResponseBody> call = gradeService.updateScores(updateScores);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (null != response.body()) {
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                    } else if (null != response.errorBody()) {
                        Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据规则和数据生成包含评分的评分项
     */
    private List<ItemEvaluation> buildScores(List<StatusRecord> mergedItems, List<ItemEvaluation> savedScores) {
        // Update path only when the counts match: each item finds the saved entry whose item guid
        // equals its title and writes its score there, or null when inactive, and an item with no
        // such entry changes nothing. Otherwise one new entry per item is appended, each with a
        // fresh id from IdUtil.
        if ((savedScores != null) && mergedItems.size() == savedScores.size()) {
            for (int i = 0; i < mergedItems.size(); i++) {
                for (int j = 0; j < savedScores.size(); j++) {
                    if (!Objects.equals(mergedItems.get(i).getTitle(), savedScores.get(j).getItemGuid())) {
                        continue;
                    } else {
                        try {
                            if (mergedItems.get(i).getActive()) {
                                savedScores.get(j).setValue(mergedItems.get(i).getCategory());
                            } else {
                                savedScores.get(j).setValue(null);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < mergedItems.size(); i++) {
                ItemEvaluation newsurvey = new ItemEvaluation();
                newsurvey.setGuid(IdUtil.generateId());

                newsurvey.setInspectionGuid(inspectionGuid);
                newsurvey.setSubtaskGuid(subtask.getGuid());
                newsurvey.setSceneGuid(scene.getGuid());
                newsurvey.setSceneName(scene.getName());

                newsurvey.setRuleCode(rule.getCode());
                newsurvey.setRuleName(rule.getName());
                newsurvey.setItemGuid(mergedItems.get(i).getTitle());
                newsurvey.setItemName(mergedItems.get(i).getLink());
                try {
                    if (mergedItems.get(i).getActive()) {
                        newsurvey.setValue(mergedItems.get(i).getCategory());
                    } else {
                        newsurvey.setValue(null);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                savedScores.add(newsurvey);
            }
        }

        return savedScores;
    }

    /**
     * Returns the items whose caption equals parent, in list order; Objects.equals lets a null
     * parent match items with a null caption. An empty result is the test for a leaf used
     * throughout this class.
     */
    private static List<StatusRecord> filterByParent(List<StatusRecord> items, String parent) {
        List<StatusRecord> docItems = new ArrayList<>();
        for (int i = 0; i < items.size();i++) {
            if (Objects.equals(items.get(i).getCaption(), parent)) {
                docItems.add(items.get(i));
            }
        }
        return docItems;
    }

    /**
     * Appends to result and returns it. Additive mode keeps the rule's preview as the default
     * score; deduction mode turns it into an offset from the parent's score, or from the rule's
     * own score when the parent's reason is 2. E.g. parent score 10 with preview 7 gives -3, and
     * preview 10 gives 0.
     */
    private List<StatusRecord> convertRules(List<EvaluationSubrule> rules, List<StatusRecord> result) {
        for (int i = 0; i < rules.size();i++) {
            StatusRecord item = new StatusRecord();
            EvaluationSubrule rule = rules.get(i);
            EvaluationSubrule parent = null;
            // A rule with no caption is its own parent here, so a top-level rule's offset is taken
            // from its own score.
            if (rule.getCaption()!= null && !rule.getCaption().equals("")) {
                parent = findRuleById(rules, rule.getCaption());
            } else {
                parent = rule;
            }

            if (scoreMode == 1) {
                String preview = rule.getPreview();
                item.setPreview(preview);
            } else if (scoreMode == -1) {
                if (parent != null) {
                    String preview;
                    if (Objects.equals(parent.getReason(), scoreTypeFull)) {
                        preview = String.valueOf(
                                Integer.parseInt(rule.getPreview()) - rule.getScore());
                    } else {
                        preview = String.valueOf(
                                Integer.parseInt(rule.getPreview()) - parent.getScore());
                    }

                    item.setPreview(preview);
                }
            }
            item.setTitle(rule.getTitle());
            item.setSubtitle(rule.getSubtitle());
            item.setGrade(rule.getGrade());
            item.setCaption(rule.getCaption());
            item.setNote(rule.getNote());
            item.setWeight(rule.getWeight());
            item.setLink(rule.getLink());
            item.setImage(rule.getImage());
            item.setRank(rule.getRank());
            item.setScore(rule.getScore());
            // This overwrites the rank and score set just above, so the item keeps the minimum and
            // maximum score.
            item.setRank(rule.getRank());
            item.setScore(rule.getScore());
            item.setBody(rule.getBody());
            item.setFooter(rule.getFooter());
            item.setHeader(rule.getHeader());
            item.setCreatedAt(rule.getCreatedAt());
            item.setUpdatedAt(rule.getUpdatedAt());
            item.setReason(rule.getReason());
            item.setComment(rule.getComment());
            result.add(item);
        }
        return result;
    }

    /**
     * A null id gives null, but an unmatched id gives a fresh empty record, so callers can read
     * its fields without a null check; every item must have a non-null title or the equals call
     * throws.
     */
    private static StatusRecord findItemById(List<StatusRecord> items, String id) {
        if (id == null) {
            return null;
        }

        StatusRecord result = new StatusRecord();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle().equals(id)) {
                result = items.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Same lookup over the raw subrules, with the same null and no-match results.
     */
    private static EvaluationSubrule findRuleById(List<EvaluationSubrule> rules, String id) {
        if (id == null) {
            return null;
        }

        EvaluationSubrule result = new EvaluationSubrule();
        for (int i = 0; i < rules.size(); i++) {
            if (rules.get(i).getTitle().equals(id)) {
                result = rules.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Must run before the first refresh click, whose handler reads totalPointView, refreshButton
     * and rotateAnim.
     */
    private void bindViews() {
        totalPointView = (TextView) findViewById(R.id.text_total_point);
        refreshButton = (FloatingActionButton) findViewById(R.id.fab_refresh);
        rotateAnim = android.view.animation.AnimationUtils.loadAnimation(GradeActivity.this, R.anim.anim_rotate);
        bindRefreshClick(refreshButton);
    }

    /**
     * Builds the new evaluation record: its title holds inspectionGuid, which is how loadData
     * finds it again, the scene and current user supply the rest, and the total and grade go to
     * the before-stage fields.
     */
    private MediaRecord buildRecord() {
        MediaRecord newRecord = new MediaRecord();
        newRecord.setId(IdUtil.generateId());

        newRecord.setTitle(inspectionGuid);
        newRecord.setContent(subtask.getGuid());
        newRecord.setFileName(scene.getGuid());
        newRecord.setMediaType(scene.getTypeId());
        newRecord.setFilePath(scene.getFilePath());
        newRecord.setUploadStatus(scene.getUploadStatus());
        newRecord.setRemark(scene.getRemark());
        newRecord.setOwnerId(scene.getOwnerId());
        newRecord.setOwnerName(scene.getOwnerName());
        newRecord.setCreatedBy(scene.getCreatedBy());
        newRecord.setCreatedTime(scene.getCreatedTime());
        newRecord.setUpdatedBy(scene.getUpdatedBy());
        newRecord.setUpdatedTime(scene.getUpdatedTime());

        newRecord.setDeviceId(scene.getDeviceId());
        newRecord.setDeviceName(scene.getDeviceName());
        newRecord.setAppVersion(scene.getName());
        newRecord.setRemoteUrl(scene.getRemoteUrl());
        newRecord.setTakenDate(new Date());
        newRecord.setThumbnailUrl(app.getCurrentUser().getThumbnailUrl());
        newRecord.setLatitude(app.getCurrentUser().getLatitude());
        newRecord.setLongitude(app.getCurrentUser().getLongitude());

        int score;
        score = sumScores();
        newRecord.setCity(String.valueOf(score));

        if (score >= 90) {
            newRecord.setAddress("优");
        } else if (score >= 75) {
            newRecord.setAddress("良");
        } else if (score >= 60) {
            newRecord.setAddress("中");
        } else {
            newRecord.setAddress("差");
        }
        newRecord.setCreateDate(new Date());

        return newRecord;
    }

    /**
     * Unlike fillRecordScore, reads each top-level item's stored category, which holds the group
     * total only after accumulateScore; a missing or empty category counts as 0.
     */
    private int sumScores(){
        int score;
        score = 0;
        for (StatusRecord item : gradedItems) {
            int itemscore = 0;
            String tempscore = item.getCategory();
            if (tempscore != null && !tempscore.isEmpty()) {
                itemscore = Integer.parseInt(item.getCategory());
            }
            score = score + itemscore;

        }
        if (scoreMode == -1) {
            score = fullScore - Math.abs(score);
        }
        return score;
    }

    /**
     * True when every rendered list has at least one active row, false at the first list with
     * none, and true when there are no lists. E.g. three groups where nothing is checked in the
     * second: false.
     */
    private Boolean allScored() {
        Boolean allgrade = true;
        for (int i = 0; i < adapters.size(); i++) {
            SimpleListAdapter myadapter;
            myadapter = adapters.get(i);

            Boolean child = false;
            for (int j = 0; j < myadapter.getCount(); j++) {

                StatusRecord listItem = (StatusRecord) myadapter.getItem(j);
                if (listItem.getActive()) {
                    child = true;
                }
            }
            if (!child) {
                allgrade = false;
                break;
            }
        }
        return allgrade;
    }

    /**
     * Upper bound for a row's score. gscore is the parent group's score and pscore equals it, so
     * every deduction-mode branch yields 0. For reason 1 in additive mode the cap is what the
     * group has left after the other active rows: score 10 with others at 4 and 3 gives 3. A type
     * matching none of the three gives 0.
     */
    public int  calcScore(StatusRecord item,String mode) {
        int score = 0;
        int gscore = findItemById(items, item.getCaption()).getScore();
        int pscore = gscore - 0;
        int iscore = item.getScore() - 0;

        if (Objects.equals(mode,scoreTypeNone)){
            if (scoreMode == 1) {
                score = findItemById(items, item.getCaption()).getScore();
            } else if (scoreMode == -1) {
                score = findItemById(items, item.getCaption()).getScore() - pscore;
            }
        } else if (Objects.equals(mode,scoreTypeCustom)){
            // Every adapter is scanned, but only the one holding the item, matched by title, sets
            // score; the others leave it as it is.
            for (int i = 0; i < adapters.size(); i++) {
                Boolean child = false;
                SimpleListAdapter myadapter;
                myadapter = adapters.get(i);

                for (int j = 0; j < myadapter.getCount(); j++) {
                    if (Objects.equals(item.getTitle(), ((StatusRecord) myadapter.getItem(j)).getTitle())) {
                        child = true;
                        break;
                    }
                }

                int ncscore = 0;
                if (child) {
                    ncscore = 0;
                    for (int m = 0; m < myadapter.getCount(); m++) {
                        if (!Objects.equals(item.getTitle(), ((StatusRecord) myadapter.getItem(m)).getTitle())) {
                            if (((StatusRecord) myadapter.getItem(m)).getActive()) {
                                ncscore = ncscore + Integer.parseInt(((StatusRecord) myadapter.getItem(m)).getCategory());
                            }
                        }
                    }

                    if (scoreMode == 1) {
                        score = gscore - ncscore;
                    } else if (scoreMode == -1) {
                        score = gscore - pscore;
                    }
                }
            }
        } else if (Objects.equals(mode,scoreTypeFull)){
            if (scoreMode == 1) {
                score = item.getScore();
            } else if (scoreMode == -1) {
                score = item.getScore() - iscore;
            }
        }
        return score;
    }

    /**
     * Called from the loadData callback once the items carry their scores; adds one vertical block
     * per top-level item in order.
     */
    public void renderItems(Context context) {
        LinearLayout llContainer = (LinearLayout)findViewById(R.id.ll_grade);
        for (int j = 0; j < gradedItems.size(); j++) {
            llContainer.addView(addGradeItem(createRow(1), gradedItems.get(j)));
        }

        // The button row and the hidden empty-state text depend on there being items; with none,
        // only the empty-state text is shown.
        if(!items.isEmpty()){
            LinearLayout llbtn = createRow(0);
            // Created but hidden, so the submit button takes the whole row.
            Button savebtn = createButton(llbtn,"保存",Color.WHITE,Color.argb(255, 3, 169, 244));
            savebtn.setVisibility(View.GONE);

            savebtn.setOnClickListener(new SaveClickListener());
            llbtn.addView(savebtn);

            String txtsave;
            txtsave = modified ? "修改":"提交";
            Button submitbtn = createButton(llbtn,txtsave,Color.BLACK,Color.WHITE);
            llbtn.addView(submitbtn);

            submitbtn.setOnClickListener(new SubmitClickListener());

            llContainer.addView(llbtn);

            TextView tv_null = (TextView) findViewById(R.id.tv_no_data);
            tv_null.setVisibility(View.GONE);
        }
    }

    /**
     * Lower bound for a row's score, from the parent's rank, or the item's own rank for reason 2.
     * Deduction mode shifts the rank by the parent's score: rank 0 and score 10 give -10. For
     * reason 1 the other active rows are also subtracted, so together the group cannot pass the
     * floor: others at -4 give 0 - 10 - (-4) = -6. Additive reason 1 floors at the rank until the
     * others reach it, then at 0.
     */
    public int calcLimit(StatusRecord item, String mode) {
        int limit = 0;
        int gscore = findItemById(items, item.getCaption()).getScore();     //规则所属分组总分
        int pscore = gscore - 0;
        int iscore = item.getScore() - 0;

        if (Objects.equals(mode,scoreTypeNone)){
            if (scoreMode == 1) {
                limit = findItemById(items, item.getCaption()).getRank();
            } else if (scoreMode == -1) {
                limit = findItemById(items, item.getCaption()).getRank() - pscore;
            }
        } else if (Objects.equals(mode,scoreTypeCustom)){
            for (int i = 0; i < adapters.size(); i++) {
                Boolean child = false;
                SimpleListAdapter myadapter;
                myadapter = adapters.get(i);

                for (int j = 0; j < myadapter.getCount(); j++) {
                    if (Objects.equals(item.getTitle(), ((StatusRecord) myadapter.getItem(j)).getTitle())) {
                        child = true;
                        break;
                    }
                }

                int ncscore = 0;
                if (child) {
                    ncscore = 0;
                    for (int m = 0; m < myadapter.getCount(); m++) {
                        if (!Objects.equals(item.getTitle(), ((StatusRecord) myadapter.getItem(m)).getTitle())) {
                            if (((StatusRecord) myadapter.getItem(m)).getActive()) {
                                ncscore = ncscore + Integer.parseInt(((StatusRecord) myadapter.getItem(m)).getCategory());
                            }
                        }
                    }

                    if (scoreMode == 1) {
                        if (ncscore >= findItemById(items, item.getCaption()).getRank()) {
                            limit = 0;
                        } else {
                            limit = findItemById(items, item.getCaption()).getRank();
                        }
                    } else if (scoreMode == -1) {
                        limit = findItemById(items, item.getCaption()).getRank() - pscore - ncscore;
                    }
                }
            }
        } else if (Objects.equals(mode,scoreTypeFull)){
            if (scoreMode == 1) {
                limit = item.getRank();
            } else if (scoreMode == -1) {
                limit = item.getRank() - iscore ;
            }
        }
        return limit;
    }

    /**
     * Measures each row without constraints and sets the list's height to their sum plus the
     * dividers between them, so the list shows all its rows at full height.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 根据评分规则取得评分子项和已有评分
     * @param scene 场景
     * @param subtask 子任务
     */
    public void loadData(SerialInfo scene,ArchiveInfo subtask) {
        // Clears the lists first; items is then replaced by what convertRules returns, which is
        // the same list with the converted rules appended.
        items.clear();
        gradedItems.clear();
        groupItems.clear();

        EvaluationruleDao ruledao = app.getDatabase().getEvaluationruleDao();
        EvaluationsubruleDao ruleitemdao = app.getDatabase().getEvaluationsubruleDao();

        // Selects the rule by the subtask's region codes (textH, textJ, textL) and the scene type,
        // among rules not marked as verified.
        QueryBuilder<ScheduleRecord> qb = ruledao.queryBuilder()
                .where(EvaluationruleDao.Properties.ProvinceCode.eq(subtask.getTextH()),
                        EvaluationruleDao.Properties.CityCode.eq(subtask.getTextJ()),
                        EvaluationruleDao.Properties.DistrictCode.eq(subtask.getTextL()),
                        EvaluationruleDao.Properties.ScenseTypeId.eq(scene.getByteValC()),
                        EvaluationruleDao.Properties.Er3rdIsVerify.eq(false)
                );

        try {
            // Only the first match is used; with none, get(0) throws, the catch below prints it
            // and nothing is drawn, so the placeholder title stays.
            final ScheduleRecord schedule = qb.list().get(0);
            rule = schedule;
            titleItem = createTitleItem(rule);
            setTitle(rule.getName());
            QueryBuilder<EvaluationSubrule> dq = ruleitemdao.queryBuilder().where(EvaluationsubruleDao.Properties.Erguid.eq(schedule.getCode()));
            // Display order fixes the order of headings and rows on screen.
            items = convertRules(dq.orderAsc(EvaluationsubruleDao.Properties.Displayid).list(), items);

            retrofit2.Call<List<ItemEvaluation>> call = gradeService.getSubtaskScores(subtask.getTextA());
            call.enqueue(new retrofit2.Callback<List<ItemEvaluation>>() {
                @Override
                public void onResponse(retrofit2.Call<List<ItemEvaluation>> call, retrofit2.Response<List<ItemEvaluation>> response) {
                    // Stored even when null or empty.
                    savedScores = response.body();
                    // 现有评分
                    if (response.body() != null && !response.body().isEmpty()) {
                        for (int i = 0; i < items.size();i++) {
                            for (int j = 0; j < response.body().size(); j++) {
                                if (!Objects.equals(items.get(i).getTitle(), response.body().get(j).getEsrGuid())) {
                                    continue;
                                } else {
                                    // Leaves take the saved value; inner items start at 0 so
                                    // accumulateScore can add to them; a null saved value marks
                                    // the row inactive.
                                    String score = filterByParent(items,items.get(i).getTitle()).size() == 0 ?
                                            response.body().get(j).getItemValue() : "0";
                                    items.get(i).setCategory(score);
                                    if (response.body().get(j).getItemValue() == null) {
                                        items.get(i).setActive(false);
                                    } else {
                                        items.get(i).setActive(true);
                                    }
                                    break;
                                }
                            }
                        }

                        modified = true;
                    } else {
                        // 无已有评分时使用默认分
                        for (int i = 0; i < items.size(); i++) {
                            String itemtype;
                            try {
                                // No saved scores: leaves take their preview, and only rows under
                                // a reason-2 parent start active. For an item with a null caption
                                // findItemById returns null, and the catch skips that item
                                // entirely.
                                itemtype = findItemById(items, items.get(i).getCaption()).getReason();

                                if (filterByParent(items,items.get(i).getTitle()).size() == 0) {
                                    items.get(i).setCategory(items.get(i).getPreview());
                                }

                                if (Objects.equals(itemtype, scoreTypeFull)) {
                                    items.get(i).setActive(true);
                                } else {
                                    items.get(i).setActive(false);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    gradedItems.clear();
                    groupItems.clear();
                    // Runs after scoring so top-level items keep their final categories; rewriting
                    // an empty caption to the rule code ties these items to titleItem.
                    for (StatusRecord item : items) {
                        if (item.getCaption() == null || item.getCaption().equals("")) {
                            item.setCaption(schedule.getCode());
                            gradedItems.add(item);
                            fullScore = fullScore + item.getScore();
                        } else {
                            groupItems.add(item);
                        }
                    }
                    renderItems(context);
                }

                @Override
                public void onFailure(retrofit2.Call<List<ItemEvaluation>> call, Throwable t) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // Independent of the rule lookup, so it runs even when no rule matched, and the two
            // replies may arrive in either order.
            retrofit2.Call<List<MediaRecord>> callList = scoreApi.getEvaluations();
            callList.enqueue(new retrofit2.Callback<List<MediaRecord>>() {
                @Override
                public void onResponse(retrofit2.Call<List<MediaRecord>> call, retrofit2.Response<List<MediaRecord>> response) {
                    if (response.body() != null && !response.body().isEmpty()) {
                            for (MediaRecord record : response.body()) {
                                // Takes the first record whose title is this inspectionGuid, the
                                // value buildRecord stores there.
                                if (Objects.equals(record.getTitle(), inspectionGuid)) {
                                    mediaRecord = record;
                                    break;
                                }
                            }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<List<MediaRecord>> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
                Toast.makeText(context, "保存中", Toast.LENGTH_SHORT).show();

                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Runs only when every list has an active row: copies row scores into items by title, rolls
     * them up with accumulateScore per top-level item, then chooses an update or a new upload by
     * modified. finish() runs straight after the calls are queued, whatever the network outcome,
     * and an exception while queuing is printed while the screen still closes.
     */
    public void submit() {
        Boolean allgrade = true;
        allgrade = allScored();

        if (allgrade) {
            for (int i = 0; i < adapters.size(); i++) {
                SimpleListAdapter myadapter;
                myadapter = adapters.get(i);
                for (int j = 0; j < myadapter.getCount(); j++) {
                    StatusRecord listItem = (StatusRecord) myadapter.getItem(j);
                    for (int l = 0; l < items.size();l++) {
                        if (Objects.equals(items.get(l).getTitle(), listItem.getTitle())) {
                            items.get(l).setCategory(listItem.getCategory());
                        }
                    }
                }
            }

            for (int i = 0; i < gradedItems.size();i++){
                items = accumulateScore(items, gradedItems.get(i));
            }

            Toast.makeText(context, "上传中", Toast.LENGTH_SHORT).show();

            boolean isUpdate = modified;
            try {

                if (isUpdate) {
                    submitUpdate(items,savedScores);
                } else {
                    submitNew(items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            finish();

        } else {
            Toast.makeText(context, "有未评分项，请继续评分", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Asks for confirmation first; only the 确定 button calls submit, and cancelling just closes the
     * dialog.
     */
    private class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            android.support.v7.app.AlertDialog.Builder customiz = new android.support.v7.app.AlertDialog.Builder(context);
            customiz.setTitle("确认提交");
            customiz.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submit();
                }
            });
            customiz.setNegativeButton("取消",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            customiz.create().show();
        }
    }

    /**
     * Retrofit endpoints relative to the application's base URL: PUT addlist creates item scores,
     * POST uplist updates them, and GET returns the saved scores for one subtask guid.
     */
    interface GradeService {
        @PUT("itemevaluation/addlist/")
        retrofit2.Call<ResponseBody> postScores(@retrofit2.http.Body List<ItemEvaluation> scores);

        @POST("itemevaluation/uplist/")
        retrofit2.Call<ResponseBody> updateScores(@retrofit2.http.Body List<ItemEvaluation> scores);

        @retrofit2.http.GET("itemevaluation/subtask/{SubTakGuid}/")
        retrofit2.Call<List<ItemEvaluation>> getSubtaskScores(@Path("SubTakGuid") String subtaskGuid);

    }


    /**
     * Loaded in bindViews and played on each refresh click.
     */
    Animation rotateAnim;


    /**
     * Disposes the refresh subscription so its emitter stops delivering totals once the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (io.reactivex.disposables.Disposable disposable : subscriptions) {
            disposable.dispose();
        }
    }
}
