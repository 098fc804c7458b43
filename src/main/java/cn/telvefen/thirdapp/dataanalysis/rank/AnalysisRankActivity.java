/*
 * Shows a two-tab ranking screen. onCreate binds the views, reads a Catalog and two strings from
 * the launching intent, and fills the header. It then pairs a scene-ranking fragment, fed by the
 * Catalog's entries, and a street-ranking fragment, fed by its tags, with the tabs. The inner
 * pager adapter reads this activity's titles and fragments lists, so both must be built, with
 * equal length, before the adapter is set on the pager.
 */
package cn.telvefen.thirdapp.dataanalysis.rank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.entity.Catalog;

import java.util.ArrayList;
import java.util.List;

public class AnalysisRankActivity extends AppCompatActivity {
    private final String title = "排名";

    @BindView(R.id.action_bar_rank)
    View action_bar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.text_topTask)
    TextView text_topTask;

    @BindView(R.id.text_scene)
    TextView text_scene;

    private Unbinder unbinder;
    private Catalog rankVo;
    private String topTask;
    private String sceneTypeName;

    /**
     * Tab titles and their pages, matched by index: position 0 is the scene ranking and position 1
     * the street ranking.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    private void initActionBar() {
        // Flattens the bar and makes it transparent, since Color.alpha(0) yields 0 and a
        // background color of 0 has zero alpha.
        action_bar.setElevation(0);
        action_bar.setBackgroundColor(Color.alpha(0));
        // Hides the spinner and the right image of the action bar layout and shows the text menu;
        // INVISIBLE keeps the right image's space, while GONE drops the spinner's.
        action_bar.findViewById(R.id.spinner_topclass_task).setVisibility(View.GONE);
        action_bar.findViewById(R.id.img_right).setVisibility(View.INVISIBLE);
        action_bar.findViewById(R.id.ll_menu_text).setVisibility(View.VISIBLE);
        ((TextView) action_bar.findViewById(R.id.actionbar_title)).setText(title);
    }

    private void showTopTaskAndScene() {
        text_topTask.setText(topTask);
        text_scene.setText(sceneTypeName);
    }

    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.orange));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.orange));
        ViewCompat.setElevation(tabLayout, 2);
        // This runs before the pager has an adapter, and the TabLayout builds its tabs from
        // getPageTitle once setupViewPager sets one.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        titles = new ArrayList<>();
        titles.add("场景综合排名");
        titles.add("街道综合排名");

        fragments = new ArrayList<>();
        // Both calls dereference rankVo, so the intent must carry a Catalog under "RankVo".
        fragments.add(SceneRankContentFragment.newInstance(rankVo.getEntries()));
        fragments.add(TownRankContentFragment.newInstance(rankVo.getTags()));

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @OnClick(R.id.img_left)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis_rank);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // The keys must match the ones the caller puts. A missing topTask or sceneTypeName only
        // leaves that header text empty.
        rankVo = (Catalog) intent.getSerializableExtra("RankVo");
        topTask = intent.getStringExtra("topTask");
        sceneTypeName = intent.getStringExtra("sceneTypeName");

        // The views must be bound before these calls, and setupViewPager needs the rankVo read
        // above.
        initActionBar();
        showTopTaskAndScene();
        setupTabs();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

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
            // The count comes from titles while getItem indexes fragments, so a title without a
            // matching page would fail at that position.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
