/*
 * TextView that keeps ApngDrawable emotion spans animating. Every setText forces an editable
 * buffer and passes the text through GifSpanHelper.resetSpans with a GifWatcher bound to this
 * view, and the same watcher is registered as a text listener so that edits keep it attached.
 * Frame scheduling for an ApngDrawable is posted on the view's own message queue, invalidations go
 * to GifSpanHelper first, and drawable callbacks are cleared when the view leaves the window.
 */
package com.talvetra.miraimind.message.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.util.AttributeSet;

import app.apng.ApngDrawable;
import app.common4.GifSpanHelper;
import app.common4.GifTextAttributes;

import com.dd.base.weight.BaseTextView;

/**
 * 支持gif的 TextView
 */
@SuppressLint("AppCompatCustomView")
public class GifTextView extends BaseTextView {

    /**
     * A positive gifSize fixes the span size; otherwise getGifSize scales the text size by
     * gifScale.
     */
    public int gifSize = 0;
    public float gifScale = 1;
    public GifWatcher spanWatcher;

    public GifTextView(Context context) {
        this(context, null);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // setText can run during superclass construction and create the watcher then; spanWatcher
        // has no initializer, so that instance survives and is reused here.
        if (spanWatcher == null) {
            spanWatcher = new GifWatcher(this);
        }
        addTextChangedListener(spanWatcher);

        GifTextAttributes attributes = new GifTextAttributes(context, attrs, defStyleAttr, 0);
        gifSize = attributes.getGifSize();
        gifScale = attributes.getGifOffset();
    }

    public int getGifSize() {
        if (gifSize > 0) {
            return gifSize;
        }
        // Example: a text size of 42 px with a scale of 1.2 gives 50.
        return Math.round(getTextSize() * gifScale);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        if (!GifSpanHelper.attachDrawable(this, drawable)) {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            CharSequence content = getText();
            if (content instanceof Spannable) {
                // Detaching the callbacks stops the spans from driving this view after it is
                // removed; any exception here is swallowed.
                GifSpanHelper.clearDrawableCallbacks((Spannable) content);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who instanceof ApngDrawable) {
            // Converts the absolute uptime into a delay: a when of now plus 16 posts the runnable
            // 16 ms later.
            postDelayed(what, when - SystemClock.uptimeMillis());
        } else {
            super.scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // EDITABLE is forced so that spans and the watcher can be attached and edited in place.
        type = BufferType.EDITABLE;
        if (spanWatcher == null) {
            spanWatcher = new GifWatcher(this);
        }
        text = GifSpanHelper.resetSpans(this, spanWatcher, text);
        super.setText(text, type);
    }

}
