/*
 * Fills the fragment's list and pie chart fields from the inflated view by id and type, failing at
 * bind time if either view is absent, and nulls them on unbind. A second unbind throws because the
 * target reference is already cleared.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

import com.github.mikephil.charting.charts.PieChart;

public class ProblemDetailFragment_ViewBinding implements Unbinder {
    private ProblemDetailFragment target;

    public ProblemDetailFragment_ViewBinding(ProblemDetailFragment target, View source) {
        this.target = target;

        target.rv_problem_type = Utils.findRequiredViewAsType(source, R.id.rv_problem_type, "field 'rv_problem_type'", RecyclerView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.PC_problem, "field 'mChart'", PieChart.class);
    }

    @Override
    public void unbind() {
        ProblemDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_problem_type = null;
        target.mChart = null;
    }
}
