/*
 * Robolectric tests of BusinessHomeFragment for a logged-in supervisor, checked against the test
 * server. open logs in, hosts the fragment and waits for the problem bar chart to get data. The
 * tests compare today's task list with the server's sub-tasks, and the two monthly problem counts
 * with totals from ProblemApi. They feed a location fix and a live-weather result to the fragment
 * and check the location, weather and background shown. They post one problem per month and check
 * that the chart merges both months by problem type. listenerOf searches the AMap client's object
 * graph by reflection for the fragment's location listener, so a fix can be delivered without a
 * device.
 */
package cn.telvefen.thirdapp.business.home;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.dataanalysis.BusinessTestData;
import cn.telvefen.thirdapp.model.entity.FormData;
import cn.telvefen.thirdapp.model.entity.ProblemCount;
import cn.telvefen.thirdapp.util.DateFormats;
import cn.telvefen.thirdapp.util.DateUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessHomeFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private CommonApplication app;
    private AppCompatActivity activity;
    private HorizontalBarChart problems;

    /**
     * Every test starts here; chart data appearing marks the end of the fragment's first loads.
     */
    private BusinessHomeFragment open() {
        app = BusinessTestData.login(server, "u-super");
        BusinessHomeFragment fragment = new BusinessHomeFragment();
        activity = BusinessTestData.host(fragment);
        problems = activity.findViewById(R.id.bar_problem_1);
        ServerRule.await(() -> problems.getData() != null);
        return fragment;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sums the problem counts the statistics endpoint returns for a range, sending remark "1" and
     * the range formatted with dateTimeFormat in the city and detail fields; the call runs
     * synchronously.
     */
    private int total(Date start, Date end) throws Exception {
        FormData form = new FormData();
        form.setRemark("1");
        form.setCity(DateFormats.dateTimeFormat.format(start));
        form.setDetail(DateFormats.dateTimeFormat.format(end));
        int total = 0;
        for (ProblemCount c : app.getApiRetrofit().create(ProblemApi.class).getStatisticalResult(form).execute().body())
            total += c.getProblemCount();
        return total;
    }

    @Test
    public void showsTheDepartmentsTasksOfTodayAndTheProblemsOfLastAndThisMonth() throws Exception {
        open();
        String today = DateFormats.dateFormat.format(new Date());
        // The expected task names are the server sub-tasks whose textV is u-super and whose
        // timestampT falls on today's date, by textD.
        List<String> deployed = new ArrayList<>();
        for (com.google.gson.JsonObject st : server.server().records("subtask"))
            if ("u-super".equals(st.get("textV").getAsString())
                    && today.equals(DateFormats.dateFormat.format(BusinessTestData.GSON.fromJson(st.get("timestampT"), Date.class))))
                deployed.add(st.get("textD").getAsString());
        RecyclerView tasks = activity.findViewById(R.id.rv_today_task);
        ServerRule.await(() -> tasks.getAdapter().getItemCount() == deployed.size());
        // Only the first row is checked, and contains is used so that the list's order does not
        // matter.
        assertTrue(deployed.contains(BusinessTestData.text(tasks, 0, R.id.tv_tody_task_name)));

        // The first count is for last month, the second for this month.
        assertEquals(String.valueOf(total(DateUtils.getPreviousMonthStart(), DateUtils.getPreviousMonthEnd())), text(R.id.text_problem_count_1));
        assertEquals(String.valueOf(total(DateUtils.getMonthStart(), DateUtils.getMonthEnd())), text(R.id.text_problem_count_2));
        // One bar data set per month.
        assertEquals(2, problems.getData().getDataSetCount());
        // The rate text is filled in later and ends with a percent sign once loaded.
        ServerRule.await(() -> text(R.id.text_standard_per_2).endsWith("%"));
    }

    @Test
    public void showsTheCityOfTheFixAndTheLiveWeather() throws Exception {
        BusinessHomeFragment fragment = open();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity("上海市");
        fix.setAdCode("310116");
        // locationClient is private, so the listener is found by reflection and called directly,
        // as the client would call it on a fix.
        listenerOf(field(fragment, "locationClient")).onLocationChanged(fix);
        LocalWeatherLive live = new LocalWeatherLive();
        live.setWeather("小雨");
        live.setTemperature("18");
        fragment.onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(new WeatherSearchQuery("310116", 1), live), 1000);

        assertEquals("上海市", text(R.id.tv_location));
        assertEquals("小雨", text(R.id.tv_weather));
        // The temperature is shown with a degree sign appended.
        assertEquals("18°", text(R.id.tv_temperature));
        // This weather text selects the rain background.
        assertEquals(R.drawable.home_feeds_weather_bkg_rain,
                shadowOf(activity.findViewById(R.id.ll_weather_bg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mergesTheTwoMonthsByProblemTypeWhenATypeIsInOneMonthOnly() throws Exception {
        open();
        // One day after the previous month's start, which lies inside last month.
        Date lastMonth = new Date(DateUtils.getPreviousMonthStart().getTime() + 86_400_000L);
        // Each type appears in only one of the two months.
        addProblem("p-old", "噪声", lastMonth);
        addProblem("p-new", "扬尘", new Date());
        // The middle panel's search button reloads the chart.
        activity.findViewById(R.id.middlePanel).findViewById(R.id.btn_search).performClick();
        // The reload is done once the last x label is the new type.
        ServerRule.await(() -> label(problems.getData().getDataSetByIndex(0).getEntryCount() - 1).equals("扬尘"));

        BarData data = problems.getData();
        int old = indexOf("噪声"), fresh = indexOf("扬尘");
        // Data set 0 holds last month and data set 1 this month; each type gets 0 in the month
        // where it is missing.
        assertEquals(1, data.getDataSetByIndex(0).getEntryForIndex(old).getY(), 0);
        assertEquals(0, data.getDataSetByIndex(1).getEntryForIndex(old).getY(), 0);
        assertEquals(0, data.getDataSetByIndex(0).getEntryForIndex(fresh).getY(), 0);
        assertEquals(1, data.getDataSetByIndex(1).getEntryForIndex(fresh).getY(), 0);
        // The type first seen last month is placed before the new one.
        assertTrue(old < fresh);
    }

    /**
     * The x-axis formatter turns a bar index into its problem type.
     */
    private String label(int x) {
        XAxis axis = problems.getXAxis();
        return axis.getValueFormatter().getFormattedValue(x, axis);
    }

    /**
     * Scans the labels from index 0 up to the first one equal to the type.
     */
    private int indexOf(String type) {
        int x = 0;
        while (!label(x).equals(type)) x++;
        return x;
    }

    /** A problem found in the inspection of a building site, posted to the server as the app posts one. */
    private static void addProblem(String id, String type, Date found) throws Exception {
        // The JSON is built by hand with the found date in the app's date format.
        String json = "{\"sku\":\"" + id + "\",\"brand\":\"in-1\",\"remark\":\"" + type + "\",\"manufactureDate\":\""
                + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(found) + "\"}";
        // Posts straight to the server's problemlist endpoint, bypassing the app, and closes the
        // response.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("thirdapp.server") + "problemlist/")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The location listener the fragment handed to the AMap client, found among the client's own objects. */
    private static AMapLocationListener listenerOf(Object client) throws Exception {
        // Depth-first search from the client, returning the first AMapLocationListener whose class
        // name starts with the fragment's, so the fragment itself or one of its nested classes.
        Deque<Object> todo = new ArrayDeque<>();
        // Identity rather than equals decides what was visited, so cycles end and distinct equal
        // objects are each searched.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        todo.push(client);
        while (!todo.isEmpty()) {
            Object o = todo.pop();
            if (!seen.add(o)) continue;
            if (o instanceof AMapLocationListener && o.getClass().getName().startsWith(BusinessHomeFragment.class.getName()))
                return (AMapLocationListener) o;
            // Elements of any collection are searched, even when the collection's own class is
            // outside com.
            if (o instanceof Collection) for (Object e : (Collection<?>) o) if (e != null) todo.push(e);
            // Fields are read only from classes whose names start with "com.", up the superclass
            // chain, so the walk stays out of java.* and android.* internals.
            for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("com."); c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    // Static fields and primitives cannot hold the listener.
                    if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                    f.setAccessible(true);
                    if (f.get(o) != null) todo.push(f.get(o));
                }
        }
        // Reached when the whole graph has been searched without a match.
        throw new AssertionError("no listener");
    }
}
