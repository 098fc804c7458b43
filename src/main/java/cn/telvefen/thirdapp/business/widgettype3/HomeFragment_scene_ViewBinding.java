/*
 * Binds views from an inflated layout into the fields of a HomeFragment_scene and routes taps on
 * two views to its OnClick method. The constructor looks up each view by id and assigns it to the
 * matching field, casting to the expected widget type. It also attaches click listeners and keeps
 * those two views so they can be detached later. unbind reverses this by nulling every field and
 * removing the listeners, and it may run only once per binding.
 */
package cn.telvefen.thirdapp.business.widgettype3;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class HomeFragment_scene_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value also marks the binding as already cleared.
   */
  private HomeFragment_scene target;

  /**
   * Kept only so unbind can detach the click listener it installs here.
   */
  private View gotoChangeText;

  /**
   * Kept only so unbind can detach the click listener it installs here.
   */
  private View gotoChangeImage;

  /**
   * Must run after the layout containing every listed id is inflated into source; each lookup
   * fails with an exception naming the field if its id is absent or the view has another type.
   */
  public HomeFragment_scene_ViewBinding(final HomeFragment_scene target, View source) {
    this.target = target;

    // Reused for the two click targets, which are only treated as plain views because no field
    // receives them.
    View view;
    target.text_rank = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'text_rank'", TextView.class);
    target.image_rank = Utils.findRequiredViewAsType(source, R.id.image_rank, "field 'image_rank'", ImageView.class);
    target.text_rank_detail_1 = Utils.findRequiredViewAsType(source, R.id.text_rank_detail_1, "field 'text_rank_detail_1'", TextView.class);
    target.text_rank_detail_2 = Utils.findRequiredViewAsType(source, R.id.text_rank_detail_2, "field 'text_rank_detail_2'", TextView.class);
    target.text_rank_detail_3 = Utils.findRequiredViewAsType(source, R.id.text_rank_detail_3, "field 'text_rank_detail_3'", TextView.class);
    target.rv_announcement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rv_announcement'", RecyclerView.class);
    target.text_no_announcement = Utils.findRequiredViewAsType(source, R.id.text_no_announcement, "field 'text_no_announcement'", TextView.class);
    target.text_no_supervise_tips = Utils.findRequiredViewAsType(source, R.id.text_no_supervise_tips, "field 'text_no_supervise_tips'", TextView.class);
    target.text_inspection_time = Utils.findRequiredViewAsType(source, R.id.text_inspection_time, "field 'text_inspection_time'", TextView.class);
    target.text_inspection_times = Utils.findRequiredViewAsType(source, R.id.text_inspection_times, "field 'text_inspection_times'", TextView.class);
    target.group_1 = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'group_1'", Group.class);
    target.cl_1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl_1'", ConstraintLayout.class);
    target.text_change_promise = Utils.findRequiredViewAsType(source, R.id.text_change_promise, "field 'text_change_promise'", TextView.class);
    target.text_change_status = Utils.findRequiredViewAsType(source, R.id.text_change_status, "field 'text_change_status'", TextView.class);
    target.cl_2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl_2'", ConstraintLayout.class);
    target.image_inspection_status = Utils.findRequiredViewAsType(source, R.id.image_inspection_status, "field 'image_inspection_status'", ImageView.class);
    target.text_change_count = Utils.findRequiredViewAsType(source, R.id.text_change_count, "field 'text_change_count'", TextView.class);
    target.text_changed_count = Utils.findRequiredViewAsType(source, R.id.text_changed_count, "field 'text_changed_count'", TextView.class);
    target.text_change_info = Utils.findRequiredViewAsType(source, R.id.text_change_info, "field 'text_change_info'", TextView.class);
    target.text_change_left_day = Utils.findRequiredViewAsType(source, R.id.text_change_left_day, "field 'text_change_left_day'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.group_deadline = Utils.findRequiredViewAsType(source, R.id.group_deadline, "field 'group_deadline'", Group.class);
    target.image_done = Utils.findRequiredViewAsType(source, R.id.image_done, "field 'image_done'", ImageView.class);
    // The text and the image both call the same target.OnClick, so tapping either one triggers the
    // same action.
    view = Utils.findRequiredView(source, R.id.text_goto_change, "method 'OnClick'");
    gotoChangeText = view;
    // The debouncing listener filters rapid repeated taps, so a double tap normally produces a
    // single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_goto_change, "method 'OnClick'");
    gotoChangeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  /**
   * The target's fields become null after this call, so the fragment must not touch these views
   * afterwards.
   */
  @Override
  public void unbind() {
    HomeFragment_scene target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is rejected by the check above.
    this.target = null;

    target.text_rank = null;
    target.image_rank = null;
    target.text_rank_detail_1 = null;
    target.text_rank_detail_2 = null;
    target.text_rank_detail_3 = null;
    target.rv_announcement = null;
    target.text_no_announcement = null;
    target.text_no_supervise_tips = null;
    target.text_inspection_time = null;
    target.text_inspection_times = null;
    target.group_1 = null;
    target.cl_1 = null;
    target.text_change_promise = null;
    target.text_change_status = null;
    target.cl_2 = null;
    target.image_inspection_status = null;
    target.text_change_count = null;
    target.text_changed_count = null;
    target.text_change_info = null;
    target.text_change_left_day = null;
    target.textView4 = null;
    target.group_deadline = null;
    target.image_done = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and those
    // listeners hold the fragment.
    gotoChangeText.setOnClickListener(null);
    gotoChangeText = null;
    gotoChangeImage.setOnClickListener(null);
    gotoChangeImage = null;
  }
}
