/*
 * A RelativeLayout that clips its content to a rounded rectangle with four independent radii and
 * can stroke a border just inside its bounds. Constructor attributes set the radii and border;
 * updateClipping prepares the clip helper and its callback, updateBorder prepares the stroke
 * paint, and updatePaths derives the clip and border paths from a width and height. draw clips
 * through ClipHelper when a helper exists, and dispatchDraw strokes the border over the children.
 * Each setter stores its value, rebuilds dependent state and invalidates; before measurement the
 * paths are 0 by 0 until onSizeChanged supplies the real size.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clip.ClipHelper;

import com.talvetra.momo.android.R;

/**
 * 圆角边框布局
 */
public class RoundCornerRelativeLayout extends RelativeLayout {

    /**
     * Radii are pixel values; a zero radius keeps that corner square in the clip and in the
     * border.
     */
    public int topLeftRadius = 0;

    public int topRightRadius = 0;

    public int bottomLeftRadius = 0;

    public int bottomRightRadius = 0;

    // 当前的边框宽度
    public int borderWidth = 0;

    // 边框颜色
    public int borderColor = Color.BLACK;

    /**
     * A non-null shader replaces borderColor when the border paint is built.
     */
    @Nullable
    public Shader borderShader;

    @NonNull
    public final Path clipPath = new Path();

    /**
     * Inset by half the border width in updatePaths, so a stroke centred on it reaches exactly to
     * the view's edges.
     */
    @NonNull
    public final Path borderPath = new Path();

    @Nullable
    public ClipHelper clipHelper;

    @Nullable
    public ClipHelper.ClipCallback clipCallback;

    @Nullable
    public Paint borderPaint;

    public RoundCornerRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The shared radius attribute is the fallback for each corner, e.g. radius 6 px with
     * bottomRightRadius 0 rounds three corners by 6 px and leaves bottom-right square; a missing
     * border color becomes transparent, replacing the field's black.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        int radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_radius, 0);
        topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topLeftRadius, radius);
        topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topRightRadius, radius);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomLeftRadius, radius);
        bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomRightRadius, radius);
        borderWidth = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerLayout_borderWidth, 0);
        borderColor = typedArray.getColor(R.styleable.RoundCornerLayout_borderColor, Color.TRANSPARENT);
        typedArray.recycle();
        updateClipping();
        updateBorder();
    }

    /**
     * 更新圆角参数
     * @return 是否设置了圆角或边框
     */
    public final boolean updateClipping() {
        // Clipping is needed when any corner is rounded or a border is set; a layout skips draw
        // unless setWillNotDraw(false) is called. Existing helper and callback are kept, and with
        // nothing to round both are cleared, so draw uses the normal drawing.
        if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0 || borderWidth > 0) {
            setWillNotDraw(false);

            if (clipHelper == null) {
                clipHelper = new ClipHelper();
            }
            if (clipCallback == null) {
                clipCallback = new ClipHelper.ClipCallback() {
                    @Override
                    public void drawContent(Canvas canvas) {
                        // Targets the RelativeLayout draw so this class's draw override, which
                        // starts the clip, is not entered again.
                        RoundCornerRelativeLayout.super.draw(canvas);
                    }
                };
            }
            return true;
        } else {
            clipHelper = null;
            clipCallback = null;
            return false;
        }
    }

    /**
     * Each call builds a new anti-aliased stroke paint with round joins and caps, using the shader
     * if present and the color otherwise; a width of zero leaves no paint and no border.
     */
    public final boolean updateBorder() {
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            if (borderShader != null) {
                borderPaint.setShader(borderShader);
            } else {
                borderPaint.setColor(borderColor);
            }
            return true;
        } else {
            borderPaint = null;
            return false;
        }
    }

    /**
     * The border is stroked after the children are drawn so it covers them; before the first
     * layout the path is empty and nothing is stroked.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderPaint != null && !borderPath.isEmpty()) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipHelper != null) {
            clipHelper.clip(canvas, clipCallback, ClipHelper.isClipNeeded(this));
        } else {
            super.draw(canvas);
        }
    }

    /**
     * 给自定义的设置不同的圆角弧度
     * @param topLeft 左上
     * @param topRight 右上
     * @param bottomLeft 左下
     * @param bottomRight 右下
     */
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
        if (updateClipping()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public final void updatePaths(int w, int h) {
        // Each rounded clip corner is enlarged by half the border width, rounded up. Example:
        // border 5 and corner 8 give halfBorder 3 and a clip radius of 11, while the border stroke
        // follows a radius-8 curve inset by 2.5.
        int halfBorder = (int) Math.ceil(borderWidth * 1F / 2);
        float tl = topLeftRadius > 0 ? topLeftRadius + halfBorder : 0;
        float tr = topRightRadius > 0 ? topRightRadius + halfBorder : 0;
        float bl = bottomLeftRadius > 0 ? bottomLeftRadius + halfBorder : 0;
        float br = bottomRightRadius > 0 ? bottomRightRadius + halfBorder : 0;

        clipPath.reset();
        clipPath.addRoundRect(
            new RectF(0, 0, w, h),
            new float[] {tl, tl, tr, tr, br, br, bl, bl},
            Path.Direction.CW);
        if (clipHelper != null) {
            clipHelper.setClipPath(clipPath);
        }

        float borderHalf = borderWidth * 1F / 2;
        borderPath.reset();
        // Radii are given as x and y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        borderPath.addRoundRect(
            new RectF(borderHalf, borderHalf, w - borderHalf, h - borderHalf),
            new float[] {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius},
            Path.Direction.CW);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePaths(w, h);
    }

    /**
     * Removing the shader lets the new color take effect.
     */
    public void setBorderColor(int color) {
        borderColor = color;
        borderShader = null;
        if (updateBorder()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setBorderShader(@Nullable Shader borderShader) {
        this.borderShader = borderShader;
        if (updateBorder()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * Only the border paint and paths change here; clipping stays as the last updateClipping call
     * left it, which only the constructor and setCornerRadii make.
     */
    public void setBorderWidth(@IntRange(from = 0L) int width) {
        borderWidth = width;
        if (updateBorder()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 给整个View设置相同的圆角
     */
    public void setRadius(int radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

}
