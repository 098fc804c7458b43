package cn.telvefen.thirdapp.adapter;

import android.content.Context;

import cn.telvefen.thirdapp.model.ProblemType;

import java.util.List;

/**
 * Spinner adapter over problem types, each shown by its name: getSelectedItem can be cast to ProblemType.
 */
public class ProblemAdapter2 extends SpinnerItemAdapter<ProblemType> {
    public ProblemAdapter2(List<ProblemType> items, Context context) {
        super(items, context);
    }

    @Override
    protected String label(ProblemType item) {
        return item.getName();
    }
}
