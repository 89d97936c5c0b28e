/*
 * TextView that catches failures from drawing, measuring and setting text so they never reach the
 * caller. Drawing failures are dropped, a measuring failure clears the text, and null text becomes
 * empty.
 */
package com.normelix.mk.business.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class HandyTextView extends TextView {

    public HandyTextView(Context context) {
        super(context);
    }

    public HandyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument TextView constructor exists only from API 21, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HandyTextView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            // drawing errors are ignored
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            // This goes through the overridden setText below, so a failure while clearing is
            // caught there too.
            setText("");
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            // Only Exception is caught here, while draw and measure catch every Throwable.
            super.setText(text == null ? "" : text, type);
        } catch (Exception e) {
            // text errors are ignored
        }
    }
}
