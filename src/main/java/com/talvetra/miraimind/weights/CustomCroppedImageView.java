/*
 * Image view that rounds its outline and fits its drawable in its own way. The corner shape is
 * built into a reusable rounded-rect path, from either one uniform radius or four per-corner
 * radii, and that path is passed to clipHelper. The path is rebuilt on size changes and when the
 * radius setters run. draw hands the canvas to clipHelper together with a callback that runs the
 * superclass draw. onDraw scales the drawable to the full width and only centre-crops when that
 * leaves it shorter than the view.
 */
package com.talvetra.miraimind.weights;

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

public class CustomCroppedImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Uniform corner radius in pixels, read from the radius attribute with a default of 0. It is
     * used only while hasCustomRadii is false.
     */
    public float cornerRadius = 0;

    @NonNull
    public final Path clipPath = new Path();

    @NonNull
    public final ClipHelper clipHelper = new ClipHelper();

    /**
     * Set by readAttributes. Every constructor calls readAttributes, so this is non-null once
     * construction finishes.
     */
    @Nullable
    public ClipHelper.ClipCallback drawCallback;

    /**
     * Passes null, so no attributes are read and only the draw callback is created.
     */
    public CustomCroppedImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    private void readAttributes(AttributeSet attrs) {
        if(attrs != null){
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(attrs, R.styleable.CustomCroppedImageView);
            cornerRadius =
                    typedArray.getDimensionPixelOffset(R.styleable.CustomCroppedImageView_radius, 0);
            typedArray.recycle();
        }
        // Without this callback nothing would render: the draw override never calls super itself,
        // so the superclass draw (and through it onDraw) runs only when clipHelper invokes
        // drawContent.
        drawCallback = new ClipHelper.ClipCallback() {
            @Override
            public void drawContent(Canvas canvas) {
                CustomCroppedImageView.super.draw(canvas);
            }
        };
    }

    public CustomCroppedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CustomCroppedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Eight floats as x,y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, which is the layout Path.addRoundRect takes.
     */
    public float[] radii = new float[8];
    public boolean hasCustomRadii;

    /**
     * Writes each corner's x radius and then copies it into the y slot, so every corner is
     * circular. For example, (8,0,8,0) gives {8,8,0,0,8,8,0,0}. If all four are 0, hasCustomRadii
     * turns false and cornerRadius applies again.
     */
    public void setCornerRadii(int lt, int rt, int rb, int lb) {
        // radii can only be null here if setRadii(null) was called earlier.
        if (radii == null) {
            radii = new float[8];
        }
        radii[0] = lt;
        radii[2] = rt;
        radii[4] = rb;
        radii[6] = lb;
        for (int i = 1; i < radii.length; i += 2) {
            radii[i] = radii[i - 1];
        }
        hasCustomRadii = !(radii[0] == 0 && radii[2] == 0 && radii[4] == 0 && radii[6] == 0);
        // Before the first measure the measured size is 0,0. onSizeChanged later rebuilds the path
        // at the real size.
        updateClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        boolean requiresCompatLayer = false;
        clipHelper.clip(canvas, drawCallback, requiresCompatLayer);
    }

    public final void updateClipPath(int width, int height) {
        // The path is reset first because addRoundRect appends, and shapes from earlier sizes
        // would otherwise pile up.
        clipPath.reset();
        if (hasCustomRadii) {
            clipPath.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipHelper.setClipPath(clipPath);
    }


    /**
     * Computes the height the drawable would have if scaled to the view's width. If that is
     * shorter than the view, it uses the standard centre-crop. Otherwise it draws at full width
     * anchored to the top, and the excess falls below the view. For example, a 300x400 view with a
     * 600x400 image gives ratio 1.5 and a height of 200, so it centre-crops. A 300x600 image gives
     * ratio 0.5 and a height of 600, so it is drawn 300x600 from the top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int selfWidth = getWidth();
        int selfHeight = getHeight();

        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();
        float ratio = intrinsicWidth / intrinsicHeight;

        int virtualHeight = (int) (selfWidth / ratio);
        if (virtualHeight < selfHeight) {
            setScaleType(ScaleType.CENTER_CROP);
            super.onDraw(canvas);
        } else {
            // Setting bounds directly skips the image matrix and scale type entirely on this
            // branch.
            drawable.setBounds(0, 0, selfWidth, virtualHeight);
            drawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the path matched to the real size. It also covers radius setters that were called
        // before layout, when the measured size was still 0.
        updateClipPath(w, h);
    }

    /**
     * Has a visible effect only while hasCustomRadii is false. Otherwise the per-corner radii win
     * in updateClipPath.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    /**
     * Only swaps the array. The path, hasCustomRadii and the screen are left as they are until the
     * next updateClipPath, which runs on a size change or when either radius setter is called.
     */
    public void setRadii(float[] radii) {
        this.radii = radii;
    }
}
