/*
 * Linear layout whose measured size can be fixed to a width-to-height ratio, with optional lower
 * and upper height limits. The ratio and limits are read from XML attributes, and the ratio can
 * also be changed through setAspectRatio. When ratioHelper is present, onMeasure takes the size
 * from it and clamps the height; without it, the superclass measures normally.
 */
package com.dd.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.example.baselibrary.R;

import measure.AspectRatioHelper;

public class FixAspectRatioLinearLayout extends RoundCornerLinearLayout {

    public double aspectRatio;
    public int minCalHeight;
    public int maxCalHeight;

    public AspectRatioHelper ratioHelper;

    /**
     * No attributes are read here, so ratioHelper stays null until setAspectRatio runs. The height
     * limits stay 0, and the > 0 checks treat 0 as unset.
     */
    public FixAspectRatioLinearLayout(Context context) {
        super(context);
    }

    public FixAspectRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public FixAspectRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixAspectRatioLayout);
        aspectRatio = a.getFloat(R.styleable.FixAspectRatioLayout_aspectRatio, 0);
        minCalHeight = a.getDimensionPixelSize(R.styleable.FixAspectRatioLayout_minCalHeight, -1);
        maxCalHeight = a.getDimensionPixelSize(R.styleable.FixAspectRatioLayout_maxCalHeight, -1);
        a.recycle();
        // -1 means the bound is not set
        if (maxCalHeight > 0 && minCalHeight > maxCalHeight) {
            throw new IllegalArgumentException("minCalHeight cannot be larger than maxCalHeight");
        }
        if (aspectRatio > 0) {
            ratioHelper = new AspectRatioHelper(aspectRatio);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioHelper != null) {
            ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            int rw = ratioHelper.getMeasuredWidth();
            int rh = ratioHelper.getMeasuredHeight();
            // The limits are applied after the ratio, so a hit limit changes only the height; e.g.
            // a ratio height of 120 with min 160 becomes 160, and with max 100 becomes 100.
            if (minCalHeight > 0 && rh < minCalHeight) {
                rh = minCalHeight;
            }
            if (maxCalHeight > 0 && rh > maxCalHeight) {
                rh = maxCalHeight;
            }
            // getMode(EXACTLY) returns EXACTLY, so both specs fix the size at rw by rh.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(rw, MeasureSpec.getMode(MeasureSpec.EXACTLY)),
                    MeasureSpec.makeMeasureSpec(rh, MeasureSpec.getMode(MeasureSpec.EXACTLY)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(double aspectRatio) {
        // Infinite, NaN, zero, negative and repeated ratios are all dropped, so this method cannot
        // turn the ratio off. A new ratio replaces the helper and triggers requestLayout.
        if (Double.isInfinite(aspectRatio) || Double.isNaN(aspectRatio)) {
            return;
        }
        if (this.aspectRatio != aspectRatio && aspectRatio > 0) {
            this.aspectRatio = aspectRatio;
            ratioHelper = new AspectRatioHelper(aspectRatio);
            requestLayout();
        }
    }
}
