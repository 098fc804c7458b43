/*
 * Hosts a two-page swipeable tab screen for one task's analysis. onCreate binds the views and
 * reads the Attachment passed in the intent under "taskProgressVo". It then runs initToolbar,
 * initTabs and initViewPager in that order. The tab strip is linked to the pager before any
 * adapter exists. Once initViewPager attaches TabPagerAdapter, the tabs take their labels from
 * tabTitles and the pages come from fragments, so the two lists are read by the same index. The
 * same Attachment is handed to the first page through its arguments.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.entity.Attachment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnalysisTabActivity extends AppCompatActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_secondTitle)
    TextView secondTitle;
    private AnalysisTabActivity.TabPagerAdapter adapter;
    private String pageTitle = "任务分析";
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private Attachment taskProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_analysis_tab);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This must be a non-null Attachment, because ProgressDetailFragment reads its fields as
        // soon as its view is built.
        taskProgress = (Attachment) getIntent().getSerializableExtra("taskProgressVo");
        initToolbar();
        initTabs();
        initViewPager();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the page title is shown in the secondTitle view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        secondTitle.setText(pageTitle);
    }

    private void initTabs() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(android.support.v4.content.ContextCompat.getColor(this, R.color.gray_btn_bg_color),
                android.support.v4.content.ContextCompat.getColor(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(android.support.v4.content.ContextCompat.getColor(this, R.color.white));
        ViewCompat.setElevation(tabLayout, 10F);
        // The tabs are built from the adapter's page titles once initViewPager attaches the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager() {
        tabTitles = new ArrayList<>();
        tabTitles.add("详细进度");
        tabTitles.add("问题分布");

        // Kept in the same order as tabTitles: index 0 is the progress page and index 1 is the
        // problem page.
        fragments = new ArrayList<>();
        fragments.add(ProgressDetailFragment.newInstance(taskProgress));
        fragments.add(new ProblemAnalysisFragment());

        adapter = new AnalysisTabActivity.TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pager adapter that reads the activity's lists by position. getCount follows tabTitles, so
     * fragments must hold at least as many entries or getItem goes out of range.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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

}
