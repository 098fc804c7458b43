/*
 * Applies page transforms for a ViewPager in three fixed steps on every call: a reset to a neutral
 * state, the subclass's content transform, then an optional extra hook. The reset clears any
 * scale, rotation, pivot or horizontal shift left from earlier frames, so each subclass starts
 * from a known state.
 */
package cn.telvefen.thirdapp.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {

        applyBaseTransform(page, position);

        transformContent(page, position);

        applyExtraTransform(page, position);
    }
	//做一些具体形变
	protected abstract void transformContent(View page, float position);

	//是否固定了上下移动
	protected boolean isFixedTranslation() {
		return false;
	}

	//是否渐变
	protected boolean isFading() {
		return true;
	}

	protected void applyBaseTransform(View page, float position){
		final float height = page.getHeight();
		final float width = page.getWidth();

		final float alpha = 1f;
		// Shifts the page up by its height times its position, e.g. a 800px page at position 0.5
		// gets -400. Subclasses returning true from isFixedTranslation get 0 instead.
		final float translationY = isFixedTranslation() ? 0: -height * position;

		// Default all axis.
		page.setRotationX(0);
		page.setRotationY(0);
		page.setRotation(0);
		page.setScaleX(1);
		page.setScaleY(1);
		//where to pivot when 缩放， rotating
		page.setPivotX(0);
		page.setPivotY(0);
		page.setTranslationX(0);
		page.setTranslationY(translationY);

		//under some interpolator maybe we don't want it disappear and appear
		if (isFading()) {
			//超出(-1,1)范围的页面隐藏
			boolean invisible = position <= -1 || position >= 1;
			page.setAlpha(invisible ? 0 : alpha);
		} else {
			page.setAlpha(alpha);
		}
	}

	protected void applyExtraTransform(View page, float position) {

	}

}
