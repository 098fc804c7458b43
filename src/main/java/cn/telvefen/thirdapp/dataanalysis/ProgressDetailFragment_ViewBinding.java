/*
 * Fills the progress fragment's six view fields by id, checking each view's class, so a layout
 * that lacks one of these ids or holds another view type fails when the fragment binds, not on
 * first use. unbind clears the target reference first and then nulls every field. It can run only
 * once; a repeat call throws IllegalStateException.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.view.ScrollTextView;

import com.github.mikephil.charting.charts.BarChart;

public class ProgressDetailFragment_ViewBinding implements Unbinder {
    private ProgressDetailFragment target;

    public ProgressDetailFragment_ViewBinding(ProgressDetailFragment target, View source) {
        this.target = target;

        target.tv_top_task = Utils.findRequiredViewAsType(source, R.id.tv_top_task, "field 'tv_top_task'", ScrollTextView.class);
        target.iv_top_task = Utils.findRequiredViewAsType(source, R.id.iv_top_task, "field 'iv_top_task'", ImageView.class);
        target.tv_total_progress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tv_total_progress'", TextView.class);
        target.tv_my_progress = Utils.findRequiredViewAsType(source, R.id.tv_my_progress, "field 'tv_my_progress'", TextView.class);
        target.rv_dialog_task_progress = Utils.findRequiredViewAsType(source, R.id.rv_dialog_task_progress, "field 'rv_dialog_task_progress'", RecyclerView.class);
        target.mStandardChart = Utils.findRequiredViewAsType(source, R.id.barChart_progress, "field 'mStandardChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        ProgressDetailFragment target = this.target;
        // A null target marks bindings that were already released, which is how a second unbind is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_top_task = null;
        target.iv_top_task = null;
        target.tv_total_progress = null;
        target.tv_my_progress = null;
        target.rv_dialog_task_progress = null;
        target.mStandardChart = null;
    }
}
