/*
 * Draws text filled with a LinearGradient, placed by the alignment logic it inherits. The static
 * helpers wrap content in a SpannableStringBuilder with one GradientSpan over all of it, for
 * either a TextView (wrapped in a TextViewHost) or any SpanHost. The fluent setters set colors,
 * positions and mode before the span is drawn.
 */
package app.textspan;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.spanhost.SpanHost;
import app.spanview.TextViewHost;

public class GradientSpan extends AlignedTextSpan {

    public static SpannableStringBuilder applyToView(TextView textView,
                                                     CharSequence content,
                                                     int[] colors,
                                                     float[] positions,
                                                     int side) {
        return applyToHost(new TextViewHost(textView), content, colors, positions, side);
    }

    public static SpannableStringBuilder applyToHost(SpanHost host,
                                                     CharSequence content,
                                                     int[] colors,
                                                     float[] positions,
                                                     int side) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the builder outside the
        // span.
        builder.setSpan(
                new GradientSpan(host)
                        .setColors(colors)
                        .setMode(side)
                        .setPositions(positions),
                0,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return builder;
    }

    public static final int MODE_REPEAT = 0;
    public static final int MODE_MIRROR = 1;

    /**
     * Both arrays go straight into LinearGradient, which needs at least two colors; a null
     * positions array spaces the colors evenly.
     */
    public int[] colors;
    public float[] positions;
    /**
     * Defaults to 0, which is MODE_REPEAT. Any value other than MODE_MIRROR takes the horizontal
     * branch.
     */
    public int mode;

    public GradientSpan(SpanHost host) {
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
        Shader shader;
        // Vertical gradient over one line's font height, starting at top. With metrics top -30 and
        // bottom 8 it runs 38 pixels down from the line top and mirrors beyond that.
        if (mode == MODE_MIRROR) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float height = (fm.bottom - fm.top);
            shader = new LinearGradient(0, top, 0, top + height,
                    colors, positions, Shader.TileMode.MIRROR);
        } else {
            // Horizontal gradient from the aligned x across the text width. Drawn at x 20 with
            // width 100, it covers 20 to 120 and repeats outside that range.
            shader = new LinearGradient(x, 0, x + textWidth, 0,
                    colors, positions, Shader.TileMode.REPEAT);
        }
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
    }

    public GradientSpan setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public GradientSpan setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public GradientSpan setPositions(float[] positions) {
        this.positions = positions;
        return this;
    }

}
