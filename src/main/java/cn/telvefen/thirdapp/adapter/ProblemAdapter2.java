package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.ProblemType;

import java.util.List;

/**
 * Spinner adapter over problem types: shows each type's name, and getItem hands back the item itself, so
 * getSelectedItem can be cast to ProblemType.
 */
public class ProblemAdapter2 extends BaseAdapter {
    private List<ProblemType> items;
    private LayoutInflater inflater;

    public ProblemAdapter2(List<ProblemType> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProblemType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner_drop_down, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getName());
        return convertView;
    }
}
