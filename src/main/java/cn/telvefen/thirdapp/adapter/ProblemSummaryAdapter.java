/*
 * Lists Git entries as numbered rows that show only a name, reusing the problem-list row layout.
 * The layout's location and status fields are hidden. Each row shows its 1-based position and the
 * entry's name.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.entity.Git;

import java.util.List;

public class ProblemSummaryAdapter extends RecyclerView.Adapter{
    private List<Git> items;
    private LayoutInflater inflater;
    private Context context;

    public ProblemSummaryAdapter(Context context,List<Git> items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProblemSummaryViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProblemSummaryViewHolder createHolder(ViewGroup parent, int viewtype){
        View view = inflater.inflate(R.layout.item_problem_list,parent,false);
        return new ProblemSummaryViewHolder(view);
    }

    public void bindHolder(ProblemSummaryViewHolder viewHolder, int position){
        // Position 0 is shown as "1".
        viewHolder.numberView.setText(""+(position+1));
        viewHolder.nameView.setText(items.get(position).getName());
        // Both extra fields are set to GONE on every bind, which removes them from the layout
        // rather than just leaving them blank.
        viewHolder.locationView.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.GONE);
    }

    /**
     * Looks up all four ids of item_problem_list, even though binding only writes text into two of
     * them.
     */
    public class ProblemSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView nameView;
        TextView locationView;
        TextView statusView;

        public ProblemSummaryViewHolder(View view){
            super(view);

            numberView = (TextView)view.findViewById(R.id.tv_count);
            nameView = (TextView)view.findViewById(R.id.tv_name);
            locationView = (TextView)view.findViewById(R.id.tv_location);
            statusView = (TextView)view.findViewById(R.id.tv_status);
        }
    }

}
