/*
 * Makes text look bolder by drawing the glyphs with FILL_AND_STROKE, using sizeWeight as the
 * stroke width in pixels. The width is read from XML in the constructor, with a default of 1.2,
 * and the three preset setters replace it at runtime.
 */
package com.talvetra.miraimind.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.baselibrary.R;

public class LargerSizeTextView extends androidx.appcompat.widget.AppCompatTextView {

    public float sizeWeight;

    public LargerSizeTextView(Context context) {
        this(context, null);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LargerSizeTextView);
        // Attribute default of 1.2, the same value setMediumStroke uses.
        sizeWeight = ta.getFloat(R.styleable.LargerSizeTextView_sizeWeight, 1.2f);
        ta.recycle();
        applyStrokeWidth();
    }

    /**
     * Changes the view's own text paint in place. Any exception is swallowed, which leaves the
     * paint as it was.
     */
    private void applyStrokeWidth() {
        try {
            Paint textPaint = getPaint();
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(sizeWeight);
        } catch (Exception e) {
        }
    }

    /**
     * The three presets set the stroke to 2, 1.2 or 0. They do not call invalidate, so the change
     * appears at the next redraw.
     */
    public void setLargeStroke() {
        this.sizeWeight = 2f;
        applyStrokeWidth();
    }

    public void setMediumStroke() {
        this.sizeWeight = 1.2f;
        applyStrokeWidth();
    }

    public void setNoStroke() {
        this.sizeWeight = 0f;
        applyStrokeWidth();
    }
}
