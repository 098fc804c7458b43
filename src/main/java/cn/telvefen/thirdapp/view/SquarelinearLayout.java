/*
 * A LinearLayout kept square by measuring with the width spec for both dimensions, so the height
 * takes the width's mode and size.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 以宽度作为高度进行测量的正方形LinearLayout
 */
public class SquarelinearLayout extends LinearLayout {
    public SquarelinearLayout(Context context) {
        super(context);
    }

    public SquarelinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquarelinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquarelinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact 300px width measures as 300x300, whatever height the parent
        // offers.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec*1);
    }
}
