/*
 * RelativeLayout that can draw a thin line along its bottom edge as a shadow, on top of its
 * children. When XML attributes are present, showShadow and the colour come from them; otherwise
 * they default to false and toolbar_shadow_color. The paint is built once in initAttributes, so
 * assigning shadowColor later does not change the paint.
 */
package com.talvetra.framework.view.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talvetra.momo.android.R;

/**
 * 兼容各个版本的Appbar样式
 */
public class CompatAppbarLayout extends RelativeLayout{
	public Paint shadowPaint;
	public boolean showShadow = false;
	/**
	 * Initialized after the super constructor returns, so getResources is available;
	 * initAttributes may overwrite it.
	 */
	public int shadowColor = getResources().getColor(R.color.toolbar_shadow_color);
	
	public CompatAppbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}


    public CompatAppbarLayout(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public final void initAttributes(Context context, AttributeSet attrs){
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompatAppbarLayout);
			showShadow = typedArray.getBoolean(R.styleable.CompatAppbarLayout_showShadow, showShadow);
			// The fallback is the resource colour again, not the current field value.
			shadowColor = typedArray.getColor(R.styleable.CompatAppbarLayout_shadowCorlor, getResources().getColor(R.color.toolbar_shadow_color));
			typedArray.recycle();
		}
		shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setColor(shadowColor);
		shadowPaint.setStyle(Paint.Style.STROKE);
	}
	
	public void setShowShadow(boolean isShow){
		// Returning early skips a redundant invalidate when the state is unchanged.
		if (showShadow == isShow) {
			return;
		}
		showShadow = isShow;
		invalidate();
	}
	
	public void toggleShadow(){
		setShowShadow(!showShadow);
	}
	
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (showShadow && shadowPaint != null) {
			// Draws from (0, height-1) to (width, height) with the default zero stroke width. For
			// a 100×56 view, that runs from (0,55) to (100,56), after the children are drawn.
			canvas.drawLine(0, getHeight()-1, getWidth(), getHeight(), shadowPaint);
		}
	}
}
