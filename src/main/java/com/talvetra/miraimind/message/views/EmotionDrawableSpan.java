/*
 * A distinct ImageSpan subclass, so emotion icons can be looked up or removed by type apart from
 * other image spans.
 */
package com.talvetra.miraimind.message.views;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A still emotion icon shown in place of its tag text, aligned to the text's bottom unless told otherwise. */
public class EmotionDrawableSpan extends ImageSpan {

    public EmotionDrawableSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * verticalAlignment takes ImageSpan's alignment constants, such as ALIGN_BASELINE.
     */
    public EmotionDrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
