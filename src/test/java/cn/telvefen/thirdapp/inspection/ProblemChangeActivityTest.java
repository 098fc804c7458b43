/*
 * Tests ProblemChangeActivity when it is opened with the intent the problem tab sends for grid row
 * 1. The checks cover the pending and changed tabs, the category popup that refilters both lists,
 * and opening a pending problem's detail. The second test repeats the filter after recreate, so
 * that the restored fragments are the ones checked. Lists are reached through the fragment manager
 * and laid out by hand before their rows are read.
 */
package cn.telvefen.thirdapp.inspection;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static cn.telvefen.thirdapp.inspection.InspectionInfoFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProblemChangeActivityTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The tab index is used as the fragment's position in the manager, with 0 pending and 1
     * changed. The layout is redone on each call so that rows reflect data changed since the last
     * call.
     */
    private static RecyclerView list(ProblemChangeActivity screen, int tab) {
        RecyclerView list = ((ProblemChangeFragment) screen.getSupportFragmentManager().getFragments().get(tab)).getView().findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the category popup and lays out its type list; returns the popup's content. */
    private static View openTypeFilter(ProblemChangeActivity screen) {
        screen.findViewById(R.id.img_right).performClick();
        // The popup is shown through the main looper, so the looper is idled before the latest
        // popup window is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = popup.findViewById(R.id.rv_problem_type_2);
        types.measure(0, 0);
        // Laying out the type list is what creates the five type rows counted below.
        types.layout(0, 0, 1080, 600);
        return popup;
    }

    @Test
    public void splitsPendingAndChangedFiltersByCategoryAndOpensAProblem() throws Exception {
        SceneUser.signIn(server);
        // Grid row 1 of the problem tab is the road category, with its problems p-m2 and p-3.
        ProblemChangeActivity screen = Robolectric.buildActivity(ProblemChangeActivity.class, SceneUser.openCategory(1)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("待整改问题", tabs.getTabAt(0).getText());
        assertEquals("已整改问题", tabs.getTabAt(1).getText());
        View pending = list(screen, 0).getChildAt(0);
        assertEquals("道路未冲洗", text(pending, R.id.tv_problem_name));
        assertEquals("拒绝承诺", text(pending, R.id.text_promise));
        // Only one road problem is pending. The changed tab's first row shows the changed label.
        assertEquals(1, list(screen, 0).getChildCount());
        assertEquals("已整改", text(list(screen, 1).getChildAt(0), R.id.text_promise));

        View popup = openTypeFilter(screen);
        RecyclerView types = popup.findViewById(R.id.rv_problem_type_2);
        assertEquals(5, types.getChildCount());
        // Type row 2 (vehicles) is chosen, and complete applies the choice to both lists.
        types.getChildAt(2).findViewById(R.id.text_problem_type).performClick();
        popup.findViewById(R.id.text_complete).performClick();
        pending = list(screen, 0).getChildAt(0);
        assertEquals("车辆带泥上路", text(pending, R.id.tv_problem_name));
        assertEquals("承诺整改", text(pending, R.id.text_promise));
        // The changed-tab fragment's image_problem_complete field is read directly and must be
        // visible after the filter.
        assertEquals(View.VISIBLE, ((ProblemChangeFragment) screen.getSupportFragmentManager().getFragments().get(1)).image_problem_complete.getVisibility());

        pending.findViewById(R.id.cl_content).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProblemChangeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p-2", ((ProductItem) open.getSerializableExtra("problems")).getSku());
        // Coming from the pending tab, the detail intent carries p-2 with problemType "unchanged".
        assertEquals("unchanged", open.getStringExtra("problemType"));
    }

    /** After a rotation the category filter still updates the lists the restored tabs show. */
    @Test
    public void filteringAfterRotationUpdatesTheShownList() throws Exception {
        SceneUser.signIn(server);
        ActivityController<ProblemChangeActivity> controller = Robolectric.buildActivity(ProblemChangeActivity.class, SceneUser.openCategory(1)).setup();
        // recreate rebuilds the activity, so the fragments looked up afterwards are the restored
        // ones, not those created by setup.
        controller.recreate();
        ProblemChangeActivity screen = controller.get();
        assertEquals("道路未冲洗", text(list(screen, 0).getChildAt(0), R.id.tv_problem_name));

        View popup = openTypeFilter(screen);
        RecyclerView types = popup.findViewById(R.id.rv_problem_type_2);
        types.getChildAt(2).findViewById(R.id.text_problem_type).performClick();
        popup.findViewById(R.id.text_complete).performClick();
        assertEquals(1, list(screen, 0).getChildCount());
        assertEquals("车辆带泥上路", text(list(screen, 0).getChildAt(0), R.id.tv_problem_name));
        // After filtering to vehicles, pending holds the single vehicle problem and changed holds
        // nothing.
        assertEquals(0, list(screen, 1).getChildCount());
    }
}
