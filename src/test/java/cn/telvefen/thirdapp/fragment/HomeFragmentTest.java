/*
 * Checks the inspector's home tab against the server's seeded records. open logs a fixed inspector
 * in, both as the application's current user and as a row in the local user table, then adds
 * HomeFragment to an activity so its view exists at once. Tests that need server data poll with
 * ServerRule.await until the view shows it, then read labels through text(). Taps on task cards
 * are checked through the last broadcast the application sent, which carries the chosen sub-task.
 * The weather test calls the fragment's location listener and weather callback directly, so no
 * real location or weather service is involved.
 */
package cn.telvefen.thirdapp.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.User;
import cn.telvefen.thirdapp.util.DateFormats;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of an inspector (user type 1), hosted as MainActivity hosts it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Set by open; every test calls open before the helpers that read the fragment's view, which
     * would otherwise dereference null.
     */
    private HomeFragment home;

    /** Logs u-insp-1 in as LoginFragment does and shows the home tab in an AppCompatActivity. */
    private void open() {
        CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
        // The byte 1 is the user type; the assertions below rely on seeded server records for the
        // guid u-insp-1.
        User user = new User("u-insp-1", "inspector", "张巡查", "123456", (byte) 1, "第三方巡查", null, "第三方巡查",
                true, null, "13900000001", null, null, null, null, null);
        app.setCurrentUser(user);
        app.getDatabase().getUserinfoDao().insert(user);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    private String text(int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    /**
     * The first test edits the returned record in place before open and relies on the server
     * serving that same object. An unknown id fails the test with that id as the message.
     */
    private JsonObject subTask(String id) {
        for (JsonObject record : server.server().records("subtask"))
            if (id.equals(record.get("textA").getAsString())) return record;
        throw new AssertionError(id);
    }

    private ArchiveInfo broadcastSubTask() {
        // Only the latest broadcast is checked: its action must be 跳转至当前任务, and its subtask extra
        // is the sub-task of the tapped card.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("跳转至当前任务", intent.getAction());
        return (ArchiveInfo) intent.getSerializableExtra("subtask");
    }

    /**
     * Collapsed rows stay children of the list but are not VISIBLE, so getChildCount alone would
     * count them too.
     */
    private static int shownRows(RecyclerView list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    @Test
    public void todayTasksOfTheUserShowTwoRowsUntilExpanded() {
        // The edit is made before open so the fragment's first load already sees three tasks for
        // today.
        subTask("st-5").add("timestampT", subTask("st-3").get("timestampT")); // tomorrow's task moved to today: three today
        open();
        RecyclerView list = home.getView().findViewById(R.id.rv_today_task);
        // Both conditions are needed: the item count reaches 3 before any row is laid out to be
        // read.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals(View.GONE, home.getView().findViewById(R.id.tv_no_task).getVisibility());
        assertEquals("朱泾镇安置房二期工地巡查", ((TextView) list.getChildAt(0).findViewById(R.id.tv_tody_task_name)).getText());
        assertEquals(2, shownRows(list));
        // With three tasks and two rows shown, the toggle names the hidden rest: 3 - 2 = 1.
        assertEquals("还有1个任务，点击展开", text(R.id.look_more));

        home.getView().findViewById(R.id.look_more).performClick();
        // Expanding makes the third row visible; the poll waits for the change to be applied.
        ServerRule.await(() -> shownRows(list) == 3);
        assertEquals("点击收回", text(R.id.look_more));
    }

    @Test
    public void executingTaskShowsItsInspectionCountsAndATapSendsIt() {
        open();
        // Waits for the executing task's problem count from the server before reading the other
        // fields of the same card.
        ServerRule.await(() -> text(R.id.tv_problem_num).equals("1"));
        assertEquals("朱泾镇安置房二期工地巡查", text(R.id.tv_info));
        assertEquals("金山区朱泾镇临源街12号", text(R.id.tv_address));
        assertEquals("未复核", text(R.id.tv_recheck));
        assertEquals("0", text(R.id.tv_changed_num));
        assertEquals("0", text(R.id.tv_promissed_num));

        home.getView().findViewById(R.id.rl_executing_task).performClick();
        // The executing card sends st-3, the sub-task being run today.
        assertEquals("st-3", broadcastSubTask().getTextA());
    }

    @Test
    public void lastInspectionOfTheSceneShowsItsResultAndScore() {
        open();
        // Waits on the score, which comes from the scene's last inspection, before reading the
        // rest of the history card.
        ServerRule.await(() -> text(R.id.tv_result_score).equals("86"));
        assertEquals("朱泾镇安置房二期工地巡查", text(R.id.tv_history_name));
        assertEquals("已复核", text(R.id.tv_history_recheck));
        assertEquals("1", text(R.id.tv_history_problem_num));
        assertEquals("1", text(R.id.tv_history_changed_num));
        assertEquals("0", text(R.id.tv_history_promissed_num));
        assertEquals("0", text(R.id.tv_git_num));
        assertEquals("评分考核", text(R.id.tv_result_type));
        assertEquals("分", text(R.id.tv_score_unit));
        assertEquals("规范", text(R.id.tv_result_standard));

        home.getView().findViewById(R.id.rl_history_info).performClick();
        // The history card sends st-m1s2, the sub-task of that last inspection, not today's task.
        assertEquals("st-m1s2", broadcastSubTask().getTextA());
    }

    @Test
    public void locationFixShowsTheAddressAndLiveWeatherOncePerShowing() {
        open();
        // The date header is filled from the current day when the view is created; it needs no
        // location fix.
        assertEquals(DateFormats.chineseDateWeekdayFormat.format(new Date()), text(R.id.tv_now_date_time));
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setAddress("上海市金山区朱泾镇临源街12号");
        fix.setCity("上海市");
        // The listener field is called directly, delivering the fix without any location client.
        home.mLocationListener.onLocationChanged(fix);
        assertEquals("上海市金山区朱泾镇临源街12号", text(R.id.tv_location));

        LocalWeatherLive live = new LocalWeatherLive();
        live.setWeather("小雨");
        live.setTemperature("18");
        LocalWeatherLiveResult result = LocalWeatherLiveResult.createPagedResult(
                new WeatherSearchQuery("上海市", WeatherSearchQuery.WEATHER_TYPE_LIVE), live);
        home.onWeatherLiveSearched(result, 1000);
        assertEquals("小雨", text(R.id.tv_weather));
        assertEquals("18°", text(R.id.tv_temperature));
        // Drawables are compared by the resource id each background was created from, through the
        // Robolectric shadow.
        assertEquals(R.drawable.weather_icon_3,
                shadowOf(home.getView().findViewById(R.id.iv_weather_icon).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.home_feeds_weather_bkg_rain,
                shadowOf(home.getView().findViewById(R.id.ll_weather_bg).getBackground()).getCreatedFromResId());

        live.setWeather("晴");
        // A second result during the same showing is ignored, so the text stays 小雨 although the
        // result now says 晴.
        home.onWeatherLiveSearched(result, 1000);
        assertEquals("小雨", text(R.id.tv_weather));
        FragmentManager fragments = home.getFragmentManager();
        // Hiding and then showing the fragment starts a new showing, after which the next weather
        // result is applied again, background included.
        fragments.beginTransaction().hide(home).commitNow();
        fragments.beginTransaction().show(home).commitNow();
        home.onWeatherLiveSearched(result, 1000);
        assertEquals("晴", text(R.id.tv_weather));
        assertEquals(R.drawable.home_feeds_weather_bkg_sunny,
                shadowOf(home.getView().findViewById(R.id.ll_weather_bg).getBackground()).getCreatedFromResId());
    }
}
