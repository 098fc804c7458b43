/*
 * Turns a caller's list into spinner rows: each position inflates one shared row layout, or reuses
 * convertView, and fills it with the subclass's label for that item, so a subclass supplies only
 * label().
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;

import java.util.List;

/**
 * Spinner adapter over model items: shows each item's label, and getItem hands back the item
 * itself, so getSelectedItem can be cast to the model.
 */
public abstract class SpinnerItemAdapter<T> extends BaseAdapter {
    /**
     * Kept by reference, not copied, so the caller's later edits appear after
     * notifyDataSetChanged.
     */
    private List<T> items;
    private LayoutInflater inflater;

    public SpinnerItemAdapter(List<T> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order, not item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // getView casts this layout's root to TextView, so the root must be a TextView.
            convertView = inflater.inflate(R.layout.item_spinner_drop_down, parent, false);
        }
        ((TextView) convertView).setText(label(items.get(position)));
        return convertView;
    }

    protected abstract String label(T item);
}
