/*
 * Swipe handler for a list that allows swiping but neither drag nor removal. For TaskViewHolder
 * rows it scrolls the photo area by the swipe distance, capped at the holder's maximum offset,
 * instead of moving the row.
 */
package cn.telvefen.thirdapp.util.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

import cn.telvefen.thirdapp.adapter.TaskViewHolder;

public class SwipeRevealCallback extends SwipeHelper.Callback {

    String label;

    public SwipeRevealCallback(String label){
        this.label = label;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // no drag, swipe flag 16 only
        return makeMovementFlags(0, 16);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if(viewHolder instanceof TaskViewHolder) {
            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            // Leftward swipes are clamped: with a maximum offset of 200, a dX of -350 becomes -200
            // and scrollTo(200, 0) shifts the content 200 pixels; a positive dX is passed through
            // unclamped.
            float maxOffset = -holder.getMaxOffset();
            if (dX < maxOffset)
                dX = maxOffset;
            holder.photoLayout.scrollTo(-(int) dX, 0);
        }
        else{
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }


    /**
     * Left empty, so a completed swipe keeps the item in the list.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScrollX(0);
    }
}
