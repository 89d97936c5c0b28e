/*
 * RelativeLayout that can draw a thin shadow line along its bottom edge. Visibility and colour
 * come from XML attributes when present, and from the field defaults otherwise. Each constructor
 * calls initAttributes once, which builds the stroke paint from them. setShowShadow and
 * toggleShadow change visibility and trigger a redraw, and dispatchDraw paints the line after the
 * children so it sits on top.
 */
package com.normelix.mk.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.normelix.mk.business.R;

public class CompatAppbarLayout extends RelativeLayout {
    public boolean showShadow = false;
    public Paint  shadowPaint;
    /**
     * The initializer runs after the RelativeLayout constructor, so getResources is usable here;
     * initAttributes may then overwrite the value.
     */
    public int shadowColor = getResources().getColor(R.color.mk_toolbar_shadow_color);
    public CompatAppbarLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CompatAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs!=null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.CompatAppbarLayout);
            // A missing attribute keeps the current default of false.
            showShadow = a.getBoolean(R.styleable.CompatAppbarLayout_showShadow, showShadow);
            // A missing attribute falls back to the resource colour, not to the field value.
            shadowColor = a.getColor(R.styleable.CompatAppbarLayout_shadowCorlor, getResources().getColor(R.color.mk_toolbar_shadow_color));
            a.recycle();
        }

        // set up
        shadowPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint takes the colour only at this point, so a later write to shadowColor does not
        // reach it.
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShowShadow( boolean ss ) {
        // Returning early on an unchanged value avoids a needless invalidate.
        if( showShadow==ss ) return;
        showShadow = ss;
        invalidate();
    }

    public void toggleShadow() {
        setShowShadow(!showShadow);
    }

    /** Whether the bar takes part in the page's nested scrolling. */
    public void setScrollEnabled(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws from (0, height-1) to (width, height). For example, a height of 56 draws from y 55
        // to y 56 across the full width.
        if( showShadow && shadowPaint!=null )
            canvas.drawLine(0, getHeight()-1, getWidth(), getHeight(),  shadowPaint);
    }
}
