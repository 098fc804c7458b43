/*
 * Drives the monitored-object map screen under Robolectric, logged in as the inspector through
 * TaskScreens. Each test opens the screen with a mode or a top task in the intent and waits for
 * its scene list to reach the expected count. It then works the submit button and the dialogs that
 * follow, and checks the records posted to the replacement server, the toasts, and whether the
 * screen finishes. The map draws nothing under the test runner, so a marker tap is made by finding
 * the activity's marker listener inside the map object by reflection and calling it directly.
 */
package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.model.ArchiveRecord;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static cn.telvefen.thirdapp.activity.TaskScreens.confirm;
import static cn.telvefen.thirdapp.activity.TaskScreens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MOVMapActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // Each test starts logged in as the inspector, with the synced data the screens read.
        TaskScreens.syncAndLogin(server, "inspector");
    }

    private MOVMapActivity open(Intent intent, int scenes) {
        MOVMapActivity activity = Robolectric.buildActivity(MOVMapActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_scenselist);
        // Scenes load after setup returns; waiting for the adapter count lets each test assume
        // every scene is listed.
        ServerRule.await(() -> list.getAdapter().getItemCount() == scenes);
        return activity;
    }

    private static String text(MOVMapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Copies seed task t-m0 under the new id t-new and dates it from the 1st of next month to the
     * 1st of the month after; opened in March, for example, it runs 1 April to 1 May.
     */
    private ArchiveRecord nextMonthTask(String category) {
        ArchiveRecord task = TaskScreens.record(server, "task", "id", "t-m0", ArchiveRecord.class);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, 1);
        task.setId("t-new");
        task.setCategory(category);
        task.setCreateTime(start.getTime());
        start.add(Calendar.MONTH, 1);
        task.setUpdateTime(start.getTime());
        return task;
    }

    /** The listener the activity gave its map, found inside the SDK's map object (the map draws nothing here, so no tap reaches a marker). */
    private static AMap.OnMarkerClickListener markerListener(MOVMapActivity activity) throws IllegalAccessException {
        // Breadth-first search through object fields, starting from the AMap instance of the map
        // view.
        ArrayDeque<Object> queue = new ArrayDeque<>(List.of(((MapView) activity.findViewById(R.id.map)).getMap()));
        // An identity set, so objects with their own equals are not merged and reference cycles
        // end.
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        while (!queue.isEmpty()) {
            Object o = queue.poll();
            if (o instanceof AMap.OnMarkerClickListener) return (AMap.OnMarkerClickListener) o;
            // Listeners are returned before the seen check; classes whose names start with java or
            // android are not searched further.
            if (!seen.add(o) || o.getClass().getName().startsWith("java") || o.getClass().getName().startsWith("android")) continue;
            // Superclass fields are read too, since the listener may sit in a field declared by a
            // parent class.
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    // Primitive fields cannot hold a listener, and static fields are skipped so
                    // only instance state is searched.
                    if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object v = f.get(o);
                    if (v != null) queue.add(v);
                }
        }
        throw new AssertionError("no marker listener");
    }

    /** NewMonthTaskActivity's new task: last month's monitored objects, all selected, are submitted with the task. */
    @Test
    public void aNewTopTaskIsSubmittedWithThePreviousTasksMonitoredObjects() {
        // Mode -1 with a 现场巡查 top task lists four scenes, all of them selected.
        MOVMapActivity activity = open(new Intent().putExtra("mode", -1).putExtra("topClassTask", nextMonthTask("现场巡查")), 4);
        assertEquals("所有场景：4/4 工地:2/2 码头:1/1 搅拌站:1/1 ", text(activity, R.id.tv_scenseDesc));
        activity.findViewById(R.id.tv_submit).performClick();
        AlertDialog submit = latestDialog();
        // The dialog reports 5 visits for the 4 objects, which matches the numberG sum checked
        // below.
        assertTrue(shadowOf(submit).getMessage().toString().contains("总共需监管5次"));
        confirm(submit);
        // The screen finishes once its uploads are done.
        ServerRule.await(activity::isFinishing);

        assertEquals("t-new", TaskScreens.serverRecord(server, "task", "id", "t-new").get("id").getAsString());
        // textB holds the id of the task each object belongs to.
        List<JsonObject> objects = server.server().records("monitorobjectversion").stream()
                .filter(r -> "t-new".equals(r.get("textB").getAsString())).collect(Collectors.toList());
        assertEquals(4, objects.size());
        assertEquals(5, objects.stream().mapToInt(r -> r.get("numberG").getAsInt()).sum());
    }

    /** A scene deselected on the map is left out at submit, and the map and the list then hold the same scenes. */
    @Test
    public void aDeselectedSceneLeavesTheMapAndTheListInStepAtSubmit() throws Exception {
        MOVMapActivity activity = open(new Intent().putExtra("mode", -1).putExtra("topClassTask", nextMonthTask("现场巡查")), 4);
        // Calling the listener with the first marker stands in for a tap and deselects that scene.
        markerListener(activity).onMarkerClick(activity.getMapMarkers().get(0));
        activity.findViewById(R.id.tv_submit).performClick();
        // The negative button closes the submit dialog without posting; by then the deselected
        // scene is gone from both the list and the markers.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_scenselist)).getAdapter().getItemCount());
        assertEquals(3, activity.getMapMarkers().size());
    }

    /** The server gone at submit: both failed uploads are told, the waiting overlay goes, and the screen stays. */
    @Test
    public void aSubmitWithoutTheServerIsToldAndTheScreenStays() {
        MOVMapActivity activity = open(new Intent().putExtra("mode", -1).putExtra("topClassTask", nextMonthTask("现场巡查")), 4);
        activity.findViewById(R.id.tv_submit).performClick();
        // The server is stopped after the dialog appears but before confirming, so the scenes have
        // already loaded and only the uploads fail.
        server.server().stop();
        confirm(latestDialog());
        // Both toasts must show: the top task and the monitored-object versions are uploaded
        // separately, and each failure is reported.
        ServerRule.await(() -> ShadowToast.showedToast("顶层任务上传失败，请重试。") && ShadowToast.showedToast("监管对象版本上传失败，请重试。"));
        assertEquals(View.GONE, activity.findViewById(R.id.view_waiting).getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** The first row of the screen's scene list, laid out. */
    private static View firstScene(MOVMapActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_scenselist);
        // A RecyclerView creates no child views until it is measured and laid out; a 1000 by 4000
        // box gives the first row room.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(0);
    }

    /** TaskFragment's second kind of new task (mode 4): the first scene (sc-site-1) tapped on the map and planned on the day. */
    private MOVMapActivity plan(Calendar day) throws Exception {
        // Mode 4 without a top task lists the four scenes.
        MOVMapActivity activity = open(new Intent().putExtra("mode", 4), 4);
        markerListener(activity).onMarkerClick(activity.getMapMarkers().get(0));
        activity.findViewById(R.id.tv_submit).performClick();
        AlertDialog plan = latestDialog();
        plan.findViewById(R.id.ll_exec_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        // DatePickerDialog.updateDate takes a zero-based month, the same as Calendar.MONTH, so the
        // values pass straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        confirm(picker);
        confirm(plan);
        // Another dialog follows the plan dialog; waiting for a different one to show keeps the
        // plan dialog from being confirmed twice.
        ServerRule.await(() -> latestDialog() != plan && latestDialog().isShowing());
        confirm(latestDialog());
        return activity;
    }

    /** A plan for a day that has a day task becomes a sub-task of it. */
    @Test
    public void aPlanForADayWithADayTaskReusesIt() throws Exception {
        TaskScreens.serverRecord(server, "task", "id", "t-m0").add("sequence", new JsonPrimitive(2));
        // Counted before planning so TaskScreens.added() can return just the records the plan
        // posted.
        int tasks = server.server().records("task").size(), subTasks = server.server().records("subtask").size();
        MOVMapActivity activity = plan(Calendar.getInstance());

        assertTrue(activity.isFinishing());
        assertEquals(tasks, server.server().records("task").size());
        // The day already has a day task, so the plan posts one sub-task and no new task.
        assertEquals(1, TaskScreens.added(server, "subtask", subTasks).size());
        JsonObject subTask = TaskScreens.added(server, "subtask", subTasks).get(0);
        assertEquals("sc-site-1", subTask.get("textQ").getAsString());
        // textC links the sub-task to the existing day task d-00, and textB links it to the top
        // task t-m0.
        assertEquals("d-00", subTask.get("textC").getAsString());
        assertEquals("t-m0", subTask.get("textB").getAsString());
    }

    /** One scene planned on two days of this month that have no day task yet: each day lists its sub-task, and the
     * scene's one monitored object counts both. */
    @Test
    public void aScenePlannedOnTwoDaysCountsBothOnItsMonitoredObject() throws Exception {
        // This is the server's own record object, so textO can be read from it after both plans.
        JsonObject object = TaskScreens.serverRecord(server, "monitorobjectversion", "textA", "mov-t-m0-sc-site-1");
        object.addProperty("numberG", 4);
        List<Calendar> days = new ArrayList<>();
        // away from the seed's day tasks (two days ago to tomorrow, which may be the next month's 1st)
        for (int d = 3; days.size() < 2; d++) {
            Calendar day = Calendar.getInstance();
            // Takes the first two days more than two away from today; on the 4th, for example,
            // days 3 to 6 are skipped and the 7th and 8th are picked.
            if (Math.abs(d - day.get(Calendar.DAY_OF_MONTH)) > 2) {
                day.set(Calendar.DAY_OF_MONTH, d);
                days.add(day);
            }
        }
        // Each plan opens its own screen, and both must finish.
        for (Calendar day : days) assertTrue(plan(day).isFinishing());

        // Two plans for the scene leave textO at 2.
        assertEquals("2", object.get("textO").getAsString());
        // Only one object exists for the scene under t-m0, so the second plan updated it and did
        // not post another.
        assertEquals(1, server.server().records("monitorobjectversion").stream()
                .filter(r -> "t-m0".equals(r.get("textB").getAsString()) && "sc-site-1".equals(r.get("textC").getAsString())).count());
        View scene = firstScene(open(new Intent().putExtra("mode", 4), 4));
        assertEquals("金山新城一号地块工地", ((TextView) scene.findViewById(R.id.tv_scenseName)).getText().toString());
        assertEquals("2", ((TextView) scene.findViewById(R.id.tv_monitorNum)).getText().toString());

        // The day-task calendar is waited on until its first load shows two sub-tasks, before any
        // day is switched.
        TaskActivity calendar = Robolectric.buildActivity(TaskActivity.class, new Intent().putExtra("taskPeriod", R.id.day_task)).setup().get();
        RecyclerView subTasks = calendar.findViewById(R.id.recyclerView);
        ServerRule.await(() -> subTasks.getAdapter().getItemCount() == 2);
        for (Calendar day : days) {
            com.haibin.oldcalendarview.Calendar date = new com.haibin.oldcalendarview.Calendar();
            date.setYear(day.get(Calendar.YEAR));
            // The calendar widget counts months from 1, so Calendar.MONTH is shifted by one.
            date.setMonth(day.get(Calendar.MONTH) + 1);
            date.setDay(day.get(Calendar.DAY_OF_MONTH));
            calendar.onDateChange(date);
            assertEquals(1, subTasks.getAdapter().getItemCount());
        }
    }

    /** A top task of the temporary plan: every scene of its area, none selected yet. */
    @Test
    public void aTemporaryPlanShowsTheAreasScenes() {
        // There is no mode extra; with a 临时计划 task the screen takes mode 5 and selects no scene.
        MOVMapActivity activity = open(new Intent().putExtra("topClassTask", nextMonthTask("临时计划")), 4);
        assertEquals("所有场景：0/4 工地:0/2 码头:0/1 搅拌站:0/1 ", text(activity, R.id.tv_scenseDesc));
        assertEquals(5, activity.getMode());
    }
}
