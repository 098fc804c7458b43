/*
 * Extends ScrollView to pass every scroll-position change to one registered listener through
 * onScrollChanged2, with the new and old offsets. setViews records two views and caches both
 * heights once the first view has been laid out. The layout listener removes itself after that
 * first pass, so later size changes are not recorded.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
	private int secondViewHeight;
	private int firstViewHeight;
	private View firstView;
	private View secondView;
	private int scrollY = 0;
	private boolean scrolling = false;
	private float touchY = 0; 
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setViews(final View first,final View second){
		firstView= first;
		secondView = second;
		first.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// These heights read 0 until the first layout pass completes.
				secondViewHeight = second.getHeight();
				firstViewHeight =  first.getHeight();
				first.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, scroll changes are handled by ScrollView alone. Calling
		// setScrollViewListener again replaces the earlier listener.
		if(scrollListener != null){
			scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}



	public interface ScrollViewListener {

		void onScrollChanged2(MyScrollView scrollView,
											int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollListener;

	public void setScrollViewListener(ScrollViewListener scrollViewListener){
		this.scrollListener  = scrollViewListener;
	}
	
	
}
