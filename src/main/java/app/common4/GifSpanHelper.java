/*
 * Static helpers that tie EmotionSpan drawables to a TextView. resetSpans prepares text before it
 * is shown, attachDrawable answers a drawable's redraw request for that view, and
 * clearDrawableCallbacks detaches the spans from their callback. The spans call back the view, and
 * one GifWatcher span is attached to the rebuilt text.
 */
package app.common4;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.talvetra.miraimind.message.views.EmotionSpan;
import com.talvetra.miraimind.message.views.GifWatcher;

/** Keeps the animated emotion spans of a text view tied to the view that shows them. */
public final class GifSpanHelper {

    private GifSpanHelper() {
    }

    public static EmotionSpan[] getGifSpans(Spanned text) {
        // Null text gives an empty array, so callers can loop without a null check.
        return text == null ? new EmotionSpan[0] : text.getSpans(0, text.length(), EmotionSpan.class);
    }

    /** Redraws the view when the drawable is one of its emotion spans'; false when it is not. */
    public static boolean attachDrawable(TextView view, Drawable drawable) {
        CharSequence text = view.getText();
        if (text instanceof Spanned) {
            for (EmotionSpan span : getGifSpans((Spanned) text)) {
                // Compared by identity: only the exact drawable object held by a span counts.
                if (span.drawable == drawable) {
                    view.invalidate();
                    return true;
                }
            }
        }
        return false;
    }

    public static void clearDrawableCallbacks(Spannable text) {
        for (EmotionSpan span : getGifSpans(text)) {
            span.setCallback(null);
        }
    }

    /** A copy of the text whose emotion spans call back the view, covered by the watcher alone. */
    public static CharSequence resetSpans(TextView view, GifWatcher watcher, CharSequence text) {
        // The builder is a new copy of the text, but it holds the same span objects, so
        // setCallback below also affects spans still in the caller's text.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Old watchers are removed first, so repeated resets never leave two watchers on one text.
        for (GifWatcher old : builder.getSpans(0, builder.length(), GifWatcher.class)) {
            builder.removeSpan(old);
        }
        for (EmotionSpan span : getGifSpans(builder)) {
            span.setCallback(view);
        }
        watcher.attachWatcher(builder);
        return builder;
    }
}
