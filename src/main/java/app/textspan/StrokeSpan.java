/*
 * Draws text as an outline in strokeColor at strokeWidth, optionally filled with fillColor on top,
 * placed by the alignment logic it inherits. The static helpers wrap content in a
 * SpannableStringBuilder with one StrokeSpan over all of it. They set only the stroke color and
 * width, so the fill pass is skipped.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import app.spanhost.SpanHost;
import app.spanview.TextViewHost;

public class StrokeSpan extends AlignedTextSpan {

    public static SpannableStringBuilder applyToView(TextView textView,
                                                     CharSequence content,
                                                     int colorStroke,
                                                     int strokeWidth) {
        return applyToHost(new TextViewHost(textView), content, colorStroke, strokeWidth);
    }

    public static SpannableStringBuilder applyToHost(SpanHost host,
                                                     CharSequence content,
                                                     int colorStroke,
                                                     int strokeWidth) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(
                new StrokeSpan(host)
                        .setStrokeColor(colorStroke)
                        .setStrokeWidth(strokeWidth)
                ,
                0,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return builder;
    }


    /**
     * A separate paint, so the outline's STROKE style is never set on the caller's paint.
     */
    public final Paint strokePaint = new Paint();

    public int fillColor;
    public int strokeColor;
    public int strokeWidth;

    public StrokeSpan(SpanHost host) {
        super(host);
    }

    @Override
    public void drawText(@NonNull Canvas canvas,
                            @NonNull Paint paint,
                            CharSequence text,
                            float textWidth,
                            int start,
                            int end,
                            float x,
                            int top,
                            int y,
                            int bottom) {
        // Copies every attribute of the incoming paint, typeface and text size included, then
        // overrides style, width and color for the outline.
        strokePaint.set(paint);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);

        // The outline is drawn first. A stroke straddles each glyph edge, so the fill drawn next
        // covers its inner half and leaves the outer half visible.
        canvas.drawText(text, start, end, x, y, strokePaint);

        // A fillColor of 0, the default, skips the fill and leaves only the outline.
        if (fillColor != 0) {
            paint.setColor(fillColor);
            canvas.drawText(text, start, end, x, y, paint);
        }
    }

    public StrokeSpan setFillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public StrokeSpan setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Width in pixels passed to Paint.setStrokeWidth, where 0 gives a hairline.
     */
    public StrokeSpan setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
