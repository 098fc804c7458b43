/*
 * Popup window whose content view is inflated from a layout resource passed to the constructor;
 * show animation and animator are left to the base class.
 */
package cn.telvefen.thirdapp.util;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class ContentPopupView extends razerdp.basepopup.BasePopupWindow {

    private int layoutRes;

    public ContentPopupView(Context context, int layoutRes) {
        super(context, true);
        this.layoutRes = layoutRes;
        // Runs only after layoutRes is stored; the true passed to super defers building the
        // content until this call, so createPopupById receives the real resource.
        delayInit();
    }

    @Override
    public View onCreateContentView() {
        // layoutRes must be set before anything calls onCreateContentView().
        return createPopupById(layoutRes);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return super.onCreateShowAnimation();
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return super.onCreateShowAnimator();
    }
}
