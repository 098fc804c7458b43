/*
 * Connects the activity's four view fields to views found by id under the given root, and clears
 * them again. Each lookup is required and typed, so a missing id or a view of another class fails
 * at bind time rather than later. unbind may run only once; a second call throws because target
 * has already been set to null.
 */
package cn.telvefen.thirdapp.dataanalysis;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class AnalysisTabActivity_ViewBinding implements Unbinder {
    private AnalysisTabActivity target;

    public AnalysisTabActivity_ViewBinding(AnalysisTabActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.secondTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_secondTitle, "field 'secondTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AnalysisTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.secondTitle = null;
    }
}
