package cn.telvefen.thirdapp.business.widgettype3;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;
import cn.telvefen.thirdapp.model.User;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentSceneTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();
    private HomeFragment_scene home;

    /** The enterprise user (type 3, tied to scene sc-site-1) signed in after the base-data sync, its home tab shown. */
    @Before
    public void openHome() {
        List<Integer> messages = new ArrayList<>();
        new DataSyncTask(app, new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what))).execute();
        ServerRule.await(() -> !messages.isEmpty());
        for (JsonObject user : server.server().records("userinfo"))
            if ("enterprise".equals(user.get("accountName").getAsString())) app.setCurrentUser(new Gson().fromJson(user, User.class));
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        home = new HomeFragment_scene();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ServerRule.await(() -> text(R.id.text_change_left_day).length() > 0);
    }

    private String text(int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsWeatherRankInspectionAndDeadlineAndSendsTheUserToTheChanges() {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(0);
        location.setAddress("上海市金山区朱泾镇万安街88号");
        location.setCity("上海市");
        home.locationListener.onLocationChanged(location);
        LocalWeatherLive live = new LocalWeatherLive();
        live.setWeather(" 小雨 ");
        live.setTemperature("18");
        home.onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(new WeatherSearchQuery("上海市", 1), live), 1000);
        assertEquals("上海市金山区朱泾镇万安街88号", text(R.id.tv_location));
        assertEquals("小雨", text(R.id.tv_weather));
        assertEquals("18°", text(R.id.tv_temperature));

        ServerRule.await(() -> text(R.id.text_rank_detail_2).startsWith("较上上月"));
        assertEquals("01", text(R.id.text_rank));
        assertEquals("您上月排名第1名", text(R.id.text_rank_detail_1));
        assertEquals("较上上月排名无变化", text(R.id.text_rank_detail_2));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(R.id.text_inspection_time));
        assertEquals("3", text(R.id.text_inspection_times));
        assertEquals("已承诺", text(R.id.text_change_promise));
        assertEquals("未整改", text(R.id.text_change_status));
        assertEquals("2", text(R.id.text_change_count));
        assertEquals("1", text(R.id.text_changed_count));
        assertEquals("5", text(R.id.text_change_left_day));

        home.getView().findViewById(R.id.text_goto_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<android.content.Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("跳转至监管情况页面", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aPendingRefreshShowsTheTasksTheServerHoldsNow() {
        for (JsonObject task : server.server().records("task"))
            if (task.get("id").getAsString().equals("t-m0")) task.addProperty("phone", "310117");
        home.setPendingRefresh(true);
        home.getFragmentManager().beginTransaction().hide(home).commitNow();
        home.getFragmentManager().beginTransaction().show(home).commitNow();
        ServerRule.await(() -> text(R.id.text_change_count).equals("1"));
        assertEquals("1", text(R.id.text_changed_count));
    }
}
