/*
 * Tests the scene map, subtask map, task detail, scene and site forms, location picker and
 * coordinate tool against the ServerRule server. Before each test, DataSyncTask runs once and the
 * test waits for its first handler message. Helpers read the server's records, start an activity
 * through setup, and read or type into its views. Where a screen works through the map, a helper
 * finds the listener the screen registered by reflection and calls it directly. After a save, each
 * test polls the server's records, because the upload completes after the click returns.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.image.DataSyncTask;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.ReportInfo;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.Town;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scene and map screens, started with the extras their callers send, after the splash's base-data sync
 * from the replacement server. The map has no engine here, so a marker tap or a camera move is handed to the
 * listener the screen registered, as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesAndMapsTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private final CommonApplication app = (CommonApplication) RuntimeEnvironment.getApplication();

    /**
     * Any message from DataSyncTask ends the wait, whatever its what value is, so a failed sync
     * also lets the test go on.
     */
    @Before
    public void syncBaseData() {
        // A spinner reports a selection once it is laid out, as on a device, not again on every setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The handler callback runs on the main looper and adds each message's what to this list;
        // a list is used because the lambda cannot assign a local.
        List<Integer> done = new ArrayList<>();
        new DataSyncTask(app, new Handler(Looper.getMainLooper(), msg -> done.add(msg.what))).execute();
        ServerRule.await(() -> !done.isEmpty());
    }

    @After
    public void spinnersAsBefore() {
        // Cleared so the real spinner selection does not carry into other tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Returns the first server subtask record whose textA equals id, parsed with a date format of
     * the form yyyy-MM-dd'T'HH:mm:ssZ. Every subtask record must carry textA, or the lookup throws
     * a NullPointerException. No match ends the test with the id as the message.
     */
    private ArchiveInfo subTask(String id) {
        for (JsonObject r : server.server().records("subtask"))
            if (id.equals(r.get("textA").getAsString()))
                return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(r, ArchiveInfo.class);
        throw new AssertionError(id);
    }

    /**
     * Returns the first record in the named list whose field, read as a string, equals value.
     * Records without the field are skipped. It returns null when nothing matches, so awaits can
     * poll it until a saved record shows up.
     */
    private JsonObject record(String list, String field, String value) {
        for (JsonObject r : server.server().records(list))
            if (r.has(field) && value.equals(r.get(field).getAsString())) return r;
        return null;
    }

    /**
     * setup takes the activity through create, start and resume before the await.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ServerRule.await(() -> true);
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the confirm dialog's positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The listener of the given type that the screen registered on its map. */
    @SuppressWarnings("unchecked")
    private static <L> L mapListener(Activity activity, Class<L> type) throws Exception {
        // getDeclaredField on the runtime class finds aMap only when the activity's own class
        // declares it, not a superclass.
        Field field = activity.getClass().getDeclaredField("aMap");
        field.setAccessible(true);
        Object engine = field.get(activity);
        // The AMap object keeps its delegate in a field named "a". The listener is searched for in
        // that delegate, not in AMap itself.
        Field delegate = AMap.class.getDeclaredField("a");
        delegate.setAccessible(true);
        engine = delegate.get(engine);
        // Walks the delegate's class and its superclasses and returns the first instance field
        // holding a value of the requested type.
        for (Class<?> c = engine.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                // Static fields are read as null, and null is never an instance of the type, so
                // only instance fields can match.
                Object value = java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : f.get(engine);
                if (type.isInstance(value)) return (L) value;
            }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void sceneMapShowsTheAreasScenesAndReturnsTheChosenTodaysTask() {
        ArchiveInfo noScene = subTask("st-3");
        noScene.setTextQ("sc-gone");
        Intent intent = new Intent().putExtra("todayTaskList", new ArrayList<>(Arrays.asList(noScene, subTask("st-4"))));
        ScenseMapActivity map = start(ScenseMapActivity.class, intent);
        RecyclerView list = map.findViewById(R.id.rv_scenselist);
        // With both tasks passed in, the list first shows six scenes.
        assertEquals(6, list.getAdapter().getItemCount());

        map.findViewById(R.id.iBtn1).performClick();
        // iBtn1 leaves one entry for the two tasks. The entry is st-4, because the other task's
        // textQ was pointed at sc-gone.
        assertEquals(1, list.getAdapter().getItemCount());
        // onItemClick is called directly with no view, choosing the first row.
        map.onItemClick(null, 0);
        assertEquals("枫泾混凝土搅拌站", text(map, R.id.tv_scenseName));
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_scenseinfo).getVisibility());

        map.findViewById(R.id.iBtn_data).performClick();
        // iBtn_data must start an activity carrying the chosen subtask. iBtn_inspection must then
        // set RESULT_OK with that same subtask as the result.
        ArchiveInfo shown = (ArchiveInfo) shadowOf(map).getNextStartedActivity().getSerializableExtra("subtask");
        assertEquals("st-4", shown.getTextA());
        map.findViewById(R.id.iBtn_inspection).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("st-4", ((ArchiveInfo) shadowOf(map).getResultIntent().getSerializableExtra("subtask")).getTextA());
    }

    @Test
    public void sceneMapFiltersByTheChosenProvinceAndCity() {
        // Adds a province, one city under it and one district under both to the local database. It
        // also adds a scene that has only a province code and no city.
        app.getDatabase().getProvinceDao().insert(new Province(33L, "330000", "浙江省"));
        app.getDatabase().getCityDao().insert(new City(3301L, 33L, "330100", "杭州市", null));
        app.getDatabase().getDistrictDao().insert(new District(330106L, 33L, 3301L, "330106", "西湖区", null));
        SerialInfo noCity = new SerialInfo();
        noCity.setTextA("sc-zj-1");
        noCity.setByteValC((byte) 1);
        noCity.setTextJ("330000");
        noCity.setTextCapA("1");
        app.getDatabase().getScenseDao().insert(noCity);
        ScenseMapActivity map = start(ScenseMapActivity.class, new Intent().putExtra("todayTaskList", new ArrayList<>()));
        ((Spinner) map.findViewById(R.id.spinner_province)).setSelection(1);
        ServerRule.await(() -> true);
        ((Spinner) map.findViewById(R.id.spinner_city)).setSelection(1);
        ServerRule.await(() -> true);
        Spinner districts = map.findViewById(R.id.spinner_district);
        // After index 1 is chosen in the province and then the city spinner, the district spinner
        // must hold two entries, the second being 西湖区.
        assertEquals(2, districts.getCount());
        assertEquals("西湖区", districts.getItemAtPosition(1));

        ((Spinner) map.findViewById(R.id.spinner_city)).setSelection(0);
        ServerRule.await(() -> true);
        RecyclerView list = map.findViewById(R.id.rv_scenselist);
        // Moving the city spinner back to index 0 leaves one scene in the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** In today's-task mode a district change moves the map but keeps listing the task's scene. */
    @Test
    public void sceneMapKeepsTodaysTaskAfterADistrictChange() {
        Intent intent = new Intent().putExtra("todayTaskList", new ArrayList<>(Arrays.asList(subTask("st-4"))));
        ScenseMapActivity map = start(ScenseMapActivity.class, intent);
        map.findViewById(R.id.iBtn1).performClick();
        Spinner districts = map.findViewById(R.id.spinner_district);
        // Index 2 of the district spinner is checked before it is selected, so the later check
        // depends on that district.
        assertEquals("松江区", districts.getItemAtPosition(2));
        districts.setSelection(2);
        ServerRule.await(() -> true);
        // After the district change, the first row must still be the task's scene.
        map.onItemClick(null, 0);
        assertEquals("枫泾混凝土搅拌站", text(map, R.id.tv_scenseName));
    }

    @Test
    public void taskDetailShowsTheSubTaskWithItsSceneName() {
        TaskDetailActivity detail = start(TaskDetailActivity.class, new Intent().putExtra("subtask", subTask("st-4")));
        assertEquals("枫泾混凝土搅拌站", text(detail, R.id.tv_scense_name));
        assertEquals("未执行", text(detail, R.id.tv_subtask_status));
        assertTrue(text(detail, R.id.tv_subtask_name).length() > 0);
        // The subtask name must be non-empty and must not simply repeat the scene name.
        assertNotEquals(text(detail, R.id.tv_subtask_name), text(detail, R.id.tv_scense_name));
    }

    @Test
    public void newSiteSceneIsSavedWithItsPickedLocationAndItsSite() {
        ScenseDetailActivity form = start(ScenseDetailActivity.class, new Intent());
        // With no updateScense extra, the form is in new mode and shows the site section.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_site).getVisibility());
        type(form, R.id.ET_scense_name, "亭林新区工地");
        type(form, R.id.ET_scense_address, "金山区亭林镇");
        type(form, R.id.ET_site_BuildLicenseNumber, "3101162024007");
        form.findViewById(R.id.ll_scense_location).performClick();
        // The location row must start MapActivity; its result passes Latitude 30.85 and Longitude
        // 121.25 back to the form.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("Latitude", 30.85).putExtra("Longitude", 121.25));
        assertEquals("定位完成", text(form, R.id.TV_islocated));

        form.findViewById(R.id.TV_save).performClick();
        confirm();
        // The save sends both a site record and a scene record, so the wait needs both to be on
        // the server.
        ServerRule.await(() -> record("site", "textB", "亭林新区工地") != null
                && record("scense", "textB", "亭林新区工地") != null);
        JsonObject scene = record("scense", "textB", "亭林新区工地");
        // The scene's decimalH must equal the picked longitude, 121.25.
        assertEquals(121.25, scene.get("decimalH").getAsDouble(), 1e-9);
        assertEquals("1", scene.get("textCapA").getAsString());
        JsonObject site = record("site", "textB", "亭林新区工地");
        // The new site's textC must equal the new scene's textA, which ties the two records
        // together.
        assertEquals(scene.get("textA").getAsString(), site.get("textC").getAsString());
        assertEquals("3101162024007", site.get("textY").getAsString());
    }

    @Test
    public void editedSceneWithoutSiteUpdatesOnlyTheScene() {
        SerialInfo wharf = app.getDatabase().getScenseDao().load("sc-wharf-1");
        // The site count is taken before the edit so that the update can be shown to add no site.
        int sites = server.server().records("site").size();
        ScenseDetailActivity form = start(ScenseDetailActivity.class, new Intent().putExtra("updateScense", wharf));
        assertEquals("修改场景信息", text(form, R.id.actionbar_title));
        // For a scene without a site, editing hides both the site section and the location row.
        assertEquals(View.GONE, form.findViewById(R.id.layout_site).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_scense_location).getVisibility());
        type(form, R.id.ET_scense_contact1, "吴站长");

        form.findViewById(R.id.TV_update).performClick();
        confirm();
        ServerRule.await(() -> "吴站长".equals(record("scense", "textA", "sc-wharf-1").get("textT").getAsString()));
        assertEquals(sites, server.server().records("site").size());
    }

    @Test
    public void editedSiteSceneLoadsItsSiteAndUpdatesIt() {
        SerialInfo site = app.getDatabase().getScenseDao().load("sc-site-1");
        ScenseDetailActivity form = start(ScenseDetailActivity.class, new Intent().putExtra("updateScense", site));
        // The site's fields load after the form opens, so the test waits for the licence field to
        // fill before reading or typing.
        ServerRule.await(() -> text(form, R.id.ET_site_BuildLicenseNumber).length() > 0);
        assertEquals("3101162019001", text(form, R.id.ET_site_BuildLicenseNumber));
        int sites = server.server().records("site").size();
        type(form, R.id.ET_site_BuildCompanyName, "上海建工二建集团");

        form.findViewById(R.id.TV_update).performClick();
        confirm();
        // The update must change the existing site-sc-site-1 record, and the unchanged count shows
        // it does not insert a new one.
        ServerRule.await(() -> "上海建工二建集团".equals(record("site", "textA", "site-sc-site-1").get("textS").getAsString()));
        assertEquals(sites, server.server().records("site").size());
    }

    /** An edited scene's town spinner shows the scene's own town once the region spinners have settled. */
    @Test
    public void editedSceneKeepsItsTownSelected() {
        SerialInfo site = app.getDatabase().getScenseDao().load("sc-site-1");
        ScenseDetailActivity form = start(ScenseDetailActivity.class, new Intent().putExtra("updateScense", site));
        // Idling the main looper runs the spinners' posted selection work before the town is read.
        shadowOf(Looper.getMainLooper()).idle();
        Town town = (Town) ((Spinner) form.findViewById(R.id.SP_scense_town)).getSelectedItem();
        assertEquals("朱泾镇", town.getTownname());
    }

    /** A site opened for editing keeps its region, not the spinners' first entries, when it is saved. */
    @Test
    public void anEditedSiteKeepsItsRegion() {
        // deepCopy keeps the addProperty calls off the server's own record. The copy is given a
        // different district and town before it is parsed as the site to edit.
        JsonObject songjiang = record("site", "textA", "site-sc-site-1").deepCopy();
        songjiang.addProperty("textH", "310117");
        songjiang.addProperty("textI", "松江区");
        songjiang.addProperty("textJ", "310117102");
        songjiang.addProperty("textK", "泗泾镇");
        ReportInfo stored = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().fromJson(songjiang, ReportInfo.class);
        SiteDetailActivity form = start(SiteDetailActivity.class, new Intent().putExtra("updateSite", stored));
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.ET_scense_contact1, "钱工");
        form.findViewById(R.id.TV_update).performClick();
        confirm();
        ServerRule.await(() -> "钱工".equals(record("site", "textA", "site-sc-site-1").get("textU").getAsString()));
        JsonObject site = record("site", "textA", "site-sc-site-1");
        // After the save, the server must still hold the district and town the site was opened
        // with.
        assertEquals("松江区", site.get("textI").getAsString());
        assertEquals("泗泾镇", site.get("textK").getAsString());
        assertEquals("310117102", site.get("textJ").getAsString());
    }

    @Test
    public void siteFormOpensBoundAndSavesANewSite() {
        SiteDetailActivity form = start(SiteDetailActivity.class, new Intent());
        // A new site form must open with 土方开挖 selected as the stage.
        assertEquals("土方开挖", ((Spinner) form.findViewById(R.id.SP_site_stage)).getSelectedItem());
        type(form, R.id.ET_scense_name, "漕泾工地");
        type(form, R.id.ET_site_code, "sc-site-1");
        type(form, R.id.ET_scense_contact1, "钱工");

        form.findViewById(R.id.TV_save).performClick();
        confirm();
        ServerRule.await(() -> record("site", "textB", "漕泾工地") != null);
        JsonObject site = record("site", "textB", "漕泾工地");
        // The code typed into ET_site_code is saved as textC. The province in textE and the stage
        // in textZ come from the form's initial selections.
        assertEquals("sc-site-1", site.get("textC").getAsString());
        assertEquals("钱工", site.get("textU").getAsString());
        assertEquals("上海市", site.get("textE").getAsString());
        assertEquals("土方开挖", site.get("textZ").getAsString());
    }

    @Test
    public void subTaskMapReturnsThePositionOfTheTappedSubTask() throws Exception {
        ArchiveInfo noScene = subTask("st-3");
        noScene.setTextQ("sc-gone");
        Intent intent = new Intent().putExtra("subTaskListCurrent",
                new ArrayList<>(Arrays.asList(noScene, subTask("st-3"), subTask("st-4"))));
        SubTaskMapActivity map = start(SubTaskMapActivity.class, intent);
        // The markers list is read by reflection, and null entries are skipped. The marker whose
        // title is "2" is the one tapped.
        Field field = SubTaskMapActivity.class.getDeclaredField("markers");
        field.setAccessible(true);
        Marker tapped = null;
        for (Object marker : (List<?>) field.get(map))
            if (marker != null && "2".equals(((Marker) marker).getTitle())) tapped = (Marker) marker;
        // The task list is noScene, st-3, st-4, so title "2" is position 2: st-4, whose scene name
        // must then be shown.
        mapListener(map, AMap.OnMarkerClickListener.class).onMarkerClick(tapped);
        assertEquals("枫泾混凝土搅拌站", text(map, R.id.tv_sense_name));

        map.findViewById(R.id.ll_inspection).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // ll_inspection must return the tapped position under "position"; -1 would mean the extra
        // is missing.
        assertEquals(2, shadowOf(map).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void locationPickerReturnsTheCameraTarget() throws Exception {
        MapActivity picker = start(MapActivity.class, new Intent());
        // The camera listener is called as if the camera had settled on 30.9, 121.2 at zoom 15.
        // Confirming must return that target.
        mapListener(picker, AMap.OnCameraChangeListener.class)
                .onCameraChangeFinish(new CameraPosition(new LatLng(30.9, 121.2), 15, 0, 0));
        picker.findViewById(R.id.TV_start_location).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(30.9, shadowOf(picker).getResultIntent().getDoubleExtra("Latitude", 0), 1e-9);
        assertEquals(121.2, shadowOf(picker).getResultIntent().getDoubleExtra("Longitude", 0), 1e-9);
    }

    @Test
    public void coordinateToolConvertsAndReuploadsEverySite() {
        JsonObject before = record("site", "textA", "site-sc-site-1");
        double lat = before.get("decimalN").getAsDouble();
        DebugTransSiteLatlngActivity tool = start(DebugTransSiteLatlngActivity.class, new Intent());
        // The site count is read after the tool starts, and the progress text must reach that
        // count over itself; with three sites that is "3/3".
        int sites = server.server().records("site").size();
        tool.findViewById(R.id.btn_site).performClick();
        ServerRule.await(() -> text(tool, R.id.tv_main).equals(sites + "/" + sites));
        for (JsonObject site : server.server().records("site"))
            assertEquals("已转换为高德坐标", site.get("textCapF").getAsString());
        // The conversion must move site-sc-site-1's decimalN by more than 1e-4 from its value
        // before the tool ran.
        assertNotEquals(lat, record("site", "textA", "site-sc-site-1").get("decimalN").getAsDouble(), 1e-4);
    }
}
