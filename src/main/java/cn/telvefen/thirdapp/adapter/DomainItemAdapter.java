package cn.telvefen.thirdapp.adapter;

import android.content.Context;

import cn.telvefen.thirdapp.model.DomainItem;

import java.util.List;

/**
 * Spinner adapter over domain items, each shown by its text: getSelectedItem can be cast to DomainItem.
 */
public class DomainItemAdapter extends SpinnerItemAdapter<DomainItem> {
    public DomainItemAdapter(List<DomainItem> items, Context context) {
        super(items, context);
    }

    @Override
    protected String label(DomainItem item) {
        return item.getText();
    }
}
