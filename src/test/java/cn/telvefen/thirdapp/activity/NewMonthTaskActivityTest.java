/*
 * Drives the task form under Robolectric while logged in as admin. It covers a new top task and an
 * edit of seed task t-m0 passed in the intent. For a new task the area and executors are picked
 * through the screen's own controls and dialogs. Saving shows a preview which, once confirmed,
 * starts the map screen with the built task. An edited task is posted to the replacement server
 * instead and handed back as the activity result.
 */
package cn.telvefen.thirdapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.model.ArchiveRecord;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.telvefen.thirdapp.activity.TaskScreens.confirm;
import static cn.telvefen.thirdapp.activity.TaskScreens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMonthTaskActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        TaskScreens.syncAndLogin(server, "admin");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** TaskFragment's first kind of new task: the form, the picked area and executors, then the map of monitored objects. */
    @Test
    public void aNewTopTaskGoesToTheMapWithItsArea() {
        // With no extras the form opens for a new task, with 上海市静安区 already in the area field.
        NewMonthTaskActivity activity = Robolectric.buildActivity(NewMonthTaskActivity.class).setup().get();
        assertEquals("上海市静安区", text(activity, R.id.tv_task_area));
        // Opening the area picker and pressing submit sets the area to 金山区, and the task name
        // follows it.
        activity.findViewById(R.id.ll_task_area).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("上海市金山区", text(activity, R.id.tv_task_area));
        assertTrue(text(activity, R.id.tv_task_name).contains("上海市金山区巡查任务"));
        activity.findViewById(R.id.ll_task_executors).performClick();
        ServerRule.await(() -> latestDialog() != null && latestDialog().isShowing());
        AlertDialog executors = latestDialog();
        // Checks the first executor in the list; its id, u-insp-1, is later expected in the task's
        // source.
        shadowOf(executors).clickOnItem(0);
        confirm(executors);
        activity.findViewById(R.id.tv_save).performClick();
        AlertDialog preview = latestDialog();
        assertEquals("上海市金山区", ((TextView) preview.findViewById(R.id.tv_task_area)).getText().toString());
        // Confirming the preview hands the task to the map screen rather than posting it.
        confirm(preview);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MOVMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("mode", 0));
        ArchiveRecord task = (ArchiveRecord) next.getSerializableExtra("topClassTask");
        // These fields carry the area code 310116, the area name, the chosen executor and the
        // admin who created the task.
        assertEquals("310116", task.getPhone());
        assertEquals("金山区", task.getEmail());
        assertEquals("u-insp-1", task.getSource());
        assertEquals("u-admin", task.getStatus());
        assertTrue(activity.isFinishing());
    }

    /** TaskActivity's long-press on a top task: the edited task is posted and handed back. */
    @Test
    public void anEditedTopTaskIsPostedAndReturned() {
        ArchiveRecord topTask = TaskScreens.record(server, "task", "id", "t-m0", ArchiveRecord.class);
        NewMonthTaskActivity activity = Robolectric.buildActivity(NewMonthTaskActivity.class,
                new Intent().putExtra("topClassTask", topTask)).setup().get();
        assertEquals("上海市金山区", text(activity, R.id.tv_task_area));
        // Saving an edit asks for confirmation; the post follows, and the screen finishes when it
        // is done.
        activity.findViewById(R.id.tv_save).performClick();
        confirm(latestDialog());
        ServerRule.await(activity::isFinishing);

        // label holds the logged-in admin's id after the edit.
        assertEquals("u-admin", TaskScreens.serverRecord(server, "task", "id", "t-m0").get("label").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("t-m0", ((ArchiveRecord) shadowOf(activity).getResultIntent().getSerializableExtra("topClassTask")).getId());
    }

    /** An executor the edited task already has stays chosen when tapped in the executor list. */
    @Test
    public void anExistingExecutorCannotBeUnchecked() {
        ArchiveRecord topTask = TaskScreens.record(server, "task", "id", "t-m0", ArchiveRecord.class);
        NewMonthTaskActivity activity = Robolectric.buildActivity(NewMonthTaskActivity.class,
                new Intent().putExtra("topClassTask", topTask)).setup().get();
        activity.findViewById(R.id.ll_task_executors).performClick();
        ServerRule.await(() -> latestDialog() != null && latestDialog().isShowing());
        AlertDialog executors = latestDialog();
        assertEquals("张巡查", executors.getListView().getItemAtPosition(0).toString());
        // Tapping the first executor would uncheck it in a plain multi-choice list; the saved
        // source below shows that it stayed chosen.
        shadowOf(executors).clickOnItem(0);
        confirm(executors);
        activity.findViewById(R.id.tv_save).performClick();
        confirm(latestDialog());
        ServerRule.await(activity::isFinishing);

        // Executor ids are joined with #, and both of t-m0's executors remain after the tap.
        assertEquals("u-insp-1#u-insp-2", TaskScreens.serverRecord(server, "task", "id", "t-m0").get("source").getAsString());
    }
}
