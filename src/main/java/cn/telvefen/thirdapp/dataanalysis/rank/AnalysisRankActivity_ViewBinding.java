/*
 * Wires AnalysisRankActivity's annotated fields and its back-button click to views found under a
 * source view, and undoes that wiring in unbind.
 */
package cn.telvefen.thirdapp.dataanalysis.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class AnalysisRankActivity_ViewBinding implements Unbinder {
    private AnalysisRankActivity target;

    private View viewImgLeft;

    public AnalysisRankActivity_ViewBinding(final AnalysisRankActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing, so the layout must contain all six ids
        // looked up here.
        target.action_bar = Utils.findRequiredView(source, R.id.action_bar_rank, "field 'action_bar'");
        target.text_topTask = Utils.findRequiredViewAsType(source, R.id.text_topTask, "field 'text_topTask'", TextView.class);
        target.text_scene = Utils.findRequiredViewAsType(source, R.id.text_scene, "field 'text_scene'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClickBack'");
        viewImgLeft = view;
        // The debouncing listener forwards a tap on img_left to onClickBack, which finishes the
        // activity, and drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        AnalysisRankActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.action_bar = null;
        target.text_topTask = null;
        target.text_scene = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener stops the view from holding the activity through target.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
    }
}
