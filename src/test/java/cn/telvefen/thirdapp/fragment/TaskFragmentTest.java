/*
 * Drives the task tab end to end under Robolectric against the server of ServerRule. The tab is
 * hosted in a bare AppCompatActivity, and a new sub-task is created through a chain of dialogs.
 * The record the server receives is then checked field by field. The first test follows that
 * sub-task through the broadcast into InspectionFragment, where starting it must reach the server
 * as an inspection record. The second test adds a second unfixed scene locally and checks which
 * scene the patrol gets.
 */
package cn.telvefen.thirdapp.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.activity.TaskScreens;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.SerialInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static cn.telvefen.thirdapp.activity.TaskScreens.confirm;
import static cn.telvefen.thirdapp.activity.TaskScreens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The task tab shows today's sub-tasks; its third kind of new task creates a patrol of the area and offers to run it,
     * and the inspection tab then opens and starts it.
     */
    @Test
    public void anUnfixedScenePatrolIsCreatedForTodaysDayTask() {
        // Sign-in comes first. The server's sub-task count read next is the baseline, and exactly
        // one record is expected on top of it.
        TaskScreens.syncAndLogin(server, "inspector");
        int subTasks = server.server().records("subtask").size();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the very
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TaskFragment()).commitNow();
        RecyclerView today = host.findViewById(R.id.rv_container);
        // The list fills asynchronously, so the test waits for the two sub-tasks. Once they are
        // present, the no-task text must be hidden.
        ServerRule.await(() -> today.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, host.findViewById(R.id.tv_no_task).getVisibility());

        host.findViewById(R.id.rl_add_task).performClick();
        AlertDialog kinds = latestDialog();
        // Index 2 is the third item in the kinds dialog. Each later dialog in the chain is passed
        // to confirm in turn.
        shadowOf(kinds).clickOnItem(2);
        confirm(kinds);
        AlertDialog topTasks = latestDialog();
        // The second dialog's first list entry must be the month's district patrol task, and it is
        // accepted as shown.
        assertEquals("本月金山区现场巡查任务", topTasks.getListView().getAdapter().getItem(0));
        confirm(topTasks);
        confirm(latestDialog());
        // The record only reaches the server after the third confirm, so the test waits on the
        // server count rather than asserting at once.
        ServerRule.await(() -> server.server().records("subtask").size() == subTasks + 1);
        // TaskScreens.added is given the baseline count, and element 0 is taken as the patrol just
        // created.
        JsonObject patrol = TaskScreens.added(server, "subtask", subTasks).get(0);
        assertEquals("sc-free-1", patrol.get("textQ").getAsString());
        assertEquals("d-00", patrol.get("textC").getAsString());
        assertEquals("u-insp-1", patrol.get("textCapB").getAsString());
        assertEquals("未执行", patrol.get("textCapE").getAsString());

        // The run-now prompt appears only after creation finishes, hence the wait on the latest
        // dialog's message.
        ServerRule.await(() -> "子任务创建成功，前往执行？".equals(String.valueOf(shadowOf(latestDialog()).getMessage())));
        confirm(latestDialog());
        List<Intent> broadcasts = shadowOf(host.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked. Its ArchiveInfo extra under "subtask" must carry
        // the created record's textA.
        Intent run = broadcasts.get(broadcasts.size() - 1);
        assertEquals("跳转至当前任务", run.getAction());
        assertEquals(patrol.get("textA").getAsString(), ((ArchiveInfo) run.getSerializableExtra("subtask")).getTextA());

        // MainActivity's receiver hands it to the inspection tab, where it opens and starts as any sub-task does
        InspectionFragment inspection = new InspectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, inspection).commitNow();
        // The broadcast's own extra is handed to selectSubTask.
        inspection.selectSubTask((ArchiveInfo) run.getSerializableExtra("subtask"));
        TextView name = inspection.getView().findViewById(R.id.tv_subtask_name_bar);
        // The name bar filling with the record's textD shows the sub-task has loaded before start
        // is pressed.
        ServerRule.await(() -> patrol.get("textD").getAsString().equals(name.getText().toString()));
        inspection.getView().findViewById(R.id.iv_start_end_task).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition is polled until the patrol reads as running and the server's inspection
        // record for its textA has a birthday field.
        ServerRule.await(() -> "正在执行".equals(patrol.get("textCapE").getAsString()) && TaskScreens.serverRecord(server,
                "inspection", "userId", patrol.get("textA").getAsString()).has("birthday"));
    }

    /** With two unfixed scenes in the district, the patrol is still created, on the first of them. */
    @Test
    public void anUnfixedScenePatrolIsCreatedWhenTheDistrictHasTwoUnfixedScenes() {
        CommonApplication app = TaskScreens.syncAndLogin(server, "inspector");
        // The copy of sc-free-1 gets a new id and a town code, and is inserted only into the local
        // database.
        SerialInfo second = TaskScreens.record(server, "scense", "textA", "sc-free-1", SerialInfo.class);
        second.setTextA("sc-free-2");
        second.setTownCode("310116102");
        app.getDatabase().getScenseDao().insert(second);
        int subTasks = server.server().records("subtask").size();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TaskFragment()).commitNow();
        RecyclerView today = host.findViewById(R.id.rv_container);
        ServerRule.await(() -> today.getAdapter().getItemCount() == 2);

        host.findViewById(R.id.rl_add_task).performClick();
        AlertDialog kinds = latestDialog();
        shadowOf(kinds).clickOnItem(2);
        confirm(kinds);
        confirm(latestDialog());
        confirm(latestDialog());
        ServerRule.await(() -> server.server().records("subtask").size() == subTasks + 1);
        // The patrol still points at sc-free-1, not at the added sc-free-2.
        assertEquals("sc-free-1", TaskScreens.added(server, "subtask", subTasks).get(0).get("textQ").getAsString());
    }
}
