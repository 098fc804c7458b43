/*
 * Robolectric tests that start the app from its splash screen against the ServerRule server and
 * check the main flows. They cover the tabs each user type sees and the base data sync, a
 * broadcast driving the main screen, and choosing today's sub-task on the scene map, also after
 * leaving the app. They also cover a refused password, a failed sync, a password change stored on
 * the server, and an update offer. Each test gets a fresh server built from the seed, so changes
 * one test makes to the server's records do not reach another.
 */
package cn.telvefen.thirdapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvefen.thirdapp.activity.LoginActivity;
import cn.telvefen.thirdapp.activity.ScenseMapActivity;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.module.MainActivity;

import com.galtator.greendao.gen.DaoSession;
import com.google.gson.JsonObject;

import org.greenrobot.greendao.AbstractDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    @Rule
    public final ServerRule server = new ServerRule();

    // Robolectric otherwise reports every setSelection, as a device does not, and the business home's scene spinners
    // select each other without end.
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void clearSpinnerSelection() {
        // Cleared after each test so the setting does not carry over to other tests run in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The six tab containers in the order used by the assertions; shownTabs keeps this order.
     */
    private static final int[] TABS = {R.id.ll_home, R.id.ll_inspection_infos, R.id.ll_task, R.id.ll_inspection,
            R.id.ll_anysis, R.id.ll_setting};

    private MainActivity start(String account, int page) {
        // Only the admin account logs in with the password admin; every other account here uses
        // 123456, as the seed is expected to hold.
        LoginActivity login = AppStarter.login(AppStarter.splash(), page, account, "admin".equals(account) ? "admin" : "123456");
        return AppStarter.next(login, MainActivity.class);
    }

    private static List<Integer> shownTabs(MainActivity main) {
        List<Integer> shown = new ArrayList<>();
        // Keeps the visible tabs in TABS order, so the assertions compare ordered lists.
        for (int id : TABS) if (main.findViewById(id).getVisibility() == View.VISIBLE) shown.add(id);
        return shown;
    }

    @Test
    public void eachUserTypeReachesTheMainScreenWithItsTabs() {
        // This first login also runs the splash sync, so the local tables checked below are
        // already filled.
        assertEquals(List.of(R.id.ll_home, R.id.ll_task, R.id.ll_inspection, R.id.ll_setting), shownTabs(start("inspector", 0)));
        DaoSession db = ((CommonApplication) RuntimeEnvironment.getApplication()).getDatabase();
        AbstractDao<?, ?>[] synced = {db.getScenseDao(), db.getSiteDao(), db.getDomaincatalogDao(), db.getDomainitemDao(),
                db.getEvaluationruleDao(), db.getEvaluationsubruleDao(), db.getProblemtypeDao(), db.getGittypeDao(),
                db.getProvinceDao(), db.getCityDao(), db.getDistrictDao(), db.getTownDao(), db.getChangeAdviceDao(),
                db.getChangeEffectDao()};
        String[] lists = {"scense", "site", "domaincatalog", "domainitem", "evaluationrule", "evaluationsubrule",
                "problemtype", "gittype", "province", "city", "district", "town", "changeadvice", "changeeffect"};
        // The two arrays are paired by index: each local table must hold as many rows as the
        // server's list at the same position, so adding a table means adding to both arrays.
        for (int i = 0; i < lists.length; i++)
            assertEquals(lists[i], server.server().records(lists[i]).size(), synced[i].count());
        assertEquals(List.of(R.id.ll_home, R.id.ll_inspection, R.id.ll_anysis, R.id.ll_setting), shownTabs(start("supervisor", 1)));
        assertEquals(List.of(R.id.ll_home, R.id.ll_inspection_infos, R.id.ll_setting), shownTabs(start("enterprise", 2)));
        // The admin account, logged in on the same page as enterprise, is expected to get the
        // inspector's tabs.
        assertEquals(List.of(R.id.ll_home, R.id.ll_task, R.id.ll_inspection, R.id.ll_setting), shownTabs(start("admin", 2)));
    }

    /** The signed-in user is kept in the app's own database, and the app's broadcasts, sent with its permission held, drive the main screen. */
    @Test
    public void theAppsDataStaysItsOwnAndItsBroadcastsReachTheMainScreen() {
        MainActivity main = start("enterprise", 2);
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        // The signed-in state must live in the app's private database directory under this name.
        assertTrue(app.getDatabasePath("third_new.db").exists());
        // Sent through the application context; after the looper runs, the main screen must have
        // selected the supervision tab.
        app.sendBroadcast(new Intent("跳转至监管情况页面"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.ll_inspection_infos).isSelected());
    }

    /** 任务 → 场景地图 → 今日任务 → the first scene → 开始巡查, and the map's result handed back to MainActivity. */
    private static ArchiveInfo chooseTodaysSubTaskOnTheSceneMap(MainActivity main) {
        main.findViewById(R.id.ll_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView today = main.findViewById(R.id.rv_container);
        // Fails after 10 s unless today's list shows exactly two items, so a seed with another
        // number of today's tasks breaks this wait.
        ServerRule.await(() -> today.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.rl_scense_map).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The map activity is built from the intent MainActivity started, as the system would.
        ScenseMapActivity map = Robolectric.buildActivity(ScenseMapActivity.class, open).setup().get();
        map.findViewById(R.id.iBtn1).performClick();
        // Calls the item handler directly with position 0, the first scene in the list.
        map.onItemClick(null, 0);
        map.findViewById(R.id.iBtn_inspection).performClick();
        // The chosen sub-task is read here so the tests can later compare its textD with the
        // inspection tab's title bar.
        ArchiveInfo chosen = (ArchiveInfo) shadowOf(map).getResultIntent().getSerializableExtra("subtask");
        // Hands the map's result code and intent back to MainActivity, as the system does when the
        // map closes.
        shadowOf(main).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        return chosen;
    }

    @Test
    public void theSceneMapStartsTodaysSubTaskOnTheInspectionTabRightAfterLogin() {
        MainActivity main = start("inspector", 0);
        ArchiveInfo chosen = chooseTodaysSubTaskOnTheSceneMap(main);
        // Two seconds of looper time let the tab switch and any delayed posts run before the title
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView name = main.findViewById(R.id.tv_subtask_name_bar);
        ServerRule.await(() -> chosen.getTextD().equals(name.getText().toString()));
    }

    /** The scene map's choice still opens the inspection tab when the user left the app before it did. */
    @Test
    public void theSceneMapsChoiceSurvivesLeavingTheAppBeforeTheTabOpens() {
        // Built by hand instead of through start so the test keeps the controller for the
        // lifecycle steps below.
        Intent mainIntent = shadowOf(AppStarter.login(AppStarter.splash(), 0, "inspector", "123456")).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = controller.get();
        ArchiveInfo chosen = chooseTodaysSubTaskOnTheSceneMap(main);
        // Moves the activity to the background and saves its state, as when the user leaves the
        // app; the delayed work then runs while it is stopped.
        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After coming back, the inspection tab must still show the chosen sub-task.
        controller.restart().resume();
        TextView name = main.findViewById(R.id.tv_subtask_name_bar);
        ServerRule.await(() -> chosen.getTextD().equals(name.getText().toString()));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // A wrong password must leave the user on the login screen, with the failure toast and no
        // activity started.
        LoginActivity login = AppStarter.login(AppStarter.splash(), 0, "inspector", "wrong");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFailedSyncStopsAtTheSplashDialog() {
        // Removing the town list makes the sync fail, so the splash screen starts nothing and
        // shows the connection-failure dialog instead.
        server.server().drop("town");
        assertNull(AppStarter.splash());
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("连接失败", title.getText().toString());
    }

    @Test
    public void thePasswordChangeReachesTheServer() {
        MainActivity main = start("inspector", 0);
        main.findViewById(R.id.ll_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.sc_edit_password).performClick();
        // The change-password dialog is the latest one shown; both fields get the same new
        // password before confirming.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd1)).setText("654321");
        ((EditText) dialog.findViewById(R.id.et_pwd2)).setText("654321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the success toast, then reads the record the server stores to confirm the new
        // password arrived.
        ServerRule.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.server().records("userinfo").stream()
                .filter(u -> "inspector".equals(u.get("accountName").getAsString())).findFirst().get();
        assertEquals("654321", stored.get("password").getAsString());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        // Raises the first version record on the running server to code 2 with prompting on,
        // before the splash screen starts; the installed version is expected to be lower.
        JsonObject version = server.server().records("version").get(0);
        version.addProperty("versionCode", 2);
        version.addProperty("updateEnabled", true);
        Intent loginIntent = AppStarter.splash();
        // Only the login screen is built and no login is done; the update dialog must still appear
        // from it.
        org.robolectric.Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("有更新可用"));
    }
}
