/*
 * Lists serial entries for the map screen, showing each entry's scene name, number and a monitor
 * count, with plus and minus buttons that change the count. Binding reads the owning
 * MOVMapActivity's mode and calls back into it to toggle a scene, set the selected index and
 * refresh its count text. In mode 4 a row is read-only and shows the remaining count. In other
 * modes a row edits its SerialInfo in place and then redraws the whole list.
 */
package cn.telvefen.thirdapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.activity.MOVMapActivity;
import cn.telvefen.thirdapp.model.SerialInfo;

import java.util.ArrayList;

public class MovListAdapter extends RecyclerView.Adapter {

    private final ArrayList<SerialInfo> items;
    private final LayoutInflater inflater;
    /**
     * Kept as the concrete activity type because binding calls its mode, marker list and refresh
     * methods.
     */
    private final MOVMapActivity activity;

    public MovListAdapter(MOVMapActivity activity, ArrayList<SerialInfo> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MovListViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MovListViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_movlist, parent, false);
        return new MovListViewHolder(view);
    }

    public void bindHolder(final MovListViewHolder viewHolder, final int position) {
        final SerialInfo info = items.get(position);
        viewHolder.nameView.setText(info.getSceneName());
        viewHolder.noView.setText(String.valueOf(info.getNo()));

        // 模式4：显示剩余数量，隐藏加减号
        if (activity.getMode() == 4) {
            // Remaining is monitor minus assigned: monitorNum 5 and assignedNum 2 display 3. The
            // value goes negative if assignedNum exceeds monitorNum.
            int assignedNum = info.getAssignedNum();
            int monitorNum = info.getMonitorNum();
            int remainingNum = monitorNum - assignedNum;
            viewHolder.monitorNumView.setText(String.valueOf(remainingNum));
            viewHolder.minusView.setVisibility(View.GONE);
            viewHolder.plusView.setVisibility(View.GONE);
            // In this mode the selected marker is the only cue that a row is selected.
            if (info.isSelected()) {
                viewHolder.selectedStatusView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedStatusView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.monitorNumView.setText(String.valueOf(info.getMonitorNum()));

            // 已选中时显示减号
            if (info.isSelected()) {
                viewHolder.minusView.setVisibility(View.VISIBLE);
                viewHolder.minusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = info.getMonitorNum() - 1;
                        // Decrementing from 1 would reach 0. Instead the scene is toggled through
                        // the activity, using the marker at the same index, and the adapter itself
                        // never writes 0 into the count.
                        if (number == 0) {
                            activity.setSelectedIndex(position);
                            activity.toggleScene(activity.getMapMarkers().get(position), info);
                        } else {
                            info.setMonitorNum(number);
                            activity.refreshCountText();
                            // Rebinds every row so the new count and fresh listeners appear.
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the minus button's space in the layout.
                viewHolder.minusView.setVisibility(View.INVISIBLE);
            }

            viewHolder.plusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int number = info.getMonitorNum();
                    // A count of 0 is not incremented here; the tap toggles the scene through the
                    // activity instead. Any other count goes up by one, so 2 becomes 3.
                    if (number == 0) {
                        activity.setSelectedIndex(position);
                        // position is the index captured when the row was bound, and
                        // getMapMarkers() must be indexed like items for this lookup to hit the
                        // matching marker.
                        activity.toggleScene(activity.getMapMarkers().get(position), info);
                    } else {
                        info.setMonitorNum(++number);
                        activity.refreshCountText();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Finds all row views once, at creation; binding only writes to these fields.
     */
    class MovListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView monitorNumView;
        TextView noView;
        ImageView plusView;
        ImageView minusView;
        ImageView selectedStatusView;

        MovListViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_scenseName);
            monitorNumView = (TextView) view.findViewById(R.id.tv_monitorNum);
            noView = (TextView) view.findViewById(R.id.tv_no);
            plusView = (ImageView) view.findViewById(R.id.img_plus);
            minusView = (ImageView) view.findViewById(R.id.img_minus);
            selectedStatusView = (ImageView) view.findViewById(R.id.img_selectedStatus);
        }
    }
}
