/*
 * Binds ArchiveInfo tasks into swipeable rows that show time, name, address and status. A date
 * header appears only on the first row of each day. Delete and edit taps are forwarded by position
 * to listeners that the screen may set after construction.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.ArchiveInfo;
import cn.telvefen.thirdapp.util.swipe.PageSelectListener;
import cn.telvefen.thirdapp.util.swipe.PositionListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 单元列表
 */
public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * When false, bindViewHolder hides the date header on every row, whatever day the row falls
	 * on.
	 */
	private boolean showDate = true;
	private List<ArchiveInfo> tasks;
	private PositionListener editListener;
	private PageSelectListener deleteListener;

	public TaskListAdapter(Context context, List<ArchiveInfo> tasks) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.tasks = tasks;
	}

	public void setDeleteListener(PageSelectListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public void setEditListener(PositionListener editListener) {
		this.editListener = editListener;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}

	public TaskViewHolder createHolder(ViewGroup parent, int viewType) {
		final View view = inflater.inflate(R.layout.item_task_list, parent, false);
		return new TaskViewHolder(view, context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((TaskViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public int getItemCount() {
		return tasks.size();
	}


	public void bindViewHolder(TaskViewHolder holder, final int position) {
		ArchiveInfo archiveInfo = tasks.get(position);
		Date date = archiveInfo.getTimestampT();
		if (date != null) {
			// Formats are built on each bind because SimpleDateFormat is not thread-safe.
			SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String time = hourFormat.format(date);
			// A task at exactly midnight is treated as all-day and shows the all-day label 全天
			// instead of a clock time.
			if (time.equals("00:00")) {
				time = "全天";
			}
			holder.timeText.setText(time);
			holder.dateText.setText(dateFormat.format(archiveInfo.getTimestampT()));
			// Hour, minute and second are zeroed on both calendars to compare days. For example, a
			// previous task at 18:30 and this one at 09:00 the next day shows the header, while
			// two tasks on the same day hide it. This gives one header per day only when the list
			// is sorted by ascending time.
			if (position > 0) {
				ArchiveInfo earlierArchiveInfo = tasks.get(position - 1);
				Calendar front = Calendar.getInstance();
				front.setTime(earlierArchiveInfo.getTimestampT());
				front.set(Calendar.HOUR_OF_DAY, 0);
				front.set(Calendar.MINUTE, 0);
				front.set(Calendar.SECOND, 0);
				Calendar post = Calendar.getInstance();
				post.setTime(date);
				post.set(Calendar.HOUR_OF_DAY, 0);
				post.set(Calendar.MINUTE, 0);
				post.set(Calendar.SECOND, 0);
				if (front.getTimeInMillis() < post.getTimeInMillis()) {
					holder.dateText.setVisibility(View.VISIBLE);
				} else {
					holder.dateText.setVisibility(View.GONE);
				}
			} else {
				holder.dateText.setVisibility(View.VISIBLE);
			}
			if (!showDate) {
				holder.dateText.setVisibility(View.GONE);
			}
		}
		holder.nameText.setText(archiveInfo.getTextD());
		// Multiple addresses are stored joined by '#' and are shown joined by '、' instead.
		String address = archiveInfo.getTextCapD().replaceAll("#", "、");
		holder.addressText.setText(address);
		holder.statusText.setText(archiveInfo.getTextCapE());
		// A screen that sets no delete or edit listener (the task tab and calendar) leaves the tap
		// to its own item listener. Each click passes the position captured at bind time.
		holder.deleteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteListener != null)
				deleteListener.onPageSelected(position);
			}
		});

		holder.photoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editListener != null)
				editListener.onPositionChanged(position);
			}
		});
	}

}
