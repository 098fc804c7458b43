/*
 * Wires the activity's views into its fields by id and connects the back and filter buttons to
 * onClickBack and onClickFilter; unbind clears all of it.
 */
package cn.telvefen.thirdapp.inspection;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class ProblemChangeActivity_ViewBinding implements Unbinder {
  private ProblemChangeActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these views.
   */
  private View imgRightView;
  private View imgLeftView;

  public ProblemChangeActivity_ViewBinding(final ProblemChangeActivity target, View source) {
    this.target = target;

    View view;
    target.action_bar = Utils.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    // The description string names both the field and the method and appears in the error
    // ButterKnife throws if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClickFilter'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls onClickFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'img_left' and method 'onClickBack'");
    target.img_left = Utils.castView(view, R.id.img_left, "field 'img_left'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.text_left = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'text_left'", TextView.class);
    target.text_right = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'text_right'", TextView.class);
    // The field title is bound to the view with id actionbar_title.
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProblemChangeActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar = null;
    target.img_right = null;
    target.img_left = null;
    target.text_left = null;
    target.text_right = null;
    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
