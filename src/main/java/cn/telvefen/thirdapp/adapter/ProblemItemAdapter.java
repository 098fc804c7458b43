package cn.telvefen.thirdapp.adapter;

import android.content.Context;

import cn.telvefen.thirdapp.model.GitType;

import java.util.List;

/**
 * Spinner adapter over technical-measure types, each shown by its name: getSelectedItem can be cast to GitType.
 */
public class ProblemItemAdapter extends SpinnerItemAdapter<GitType> {
    public ProblemItemAdapter(List<GitType> items, Context context) {
        super(items, context);
    }

    @Override
    protected String label(GitType item) {
        return item.getName();
    }
}
