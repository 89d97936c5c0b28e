/*
 * Draws a rounded bar under the selected tab, inset from both tab edges, and logs every draw call.
 * The setters resize the bar for later draws.
 */
package app.tabs.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galravan.mdlog.MDLog;
import com.google.android.material.tabs.MomoTabLayout;

import app.util7.ResourceUtils;

public class LoggingIndicator implements MomoTabLayout.ISlidingIndicator {
    public int width;
    public int height;
    public int radius;
    public Paint paint;
    public int bottomOffset;

    public LoggingIndicator() {
        this(0);
    }

    public LoggingIndicator(int bottomOffset) {
        // The default colour is dark grey.
        this(bottomOffset, 0xFF323232);
    }

    public LoggingIndicator(int bottomOffset, int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        width = ResourceUtils.dpToPx(9f);
        height = ResourceUtils.dpToPx(2f);
        radius = ResourceUtils.dpToPx(2f);

        this.bottomOffset = bottomOffset;
    }

    /**
     * This setter takes pixels, while the constructor converts dp.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onDraw(Canvas canvas, int leftOffset, int topOffset, int rightOffset, int bottomOffset, float mPositionOffset) {
        // Each frame is logged under the tag IndicatorDebug.
        MDLog.d("IndicatorDebug", "onDraw----width: " + width + "\tleft:" + leftOffset + "\tright:" + rightOffset + "\tpercent:" + mPositionOffset);
        // Here width is an inset on each side, not the bar's width. A tab spanning 0 to 100 with
        // width 27 gives a bar from 27 to 73. A tab narrower than twice width yields a left edge
        // past the right edge.
        RectF rect = new RectF(leftOffset + width, bottomOffset - this.bottomOffset - this.height, rightOffset - width, bottomOffset - this.bottomOffset);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
