/*
 * Exercises the grading screen under Robolectric. setUp copies the server's evaluation rules,
 * sub-rules and the inspector user into the local database. grade() opens the screen for a
 * sub-task, an inspection and a scene, then waits until the no-data view is hidden. firstRows()
 * collects the first row of each ListView inside ll_grade. The tests change scores with each row's
 * minus button, then submit() presses the button in the last child group and confirms the dialog.
 * The assertions read back the records the screen posted to the replacement server.
 */
package cn.telvefen.thirdapp.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.model.EvaluationSubrule;
import cn.telvefen.thirdapp.model.ScheduleRecord;
import cn.telvefen.thirdapp.model.SerialInfo;
import cn.telvefen.thirdapp.model.User;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static cn.telvefen.thirdapp.activity.InspectData.GSON;
import static cn.telvefen.thirdapp.activity.InspectData.OK;
import static cn.telvefen.thirdapp.activity.InspectData.model;
import static cn.telvefen.thirdapp.activity.InspectData.press;
import static cn.telvefen.thirdapp.activity.InspectData.record;
import static cn.telvefen.thirdapp.activity.InspectData.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Grading a sub-task's scene (InspectionFragment's 评分 button): the area's rule as lists, scores, submit. */
@RunWith(RobolectricTestRunner.class)
public class GradeActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // JUnit runs this after the rule has started, so the server's seed records exist; they are
        // stored locally as if the base-data sync had done it.
        for (JsonObject r : server.server().records("evaluationrule")) store(GSON.fromJson(r, ScheduleRecord.class));
        for (JsonObject r : server.server().records("evaluationsubrule")) store(GSON.fromJson(r, EvaluationSubrule.class));
        store(model(server.server(), "userinfo", "guid", "u-insp-1", User.class));
    }

    private GradeActivity grade(String subTask, String inspection, String scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeActivity.class)
                .putExtra("inspectionGuid", inspection)
                .putExtra("subtask", model(server.server(), "subtask", "textA", subTask, ArchiveInfo.class))
                .putExtra("scense", model(server.server(), "scense", "textA", scene, SerialInfo.class));
        GradeActivity activity = Robolectric.buildActivity(GradeActivity.class, intent).setup().get();
        // The lists fill after setup returns, so the tests read rows only once tv_no_data is GONE.
        ServerRule.await(() -> activity.findViewById(R.id.tv_no_data).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Depth-first walk; it stops at a ListView and does not look inside it, so a list nested in
     * another list is not collected.
     */
    private static void lists(View view, List<ListView> out) {
        if (view instanceof ListView) out.add((ListView) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first row of each list the screen drew. */
    private static List<View> firstRows(GradeActivity activity) {
        List<ListView> lists = new ArrayList<>();
        lists(activity.findViewById(R.id.ll_grade), lists);
        List<View> rows = new ArrayList<>();
        // getChildAt(0) returns null for a list that has drawn no row, so each list here must show
        // at least one.
        for (ListView list : lists) rows.add(list.getChildAt(0));
        return rows;
    }

    private static void submit(GradeActivity activity, String label) {
        ViewGroup container = activity.findViewById(R.id.ll_grade);
        // The button is the second child of the last group in ll_grade; its label tells a new
        // grade (提交) from a saved one (修改).
        Button button = (Button) ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(1);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // press() idles the main looper after the click, so the dialog's handler runs before the
        // caller waits on the server.
        press(OK);
    }

    @Test
    public void newGradeIsPostedWithItsItemScores() {
        GradeActivity activity = grade("st-3", "in-3", "sc-site-2");
        assertEquals("工地扬尘规范考核", activity.getTitle().toString());
        List<View> rows = firstRows(activity);
        // Two lists are drawn for scene sc-site-2, one for each entry of deductions.
        assertEquals(2, rows.size());
        int[] deductions = {3, 5};
        for (int i = 0; i < rows.size(); i++) {
            CheckBox check = rows.get(i).findViewById(R.id.CB_item);
            check.setPressed(true);
            check.performClick();
            // Three presses on the first row and five on the second, so the grades below must read
            // -3 and -5.
            for (int n = 0; n < deductions[i]; n++) rows.get(i).findViewById(R.id.BT_minus).performClick();
        }
        // Posted updates run here; the rows are fetched again rather than reusing the old views.
        shadowOf(Looper.getMainLooper()).idle();
        rows = firstRows(activity);
        for (int i = 0; i < rows.size(); i++)
            assertEquals("-" + deductions[i], ((TextView) rows.get(i).findViewById(R.id.TV_grade)).getText().toString());
        submit(activity, "提交");
        // Both conditions must hold before reading, because the evaluation and the item scores are
        // separate records posted independently.
        ServerRule.await(() -> server.server().records("evaluation").stream().anyMatch(r -> "in-3".equals(r.get("title").getAsString()))
                && server.server().records("itemevaluation").stream().filter(r -> "st-3".equals(r.get("stGuid").getAsString())).count() == 4);
        JsonObject evaluation = record(server.server(), "evaluation", "title", "in-3");
        assertEquals("22", evaluation.get("city").getAsString()); // 30 points less 3 and 5
        // 差 is the rating the screen stores for a total of 22.
        assertEquals("差", evaluation.get("address").getAsString());
        assertEquals("u-insp-1", evaluation.get("thumbnailUrl").getAsString());
        // Item esr-2 holds the first row's -3 from three minus presses.
        assertEquals("-3", server.server().records("itemevaluation").stream().filter(r -> "st-3".equals(r.get("stGuid").getAsString())
                && "esr-2".equals(r.get("esrGuid").getAsString())).findFirst().get().get("itemValue").getAsString());
    }

    /** Saved scores come back into the lists; 修改 updates the inspection's evaluation and the item scores in place. */
    @Test
    public void savedGradeIsModifiedInPlace() {
        // Counted first so the end can check that 修改 added no evaluation record.
        int evaluations = server.server().records("evaluation").size();
        GradeActivity activity = grade("st-1", "in-1", "sc-site-1");
        View row = firstRows(activity).get(0);
        // The saved item score 8 is shown in the first row; one minus press makes it 7.
        assertEquals("8", ((TextView) row.findViewById(R.id.TV_grade)).getText().toString());
        row.findViewById(R.id.BT_minus).performClick();
        submit(activity, "修改");
        // With ie-esr-2 now at 7, ev-1's total becomes 30 less 7 and the saved 15, which is 8.
        ServerRule.await(() -> "7".equals(record(server.server(), "itemevaluation", "ieGuid", "ie-esr-2").get("itemValue").getAsString())
                && "8".equals(record(server.server(), "evaluation", "id", "ev-1").get("city").getAsString()));
        assertEquals(evaluations, server.server().records("evaluation").size());
    }

    /** The refresh button totals the saved item scores under each category: 30 less the saved 8 and 15. */
    @Test
    public void refreshShowsTheSavedTotal() {
        GradeActivity activity = grade("st-1", "in-1", "sc-site-1");
        View refresh = activity.findViewById(R.id.fab_refresh);
        // The listener may be set after setup returns; a click before that would do nothing.
        ServerRule.await(() -> shadowOf(refresh).getOnClickListener() != null);
        refresh.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", ((TextView) activity.findViewById(R.id.text_total_point)).getText().toString());
    }
}
