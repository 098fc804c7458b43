/*
 * Builds a stacked-card effect: the current and earlier pages stay at rest and clickable, while up
 * to three following pages sit behind it, each smaller and lower.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.telvefen.thirdapp.util.ScreenUtils;

public class ScaleTransformer extends BasePageTransformer {

	private Context context;
	private int offsetDp = 20;
	private int verticalOffsetDp = 10;

	public ScaleTransformer(Context pContext) {
		context = pContext;
	}

	@Override
	protected void transformContent(View page, float position) {
		if (position <= 0f) {
			page.setAlpha(1);
			Log.e("onTransform", "position <= 0.0f ==>" + position);
			page.setTranslationY(0);
			page.setClickable(true);
		} else if (position <= 3f) { // (0,3]
			Log.e("onTransform", "position <= 3.0f ==>" + position);
			//缩放比例，按宽度计算
			float scaleX = (float) (page.getWidth() - ScreenUtils.dpToPx(context, offsetDp * position)) / page.getWidth();
			page.setAlpha(1);
			page.setClickable(false);

			page.setPivotX(page.getWidth() / 2.0f);
			page.setPivotY(page.getHeight() / 2.0f);

			page.setScaleX(scaleX);
			page.setScaleY(scaleX);

			// Keeps the base class pinning. It then moves the page down by half the height lost to
			// scaling, so its bottom edge matches an unscaled page, and adds 10dp per position.
			float translateY = -page.getHeight() * position + 0.5f * page.getHeight() * (1 - scaleX) + ScreenUtils.dpToPx(context, verticalOffsetDp) *
					position;

			page.setTranslationY(translateY);
		}
	}
}
