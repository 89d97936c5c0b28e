/*
 * TextView that draws border lines through a DrawLineDelegate on top of its normal text. Every
 * constructor creates the delegate and initializes it from the XML attributes, which are null when
 * the view is built in code. setLineFlags chooses which of the four sides get drawn and requests a
 * redraw.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.drawline.DrawLineDelegate;

public class DrawLineTextView extends TextView{

	public DrawLineDelegate lineHelper;

	
	public DrawLineTextView(Context context) {
		super(context);
		initAttributes(context, null);
	}
	
	public DrawLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

	public DrawLineTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
    	// A new delegate is created in every constructor, so lineHelper is non-null after
    	// construction. The null checks below matter only if the public field is later cleared.
    	lineHelper = new DrawLineDelegate();
    	lineHelper.init(context, attrs);
	}
    
    public void setLineFlags(boolean top, boolean bottom, boolean left, boolean right){
    	if (lineHelper != null) {
    		lineHelper.setDrawSides(top, bottom, left, right);
    		// Without invalidate, the new sides would appear only at the next unrelated redraw.
    		invalidate();
    	}
    }
    
	@Override
	public void onDraw(Canvas canvas) {
		// The text is drawn first so that the lines paint over it.
		super.onDraw(canvas);
		if (lineHelper != null) {
			lineHelper.draw(this, canvas);
		}
	}
	
	
	
}
