/*
 * Shows one category's problems in two tabs, those still to change and those already changed,
 * split on getRecommended, and lets the user narrow them to chosen categories through a popup
 * grid. The intent supplies the problem list and every category. onCreate creates the selection
 * lists and then builds the action bar, tabs, pager and popup in that order. Choosing categories
 * and pressing complete copies selectedTypes into appliedFilters, rebuilds problems from those
 * categories' items, re-splits it into unchangedProblems and changedProblems and has both tab
 * fragments refresh.
 */
package cn.telvefen.thirdapp.inspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.CheckableRecyclerAdapter;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.model.entity.Section;

import java.util.ArrayList;
import java.util.List;

public class ProblemChangeActivity extends AppCompatActivity {
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.text_left)
    TextView text_left;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.action_bar)
    View action_bar;
    @BindView(R.id.actionbar_title)
    TextView title;
    private final String rectifyTitle = "整改";

    private Unbinder unbinder;

    private List<String> tabTitles;
    private List<Fragment> fragments;
    private ProblemPagerAdapter pagerAdapter;
    private ArrayList<ProductItem> problems;
    private ArrayList<ProductItem> unchangedProblems;
    private ArrayList<ProductItem> changedProblems;
    private ArrayList<Section> totalProblems;
    private ProblemTypePopup popup;
    /**
     * Both lists hold indexes into totalProblems; selectedTypes is the popup's working choice and
     * is reset to appliedFilters each time the popup opens.
     */
    private List<Integer> selectedTypes;//当前被选中的
    private List<Integer> appliedFilters;//已经生效的过滤器
    private boolean popupShowing;
    private final String problemTypeTitle = "问题类型";


    /**
     * These two lists are cleared and refilled. They are reassigned only to the lists of
     * fragments restored after the activity is recreated, so the shown lists are the ones updated.
     */
    public ProblemChangeActivity() {
        unchangedProblems = new ArrayList<>();
        changedProblems = new ArrayList<>();
    }

    /**
     * Window alpha dims the screen behind the popup: 0.6 while it shows, back to 1.0 in the
     * popup's dismiss listener.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * problems is cleared in place and refilled from the categories at the given indexes, e.g.
     * types [0, 2] keeps the items of the first and third categories.
     */
    private void filterProblems(List<Integer> types) {
        problems.clear();
        for (int type : types) {
            problems.addAll(totalProblems.get(type).getItems());
        }
        // An empty filter means no filter: the items of every category are shown, not only those
        // of the category first opened.
        if (types.isEmpty()) {
            for (Section categories : totalProblems) {
                problems.addAll(categories.getItems());
            }
        }
        refreshFragments();
    }



    private void setupActionBar() {
        action_bar.findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        // The right action bar button becomes the filter button that opens the popup.
        img_right.setImageResource(R.drawable.ic_filter_list_white_36dp);
        action_bar.findViewById(R.id.ll_menu_text).setVisibility(View.GONE);
        title.setText(rectifyTitle);
    }




    private void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.unselected), ContextCompat.getColor(this, R.color.main_text_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.main_text_color));
        ViewCompat.setElevation(tabLayout, 2f);
        // The tab titles come from the pager adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Position 0 must hold the unchanged list and position 1 the changed one; refreshFragments and
     * instantiateItem both rely on that order.
     */
    private void setupViewPager() {
        changedProblems.clear();
        unchangedProblems.clear();

        for (int i = 0; i < problems.size(); i++) {
            ProductItem problem = problems.get(i);
            if (problem.getRecommended()) {
                changedProblems.add(problem);
            } else {
                unchangedProblems.add(problem);
            }
        }
        tabTitles = new ArrayList<>();
        tabTitles.add("待整改问题");
        tabTitles.add("已整改问题");
        fragments = new ArrayList<>();
        fragments.add(ProblemChangeFragment.newInstance(unchangedProblems, "unchanged"));
        fragments.add(ProblemChangeFragment.newInstance(changedProblems, "changed"));
        pagerAdapter = new ProblemPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupPopup() {
        // The popup's grid is built over the same totalProblems list that filterProblems reads, so
        // a grid position is a category index.
        popup = new ProblemTypePopup(this, totalProblems);
    }

    private void showPopup() {
        // The action bar serves only to reach its window; Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        popup.showAtLocation(action_bar, Gravity.BOTTOM, 0, 0);
        popupShowing = true;
        setBackgroundAlpha(0.6f);
    }

    private void dismissPopup() {
        // Dismissing also fires the popup's OnDismissListener, which restores the window alpha and
        // rebinds the grid.
        popup.dismiss();
        popupShowing = false;
    }

    private void refreshPopup() {
        popup.refresh();
    }

    /**
     * Swaps in an updated problem by sku: the first match is removed and the new item appended, or
     * the item is just appended when none matches. The break right after the remove keeps the
     * for-each from throwing ConcurrentModificationException. The tabs are not re-split here;
     * refreshFragments does that.
     */
    public void replaceProblem(ProductItem problem) {
        for (ProductItem problem1 : problems) {
            if (problem1.getSku().equals(problem.getSku())) {
                problems.remove(problem1);
                break;
            }
        }
        problems.add(problem);
    }

    @OnClick(R.id.img_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.img_right)
    void onClickFilter() {
        showPopup();
        // Copying the applied filter back drops picks left from a visit that was cancelled.
        selectedTypes.clear();
        selectedTypes.addAll(appliedFilters);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_problem_change_pollution_scene);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both extras are put by InspectionInfoFragment when a category is tapped.
        problems = (ArrayList<ProductItem>) intent.getSerializableExtra("problem");
        totalProblems=(ArrayList<Section>)intent.getSerializableExtra("totalProblem");
        // Created before the setup calls, since the popup's grid binding reads appliedFilters.
        selectedTypes = new ArrayList<>();
        appliedFilters = new ArrayList<>();
        setupActionBar();
        setupTabs();
        setupViewPager();
        setupPopup();

    }

    /**
     * Re-splits problems into the two shared lists in place, then has each fragment redraw;
     * fragments.get(0) is the unchanged tab.
     */
    public void refreshFragments(){
        changedProblems.clear();
        unchangedProblems.clear();

        for (int i = 0; i < problems.size(); i++) {
            ProductItem problem = problems.get(i);
            if (problem.getRecommended()) {
                changedProblems.add(problem);
            } else {
                unchangedProblems.add(problem);
            }
        }

        ProblemChangeFragment fragment1=(ProblemChangeFragment) fragments.get(0);
        ProblemChangeFragment fragment2=(ProblemChangeFragment)fragments.get(1);
        fragment1.refreshList();
        fragment2.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Serves the two prebuilt fragments; FragmentPagerAdapter calls getItem only when the fragment
     * manager holds no fragment for a position.
     */
    class ProblemPagerAdapter extends FragmentPagerAdapter {


        public ProblemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment != fragments.get(position)) {
                // A fragment the manager restored shows the list from its own arguments, so that
                // list is the one refilled from now on.
                ArrayList<ProductItem> shown = (ArrayList<ProductItem>) fragment.getArguments().getSerializable("problems");
                if (position == 0) unchangedProblems = shown;
                else changedProblems = shown;
                // Storing the restored fragment keeps refreshFragments calling refreshList on the
                // fragment that is actually on screen.
                fragments.set(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * A full-width popup listing every category in a three-column grid; the complete button
     * applies the marked categories as the filter and cancel just closes it.
     */
    class ProblemTypePopup extends PopupWindow {
        private List<Section> problems;
        RecyclerView problemRecycler;
        CheckableRecyclerAdapter<Section> adapter;
        public ProblemTypePopup(final Context context, List<Section> pollutions) {
            super(context);
            this.problems = pollutions;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setElevation(2.0f);
            setBackgroundDrawable(null);
            setOutsideTouchable(true);
            // Focusable plus outside-touchable lets a touch outside the popup close it, which also
            // runs the dismiss listener.
            setFocusable(true);
            setAnimationStyle(R.style.popwin_anim_style);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                    // Rebinding draws the marks from appliedFilters again, so picks that were not
                    // confirmed disappear.
                    adapter.notifyDataSetChanged();
                }
            });
            View view = LayoutInflater.from(ProblemChangeActivity.this).inflate(R.layout.popup_problem_selector, null, false);
            setupProblemList(view);
            setupButtons(view);
            setContentView(view);
        }

        private void setupProblemList(View contentView) {
            problemRecycler = (RecyclerView) contentView.findViewById(R.id.rv_problem_type_2);
            adapter = new CheckableRecyclerAdapter<Section>(problems, R.layout.item_problem_type, ProblemChangeActivity.this) {
                @Override
                public void convert(CheckableViewHolder holder, Section problemCategory, boolean b, final int type) {
                    holder.setText3(R.id.text_problem_type, problemCategory.getSubtitle());
                    // Categories with no problems are faded and cannot be picked.
                    if (problemCategory.getStartIndex() == 0) {
                        holder.setAlpha2(R.id.text_problem_type, 0.2f);
                        holder.setOnClickListener3(R.id.text_problem_type, null);
                    } else {
                        holder.setOnClickListener3(R.id.text_problem_type, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.setSelected(!v.isSelected());
                                if (v.isSelected()) {
                                    selectedTypes.add(type);
                                } else {
                                    // The cast calls remove(Object); without it remove(int) would
                                    // delete by position, e.g. type 2 would drop the third entry
                                    // rather than the value 2.
                                    selectedTypes.remove((Integer) type);
                                }
                            }
                        });
                        holder.setAlpha2(R.id.text_problem_type, 1f);
                    }
                    // Marks come from appliedFilters, not selectedTypes, so any rebind shows only
                    // the confirmed choice.
                    holder.setSelected2(R.id.text_problem_type, appliedFilters.contains(type));
                }
            };
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ProblemChangeActivity.this, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            problemRecycler.setLayoutManager(gridLayoutManager);
            problemRecycler.setAdapter(adapter);
        }

        private void setupButtons(View contentView) {
            TextView complete = (TextView) contentView.findViewById(R.id.text_complete);
            TextView cancel = (TextView) contentView.findViewById(R.id.text_cancel);
            complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first, then the choice is applied and problems filtered;
                    // refreshPopup rebinds the grid once appliedFilters holds the new choice.
                    dismissPopup();
                    appliedFilters.clear();
                    appliedFilters.addAll(selectedTypes);
                    filterProblems(appliedFilters);
                    refreshPopup();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedTypes is left as it is; onClickFilter resets it on the next open.
                    dismissPopup();
                }
            });
        }

        public void refresh() {
            adapter.notifyDataSetChanged();

        }
    }
}
