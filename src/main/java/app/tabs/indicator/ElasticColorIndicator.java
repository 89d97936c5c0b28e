/*
 * Draws a dark grey rounded bar under the selected tab that stretches during a swipe. The tab
 * layout calls onDraw with the tab's bounds and the swipe fraction.
 */
package app.tabs.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.tabs.MomoTabLayout;

import app.util7.ResourceUtils;

public class ElasticColorIndicator implements MomoTabLayout.ISlidingIndicator {
    public int width;
    public int height;
    public int radius;
    public Paint paint;
    public int bottomOffset;

    public ElasticColorIndicator() {
        this(0);
    }

    public ElasticColorIndicator(int bottomOffset) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //设置画笔颜色
        paint.setColor(0xFF4A4A4A);

        // The size is converted from dp to pixels once, at construction.
        width = ResourceUtils.dpToPx(6.5f);
        height = ResourceUtils.dpToPx(2.5f);
        radius = ResourceUtils.dpToPx(1.2f);

        this.bottomOffset = bottomOffset;
    }

    @Override
    public void onDraw(Canvas canvas, int leftOffset, int topOffset, int rightOffset, int bottomOffset, float mPositionOffset) {
        final int centerFloor = (leftOffset + rightOffset) / 2;

        // Stretches up to three times its width halfway through a swipe
        int w = width + (int) ((0.5f - Math.abs(mPositionOffset - 0.5f)) * width * 2);
        // The left edge comes from the resting width rather than w, so the bar stays anchored and
        // grows only rightward. For example, width 13 at fraction 0.5 gives w = 13 + 13 = 26.
        int cl = -width / 2 + centerFloor;

        // The parameter bottomOffset shadows the field, so the bar's base sits this.bottomOffset
        // pixels above the given bottom.
        RectF rect = new RectF(cl, bottomOffset - this.bottomOffset - height, cl + w, bottomOffset - this.bottomOffset);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
