package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.GitType;

import java.util.List;

/**
 * Spinner adapter over technical-measure types: shows each type's
 * name, and getItem hands back the item itself, so
 * getSelectedItem can be cast to GitType.
 */
public class ProblemItemAdapter extends BaseAdapter {
    private List<GitType> items;
    private LayoutInflater inflater;

    public ProblemItemAdapter(List<GitType> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GitType getItem(int position) {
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
