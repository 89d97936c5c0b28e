/*
 * Content drawable that wraps its text with a StaticLayout as wide as the current bounds. The
 * layout is built lazily. The first draw after text is set only builds it and calls
 * notifyContentChanged, and later draws paint it clipped and shifted to the bounds. Intrinsic size
 * comes from the built layout, otherwise from the base class.
 */
package ui.tooltip;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class TextContentDrawable extends ContentDrawable {

    public StaticLayout layout;

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (TextUtils.isEmpty(text)) return;
        Rect bounds = getBounds();
        if(layout == null) {
            layout = new StaticLayout(text, paint, bounds.width(), Layout.Alignment.ALIGN_NORMAL,
                    1.0f, 0.0f, false);
            notifyContentChanged();
        } else {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.translate(bounds.left, bounds.top);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return layout == null ? super.getIntrinsicHeight() : layout.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return layout == null ? super.getIntrinsicWidth() : (int)getMaxLineWidth();
    }

    @Override
    public void setText(CharSequence text) {
        if(isSameText(this.text, text)) return;
        // Null text drops the layout and notifies at once. New non-null text only invalidates, and
        // the change is reported when the next draw builds the layout.
        if(text == null) {
            this.text = null;
            layout = null;
            notifyContentChanged();
            invalidateSelf();
        } else {
            this.text = text;
            layout = null;
            invalidateSelf();
        }
    }

    public final float getMaxLineWidth() {
        float maxWidth = 0.0f;
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            maxWidth = Math.max(layout.getLineWidth(i), maxWidth);
        }
        return maxWidth;
    }
}
