/*
 * Lists ArchiveRecord entries as numbered rows. Each row shows the author as the name, the extra
 * field as a list of executors, the level as the planner, and a month range built from the create
 * and update times.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;
import cn.telvefen.thirdapp.model.ArchiveRecord;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 高一级单元列表
 */

public class TopClassTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<ArchiveRecord> topClasses;
	private LayoutInflater inflater;

	public TopClassTaskAdapter(Context context, List<ArchiveRecord> topClasses) {
		this.inflater = LayoutInflater.from(context);
		this.topClasses = topClasses;
	}

	public TopClassTaskViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_topclass_task, parent, false);
		return new TopClassTaskViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((TopClassTaskViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public int getItemCount() {
		return topClasses.size();
	}

	class TopClassTaskViewHolder extends RecyclerView.ViewHolder {
		TextView numberText, nameText, executorsText, dateText, plannerText;

		TopClassTaskViewHolder(View itemView) {
			super(itemView);
			numberText = (TextView) itemView.findViewById(R.id.tv_no);
			nameText = (TextView) itemView.findViewById(R.id.tv_task_name);
			executorsText = (TextView) itemView.findViewById(R.id.tv_executors);
			dateText = (TextView) itemView.findViewById(R.id.tv_date);
			plannerText = (TextView) itemView.findViewById(R.id.tv_planner);
		}
	}

	public void bindViewHolder(TopClassTaskViewHolder holder, int position) {
		ArchiveRecord topClass = topClasses.get(position);
		holder.numberText.setText(String.valueOf(position + 1));
		holder.nameText.setText(topClass.getAuthor());
		// Executor names are stored joined by '#' and are shown joined by '、' instead.
		String executors = topClass.getExtra().replaceAll("#", "、");
		holder.executorsText.setText(executors);
		Calendar begin = Calendar.getInstance();
		begin.setTime(topClass.getCreateTime());
		Calendar end = Calendar.getInstance();
		end.setTime(topClass.getUpdateTime());
		int year = end.get(Calendar.YEAR);
		int yearDiff = year - begin.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get the calendar month shown to the
		// user.
		int beginMonth = begin.get(Calendar.MONTH) + 1;
		int endMonth = end.get(Calendar.MONTH) + 1;
		String range;
		// The year is written once when both times fall in the same year; otherwise both years are
		// written out. For example, March to May of year Y gives "Y年3月-5月", and March to March
		// gives "Y年3月".
		if (yearDiff == 0) {
			// Inside this branch yearDiff is 0, so monthDiff reduces to endMonth minus beginMonth.
			int monthDiff = yearDiff * 12 + endMonth - beginMonth;
			if (monthDiff == 0) {
				range = String.format(Locale.CHINA, "%d年%d月", year, beginMonth);
			} else {
				range = String.format(Locale.CHINA, "%d年%d月-%d月", year, beginMonth, endMonth);
			}
		} else {
			range = String.format(Locale.CHINA, "%d年%d月-%d年%d月", begin.get(Calendar.YEAR), beginMonth, end.get(Calendar.YEAR), endMonth);
		}
		holder.dateText.setText(range);
		holder.plannerText.setText(topClass.getLevel());
	}
}
