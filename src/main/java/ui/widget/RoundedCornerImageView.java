/*
 * An image view that draws itself through a rounded-rectangle clip. The draw method hands the
 * canvas to ClipHelper together with a callback that runs the normal ImageView drawing, and the
 * clip path is rebuilt whenever the size or the radii change. Corners use one uniform radius, from
 * the radius attribute or setCornerRadius, unless any per-corner radius is non-zero. onMeasure
 * also resizes the view to keep the drawable's aspect ratio at the measured height.
 */
package ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvetra.miraimind.R;

import clip.ClipHelper;

public class RoundedCornerImageView extends AppCompatImageView {
    /**
     * Uniform radius in pixels, used only while hasCustomRadii is false.
     */
    public float cornerRadius = 0;
    @NonNull public final Path clipPath = new Path();
    @NonNull public final ClipHelper clipper = new ClipHelper();
    @Nullable public ClipHelper.ClipCallback clipCallback;
    public boolean hasCustomRadii;
    /**
     * Eight values, an x radius and a y radius per corner, in Path order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public float[] radii = new float[8];

    public RoundedCornerImageView(Context context) {
        super(context);
        initAttrs(null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null){
            TypedArray imageStyle = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCroppedImageView);
            cornerRadius = imageStyle.getDimensionPixelOffset(R.styleable.CustomCroppedImageView_radius, 0);
            imageStyle.recycle();
        }

        // The callback calls super.draw because this class's draw only delegates to the clipper,
        // and calling it again would recurse.
        clipCallback = new ClipHelper.ClipCallback() {
            @Override
            public void clip(Canvas canvas) {
                RoundedCornerImageView.super.draw(canvas);
            }
        };
    }

    private void updateClipPath(int width, int height) {
        clipPath.reset();
        if (hasCustomRadii) {
            clipPath.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipper.setClipPath(clipPath);
    }

    /**
     * 设置四个角的圆角半径（单位：像素）
     * @param topLeft 左上角
     * @param topRight 右上角
     * @param bottomLeft 左下角
     * @param bottomRight 右下角
     */
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // setRadii can leave the array null, so it is recreated here.
        if (radii == null) {
            radii = new float[8];
        }
        // Path 的圆角顺序为：左上、右上、右下、左下
        radii[0] = topLeft;
        radii[2] = topRight;
        radii[4] = bottomRight;
        radii[6] = bottomLeft;
        // 确保每个角的x、y半径相同
        for (int i = 1; i < radii.length; i += 2) {
            // Copies each x radius into the following y slot; for example, topLeft 12 fills both
            // radii[0] and radii[1] with 12.
            radii[i] = radii[i - 1];
        }
        // When all four corners are zero, drawing falls back to the uniform cornerRadius.
        hasCustomRadii = radii[0] != 0 || radii[2] != 0 || radii[4] != 0 || radii[6] != 0;
        // Uses the measured size; before the first measure this is 0 by 0, and onSizeChanged
        // rebuilds the path later with the real size.
        updateClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        updateClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        clipper.clip(canvas, clipCallback, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable d = getDrawable();
        // Without a drawable of positive intrinsic size, the default measurement stands.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        final int availableHeight = getMeasuredHeight();

        int originalHeight = d.getIntrinsicHeight();

        double scaleRatio = d.getIntrinsicWidth() / (double) d.getIntrinsicHeight();
        // Width follows the drawable's aspect ratio at the measured height; for example, a 200 by
        // 100 drawable at height 300 gives width 600.
        int actualWidth = (int) (availableHeight * scaleRatio);

        // Height is capped at the drawable's intrinsic height, or at 95% of it once the computed
        // width exceeds 900. In the example above, the height becomes min(300, 100) = 100; a width
        // of 1000 would cap it at 95.
        int actualHeight = (int) Math.min(availableHeight, actualWidth > 900 ? originalHeight * 0.95 : originalHeight);
        setMeasuredDimension(actualWidth, actualHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateClipPath(w, h);
    }

    /**
     * Stores the array as given without updating hasCustomRadii or the clip path, so the change
     * only shows at the next path rebuild.
     */
    public void setRadii(float[] radii) {
        this.radii = radii;
    }
}
