/*
 * Assigns SceneRankContentFragment's list view from the R.id.rv_content view under a source view,
 * throwing if that id is absent, and clears it again in unbind.
 */
package cn.telvefen.thirdapp.dataanalysis.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvefen.thirdapp.R;

public class SceneRankContentFragment_ViewBinding implements Unbinder {
    private SceneRankContentFragment target;

    public SceneRankContentFragment_ViewBinding(SceneRankContentFragment target, View source) {
        this.target = target;

        target.rv_rank_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_rank_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneRankContentFragment target = this.target;
        // Unbinding twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_rank_content = null;
    }
}
