/*
 * Turns raw touch events on a RecyclerView into item click and long-click callbacks. A
 * GestureDetector judges the gesture, and the child view under the touch point supplies the
 * adapter position.
 */
package cn.telvefen.thirdapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 点击和长按事件监听
 */

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{

	private GestureDetector gestureDetector;
	private OnItemClickListener listener;

	public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes gestureDetector.onTouchEvent report the finishing up event
				// of a tap. onInterceptTouchEvent relies on that to fire onItemClick.
				return true; // 返回布尔值，True 表示手势已成功处理，False 表示单击事件在分发过程中，应该留给其他OnTouchListener 处理。
			}

			@Override
			public void onLongPress(MotionEvent e) {
				// The long-press event arrives from the detector without a view, so the child is
				// looked up again from the event's coordinates.
				View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (childView != null && RecyclerItemClickListener.this.listener != null) {
					RecyclerItemClickListener.this.listener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View childView = rv.findChildViewUnder(e.getX(), e.getY());
		// 根据设定的 Listener 调用相应的点击对象的回调方法
		if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
			listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
		}
		// Never intercepts, so the RecyclerView still scrolls and the children still receive the
		// touch.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	/**
	 * 定义点击Item的回调接口
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}
}
