/*
 * Drives the analysis screens end to end under Robolectric, starting with a user logged in from
 * the server's records and five dictionaries copied into the local database. The overview fragment
 * is hosted until its progress list fills, and a tap on the first row starts AnalysisTabActivity.
 * That activity is then built from the very intent the tap produced, so the day list and bar chart
 * are checked against the same Attachment the row carried. The second tab is driven through its
 * filter dialog, whose town spinner only refills after a district is chosen. Every step that
 * depends on a server answer waits with ServerRule.await before asserting.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.model.City;
import cn.telvefen.thirdapp.model.District;
import cn.telvefen.thirdapp.model.DomainItem;
import cn.telvefen.thirdapp.model.Province;
import cn.telvefen.thirdapp.model.Town;
import cn.telvefen.thirdapp.model.entity.Attachment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import static cn.telvefen.thirdapp.dataanalysis.BusinessTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTabActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheDailyProgressAndTheProblemsOfTheChosenArea() throws Exception {
        // login leaves the current user unchanged when no userinfo record has this guid, so
        // u-super must be among the seeded records.
        CommonApplication app = BusinessTestData.login(server, "u-super");
        // All dictionaries are copied before any screen is built, so screens created afterwards
        // find them in the local tables.
        BusinessTestData.copy(server, "domainitem", app.getDatabase().getDomainitemDao(), DomainItem.class);
        BusinessTestData.copy(server, "province", app.getDatabase().getProvinceDao(), Province.class);
        BusinessTestData.copy(server, "city", app.getDatabase().getCityDao(), City.class);
        BusinessTestData.copy(server, "district", app.getDatabase().getDistrictDao(), District.class);
        BusinessTestData.copy(server, "town", app.getDatabase().getTownDao(), Town.class);
        // the analysis tab (分析): a tap on a row of the shown period's progress list
        AppCompatActivity analysis = BusinessTestData.host(new AnalysisOverViewFragment());
        RecyclerView progress = analysis.findViewById(R.id.rv_task_progress);
        // The adapter fills asynchronously from the server, so an assertion made before this await
        // would see an empty list.
        ServerRule.await(() -> progress.getAdapter().getItemCount() > 0);
        // A RecyclerView gets no children without a measure and layout pass, so without these two
        // calls findViewHolderForAdapterPosition(0) returns null.
        progress.measure(0, 0);
        progress.layout(0, 0, 1000, 4000);
        progress.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click must start an activity; the captured intent carries the tapped row's
        // Attachment under taskProgressVo.
        Intent intent = shadowOf(analysis).getNextStartedActivity();
        Attachment task = (Attachment) intent.getSerializableExtra("taskProgressVo");
        // Ties the first row to the first task the API returns for argument 0, so the list keeps
        // the server's order.
        assertEquals(app.getApiRetrofit().create(TaskApi.class).getAllTasks(0).execute().body().get(0).getId(), task.getId());
        // Building from the captured intent rather than a new one keeps the extras exactly as the
        // click put them.
        AnalysisTabActivity activity = Robolectric.buildActivity(AnalysisTabActivity.class, intent).setup().get();

        RecyclerView days = activity.findViewById(R.id.rv_dialog_task_progress);
        Attachment first = task.getDayTasks().get(0);
        assertEquals(task.getDayTasks().size(), days.getAdapter().getItemCount());
        // Each day row shows its start date as MM月dd日 and its counts as finished/total, e.g. 3
        // finished of 4 reads 3/4.
        assertEquals(new SimpleDateFormat("MM月dd日").format(first.getStartTime()), text(days, 0, R.id.tv_item1));
        assertEquals(first.getTotalFinishedCount() + "/" + first.getTotalTaskCount(), text(days, 0, R.id.tv_item2));
        BarChart bars = activity.findViewById(R.id.barChart_progress);
        // The first bar is the finished share in percent: 3 of 4 gives 100 * 3 / 4 = 75, compared
        // within 0.01 because the division is in float.
        assertEquals(100f * first.getTotalFinishedCount() / first.getTotalTaskCount(), bars.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);

        // the problem tab opens its filter; a town without building sites leaves the site pie empty
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pie gets data only once the problem tab's load has answered, so non-null data marks
        // that load as done.
        PieChart pie = activity.findViewById(R.id.PC_problem);
        ServerRule.await(() -> pie.getData() != null);
        assertEquals("上海市问题类型分布情况", ((TextView) activity.findViewById(R.id.TV_area)).getText().toString());
        // Other dialogs may already be showing, so the filter is picked out as the one that holds
        // the SP_town spinner.
        Dialog filter = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.SP_town) != null).findFirst().get();
        assertTrue(filter.isShowing());
        Spinner town = filter.findViewById(R.id.SP_town);
        ((Spinner) filter.findViewById(R.id.SP_district)).setSelection(1);
        // Selecting the district at position 1 reloads the town spinner; position 2 only exists
        // once it holds three entries.
        ServerRule.await(() -> town.getCount() == 3);
        town.setSelection(2);
        ServerRule.await(() -> town.getSelectedItemPosition() == 2);
        filter.findViewById(R.id.btn_ok).performClick();
        // For a town without building sites the pie's data goes back to null rather than to an
        // empty data set, so the await waits for null.
        ServerRule.await(() -> pie.getData() == null);
        assertEquals("上海市金山区枫泾镇问题类型分布情况", ((TextView) activity.findViewById(R.id.TV_area)).getText().toString());
        // The problem-type list empties together with the pie.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_problem_type)).getAdapter().getItemCount());
    }
}
