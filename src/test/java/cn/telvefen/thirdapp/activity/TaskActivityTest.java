/*
 * Robolectric tests of TaskActivity's sub-task adjust dialog, reached from the day panel by
 * long-pressing a sub-task. Before each test, the base data is synced and the inspector is logged
 * in, then the activity starts. The test waits until two sub-tasks and one top task are listed,
 * and long-presses the second sub-task. Each test then confirms a date move, an executor change,
 * no pick at all, or an update with the server stopped. It checks the result in the server's
 * subtask, task and taskversion records, or in a toast. A new taskversion record marks that a
 * confirmed change reached the server.
 */
package cn.telvefen.thirdapp.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static cn.telvefen.thirdapp.activity.TaskScreens.confirm;
import static cn.telvefen.thirdapp.activity.TaskScreens.latestDialog;
import static cn.telvefen.thirdapp.activity.TaskScreens.serverRecord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed screen size makes the row layout, which findViewByPosition and the long press depend
 * on, independent of the default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TaskActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();
    /**
     * Set up in openAdjustDialog; the activity's list is long-pressed again in one test.
     */
    private TaskActivity activity;
    /**
     * The dialog for the sub-task at row 1, opened before each test.
     */
    private AlertDialog adjustDialog;

    /** Opens the calendar of today's sub-tasks as the task tab's day panel does, and long-presses the one not started. */
    @Before
    public void openAdjustDialog() {
        // Sync and login run before the activity is built, so it starts with the base data and the
        // inspector as current user.
        TaskScreens.syncAndLogin(server, "inspector");
        activity = Robolectric.buildActivity(TaskActivity.class,
                new Intent().putExtra("taskPeriod", R.id.day_task)).setup().get();
        RecyclerView subTasks = activity.findViewById(R.id.recyclerView);
        RecyclerView topTasks = activity.findViewById(R.id.rv_topclass_task);
        // Both lists load asynchronously; the rows must exist before findViewByPosition(1) below
        // can return the second row.
        ServerRule.await(() -> subTasks.getAdapter().getItemCount() == 2 && topTasks.getAdapter().getItemCount() == 1);
        TextView second = subTasks.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_item_task_list_name);
        assertEquals("枫泾混凝土搅拌站巡查", second.getText().toString());
        TaskScreens.longPress(subTasks, 1);
        // latestDialog returns the most recent AlertDialog; the name check confirms it belongs to
        // the pressed sub-task.
        adjustDialog = latestDialog();
        assertEquals("枫泾混凝土搅拌站巡查",
                ((TextView) adjustDialog.findViewById(R.id.tv_item_task_list_name)).getText().toString());
    }

    @Test
    public void movingToADayWithoutDayTaskCreatesOneEndingThatDay() throws Exception {
        // With the default method, the attribute row opens a date picker.
        adjustDialog.findViewById(R.id.ll_adjusttask_attr).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Three days back, a day that holds no day task yet, so the move has to create one.
        day.add(Calendar.DAY_OF_MONTH, -3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The picker is confirmed before the adjust dialog, so the chosen date is set when the
        // change is sent.
        confirm(picker);
        confirm(adjustDialog);
        ServerRule.await(() -> server.server().records("taskversion").size() == 1);

        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject subTask = serverRecord(server, "subtask", "textA", "st-4");
        String dayTaskId = subTask.get("textC").getAsString();
        // The sub-task's textC no longer holds its original day task id.
        assertNotEquals("d-00", dayTaskId);
        JsonObject dayTask = serverRecord(server, "task", "id", dayTaskId);
        assertEquals("t-m0", dayTask.get("title").getAsString());
        Date end = TaskScreens.GSON.fromJson(dayTask.get("updateTime"), Date.class);
        // The new day task ends at the last second of the chosen day; for a day D the expected
        // text is D followed by 23:59:59.
        assertEquals(date.format(day.getTime()) + " 23:59:59", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end));
        // Only the date part of the sub-task's timestampT is compared, and it must be the chosen
        // day.
        assertEquals(date.format(day.getTime()), date.format(TaskScreens.GSON.fromJson(subTask.get("timestampT"), Date.class)));
        JsonObject version = server.server().records("taskversion").get(0);
        // A date move is recorded with mime 1; the executor change below gives 3.
        assertEquals("1", version.get("mime").getAsString());
        assertEquals("st-4", version.get("path").getAsString());
    }

    @Test
    public void changingExecutorsKeepsTheDayTask() {
        adjustDialog.findViewById(R.id.ll_adjusttask_method).performClick();
        // Item 1 of the method list switches the dialog to executors, as the key label then shows.
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals("任务执行人", ((TextView) adjustDialog.findViewById(R.id.tv_adjusttask_attr_key)).getText().toString());
        adjustDialog.findViewById(R.id.ll_adjusttask_attr).performClick();
        AlertDialog executors = latestDialog();
        // Picks the second executor in the list.
        shadowOf(executors).clickOnItem(1);
        confirm(executors);
        confirm(adjustDialog);
        ServerRule.await(() -> server.server().records("taskversion").size() == 1);

        JsonObject subTask = serverRecord(server, "subtask", "textA", "st-4");
        assertEquals("u-insp-2", subTask.get("textCapB").getAsString());
        assertEquals("李巡查", subTask.get("textCapD").getAsString());
        // The executor change leaves textC on the original day task.
        assertEquals("d-00", subTask.get("textC").getAsString());
        assertEquals("3", server.server().records("taskversion").get(0).get("mime").getAsString());
    }

    /** Confirmed without a date or an executor picked: the sub-task keeps its own, for either method. */
    @Test
    public void confirmingWithoutAPickKeepsTheSubTasksDayAndExecutors() {
        // serverRecord returns the server's own object, so a deep copy keeps the values from
        // before the update.
        JsonObject before = serverRecord(server, "subtask", "textA", "st-4").deepCopy();
        confirm(adjustDialog);
        ServerRule.await(() -> server.server().records("taskversion").size() == 1);
        // A fresh long press opens a new adjust dialog for the same sub-task.
        TaskScreens.longPress(activity.findViewById(R.id.recyclerView), 1);
        AlertDialog executorAdjustment = latestDialog();
        executorAdjustment.findViewById(R.id.ll_adjusttask_method).performClick();
        shadowOf(latestDialog()).clickOnItem(1);
        confirm(executorAdjustment);
        // A count of 2 means both confirmations reached the server.
        ServerRule.await(() -> server.server().records("taskversion").size() == 2);

        JsonObject subTask = serverRecord(server, "subtask", "textA", "st-4");
        assertEquals(TaskScreens.GSON.fromJson(before.get("timestampT"), Date.class), TaskScreens.GSON.fromJson(subTask.get("timestampT"), Date.class));
        assertEquals("d-00", subTask.get("textC").getAsString());
        TaskScreens.longPress(activity.findViewById(R.id.recyclerView), 1);
        // The executors stored joined by '#' are shown joined by '、' in the dialog's address view.
        assertEquals(before.get("textCapD").getAsString().replace("#", "、"),
                ((TextView) latestDialog().findViewById(R.id.tv_item_task_list_address)).getText().toString());
    }

    /** The server gone while the sub-task is updated: the user is told the change failed. */
    @Test
    public void aFailedSubTaskUpdateIsShown() {
        // With the server stopped, the update request made on confirm fails.
        server.server().stop();
        confirm(adjustDialog);
        ServerRule.await(() -> ShadowToast.showedToast("子任务修改失败。"));
    }
}
