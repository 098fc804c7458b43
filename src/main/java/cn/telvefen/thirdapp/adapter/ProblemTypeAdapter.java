package cn.telvefen.thirdapp.adapter;

import android.content.Context;

import cn.telvefen.thirdapp.model.ProblemType;

import java.util.List;

/**
 * Spinner adapter over problem types, each shown by its name: getSelectedItem can be cast to ProblemType.
 */
public class ProblemTypeAdapter extends SpinnerItemAdapter<ProblemType> {
    public ProblemTypeAdapter(List<ProblemType> items, Context context) {
        super(items, context);
    }

    @Override
    protected String label(ProblemType item) {
        return item.getName();
    }
}
