/*
 * Shows how many inspection problems fall in each problem category, and how many there are in
 * total, changed and unchanged. onViewCreated runs its steps in a fixed order: app is set,
 * categories are read from the local greenDAO database into problemCategories, the grid adapter is
 * built on that list, and only then are problems requested over Retrofit, because sorting them
 * needs the categories in place. The response is sorted into categories by status and the counters
 * are updated. Tapping a category that has problems opens ProblemChangeActivity with that
 * category's items and the whole category list.
 */
package cn.telvefen.thirdapp.inspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.model.entity.Section;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;

import com.galtator.greendao.gen.DomainitemDao;
import com.galtator.greendao.gen.ScenseDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InspectionInfoFragment extends Fragment implements Serializable {


    @BindView(R.id.text_total)
    TextView text_total;
    @BindView(R.id.text_changed)
    TextView text_changed;
    @BindView(R.id.text_unchanged)
    TextView text_unchanged;
    @BindView(R.id.action_bar)
    View action_bar;
    @BindView(R.id.rv_problem_type)
    RecyclerView rv_problem_type;
    private ScenseDao scenseDao;
    private DomainitemDao domainItemDao;

    private CommonApplication app;

    /**
     * Number of problems placed into categories; changedCount counts those whose getRecommended is
     * true, and the unchanged figure shown is the difference of the two.
     */
    private int totalCount;

    private int changedCount;
    /**
     * Scene type used when the user has no scene row; loadCategories may replace it, and it also
     * picks the category icons.
     */
    private String categoryId = "1";


    private Unbinder unbinder;
    CheckableRecyclerAdapter<Section> adapter;
    /**
     * Each Section is one category: title holds the code compared with a problem's status,
     * subtitle its name, startIndex the number of its problems and endIndex how many of those are
     * changed.
     */
    private ArrayList<Section> problemCategories;

    public InspectionInfoFragment() {

        problemCategories = new ArrayList<>();
    }



    /**
     * The caller passes the current user's guid as sceneId and the current time as startTime.
     */
    private void loadProblems( String sceneId, String startTime) {
        app.getApiRetrofit().create(ProblemApi.class)
                .getProblemsByScene(sceneId, startTime)
                .enqueue(new Callback<List<ProductItem>>() {
                    @Override
                    public void onResponse(Call<List<ProductItem>> call, Response<List<ProductItem>> response) {
                        List<ProductItem> body = response.body();
                        // A null text_total means onDestroy has unbound the views, so the response
                        // is dropped instead of touching cleared fields; a failed request changes
                        // nothing.
                        if (body != null && text_total != null) {
                            distributeProblems(body);
                            adapter.notifyDataSetChanged();
                            updateCounts();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ProductItem>> call, Throwable t) {

                    }
                });
    }

    /**
     * 按照问题类型将服务器传来的数据进行分类
     */
    private void distributeProblems(List<ProductItem> problems) {
        // The input list is consumed: matched problems are removed, so what is left after both
        // loops is the set whose status matches no category title. Titles are compared as text,
        // e.g. status 3 matches a category titled "3".
        for (Section problemCategory : problemCategories) {
            for (int i = 0; i < problems.size(); i++) {
                ProductItem problem = problems.get(i);
                // Problems with no status match nothing here, stay in the list and end up in the
                // last category below.
                if (problem.getStatus()==null){
                    continue;
                }
                if (problemCategory.getTitle().equals(problem.getStatus()+"")) {
                    problemCategory.getItems().add(problem);
                    problemCategory.setStartIndex(problemCategory.getStartIndex() + 1);
                    totalCount++;
                    if (problem.getRecommended()) {
                        problemCategory.setEndIndex(problemCategory.getEndIndex() + 1);
                        changedCount++;
                    }

                    // Removing shifts later items down one place, so i is stepped back to look
                    // again at the item now at the same index.
                    problems.remove(i);
                    i--;
                }
            }
        }

        //如果还有剩下清单里没有的问题类型
        if (!problems.isEmpty()) {
            // Leftovers go to the last category in database order; this relies on
            // problemCategories holding at least one category.
            Section lastProblemCategory = problemCategories.get(problemCategories.size() - 1);
            lastProblemCategory.getItems().addAll(problems);
            lastProblemCategory.setStartIndex(lastProblemCategory.getStartIndex() + problems.size());
            totalCount += problems.size();
            for (ProductItem problem : problems) {
                try {
                    // The leftover's status is rewritten to the last category's code, so
                    // updateProblem, which finds a category by status, finds it there. A code that
                    // is not a number is printed and the old status kept.
                    problem.setStatus(Byte.valueOf(lastProblemCategory.getTitle()));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

                problem.setRemark(lastProblemCategory.getSubtitle());
                if (problem.getRecommended()) {
                    lastProblemCategory.setEndIndex(lastProblemCategory.getEndIndex() + 1);
                    changedCount++;
                }
            }
        }
    }


    public static InspectionInfoFragment newInstance() {
        return new InspectionInfoFragment();
    }

    /**
     * Reuses the shared action bar layout: spinner, left image and menu text are removed, the
     * right image keeps its space but is hidden, and the title is centred.
     */
    private void setupActionBar() {
        action_bar.findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        action_bar.findViewById(R.id.img_left).setVisibility(View.GONE);
        action_bar.findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
        action_bar.findViewById(R.id.ll_menu_text).setVisibility(View.GONE);
        TextView title = (TextView) action_bar.findViewById(R.id.actionbar_title);
        title.setText("问题");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Finds the category whose title equals the problem's status, then the item with the same sku,
     * and moves the given problem to the end of that list in its place. Each replacement counts as
     * one more changed problem, whatever the new item's recommended flag. The break right after
     * the remove keeps the for-each from throwing ConcurrentModificationException; it only leaves
     * the inner loop.
     */
    public void updateProblem(ProductItem problem) {
        String status=problem.getStatus()+"";
        for (Section problemCategory : problemCategories) {
            if (problemCategory.getTitle().equals(status)) {
                for (ProductItem problem1 : problemCategory.getItems()) {
                    if (problem1.getSku().equals(problem.getSku())) {
                        problemCategory.setEndIndex(problemCategory.getEndIndex() + 1);
                        changedCount++;
                        problemCategory.getItems().remove(problem1);
                        problemCategory.getItems().add(problem);
                        adapter.notifyDataSetChanged();
                        updateCounts();
                        break;
                    }
                }
            }
        }
    }



    /**
     * Needs the views bound; e.g. total 10 and changed 4 show 6 unchanged.
     */
    private void updateCounts() {
        text_total.setText(String.valueOf(totalCount));
        text_changed.setText(String.valueOf(changedCount));
        text_unchanged.setText(String.valueOf(totalCount-changedCount));
    }

    /**
     * Reads at most one scene row for the current user; its byte value, as text, becomes
     * categoryId, and the DomainItem rows under DateUtils.getTypeKey(categoryId) become the
     * categories in ascending index order. That order is the grid order and decides which category
     * is last and takes unmatched problems.
     */
    private void loadCategories() {
        String userId=app.getCurrentUser().getGuid();
        scenseDao = app.getDatabase().getScenseDao();
        List<SerialInfo> scense = scenseDao.queryBuilder()
                .where(ScenseDao.Properties.Guid.eq(userId))
                .limit(1)
                .list();
        if (scense != null && !scense.isEmpty()) {
            categoryId = String.valueOf(scense.get(0).getByteValC());
        }
        domainItemDao = app.getDatabase().getDomainitemDao();
        List<DomainItem> domains = domainItemDao.queryBuilder()
                .where(DomainitemDao.Properties.dcGuid.eq(DateUtils.getTypeKey(categoryId)))
                .orderAsc(DomainitemDao.Properties.index)
                .list();
        for (DomainItem domain : domains) {
            Section problemCategory = new Section();
            problemCategory.setTitle(domain.getCode());
            problemCategory.setSubtitle(domain.getName());
            problemCategories.add(problemCategory);
        }

    }

    /**
     * categoryId comes in as a final parameter because the anonymous adapter reads it for the
     * icons.
     */
    private void setupAdapter(final String categoryId) {
        adapter = new CheckableRecyclerAdapter<Section>(problemCategories, R.layout.item_problem_category, getActivity()) {
            @Override
            public void convert(CheckableViewHolder holder, Section s, boolean b, int position) {
                holder.setImageResource2(R.id.image_problem_category, DateUtils.getProblemIcon(categoryId, s.getTitle()))
                        .setText3(R.id.text_problem_category, s.getSubtitle())
                        .setText3(R.id.text_rectified_problem, String.valueOf(s.getEndIndex()))
                        .setText3(R.id.text_total_problem, String.valueOf(s.getStartIndex()));
                // Only categories with problems are marked selected and made clickable; the click
                // passes this category's items as "problem" and every category as "totalProblem",
                // the keys ProblemChangeActivity reads.
                if (s.getStartIndex() > 0) {
                    holder.setRootSelected(true)
                        .setRootOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(InspectionInfoFragment.this.getActivity(), ProblemChangeActivity.class);
                                in.putExtra("problem", s.getItems());
                                in.putExtra("totalProblem",problemCategories);
                                startActivity(in);
                            }
                        });
                }
            }
        };
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_problem_type.setLayoutManager(gridLayoutManager);
        rv_problem_type.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_inspection_info, container, false);
        // The Unbinder is kept so onDestroy can clear the bound views.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // app has to be set first, as loadCategories and loadProblems both read from it.
        app = (CommonApplication) getActivity().getApplication();
        setupActionBar();
        loadCategories();
        setupAdapter(categoryId);
        Date date=new Date();
        // The request's startTime is the moment the view is created, formatted with
        // dateTimeSecondFormat.
        String startTime = DateFormats.dateTimeSecondFormat.format(date);
        loadProblems(app.getCurrentUser().getGuid(), startTime);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }




}
