/*
 * Text span that measures its text with the paint and reports font metrics to the layout. In draw
 * it works out a horizontal start from the host's gravity, direction and padding, then passes the
 * text to the subclass's drawText. getSize keeps the width in measuredWidth, while draw measures
 * the text again.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.spanhost.SpanHost;

public abstract class AlignedTextSpan extends AlignedSpan {

    public float measuredWidth;

    public AlignedTextSpan(SpanHost host) {
        super(host);
    }

    /**
     * Subclasses can override this to change the measured width. By default fm is unused and the
     * result is the paint's width for start to end.
     */
    public float measureText(@NonNull Paint paint,
                          @Nullable Paint.FontMetricsInt fm,
                          CharSequence text,
                          @IntRange(from = 0) int start,
                          @IntRange(from = 0) int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Saves the paint's alpha and draws fully opaque; the saved alpha is put back after
        // drawText.
        int color = 0xFF & paint.getAlpha();
        if (color != 0xFF) {
            paint.setAlpha(0xFF);
        }

        float drawX = x;
        float textWidth = paint.measureText(text, start, end);
        // For example, a canvas 320 wide with 10 padding on each side gives vw = 300.
        int vw = canvas.getWidth() - host.getPaddingLeft() - host.getPaddingRight();
        Canvas textCanvas = canvas;
        int gravity = host.getGravity();
        boolean isRtl = host.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Without the relative-direction bit, absolute LEFT and RIGHT are tried first. The RIGHT
        // result is not clamped, so text wider than vw gets a negative x.
        boolean isRelative = hasFlag(gravity, Gravity.RELATIVE_LAYOUT_DIRECTION);
        if (!isRelative && hasFlag(gravity, Gravity.LEFT)) {
            // left gravity keeps the given x
        } else if (!isRelative && hasFlag(gravity, Gravity.RIGHT)) {
            drawX = vw - textWidth;
        } else if (isRtl && hasFlag(gravity, Gravity.END)
                || !isRtl && hasFlag(gravity, Gravity.START)) {
            // leading edge keeps the given x
        } else if (isRtl && hasFlag(gravity, Gravity.START)
                || !isRtl && hasFlag(gravity, Gravity.END)) {
            // Trailing edge: with vw 300 and text 100, drawX is 200, clamped to 0 when the text is
            // wider.
            drawX = Math.max(vw - textWidth, 0f);
        } else if (hasFlag(gravity, Gravity.CENTER) || hasFlag(gravity, Gravity.CENTER_HORIZONTAL)) {
            // Centered: (300 - 100) / 2 gives 100.
            drawX = Math.max((vw - textWidth) / 2f, 0f);
        }
        drawText(textCanvas, paint, text, textWidth, start, end, drawX, top, y, bottom);
        paint.setAlpha(color);
    }

    public abstract void drawText(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text,
                                     float textWidth, @IntRange(from = 0) int start, @IntRange(from = 0) int end,
                                     float x, int top, int y, int bottom
    );

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Copies the paint's font metrics into fm so the line height follows the paint. The
        // returned width is truncated to int.
        measuredWidth = measureText(paint, fm, text, start, end);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        if (null != fm) {
            fm.top = metrics.top;
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.bottom = metrics.bottom;
        }
        return (int) measuredWidth;
    }

}
