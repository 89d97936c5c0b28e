/*
 * Frame layout that can force its measured size to a fixed width-to-height ratio, with optional
 * limits on the resulting height. The ratio and the limits come from XML attributes, and the ratio
 * can also come from setAspectRatio. While ratioHelper exists, onMeasure sizes the layout from it;
 * otherwise measuring is left to the superclass.
 */
package com.dd.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.example.baselibrary.R;

import measure.AspectRatioHelper;

public class FixAspectRatioFrameLayout extends RoundCornerFrameLayout {

    public double aspectRatio;
    public int minCalHeight;
    public int maxCalHeight;

    public AspectRatioHelper ratioHelper;

    /**
     * Construction from code reads no attributes, so no helper exists until setAspectRatio is
     * called. Both height limits stay 0, which the > 0 checks treat as unset.
     */
    public FixAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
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
            // Clamping comes after the helper, so a bound overrides the ratio; e.g. a helper
            // height of 300 with min 400 becomes 400, and with max 200 becomes 200.
            if (minCalHeight > 0 && rh < minCalHeight) {
                rh = minCalHeight;
            }
            if (maxCalHeight > 0 && rh > maxCalHeight) {
                rh = maxCalHeight;
            }
            // getMode of EXACTLY is EXACTLY, so the layout is measured at exactly rw by rh.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(rw, MeasureSpec.getMode(MeasureSpec.EXACTLY)),
                    MeasureSpec.makeMeasureSpec(rh, MeasureSpec.getMode(MeasureSpec.EXACTLY)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(double aspectRatio) {
        // Non-finite, non-positive and unchanged ratios are ignored, so a ratio once set cannot be
        // cleared here. A change rebuilds the helper and requests a new layout pass.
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
