/*
 * Thickens text by drawing each glyph with both its fill and an outline whose width is sizeWeight
 * pixels. The weight is read from the sizeWeight XML attribute, defaulting to 1.2, and the preset
 * methods change it and push it to the paint through applyStroke.
 */
package com.dd.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.example.baselibrary.R;

public class LargerSizeTextView extends BaseTextView {

    /**
     * Outline width in pixels drawn around each glyph; 0 leaves only the normal fill.
     */
    public float sizeWeight;

    public LargerSizeTextView(Context context) {
        this(context, null);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LargerSizeTextView);
        sizeWeight = array.getFloat(R.styleable.LargerSizeTextView_sizeWeight, 1.2f);
        array.recycle();
        applyStroke();
    }

    public void setHeavyWeight() {
        sizeWeight = 2.0f;
        applyStroke();
    }

    public void setDefaultWeight() {
        sizeWeight = 1.2f;
        applyStroke();
    }

    public void clearWeight() {
        sizeWeight = 0f;
        applyStroke();
    }

    /**
     * Changes the view's own text paint, so every later text draw uses the new weight.
     */
    public final void applyStroke() {
        try {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(sizeWeight);
        } catch (Exception e) {
        }
    }
}
