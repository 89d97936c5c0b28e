/*
 * Single-line text view that scrolls overflowing text as a marquee. Its isFocused override reports
 * the focused field instead of real input focus, so the text view treats it as focused without it
 * holding focus. Clicks reapply the marquee ellipsize and redraw.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;

public class MarqueeTextView extends EmoteTextView implements View.OnClickListener {

    /**
     * Value returned by isFocused; it is false only while the superclass attach runs.
     */
    public boolean focused = true;

    public MarqueeTextView(Context paramContext) {
        super(paramContext);
        setupMarquee();
    }

    public MarqueeTextView(Context paramContext,
                           AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setupMarquee();
    }

    public MarqueeTextView(Context paramContext,
                           AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setupMarquee();
    }

    public final void setupMarquee() {
        setLines(1);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setHorizontallyScrolling(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setOnClickListener(this);
    }

    @Override
    public boolean isFocused() {
        return focused;
    }


    @Override
    public void onAttachedToWindow() {
        // The superclass attach sees the view as unfocused; once it returns, the view reads as
        // focused again.
        this.focused = false;
        super.onAttachedToWindow();
        this.focused = true;
    }

    @Override
    @MATInstrumented
    public void onClick(View v) {
        // The click is reported to the tracking helper first; then the marquee ellipsize is set
        // again and the view is invalidated so it redraws.
        AutoTrackerHelper.onViewClick(v);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        invalidate();
    }

}
