package cn.telvefen.thirdapp.util;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class ContentPopupView extends d.a.c_2 {

    private int layoutRes;

    public ContentPopupView(Context context, int layoutRes) {
        super(context, true);
        this.layoutRes = layoutRes;
        d();
    }

    @Override
    public View a() {
        // layoutRes must be set before anything calls a().
        return b(layoutRes);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected Animation b() {
        return super.b();
    }

    @Override
    protected Animator c() {
        return super.c();
    }
}
