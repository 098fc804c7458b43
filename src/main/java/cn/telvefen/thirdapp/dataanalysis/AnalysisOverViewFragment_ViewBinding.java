/*
 * Generated binding that connects the fragment to its inflated layout. The constructor looks up
 * each view by id, assigns it to the fragment's fields, and attaches debounced click listeners
 * that call the fragment's click methods. unbind reverses all of this: it sets the fragment's view
 * fields to null and removes the listeners. Each instance can unbind only once.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Assigns the fragment's view fields and click handlers from the inflated layout, and undoes both
 * in unbind().
 */
public class AnalysisOverViewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private AnalysisOverViewFragment target;

    /**
     * Clicked views are kept so unbind can remove their listeners; they are not fields of the
     * fragment.
     */
    private View imageLeftView;
    private View imageRightView;
    private View menuTextView;
    private View textAll2View;
    private View textAll3View;
    private View refreshButtonView;

    public AnalysisOverViewFragment_ViewBinding(final AnalysisOverViewFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout. The quoted text names the
        // field in that error.
        target.action_bar = Utils.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
        target.tab_time_pannel = Utils.findRequiredView(source, R.id.tab_time_pannel, "field 'tab_time_pannel'");
        target.rv_task_progress = Utils.findRequiredViewAsType(source, R.id.rv_task_progress, "field 'rv_task_progress'", RecyclerView.class);
        target.rv_rank_town = Utils.findRequiredViewAsType(source, R.id.rv_rank_town, "field 'rv_rank_town'", RecyclerView.class);
        target.rv_rank_scene = Utils.findRequiredViewAsType(source, R.id.rv_rank_scene, "field 'rv_rank_scene'", RecyclerView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart_problem, "field 'pieChart'", PieChart.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", TextView.class);
        target.image_type = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'image_type'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'scrollView'", ScrollView.class);
        target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
        // Both arrows call the same onClick, which tells them apart with getId.
        view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
        imageLeftView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, so
        // a quick double tap does not step the period twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
        imageRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_text, "method 'onClickMenu'");
        menuTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMenu();
            }
        });
        // text_all_2 and text_all_3 both open the full ranking through onClickMoreInfo.
        view = Utils.findRequiredView(source, R.id.text_all_2, "method 'onClickMoreInfo'");
        textAll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMoreInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_all_3, "method 'onClickMoreInfo'");
        textAll3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMoreInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_refresh, "method 'onClickRefreshButton'");
        refreshButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRefreshButton();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target has already been set to null.
        AnalysisOverViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's callbacks check scrollView for null to detect this cleared state.
        target.action_bar = null;
        target.tab_time_pannel = null;
        target.rv_task_progress = null;
        target.rv_rank_town = null;
        target.rv_rank_scene = null;
        target.pieChart = null;
        target.ll_no_data = null;
        target.text_type = null;
        target.image_type = null;
        target.scrollView = null;
        target.no_data = null;

        // The anonymous listeners hold the final target, so removing them stops the views from
        // keeping the fragment reachable.
        imageLeftView.setOnClickListener(null);
        imageLeftView = null;
        imageRightView.setOnClickListener(null);
        imageRightView = null;
        menuTextView.setOnClickListener(null);
        menuTextView = null;
        textAll2View.setOnClickListener(null);
        textAll2View = null;
        textAll3View.setOnClickListener(null);
        textAll3View = null;
        refreshButtonView.setOnClickListener(null);
        refreshButtonView = null;
    }
}
