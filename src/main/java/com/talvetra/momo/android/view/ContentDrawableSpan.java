/*
 * Span that replaces its text range with a drawable loaded lazily by a subclass. getCachedDrawable
 * loads the drawable once and attaches the weakly held host view as its callback. setView may be
 * called before or after the load. getSize takes the width from the drawable's bounds, so
 * subclasses must set bounds before returning the drawable. draw centres it vertically between the
 * line's top and bottom.
 */
package com.talvetra.momo.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A span that shows a drawable in place of its text (an emotion, an icon). Subclasses load the
 * drawable; it is kept once loaded and drawn centred on the line. The host view, when set, is the
 * drawable's callback so that an animated drawable redraws it.
 */
public abstract class ContentDrawableSpan extends ReplacementSpan {

    public final int spanType;
    private Drawable cachedDrawable;
    /**
     * Held weakly, so the span does not keep the view alive.
     */
    private WeakReference<View> viewRef;

    public ContentDrawableSpan(int spanType) {
        this.spanType = spanType;
    }

    public abstract Drawable loadDrawable();

    public void setView(View view) {
        viewRef = new WeakReference<>(view);
        Drawable drawable = getCachedDrawable();
        if (drawable != null) {
            drawable.setCallback(view);
        }
    }

    public Drawable getCachedDrawable() {
        if (cachedDrawable == null) {
            // A null result is not cached, so every later call tries loading again.
            cachedDrawable = loadDrawable();
            View view = viewRef != null ? viewRef.get() : null;
            if (cachedDrawable != null && view != null) {
                cachedDrawable.setCallback(view);
            }
        }
        return cachedDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();
        // The width is bounds.right, so a drawable with empty bounds takes no space. fm is left
        // unchanged, so the line height still comes from the text.
        return drawable != null ? drawable.getBounds().right : 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        if (drawable == null) {
            return;
        }
        Rect bounds = drawable.getBounds();
        canvas.save();
        // Centres the drawable vertically. For example, top 0, bottom 40 and a 30-pixel-high
        // drawable move it down by 5.
        canvas.translate(x, top + ((bottom - top) - bounds.height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
