/*
 * Rounds the corners of a FrameLayout and can stroke a border along them. Radii and border come
 * from RoundCornerLayout XML attributes or the setters. updateClipState decides whether a
 * ClipHelper is needed, updateBorderPaint builds the stroke paint, and rebuildPaths turns the
 * current size into a clip path handed to the helper plus an inset border path. draw sends the
 * whole view's drawing through the helper, while dispatchDraw paints the border after the children
 * so it sits on top.
 */
package com.dd.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.baselibrary.R;

import clip.ClipHelper;

public class RoundCornerFrameLayout extends FrameLayout {

    /**
     * Per-corner radii in pixels; a zero leaves that corner square in both the clip and the
     * border.
     */
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomLeftRadius = 0;
    public int bottomRightRadius = 0;
    /**
     * Border stroke width in pixels; zero or less means no border paint is built.
     */
    public int borderWidth = 0;
    /**
     * Used only while borderShader is null; inflating from XML overwrites it with transparent when
     * no borderColor attribute is given.
     */
    public int borderColor = Color.BLACK;

    /**
     * When set, it takes the place of borderColor as the border's paint source.
     */
    @Nullable
    public Shader borderShader;
    /**
     * Set together with clipCallback when updateClipState last returned true and cleared together
     * when it returned false; draw checks only this field.
     */
    @Nullable
    public ClipHelper clipHelper;
    @Nullable
    public ClipHelper.ClipCallback clipCallback;
    @Nullable
    public Paint borderPaint;

    /**
     * Reused for the view's lifetime: rebuildPaths resets and refills it rather than allocating a
     * new path.
     */
    @NonNull
    public final Path clipPath = new Path();
    @NonNull
    public final Path borderPath = new Path();

    public RoundCornerFrameLayout(Context context) {
        this(context, null, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        loadAttributes(context, attrs);
    }

    /**
     * Each corner falls back to allRadius when its own attribute is missing, e.g. allRadius 8px
     * with topLeftRadius 0px gives a square top-left corner and 8px everywhere else.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        int radius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_allRadius, 0);
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topLeftRadius, radius);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_topRightRadius, radius);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomLeftRadius, radius);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_bottomRightRadius, radius);
        borderWidth = a.getDimensionPixelOffset(R.styleable.RoundCornerLayout_borderWidth, 0);
        borderColor = a.getColor(R.styleable.RoundCornerLayout_borderColor, Color.TRANSPARENT);
        a.recycle();
        updateClipState();
        updateBorderPaint();
    }

    /**
     * Returns false and drops the helper when every radius is 0 and there is no border, so draw
     * takes the plain path; otherwise it creates the helper and callback once and keeps them.
     */
    public final boolean updateClipState() {
        if (topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0 && borderWidth <= 0) {
            clipHelper = null;
            clipCallback = null;
            return false;
        } else {
            // A ViewGroup that draws nothing itself skips draw(); clearing this flag makes the
            // overridden draw run so clipping can happen.
            setWillNotDraw(false);
            if (clipHelper == null) {
                clipHelper = new ClipHelper();
            }

            if (clipCallback == null) {
                // Calls FrameLayout's draw directly, bypassing this class's draw, so the helper
                // can wrap the real drawing without recursing back into itself.
                clipCallback = new ClipHelper.ClipCallback() {
                    @Override
                    public void drawContent(Canvas canvas) {
                        RoundCornerFrameLayout.super.draw(canvas);
                    }
                };
            }
            return true;
        }
    }

    /**
     * Builds a fresh anti-aliased stroke paint on every call; the returned flag tells setters
     * whether the paths need rebuilding.
     */
    public final boolean updateBorderPaint() {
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

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            // Drawn after the children so they cannot cover it; the empty check skips the border
            // until rebuildPaths has filled the path.
            if ((borderPaint != null) && (!borderPath.isEmpty())) {
                canvas.drawPath(borderPath, borderPaint);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void draw(Canvas canvas) {
        ClipHelper helper = clipHelper;
        if (helper != null) {
            // Background, content and children all reach the canvas only through the callback,
            // under the helper's control.
            helper.clip(canvas, clipCallback, ClipHelper.isClipNeeded(this));
        } else {
            super.draw(canvas);
        }
    }

    public void setRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
        if (updateClipState()) {
            // Measured size is 0 before the first layout; onSizeChanged rebuilds with the real
            // size later.
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setRadius(int radius) {
        setRadii(radius, radius, radius, radius);
    }

    public final void rebuildPaths(int width, int height) {
        // Clip radii are enlarged by half the border width (rounded up)
        int borderRadius = (int) Math.ceil((1.0F * borderWidth / 2.0F));
        // Only rounded corners grow: with borderWidth 5 and radius 10, borderRadius is ceil(2.5) =
        // 3 and the clip corner becomes 13, while a 0 corner stays square.
        float topLeft = topLeftRadius > 0 ? topLeftRadius + borderRadius : 0;
        float topRight = topRightRadius > 0 ? topRightRadius + borderRadius : 0;
        float bottomLeft = bottomLeftRadius > 0 ? bottomLeftRadius + borderRadius : 0;
        float bottomRight = bottomRightRadius > 0 ? bottomRightRadius + borderRadius : 0;


        clipPath.reset();
        clipPath.addRoundRect(new RectF(0f, 0f, width, height), new float[]{
                topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft}, Path.Direction.CW);
        if (clipHelper != null) {
            clipHelper.setClipPath(clipPath);
        }


        // Insetting by half the stroke keeps the whole stroke inside the view: width 5 gives an
        // inset of 2.5 on every side, using the unenlarged radii.
        float borderHalfWidth = 1.0F * borderWidth / 2.0F;
        borderPath.reset();
        borderPath.addRoundRect(new RectF(borderHalfWidth, borderHalfWidth, width - borderHalfWidth,
                height - borderHalfWidth), new float[]{(float) topLeftRadius, (float) topLeftRadius,
                (float) topRightRadius, (float) topRightRadius, (float) bottomRightRadius, (float) bottomRightRadius,
                (float) bottomLeftRadius, (float) bottomLeftRadius}, Path.Direction.CW);
    }

    /**
     * First point where the real size is known, so both paths are rebuilt here regardless of what
     * the setters did earlier.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildPaths(w, h);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // Clearing the shader lets the new colour show, since updateBorderPaint prefers the shader
        // when one is set.
        this.borderShader = null;
        if (updateBorderPaint())
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    public void setBorderShader(@Nullable Shader borderShader) {
        this.borderShader = borderShader;
        if (updateBorderPaint()) {

            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * A width of 0 drops the border paint, so dispatchDraw stops drawing the border.
     */
    public void setBorderWidth(@IntRange(from = 0) int borderWidth) {
        this.borderWidth = borderWidth;
        if (updateBorderPaint()) {
            rebuildPaths(getMeasuredWidth(), getMeasuredHeight());
        }

        invalidate();
    }
}
