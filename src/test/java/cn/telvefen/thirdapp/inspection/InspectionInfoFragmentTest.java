/*
 * Checks the problem tab for the enterprise user that SceneUser signs in. It verifies the changed
 * and unchanged totals, one grid row per category showing rectified over total, and which row taps
 * start ProblemChangeActivity and with what extras.
 */
package cn.telvefen.thirdapp.inspection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.ServerRule;
import cn.telvefen.thirdapp.model.entity.ProductItem;
import cn.telvefen.thirdapp.model.entity.Section;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InspectionInfoFragmentTest {
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Also imported statically by the other inspection tests. It throws a ClassCastException if
     * the view under the id is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void countsTheScenesProblemsPerCategoryAndOpensOneCategory() throws Exception {
        SceneUser.signIn(server);
        InspectionInfoFragment info = SceneUser.show(new InspectionInfoFragment());
        View root = info.getView();
        // Totals load asynchronously. Once the total reads 6, the two other counts are asserted
        // directly.
        ServerRule.await(() -> text(root, R.id.text_total).equals("6"));
        assertEquals("3", text(root, R.id.text_changed));
        assertEquals("3", text(root, R.id.text_unchanged));

        RecyclerView grid = root.findViewById(R.id.rv_problem_type);
        // Robolectric runs no layout pass by itself, and without this the grid would have no child
        // rows to read.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            rows.add(text(row, R.id.text_problem_category) + " " + text(row, R.id.text_rectified_problem) + "/" + text(row, R.id.text_total_problem));
        }
        // Changed counts 2+1+0+0+0 = 3 and totals 2+2+1+1+0 = 6 agree with the figures above.
        assertEquals(List.of("渣土 2/2", "道路 1/2", "车辆 0/1", "防护 0/1", "态度 0/0"), rows);

        grid.getChildAt(4).performClick();
        // The 0/0 row starts no activity.
        assertEquals(null, shadowOf(info.getActivity()).getNextStartedActivity());
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(info.getActivity()).getNextStartedActivity();
        assertEquals(ProblemChangeActivity.class.getName(), open.getComponent().getClassName());
        List<String> skus = new ArrayList<>();
        for (ProductItem p : (ArrayList<ProductItem>) open.getSerializableExtra("problem")) skus.add(p.getSku());
        // The road row sends its two problems in order, plus all five categories under
        // totalProblem.
        assertEquals(List.of("p-m2", "p-3"), skus);
        assertEquals(5, ((ArrayList<Section>) open.getSerializableExtra("totalProblem")).size());
    }
}
