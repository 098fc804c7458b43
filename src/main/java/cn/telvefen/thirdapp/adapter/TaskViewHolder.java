/*
 * Holds the views of one task row for TaskListAdapter, which reads its package-private fields
 * directly. It also implements OffsetProvider so swipe code can ask how far the row may slide.
 * That limit is 100 dp, converted to pixels through ScreenUtils.dpToPx for this holder's context.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.util.ScreenUtils;
import cn.telvefen.thirdapp.util.swipe.OffsetProvider;

public class TaskViewHolder extends RecyclerView.ViewHolder implements OffsetProvider{
	/**
	 * Kept only so getMaxOffset can convert dp to pixels for this screen.
	 */
	private Context context;
	public LinearLayout photoLayout;
	TextView timeText, nameText, addressText, statusText, dateText, deleteText;

	public TaskViewHolder(View itemView, Context context) {
		super(itemView);
		this.context = context;
		timeText = (TextView) itemView.findViewById(R.id.tv_item_task_list_time);
		nameText = (TextView) itemView.findViewById(R.id.tv_item_task_list_name);
		addressText = (TextView) itemView.findViewById(R.id.tv_item_task_list_address);
		statusText = (TextView) itemView.findViewById(R.id.tv_item_task_list_status);
		dateText = (TextView) itemView.findViewById(R.id.tv_date);
		deleteText = (TextView) itemView.findViewById(R.id.text_delete);
		// Public so that code outside the package can reach the row's main layout. TaskListAdapter
		// attaches its edit click here.
		photoLayout = (LinearLayout) itemView.findViewById(R.id.ll_1);
	}

	@Override
	public float getMaxOffset() {
		return ScreenUtils.dpToPx(context, 100.0F);
	}
}
