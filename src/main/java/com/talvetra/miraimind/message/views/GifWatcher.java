/*
 * Span and text watcher that keeps every EmotionSpan in a text wired to one Drawable.Callback,
 * such as a GifTextView, which passes itself. An added span gets the callback, a removed span
 * loses it, and afterTextChanged stretches this watcher over the whole text again so that later
 * span changes are still reported.
 */
package com.talvetra.miraimind.message.views;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;

import app.common4.GifSpanHelper;

import com.talvetra.mmutil.log.Log4Android;

/**
 * 处理Gif动画的帧回调
 */
public class GifWatcher implements SpanWatcher, TextWatcher {
    public Drawable.Callback callback;

    public GifWatcher(Drawable.Callback callback) {
        this.callback = callback;
    }

    /**
     * The logged message is the action, the text and the callback's class name, separated by
     * spaces.
     */
    public final void log(String action, CharSequence text) {
        Log4Android.getInstance().logMessage(action + " " + text + " " + callback.getClass().getSimpleName());
    }

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
        if (what instanceof EmotionSpan) {
            ((EmotionSpan) what).setCallback(callback);
        }
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        if (what instanceof EmotionSpan) {
            ((EmotionSpan) what).setCallback(null);
        }
        // After any removal, every remaining gif span that GifSpanHelper reports is given the
        // callback again.
        EmotionSpan[] spans = GifSpanHelper.getGifSpans(text);
        for (EmotionSpan span : spans) {
            if (span != null) {
                span.setCallback(callback);
            }
        }
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        attachWatcher(s);
    }

    public void attachWatcher(Spannable s) {
        if (s != null) {
            // The range is inclusive on both ends so it grows with inserted text, and priority 100
            // in the priority bits orders it ahead of lower-priority spans. Setting the span again
            // only moves the existing span.
            s.setSpan(this, 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
        }
    }

}
