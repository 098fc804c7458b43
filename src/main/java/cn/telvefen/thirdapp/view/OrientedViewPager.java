/*
 * Keeps the stock ViewPager paging logic and makes it vertical by rewriting touch coordinates and
 * page positions, not by reimplementing scrolling. A listener added in the constructor records the
 * scroll state, which both touch handlers read to drop input while a page settles if touch is
 * disabled. The orientation is read on every touch and transform, so it can be changed at runtime.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that can page vertically. In VERTICAL orientation a vertical drag turns pages, and
 * each page is placed as if the pages were laid out one below the other before the page
 * transformer's own translation applies. With touch disabled, touches are ignored while a page
 * change is settling.
 */
public class OrientedViewPager extends ViewPager {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private Orientation orientation = Orientation.HORIZONTAL;
    private boolean disableTouch = false;
    /**
     * Mirrors the pager's scroll state; starts idle and changes only through the listener
     * registered in the constructor.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public OrientedViewPager(Context context) {
        this(context, null);
    }

    public OrientedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transformer.transformPage(page, position);
                if (orientation == Orientation.VERTICAL) {
                    // Cancels the pager's horizontal offset of position page-widths and moves the
                    // page the same number of heights down instead; e.g. at position 1 on a
                    // 1080x1920 page, X shifts by -1080 and Y by +1920.
                    page.setTranslationX(page.getTranslationX() - position * page.getWidth());
                    page.setTranslationY(page.getTranslationY() + position * page.getHeight());
                }
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        if (orientation == Orientation.VERTICAL && getWidth() > 0 && getHeight() > 0) {
            // Swaps the axes and rescales between the sides; e.g. on 1080x1920, a touch at (100,
            // 960) becomes (960/1920*1080, 100/1080*1920) = (540, about 178). The size check
            // avoids dividing by zero before layout.
            ev.setLocation(ev.getY() / getHeight() * getWidth(), ev.getX() / getWidth() * getHeight());
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableTouch && scrollState == SCROLL_STATE_SETTLING) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates, since (x, y) maps back to itself, so
        // views that get the event after a refused intercept see the real position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableTouch && scrollState == SCROLL_STATE_SETTLING) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
