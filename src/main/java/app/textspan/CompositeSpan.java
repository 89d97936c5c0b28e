/*
 * Groups several replacement spans over the same text. Each child draws at the same position in
 * list order, paint state updates pass through all of them, and the reported size is the widest
 * child's.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import app.spanhost.SpanHost;

public class CompositeSpan extends AlignedSpan {

    public final List<ReplacementSpan> spans;
    /**
     * Never reset, so getSize returns the largest width seen across all calls. Children of 40 and
     * 60 give 60, and later sizes of 30 still give 60.
     */
    public float maxWidth;

    public CompositeSpan(SpanHost host, ReplacementSpan... spans) {
        super(host);
        this.spans = Arrays.asList(spans);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        for (ReplacementSpan span : spans) {
            // Later spans draw over earlier ones.
            span.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        for (ReplacementSpan span : spans) {
            // Every child gets the same fm, so the last child to write it sets the line metrics.
            int width = span.getSize(paint, text, start, end, fm);
            maxWidth = Math.max(maxWidth, width);
        }
        return (int) maxWidth;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        for (ReplacementSpan span : spans) {
            span.updateDrawState(ds);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        super.updateMeasureState(p);
        for (ReplacementSpan span : spans) {
            span.updateMeasureState(p);
        }
    }
}
