/*
 * Looks up each of the fragment's bound views by id in its inflated layout and stores it in the
 * matching field; unbind sets those fields back to null.
 */
package cn.telvefen.thirdapp.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class InspectionInfoFragment_ViewBinding implements Unbinder {
  private InspectionInfoFragment target;

  public InspectionInfoFragment_ViewBinding(InspectionInfoFragment target, View source) {
    this.target = target;

    // ButterKnife's Utils throws, naming the field from this string, when the id is missing or the
    // view has the wrong type.
    target.action_bar = Utils.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.text_total = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'text_total'", TextView.class);
    target.text_changed = Utils.findRequiredViewAsType(source, R.id.text_changed, "field 'text_changed'", TextView.class);
    target.text_unchanged = Utils.findRequiredViewAsType(source, R.id.text_unchanged, "field 'text_unchanged'", TextView.class);
    target.rv_problem_type = Utils.findRequiredViewAsType(source, R.id.rv_problem_type, "field 'rv_problem_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InspectionInfoFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_bar = null;
    target.text_total = null;
    target.text_changed = null;
    target.text_unchanged = null;
    target.rv_problem_type = null;
  }
}
