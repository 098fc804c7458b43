/*
 * Runs the main screen as a bottom tab bar that swaps one fragment per tab into a shared
 * container. onCreate first fetches the application object, then initTabs uses the current user's
 * type id to build two parallel lists, tabs and fragments, whose positions must line up. selectTab
 * looks up the tapped tab's position and hides the previous fragment while adding or showing the
 * matching one. An inner broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * and onActivityResult let other screens switch tabs or push data into fragments. Back presses use
 * a one-second double-press window.
 */
package cn.telvefen.thirdapp.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.business.home.BusinessHomeFragment;
import cn.telvefen.thirdapp.business.widgettype3.HomeFragment_scene;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.dataanalysis.AnalysisOverViewFragment;
import cn.telvefen.thirdapp.fragment.InspectionFragment;
import cn.telvefen.thirdapp.fragment.SettingFragment;
import cn.telvefen.thirdapp.fragment.TaskFragment;
import cn.telvefen.thirdapp.inspection.InspectionInfoFragment;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout homeTab;
    private LinearLayout inspectionInfosTab;
    private LinearLayout taskTab;
    private LinearLayout inspectionTab;
    private LinearLayout analysisTab;
    private LinearLayout settingTab;

    /**
     * Holds the visible tabs in display order, and position i pairs with fragments.get(i); a tab
     * left out of this list is hidden and has no page.
     */
    private List<LinearLayout> tabs;
    private FrameLayout fragmentContainer;

    /**
     * Keeps a direct reference to the inspection page so the result and broadcast handlers can
     * call selectSubTask on it without searching the fragment list.
     */
    private InspectionFragment subTaskFragment;
    private List<Fragment> fragments = new ArrayList<>();

    private CommonApplication app;

    private ActionReceiver actionReceiver;

    private FragmentTransaction fragmentTransaction;
    /**
     * Holds the fragment last made visible; it is null until the first selectTab call, which is
     * why only the first-add branch checks it before hiding.
     */
    private Fragment currentFragment;

    /**
     * Marks only the given tab as selected, then switches pages by its position in tabs. For
     * example, with user type 2 the inspection tab sits at index 1, so subTaskFragment is shown. A
     * tab not in the list gives index -1, and then only the selection state changes.
     */
    private void selectTab(LinearLayout tab) {
        for (LinearLayout t : tabs) {
            t.setSelected(false);
        }
        tab.setSelected(true);

        int index = tabs.indexOf(tab);
        if (index > -1) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // On a fragment's first visit it is added and the previous one hidden; on later visits
            // it is only shown, so every page stays alive and keeps its state between switches.
            if (!fragments.get(index).isAdded()) {
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.add(R.id.fl_fragment_container, fragments.get(index));
            } else {
                // Skips the work when the current tab is tapped again, so one transaction never
                // hides and shows the same fragment.
                if (currentFragment != fragments.get(index)) {
                    fragmentTransaction.hide(currentFragment);

                    fragmentTransaction.show(fragments.get(index));
                }
            }
            currentFragment = fragments.get(index);
            // Lets the switch commit even after state has been saved, for example from a delayed
            // runnable or a broadcast arriving in the background; such a change can be lost if the
            // activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Becomes true on the first back press and is cleared by message 0 about one second later; a
     * second press inside that window leaves the app.
     */
    private boolean exitPending = false;
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                exitPending = false;
            }
        }
    };

    /**
     * Needs setContentView and app to be set first, because it looks up views and reads the
     * current user; tabs and fragments are rebuilt from scratch on every call.
     */
    private void initTabs() {
        homeTab = (LinearLayout) findViewById(R.id.ll_home);
        inspectionInfosTab = (LinearLayout) findViewById(R.id.ll_inspection_infos);
        taskTab = (LinearLayout) findViewById(R.id.ll_task);
        inspectionTab = (LinearLayout) findViewById(R.id.ll_inspection);
        analysisTab = (LinearLayout) findViewById(R.id.ll_anysis);
        settingTab = (LinearLayout) findViewById(R.id.ll_setting);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);

        tabs = new ArrayList<>();
        fragments.clear();

        subTaskFragment = new InspectionFragment();

        // Tabs and pages depend on the current user's type
        switch (app.getCurrentUser().getUserTypeId()) {
            // Types 0 and 1 share one layout. Any other id leaves both lists empty, so the first
            // selectTab(homeTab) finds index -1 and no page is shown.
            case 1:
            case 0:
                tabs.add(homeTab);
                tabs.add(taskTab);
                tabs.add(inspectionTab);
                tabs.add(settingTab);

                fragments.add(new cn.telvefen.thirdapp.fragment.HomeFragment());
                fragments.add(new TaskFragment());
                fragments.add(subTaskFragment);
                fragments.add(new SettingFragment());

                // Tabs not put in the list are set to GONE so their unused slots take no space in
                // the bar.
                inspectionInfosTab.setVisibility(View.GONE);
                analysisTab.setVisibility(View.GONE);
                break;
            case 2:
                tabs.add(homeTab);
                tabs.add(inspectionTab);
                tabs.add(analysisTab);
                tabs.add(settingTab);

                fragments.add(new BusinessHomeFragment());
                fragments.add(subTaskFragment);
                fragments.add(AnalysisOverViewFragment.newInstance());
                fragments.add(new SettingFragment());

                inspectionInfosTab.setVisibility(View.GONE);
                taskTab.setVisibility(View.GONE);
                break;
            case 3:
                tabs.add(homeTab);
                tabs.add(inspectionInfosTab);
                tabs.add(settingTab);

                fragments.add(new HomeFragment_scene());
                fragments.add(InspectionInfoFragment.newInstance());
                fragments.add(new SettingFragment());

                taskTab.setVisibility(View.GONE);
                inspectionTab.setVisibility(View.GONE);
                analysisTab.setVisibility(View.GONE);
                break;
        }

        // Listeners go on all six tabs, but tabs set to GONE cannot be tapped, so only listed tabs
        // reach onClick.
        homeTab.setOnClickListener(this);
        inspectionInfosTab.setOnClickListener(this);
        taskTab.setOnClickListener(this);
        inspectionTab.setOnClickListener(this);
        analysisTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);
    }

    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("跳转至当前任务");
        intentFilter.addAction("跳转至监管情况页面");
        intentFilter.addAction("刷新数据");
        // Only senders holding the app's signature permission (this app) reach the receiver.
        registerReceiver(actionReceiver, intentFilter, getPackageName() + ".permission.ACTION", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 with RESULT_OK is the only handled result; data is expected to carry the
        // "subtask" extra.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            final ArchiveInfo subTask = (ArchiveInfo) data.getSerializableExtra("subtask");

            // Waits 2000 ms, then switches to the inspection page. executePendingTransactions
            // forces the add or show to run at once, so the fragment is attached before
            // selectSubTask is called on it.
            homeTab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(inspectionTab);
                    getSupportFragmentManager().executePendingTransactions();
                    subTaskFragment.selectSubTask(subTask);
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come before initTabs, which reads the current user through app.
        app = (CommonApplication) getApplication();

        initTabs();

        // The home tab is at index 0 in every user-type layout, so the first fragment in the list
        // is always the start page.
        selectTab(homeTab);

        registerActionReceiver();
    }

    @Override
    public void onBackPressed() {
        // The second press sends the user to the launcher's home screen instead of finishing, so
        // this activity stays in the task.
        if (exitPending) {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startActivity(startMain);
        } else {
            exitPending = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            // Message 0 arrives after 1000 ms and clears exitPending, closing the double-press
            // window.
            exitHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view id to its tab field; an id outside these six leaves the value null
        // and nothing happens.
        LinearLayout selectedTab = null;
        switch (v.getId()) {
            case R.id.ll_anysis:
                selectedTab = analysisTab;
                break;
            case R.id.ll_home:
                selectedTab = homeTab;
                break;
            case R.id.ll_inspection:
                selectedTab = inspectionTab;
                break;
            case R.id.ll_inspection_infos:
                selectedTab = inspectionInfosTab;
                break;
            case R.id.ll_setting:
                selectedTab = settingTab;
                break;
            case R.id.ll_task:
                selectedTab = taskTab;
                break;
        }
        if (selectedTab != null) {
            selectTab(selectedTab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(actionReceiver);
    }

    /**
     * Declared as an inner class so it can reach the activity's tabs, fragments and app; onReceive
     * runs on the main thread, so it can touch views directly.
     */
    class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "跳转至当前任务":
                    final ArchiveInfo subtask = (ArchiveInfo) intent.getSerializableExtra("subtask");
                    // Without a "subtask" extra nothing happens. Otherwise the tab switches at
                    // once, and the selection follows 2000 ms later, leaving the committed
                    // transaction time to attach the page.
                    if (subtask != null) {
                        selectTab(inspectionTab);
                        homeTab.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                subTaskFragment.selectSubTask(subtask);
                            }
                        }, 2000);
                    }
                    break;
                case "跳转至监管情况页面":
                    // Only user type 3 lists this tab. For other types selectTab gets index -1, so
                    // it only deselects the listed tabs and leaves the page unchanged.
                    selectTab(inspectionInfosTab);
                    break;
                case "刷新数据":
                    // The casts rely on the type-3 layout built in initTabs, with
                    // HomeFragment_scene at index 0 and InspectionInfoFragment at index 1.
                    if (app.getCurrentUser().getUserTypeId() == 3) {
                        ((HomeFragment_scene) fragments.get(0)).setPendingRefresh(true);

                        // The "problems" extra is passed as a ProductItem to the inspection-info
                        // page, and the home page is only flagged to refresh later.
                        ProductItem pItem = (ProductItem) intent.getSerializableExtra("problems");
                        ((InspectionInfoFragment) fragments.get(1)).updateProblem(pItem);
                    }
                    break;
            }
        }
    }
}
