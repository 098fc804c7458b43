/*
 * Builds a settings row by inflating setting_item into itself and applying the row's XML
 * attributes: label text, size and colour, an optional left icon placed in a frame container, and
 * whether the divider shows. Setters later change the label, its colour, the divider and the left
 * view. Only the attribute-set constructor inflates the layout and finds the child views.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvefen.thirdapp.R;

/**
 * 描述: 通用的item样式view,提供左边自定义view(多为图片或文字)和文字.
 */
public class SettingCommItemView extends RelativeLayout {

	private TextView leftText;
	private FrameLayout container;
	private View divider;

	public SettingCommItemView(Context context) {
		super(context);
	}

	public SettingCommItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.setting_item, this);

		container = findViewById(R.id.left_container);
		leftText = findViewById(R.id.left_text);
		divider = findViewById(R.id.divider);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingCommItemView);

		String leftTextStr = typedArray.getString(R.styleable.SettingCommItemView_textLeft);
		// The 18sp default is converted to pixels here because the size is applied below with
		// COMPLEX_UNIT_PX. A size set in XML already comes back in pixels from getDimension.
		float leftTextSize = typedArray.getDimension(R.styleable.SettingCommItemView_textLeftSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()));
		int leftTextColor = typedArray.getColor(R.styleable.SettingCommItemView_textLeftColor, Color.BLACK);
		Drawable leftDrawable = typedArray.getDrawable(R.styleable.SettingCommItemView_iconLeft);
		boolean isDividerVisible = typedArray.getBoolean(R.styleable.SettingCommItemView_lineVisible, false);
		// Every attribute is read before recycle, since the TypedArray cannot be used after it.
		typedArray.recycle();
		leftText.setText(leftTextStr);
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
		leftText.setTextColor(leftTextColor);
		divider.setVisibility(isDividerVisible ? VISIBLE : GONE);
		if (leftDrawable != null) {
			ImageView iv = new ImageView(context);
			iv.setImageDrawable(leftDrawable);
			// The icon is added with the container's default layout parameters.
			container.addView(iv);
		}
	}

	/**
	 * @description:清除容器中的左边的view
	 */
	private void clearLeftView() {
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
	}

	/**
	 * @description:控制分割线的显隐
	 */
	public void setDividerVisibility(boolean value) {
		// Unlike the constructor, which hides the divider with GONE, this hides it with INVISIBLE,
		// so the divider still takes up space.
		divider.setVisibility(value ? VISIBLE : INVISIBLE);
	}

	/**
	 * @description:设置左边文字
	 */
	public void setLeftText(CharSequence chars) {
		leftText.setText(chars);
	}

	public void setLeftTextColor(int color) {
		leftText.setTextColor(color);
	}

	/**
	 * @description:设置左边view
	 */
	public void setLeftView(View v) {
		// Empties the container first, so the given view becomes its only child.
		clearLeftView();
		container.addView(v);
	}

}
