/*
 * Lists media files as numbered problem rows in the shared problem-list layout. Each row shows a
 * 1-based number, the file name and its directory. The layout's status field is hidden on every
 * bind, because this adapter never fills it.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.MediaFile;

import java.util.List;

public class ProblemAdapter extends RecyclerView.Adapter{
    private List<MediaFile> items;
    private LayoutInflater inflater;
    private Context context;

    public ProblemAdapter(Context context,List<MediaFile> items){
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
        bindHolder((ProblemViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProblemViewHolder createHolder(ViewGroup parent, int viewtype){
        View view = inflater.inflate(R.layout.item_problem_list,parent,false);
        return new ProblemViewHolder(view);
    }

    public void bindHolder(ProblemViewHolder viewHolder, int position){
        MediaFile mediaFile = items.get(position);
        // Numbers are 1-based: position 0 shows "1".
        viewHolder.numberView.setText(""+(position+1));
        viewHolder.nameView.setText(mediaFile.getFileName());

        // The directory is already relative to the external storage root, so it shows whole.
        viewHolder.locationView.setText(mediaFile.getDirectory());

        // GONE removes the field from the row layout instead of leaving a blank area.
        viewHolder.statusView.setVisibility(View.GONE);
    }

    /**
     * Uses the same row ids as the other problem-list adapters, because all of them inflate
     * item_problem_list.
     */
    public class ProblemViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView nameView;
        TextView locationView;
        TextView statusView;

        public ProblemViewHolder(View view){
            super(view);

            numberView = (TextView)view.findViewById(R.id.tv_count);
            nameView = (TextView)view.findViewById(R.id.tv_name);
            locationView = (TextView)view.findViewById(R.id.tv_location);
            statusView = (TextView)view.findViewById(R.id.tv_status);
        }
    }

}
