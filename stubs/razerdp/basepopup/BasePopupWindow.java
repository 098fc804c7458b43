/*
 * Stand-in of BasePopup's BasePopupWindow (razerdp.basepopup) for this app, written from its callers:
 * the registry serves io.github.razerdp:BasePopup only as 3.1.0 and 3.1.8, built on AndroidX, without
 * the (Context, boolean delayInit) constructor, delayInit(), onCreateContentView(), findView(int) and
 * setCancelable(boolean) that ContentPopupView and its users call. It makes the subclass's content view
 * and a PopupWindow holding it; the app never shows the popup, so this stand-in offers no show.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;

    /** With delayInit the subclass calls delayInit() itself, once the fields its content needs are set. */
    public BasePopupWindow(Context context, boolean delayInit) {
        mContext = context;
        if (!delayInit) {
            delayInit();
        }
    }

    /** Makes the content view (onCreateContentView) and the popup window holding it, once. */
    public void delayInit() {
        if (mPopupWindow != null) {
            return;
        }
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for the content, keeping its layout parameters. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    /** A view of the content, or null before delayInit. */
    public View findView(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /** false: neither a touch outside nor the back key closes the popup (it takes neither). */
    public void setCancelable(boolean cancelable) {
        mPopupWindow.setOutsideTouchable(cancelable);
        mPopupWindow.setFocusable(cancelable);
    }

    /** The animation to show the content with; none here. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animator to show the content with; none here. */
    protected Animator onCreateShowAnimator() {
        return null;
    }
}
