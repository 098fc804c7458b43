/*
 * Lists product items as numbered rows in the shared problem-list layout, with origin as the name
 * and barcode as the location. A status type fixed at construction picks which boolean of each
 * item drives the status label. Type 10 reads getRecommended, type 11 reads getOnSale, and any
 * other value leaves the status field as the layout inflated it. Each of the two cases maps true
 * and false to one of two fixed labels.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.entity.ProductItem;

import java.util.List;

public class ProblemStatusAdapter extends RecyclerView.Adapter{

    private List<ProductItem> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set once in the constructor, so every row takes the same branch in bindHolder.
     */
    private int statusType;

    public ProblemStatusAdapter(Context context, List<ProductItem> items, int statusType){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.statusType = statusType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProblemStatusViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ProblemStatusViewHolder createHolder(ViewGroup parent, int viewtype){
        View view = inflater.inflate(R.layout.item_problem_list,parent,false);
        return new ProblemStatusViewHolder(view);
    }

    public void bindHolder(ProblemStatusViewHolder viewHolder, int position){
        ProductItem productItem = items.get(position);

        viewHolder.numberView.setText("" + (position + 1));
        viewHolder.nameView.setText(productItem.getOrigin());
        viewHolder.locationView.setText(productItem.getBarcode());

        // Each branch writes a label for both true and false, so a recycled row never keeps the
        // previous item's status.
        if (statusType == 10) {
            if (productItem.getRecommended()) {
                viewHolder.statusView.setText("\u5DF2\u6574\u6539");
            } else {
                viewHolder.statusView.setText("\u672A\u6574\u6539");
            }
        }else if(statusType == 11){
            if (productItem.getOnSale()) {
                viewHolder.statusView.setText("\u5DF2\u590D\u6838");
            } else {
                viewHolder.statusView.setText("\u672A\u590D\u6838");
            }
        }else{
            // Other types return without touching statusView; number, name and location were
            // already set above.
            return ;
        }
    }

    public class ProblemStatusViewHolder extends RecyclerView.ViewHolder {
        TextView numberView;
        TextView nameView;
        TextView locationView;
        TextView statusView;

        public ProblemStatusViewHolder(View view){
            super(view);

            numberView = (TextView)view.findViewById(R.id.tv_count);
            nameView = (TextView)view.findViewById(R.id.tv_name);
            locationView = (TextView)view.findViewById(R.id.tv_location);
            statusView = (TextView)view.findViewById(R.id.tv_status);
        }
    }

}
