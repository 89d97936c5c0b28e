/*
 * Draws each child of a scrolling container with an alpha that falls off with its distance from
 * the scroll position along the active axis. Children more than one child size away are skipped.
 * The child size is read from ViewUtils on the first draw and cached, and the floor opacity
 * minAlpha can come from a styled attribute.
 */
package draw.effect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.momo.android.R;

public class FadeDrawChildren implements ChildDrawer {

	/** 消失渐变的最小透明度 */
	public float minAlpha = 0;

	public int childWidth;

	public int childHeight;

	public FadeDrawChildren() {

	}

	public FadeDrawChildren(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		if (null != context && null != attrs) {
			// 读取自定义属性
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FadeDrawChildren, defStyleAttr,
					defStyleRes);
			readAttributes(a);
		}
	}

	/**
	 * Recycles the TypedArray after reading, so callers must not use it afterwards. A missing
	 * attribute keeps the current minAlpha.
	 */
	public final void readAttributes(TypedArray a) {
		if (null != a) {
			minAlpha = a.getFloat(R.styleable.FadeDrawChildren_fdc_min_alpha, minAlpha);

			a.recycle();
		}
	}

	@Override
	public void draw(ViewUtils viewUtils, View child, Canvas canvas, int dir, int position, long drawingTime) {

		// A zero size means the value has not been fetched yet, so it is read lazily and kept for
		// later frames.
		if (childWidth == 0) {
			childWidth = viewUtils.getChildWdith();
		}

		if (childHeight == 0) {
			childHeight = viewUtils.getChildHeight();
		}

		if (null != child && child.getVisibility() != View.GONE) {
			float alpha = 0;

			switch (dir) {
				case 0: // 纵向
					int top = childHeight * position;
					int scrollY = viewUtils.getScrollY();

					if (scrollY + childHeight < top) {
						return;
					} else if (top < scrollY - childHeight) {
						return;
					}
					// Example: childHeight 100 and position 2 give top 200. A scrollY of 150
					// yields 1 - 50/100 = 0.5, while a scrollY below 100 or above 300 would
					// already have returned without drawing.
					alpha = 1 - Math.abs(scrollY - top) / (childHeight + .0f);
					break;
				case 1: // 横向
					int left = childWidth * position;
					int scrollX = viewUtils.getScrollX();

					if (scrollX + childWidth < left) {
						return;
					} else if (left < scrollX - childWidth) {
						return;
					}
					alpha = 1 - Math.abs(scrollX - left) / (childWidth + .0f);
					break;
				default:
					// An unknown direction still draws the child, at minAlpha.
					alpha = 0;
					break;
			}

			if (alpha < 0) {
				alpha = 0;
			}
			if (alpha > 1) {
				alpha = 1;
			}

			applyAlpha(child, alpha);
			viewUtils.drawChild(canvas, child, drawingTime);
		}
	}

	/**
	 * 给子View增加透明度效果
	 * 
	 * @param alpha
	 *            范围0-1
	 */
	public final void applyAlpha(View child, float alpha) {
		// Maps 0..1 onto minAlpha..1. For example, minAlpha 0.3 and alpha 0.5 give 0.3 + 0.7 * 0.5
		// = 0.65.
		float newAlpha = minAlpha + (1 - minAlpha) * alpha;
		child.setAlpha(newAlpha);
	}
}
