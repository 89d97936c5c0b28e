/*
 * Draws each child of a scrolling container with a Camera 3D rotation whose angle grows with the
 * child's distance from the scroll position. Children more than one child size away are skipped.
 * degree is the turn per full child size of scrolling. It is checked to lie strictly between 0 and
 * 180, and the camera and matrix are built in both constructors and reused on every draw.
 */
package draw.effect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.momo.android.R;

/**
 * Flip一下，但是实际上View不会真的被Flip
 */
public class FlipLikeRotateBox implements ChildDrawer {

	/**
	 * 每个子元素总共翻转的角度，每完成等宽的一个子元素翻转的角度。<br/>
	 * 注意，这个值必须大于0且小于180度<br/>
	 * 默认为90度。<br/>
	 */
	public float degree = 90;

	public int childWidth;

	public int childHeight;

	public Camera camera;

	public Matrix matrix;

	public FlipLikeRotateBox(float degree) {
		this.degree = degree;
		checkDegree();
		initCamera();
	}

	public FlipLikeRotateBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		if (null != context && null != attrs) {
			// 读取自定义属性
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlipLikeRotateBoxAttr,
					defStyleAttr, defStyleRes);
			readAttributes(a);
		}

		// Validation runs after readAttributes, so a styled value outside the allowed range also
		// throws.
		checkDegree();
		initCamera();
	}

	private void readAttributes(TypedArray a) {
		if (null != a) {
			degree = a.getFloat(R.styleable.FlipLikeRotateBoxAttr_flrb_each_degree, degree);

			a.recycle();
		}
	}

	@Override
	public void draw(ViewUtils viewUtils, View child, Canvas canvas, int dir, int position, long drawingTime) {

		if (childWidth == 0) {
			childWidth = viewUtils.getChildWdith();
		}

		if (childHeight == 0) {
			childHeight = viewUtils.getChildHeight();
		}

		if (null != child && child.getVisibility() != View.GONE) {

			float scrollFullPlace = 0;
			float centerX = 0;
			float centerY = 0;
			int scroll = 0;
			int start = 0;
			switch (dir) {
				case 0: // 纵向
					start = childHeight * position;
					scroll = viewUtils.getScrollY();

					if (scroll + childHeight < start) {
						return;
					} else if (start < scroll - childHeight) {
						return;
					}

					// 横向中间位置
					centerX = childWidth / 2;
					// 纵向位置
					centerY = scroll > start ? start + childHeight : start;

					scrollFullPlace = childHeight;
					break;

				case 1: // 横向
					start = childWidth * position;
					scroll = viewUtils.getScrollX();

					if (scroll + childWidth < start) {
						return;
					} else if (start < scroll - childWidth) {
						return;
					}

					// 横向位置
					centerX = scroll > start ? start + childWidth : start;

					// 纵向中间位置
					centerY = childHeight / 2;

					scrollFullPlace = childWidth;
					break;

				default:
					return;
			}

			// Pivot coordinates are shifted by the container's padding so they line up with where
			// the child is drawn.
			centerX += viewUtils.getPaddingLeft();
			centerY += viewUtils.getPaddingTop();
			// 当前元素角度值位置
			float current = degree * (scroll - start) / scrollFullPlace;

			// When degree is above 90, a child near the end of its range would turn past edge-on,
			// so it is not drawn.
			if (current > 90 || current < -90) {
				return;
			}

			canvas.save();
			// Camera save/restore keeps one child's rotation from accumulating into the next.
			// Canvas save/restore limits the matrix to this child only.
			camera.save();
			matrix.reset();
			if (dir == 0) {
				camera.rotateX(current);
			} else {
				camera.rotateY(-current);
			}
			camera.getMatrix(matrix);
			camera.restore();
			// The pre and post translations move the pivot to the origin and back, so the rotation
			// turns about (centerX, centerY) instead of the canvas origin.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
			canvas.concat(matrix);
			viewUtils.drawChild(canvas, child, drawingTime);
			canvas.restore();
		}
	}

	public final void checkDegree() {
		if (degree <= 0 || degree >= 180) {
			throw new IllegalArgumentException("degree must be greater than 0 and less than 180.");
		}
	}

	public final void initCamera() {
		camera = new Camera();
		matrix = new Matrix();

	}
}
