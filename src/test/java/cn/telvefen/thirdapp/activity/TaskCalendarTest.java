package cn.telvefen.thirdapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The task screen's calendar of sub-tasks, as the task tab's day panel opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskCalendarTest {
    @Rule
    public final ServerRule server = new ServerRule();

    private TaskActivity open() {
        TaskScreens.syncAndLogin(server, "inspector");
        return Robolectric.buildActivity(TaskActivity.class, new Intent().putExtra("taskPeriod", R.id.day_task)).setup().get();
    }

    /** Yesterday's day task moved to today: today lists its sub-task and the day task's two, once, on every choice of the month's tasks. */
    @Test
    public void aDayWithTwoDayTasksListsEachSubTaskOnceOnEveryChoice() {
        TaskScreens.serverRecord(server, "task", "id", "d-0m1").add("createTime",
                TaskScreens.serverRecord(server, "task", "id", "d-00").get("createTime"));
        TaskActivity activity = open();
        RecyclerView subTasks = activity.findViewById(R.id.recyclerView);
        ServerRule.await(() -> subTasks.getAdapter().getItemCount() == 3);
        Spinner tasks = activity.findViewById(R.id.spinner_topclass_task);
        // A spinner reports a selection once it is laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            for (int choice : new int[] {1, 0, 1}) {
                tasks.setSelection(choice);
                tasks.measure(0, 0);
                tasks.layout(0, 0, 500, 100);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(3, subTasks.getAdapter().getItemCount());
            }
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Without the server: the failed top-task load is told, and the executor filter still shows an empty day. */
    @Test
    public void withoutTheServerTheFailureIsToldAndTheExecutorFilterStillWorks() {
        server.server().stop();
        TaskActivity activity = open();
        ServerRule.await(() -> ShadowToast.showedToast("获取顶层任务失败，请重试。"));
        activity.findViewById(R.id.cb_subtaskExecutor).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data).getVisibility());
    }
}
