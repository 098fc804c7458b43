/*
 * Login screen that shows three LoginFragment pages in a vertical pager with a scale transition
 * and touch disabled, so pages move only through setCurrentPage. When a page is selected, its
 * fragment becomes current and animates in, and the root background and the fragment's button
 * colour are chosen by position % 3. Scroll state changes animate the current fragment out while
 * dragging and back in when settling, or when idle at the very start. onCreate wires these in a
 * fixed order, applies a translucent status bar style, and starts an update check.
 */
package cn.telvefen.thirdapp.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.adapter.TabPagerAdapter;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.fragment.LoginFragment;
import cn.telvefen.thirdapp.util.updateApp.AppUpdater;
import cn.telvefen.thirdapp.view.OrientedViewPager;
import cn.telvefen.thirdapp.view.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Updated on every scroll callback. It is true only when page 0 is shown with zero pixel
     * offset.
     */
    private Boolean atPageStart = false;

    private TabPagerAdapter pagerAdapter;

    private OrientedViewPager pager;

    private LinearLayout rootLayout;

    private LoginFragment currentFragment;
    /**
     * Three identical fragments. The pager adapter is built over this list.
     */
    List<Fragment> fragments = new ArrayList<>();


    private void bindPageListener() {
        this.pager.setOnPageChangeListener(this);
    }

    private void setupPager() {
        this.pager.setOrientation(OrientedViewPager.Orientation.VERTICAL);
        // A limit of 2 on each side keeps all three pages alive.
        this.pager.setOffscreenPageLimit(2);
        this.pager.setPageTransformer(true, new ScaleTransformer(this));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setDisableTouch(true);
        // Mode 0 is MODE_PRIVATE. The saved "pos" only chooses the initial currentFragment; the
        // pager is not moved to it here.
        SharedPreferences buttonPosPrefs = getSharedPreferences("config", 0);
        savedPosition = buttonPosPrefs.getInt("pos", 0);
        // Sets currentFragment before any page is selected, so pause and resume have a target from
        // the first scroll.
        currentFragment = (LoginFragment) pagerAdapter.instantiateItem(this.pager,savedPosition);
    }

    private void createAdapter() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void  addFragments(){
        //3个背景段
        fragments.add(new LoginFragment());
        fragments.add(new LoginFragment());
        fragments.add(new LoginFragment());
    }

    private void findViews() {
        pager = (OrientedViewPager) findViewById(R.id.ovp_main);
        rootLayout = (LinearLayout) findViewById(R.id.mln);
    }

    private void checkUpdate(){
        CommonApplication application = (CommonApplication)getApplication();
        AppUpdater updater = new AppUpdater(application, this);
        updater.checkUpdate(false);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // 1: dragging, 2: settling, 0: idle
        if(state == 1) {
            pauseCurrentFragment();
        } else if(state == 2 ||
                (state == 0 && this.atPageStart)) {
            resumeCurrentFragment();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, position 0 with offset 0 gives true, and any partial scroll gives false.
        this.atPageStart = (position == 0 && positionOffsetPixels == 0);
    }

    private int savedPosition = 0;

    @Override
    public void onPageSelected(int position) {
        this.currentFragment = (LoginFragment) pagerAdapter.instantiateItem(this.pager,position);
        resumeCurrentFragment();

        // Example: position 1 gives 1 % 3 = 1, so a light green background and button colour
        // "#8BC34A".
        switch (position % 3){
            case 0:
                rootLayout.setBackgroundColor(getResources().getColor(R.color.lightBlue));
                this.currentFragment.setButtonColor("#03A9F4");
                break;
            case 1:
                rootLayout.setBackgroundColor(getResources().getColor(R.color.lightGreen));
                this.currentFragment.setButtonColor("#8BC34A");
                break;
            case 2:
                rootLayout.setBackgroundColor(getResources().getColor(R.color.orange));
                this.currentFragment.setButtonColor("#f26d44");
                break;
        }
    }

    public void setCurrentPage(int pos) {
        pager.setCurrentItem(pos);
    }

    public void applyStatusBarStyle() {
        // setStatusBarColor needs Lollipop, so older devices keep the default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // set the status bar colour, and pad the layout so the
            // status bar plus the layout totals to being window-sized
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transStatusBar));
            this.rootLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;

        // Looks up the system dimension by name. When it is not found, the result stays 0 and no
        // padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Requires currentFragment, which setupPager sets during onCreate.
     */
    public void resumeCurrentFragment() {
        this.currentFragment.animateIn();
    }

    public void pauseCurrentFragment() {
        this.currentFragment.animateOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        findViews();
        addFragments();
        // The adapter must exist before setupPager attaches it, and applyStatusBarStyle needs
        // rootLayout from findViews.
        createAdapter();
        setupPager();
        bindPageListener();
        applyStatusBarStyle();
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
