/*
 * Lists SerialInfo entries as numbered rows, each showing the entry's getTextB() value next to its
 * 1-based index. The list passed to the constructor is read directly on every bind, so any change
 * to it appears after the adapter is notified.
 */
package cn.telvefen.thirdapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.activity.ScenseMapActivity;
import cn.telvefen.thirdapp.model.SerialInfo;

import java.util.ArrayList;

public class ScenseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ScenseMapActivity activity;
    private final ArrayList<SerialInfo> scenses;
    private final LayoutInflater inflater;

    /**
     * The activity serves only as the context for the inflater here.
     */
    public ScenseListAdapter(ScenseMapActivity activity, ArrayList<SerialInfo> scenses) {
        this.activity = activity;
        this.scenses = scenses;
        this.inflater = LayoutInflater.from(activity);
    }

    public class ScenseViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, numberText;

        public ScenseViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_scenseName);
            numberText = (TextView) itemView.findViewById(R.id.tv_no);
        }
    }


    public ScenseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_scenselist, parent, false);
        return new ScenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ScenseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The number is position + 1, so the first row shows "1".
     */
    public void bindViewHolder(ScenseViewHolder holder, final int position) {
        SerialInfo scense = scenses.get(position);
        holder.nameText.setText(scense.getTextB());
        holder.numberText.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        // One row per entry, with no extra header or footer rows.
        return scenses.size();
    }
}
