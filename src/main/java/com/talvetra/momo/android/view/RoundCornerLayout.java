/*
 * LinearLayout that clips its content to a rounded rectangle with separate corner radii and
 * strokes an optional border over its children. Radii and border come from XML attributes or from
 * the setters. Each setter refreshes the clip or paint state, rebuilds clipPath and borderPath
 * from the measured size, then invalidates; onSizeChanged rebuilds both paths for the new size.
 * draw sends drawing through ClipHelper whenever a radius is nonzero or the border is positive,
 * and dispatchDraw strokes the border after the children so it sits on top.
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
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.momo.android.R;

import clip.ClipHelper;

/**
 * 一个带有四个圆角和边框的布局。
 */
public class RoundCornerLayout extends LinearLayout {

    public int topLeftRadius = 0;

    public int topRightRadius = 0;

    public int bottomLeftRadius = 0;

    public int bottomRightRadius = 0;

    public int borderWidth = 0;

    public int borderColor = Color.BLACK;

    @Nullable
    public Paint borderPaint;

    /**
     * When set, the shader takes priority over borderColor in updateBorderPaint.
     */
    @Nullable
    public Shader borderShader;

    @Nullable
    public ClipHelper clipHelper;

    /**
     * Callback handed to ClipHelper; it runs the plain LinearLayout draw.
     */
    @Nullable
    public ClipHelper.ClipCallback drawCallback;

    /**
     * Both paths are reset and refilled in place by rebuildPaths, never replaced.
     */
    @NonNull
    public final Path clipPath = new Path();

    @NonNull
    public final Path borderPath = new Path();

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        @SuppressWarnings("all")
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        // Shared default: each corner attribute falls back to it, so setting only radius rounds
        // all four corners.
        int radius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_radius, 0);
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topLeftRadius, radius);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topRightRadius, radius);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomLeftRadius, radius);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomRightRadius, radius);
        borderWidth = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_borderWidth, 0);
        borderColor = a.getColor(R.styleable.RoundCornerLayout_borderColor, 0x00000000);

        a.recycle();

        // No paths are built here because the size is not known yet; onSizeChanged builds them
        // later.
        updateClipState();
        updateBorderPaint();
    }

    /**
     * Returns true when clipping is needed. The helper and callback are created once and then
     * reused; when every radius is zero and there is no border, both are dropped, so draw falls
     * back to super.draw.
     */
    public final boolean updateClipState() {
        boolean needClip = false;

        if (topLeftRadius != 0
                || topRightRadius != 0
                || bottomLeftRadius != 0
                || bottomRightRadius != 0
                || borderWidth > 0) {

            // Container layouts skip draw by default, so this is needed for the clipping draw
            // override to run.
            setWillNotDraw(false);

            if (this.clipHelper == null) {
                this.clipHelper = new ClipHelper();
            }

            if (this.drawCallback == null) {
                this.drawCallback = new ClipHelper.ClipCallback() {
                    @Override
                    public void clip(Canvas canvas) {
                        // Calls the superclass draw directly; calling this.draw would enter the
                        // clip again and recurse.
                        RoundCornerLayout.super.draw(canvas);
                    }
                };
            }

            needClip = true;
        } else {
            this.clipHelper = null;
            this.drawCallback = null;
        }

        return needClip;
    }

    /**
     * Builds a new round-joined stroke paint whenever the border is positive, and returns whether
     * a border will be drawn.
     */
    public final boolean updateBorderPaint() {
        if (this.borderWidth > 0) {
            this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.borderPaint.setStrokeWidth(this.borderWidth);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
            this.borderPaint.setStrokeCap(Paint.Cap.ROUND);

            if (this.borderShader != null) {
                this.borderPaint.setShader(this.borderShader);
            } else {
                this.borderPaint.setColor(this.borderColor);
            }
            return true;
        } else {
            this.borderPaint = null;
            return false;
        }
    }

    /**
     * 绘制子视图后再绘制边框
     *
     * @param canvas 要绘制的canvas
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // borderPath stays empty until rebuildPaths runs for the first time, so no border is
        // stroked before then.
        if (this.borderPaint != null && !this.borderPath.isEmpty()) {
            canvas.drawPath(this.borderPath, this.borderPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.clipHelper != null) {
            // The helper receives the callback that performs the real draw, together with the
            // ClipHelper.isClipNeeded result for this view.
            this.clipHelper.clip(canvas, this.drawCallback, ClipHelper.isClipNeeded(this));
        } else {
            super.draw(canvas);
        }
    }

    public void setRadius(int radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    /**
     * 设置圆角半径
     *
     * @param topLeftRadius     左上角半径
     * @param topRightRadius    右上角半径
     * @param bottomLeftRadius  左下角半径
     * @param bottomRightRadius 右下角半径
     */
    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;

        if (updateClipState()) {
            // The measured size is 0 before the first measure; onSizeChanged rebuilds the paths
            // once the real size is known.
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public final void rebuildPaths(int width, int height) {
        // Example: border 3 gives offset ceil(1.5) = 2, so a top-left radius of 10 becomes 12 in
        // the clip path. A zero radius stays 0, so square corners stay square.
        int offset = (int) Math.ceil(this.borderWidth * 1f / 2);
        float actualTopLeftRadius = topLeftRadius > 0 ? topLeftRadius + offset : 0;
        float actualTopRightRadius = topRightRadius > 0 ? topRightRadius + offset : 0;
        float actualBottomLeftRadius = bottomLeftRadius > 0 ? bottomLeftRadius + offset : 0;
        float actualBottomRightRadius = bottomRightRadius > 0 ? bottomRightRadius + offset : 0;

        clipPath.reset();
        // The radii array holds x and y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        clipPath.addRoundRect(new RectF(0, 0, width, height),
                new float[]{
                        actualTopLeftRadius, actualTopLeftRadius,
                        actualTopRightRadius, actualTopRightRadius,
                        actualBottomRightRadius, actualBottomRightRadius,
                        actualBottomLeftRadius, actualBottomLeftRadius
                },
                Path.Direction.CW);
        if (clipHelper != null) {
            clipHelper.setClipPath(clipPath);
        }

        float halfBorder = this.borderWidth * 1f / 2;
        borderPath.reset();
        // The border path is inset by half the stroke width so the whole stroke stays inside the
        // view: a 100×50 view with border 3 gets the rect (1.5, 1.5, 98.5, 48.5), using the radii
        // as given.
        borderPath.addRoundRect(new RectF(halfBorder, halfBorder, width - halfBorder, height - halfBorder),
                new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius,
                },
                Path.Direction.CW);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        rebuildPaths(w, h);
    }

    /**
     * 设置边框线条宽度
     *
     * @param borderWidth 宽度
     */
    public void setBorderWidth(@IntRange(from = 0) int borderWidth) {
        // With a width of 0, updateBorderPaint clears the paint and the paths are not rebuilt, so
        // dispatchDraw skips the stroke.
        this.borderWidth = borderWidth;

        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 设置边框线条颜色
     *
     * @param borderColor 颜色
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // The shader is cleared because updateBorderPaint would otherwise use it instead of this
        // color.
        this.borderShader = null;

        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * 设置边框线条样式
     *
     * @param shader 绘制样式
     */
    public void setBorderShader(@Nullable Shader shader) {
        this.borderShader = shader;

        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

}
