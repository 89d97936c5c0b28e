/*
 * An ImageView whose entire drawing is clipped to a rounded rectangle through ClipHelper. The
 * radius is either the single cornerRadius, from the radius attribute or setCornerRadius, or the
 * per-corner radii array once setCornerRadii has set any nonzero corner. updatePath picks between
 * them and hands the path to the helper, rebuilding it on every size change and corner setter.
 */
package com.talvetra.momo.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import clip.ClipHelper;

import com.talvetra.momo.android.R;

/**
 * 圆角ImageView
 */
public class RoundCornerImageView extends AppCompatImageView {
    /**
     * 四个角的弧度
     */
    public float cornerRadius = 0;

    /**
     * Eight values in Path order: an x and y radius for top-left, top-right, bottom-right and
     * bottom-left.
     */
    public float[] radii = new float[8];

    /**
     * Makes updatePath use radii instead of cornerRadius; only setCornerRadii updates it.
     */
    public boolean hasRadii;

    public final ClipHelper clipHelper;

    public ClipHelper.ClipCallback clipCallback;

    @NonNull
    public final Path clipPath = new Path();

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipHelper = new ClipHelper();
        readAttributes(attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipHelper = new ClipHelper();
        readAttributes(attrs);
    }

    public RoundCornerImageView(Context context) {
        super(context);
        clipHelper = new ClipHelper();
        readAttributes(null);
    }

    /**
     * Only the shared radius attribute is read; without attributes cornerRadius stays 0.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
            cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_radius, 0);
            typedArray.recycle();
        }
        clipCallback = new ClipHelper.ClipCallback() {
            @Override
            public void drawContent(Canvas canvas) {
                // Uses the AppCompatImageView drawing, so the callback does not recurse into this
                // override.
                RoundCornerImageView.super.draw(canvas);
            }
        };
    }

    private void updatePath(int w, int h) {
        clipPath.reset();
        if (hasRadii) {
            clipPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipHelper.setClipPath(clipPath);
    }

    /**
     * 给自定义的设置不同的圆角弧度
     * @param topLeft 左上
     * @param topRight 右上
     * @param bottomLeft 左下
     * @param bottomRight 右下
     */
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        if (radii == null) radii = new float[8];
        radii[0] = topLeft;
        radii[2] = topRight;
        // Slot 4 is the bottom-right pair in Path order and slot 6 the bottom-left pair.
        radii[4] = bottomRight;
        radii[6] = bottomLeft;
        // Copies each x radius into its y slot so every corner is circular, e.g. (4, 8, 0, 2)
        // gives [4, 4, 8, 8, 2, 2, 0, 0].
        for (int i = 1; i < radii.length; i += 2) {
            radii[i] = radii[i - 1];
        }
        // When all four are zero, updatePath falls back to the uniform cornerRadius.
        hasRadii = radii[0] != 0 || radii[2] != 0 || radii[4] != 0 || radii[6] != 0;
        updatePath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    /**
     * Every frame goes through the helper, and the view's own drawing reaches the canvas only
     * through clipCallback.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        clipHelper.clip(canvas, clipCallback, false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updatePath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    /**
     * Keeps the caller's array itself, so a later setCornerRadii writes into it; hasRadii and the
     * path stay unchanged until the next setCornerRadii or size change.
     */
    public void setRadii(float[] radii) {
        this.radii = radii;
    }
}
