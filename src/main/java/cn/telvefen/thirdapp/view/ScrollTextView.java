/*
 * A TextView that always reports itself focused, so focus-gated behaviour such as marquee
 * scrolling of single-line ellipsized text runs without real focus.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ScrollTextView extends AppCompatTextView {
	public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public ScrollTextView(Context context) {
		super(context);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean isFocused() {
		return true;
	}
}
