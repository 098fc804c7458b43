/*
 * Robolectric tests of AnalysisOverViewFragment against the test server. For the supervisor, the
 * test queries the periods it planned and the ranks, frequencies and problem counts straight from
 * the APIs. It steps the fragment back one period and compares the lists and pie slices with those
 * answers. It then follows the full-rank link into AnalysisRankActivity and checks the complete
 * ranking there. For a user with no period, the test waits until the app's HTTP client is quiet
 * and the main looper has run. It then expects the loading dialog closed and the no-data view
 * shown.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.api.ProblemApi;
import cn.telvefen.thirdapp.api.TaskApi;
import cn.telvefen.thirdapp.common.CommonApplication;
import cn.telvefen.thirdapp.dataanalysis.rank.AnalysisRankActivity;
import cn.telvefen.thirdapp.model.entity.Attachment;
import cn.telvefen.thirdapp.model.entity.Catalog;
import cn.telvefen.thirdapp.model.entity.Gallery;
import cn.telvefen.thirdapp.model.entity.ProblemCount;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static cn.telvefen.thirdapp.dataanalysis.BusinessTestData.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalysisOverViewFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsEachPeriodOfTheDepartmentWithProgressRanksAndProblemPie() throws Exception {
        CommonApplication app = BusinessTestData.login(server, "u-super");
        TaskApi tasks = app.getApiRetrofit().create(TaskApi.class);
        List<Attachment> periods = new ArrayList<>();
        // Periods planned by u-super, in the order the server returns them; the left arrow moves
        // the fragment from the first to the second.
        for (Attachment a : tasks.getAllTasks(0).execute().body()) if ("u-super".equals(a.getPlannerId())) periods.add(a);
        AppCompatActivity activity = BusinessTestData.host(new AnalysisOverViewFragment());
        View root = activity.findViewById(android.R.id.content);
        PieChart pie = root.findViewById(R.id.pie_chart_problem);
        ServerRule.await(() -> pie.getData() != null);
        root.findViewById(R.id.image_left).performClick();
        // The period label shows the period's start as year and month.
        ServerRule.await(() -> ((TextView) root.findViewById(R.id.text_time)).getText().toString()
                .equals(new SimpleDateFormat("yyyy年MM月").format(periods.get(1).getStartTime())));
        String period = periods.get(1).getId();
        RecyclerView progress = root.findViewById(R.id.rv_task_progress), scenes = root.findViewById(R.id.rv_rank_scene);
        // Rank and frequency are fetched directly for the same period, to compare with the lists.
        Catalog rank = tasks.getTaskRank(period, "1", null).execute().body();
        Gallery frequency = tasks.getTaskFrequency(period).execute().body();
        // The scene list shows at most the top three ranked entries, so with five entries it holds
        // 3.
        ServerRule.await(() -> progress.getAdapter().getItemCount() == frequency.getItems().size()
                && scenes.getAdapter().getItemCount() == Math.min(3, rank.getEntries().size()));

        assertEquals(frequency.getItems().get(0).getLink(), text(progress, 0, R.id.text_head));
        assertEquals(rank.getEntries().get(0).getLabel(), text(scenes, 0, R.id.text_name));
        // The first entry's sortOrder is shown as its count.
        assertEquals(String.valueOf(rank.getEntries().get(0).getSortOrder()), text(scenes, 0, R.id.text_firstCount));
        List<ProblemCount> counts = app.getApiRetrofit().create(ProblemApi.class).getStatisticalResultById(period, "1").execute().body();
        PieDataSet slices = pie.getData().getDataSet();
        assertEquals(counts.size(), slices.getEntryCount());
        // Slices may come in another order than the counts, so each count is matched by its label.
        for (int i = 0; i < counts.size(); i++) {
            int slice = 0;
            while (!slices.getEntryForIndex(slice).getLabel().equals(counts.get(i).getName())) slice++;
            assertEquals(counts.get(i).getProblemCount(), slices.getEntryForIndex(slice).getValue(), 0);
        }

        root.findViewById(R.id.text_all_3).performClick();
        // Robolectric records the started intent without launching it, so the rank activity is
        // built from it here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AnalysisRankActivity ranks = Robolectric.buildActivity(AnalysisRankActivity.class, intent).setup().get();
        // The full ranking lives in the view pager's page list.
        RecyclerView all = ranks.findViewById(R.id.viewPager).findViewById(R.id.rv_content);
        assertEquals(rank.getEntries().size(), all.getAdapter().getItemCount());
        assertEquals(rank.getEntries().get(0).getLabel(), text(all, 0, R.id.text_name));
        assertEquals(rank.getName(), ((TextView) ranks.findViewById(R.id.text_topTask)).getText().toString());
    }

    /** A user without any task period gets the no-data view, and the loading dialog goes away. */
    @Test
    public void aUserWithoutPeriodsSeesNoDataInsteadOfAStuckSpinner() {
        CommonApplication app = BusinessTestData.login(server, "u-admin");
        AppCompatActivity activity = BusinessTestData.host(new AnalysisOverViewFragment());
        // The Retrofit call factory is the app's OkHttpClient, whose dispatcher shows all pending
        // requests.
        Dispatcher calls = ((OkHttpClient) app.getApiRetrofit().callFactory()).dispatcher();
        // No running or queued call means every load has answered.
        ServerRule.await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // One second of looper time runs the main-thread work posted after the answers, including
        // any delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
