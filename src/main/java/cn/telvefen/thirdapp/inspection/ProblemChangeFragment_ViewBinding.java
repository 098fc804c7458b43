/*
 * Binds ProblemChangeFragment's list and completion-marker fields to views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package cn.telvefen.thirdapp.inspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class ProblemChangeFragment_ViewBinding implements Unbinder {
    private ProblemChangeFragment target;

    public ProblemChangeFragment_ViewBinding(ProblemChangeFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails if the id is missing or has the wrong type; the
        // quoted field name appears in that error.
        target.rv_rank_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_rank_content'", RecyclerView.class);
        target.image_problem_complete = Utils.findRequiredViewAsType(source, R.id.image_problem_complete, "field 'image_problem_complete'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProblemChangeFragment target = this.target;
        // unbind works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_rank_content = null;
        target.image_problem_complete = null;
    }
}
