/*
 * Reads the GifTextView styled attributes once, at construction, and keeps them as fixed values.
 * With no size set, gifSize is 0, and gifOffset defaults to 1.
 */
package app.common4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.talvetra.miraimind.R;

/** The GifTextView attributes of a layout: a fixed emotion size, or a scale of the text size. */
public class GifTextAttributes {

    private final int gifSize;
    private final float gifOffset;

    public GifTextAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GifTextView, defStyleAttr, defStyleRes);
        gifSize = array.getDimensionPixelSize(R.styleable.GifTextView_gtv_gif_size, 0);
        gifOffset = array.getFloat(R.styleable.GifTextView_gtv_gif_offset, 1f);
        // recycle must come after the last read, because the TypedArray cannot be used after it.
        array.recycle();
    }

    public int getGifSize() {
        return gifSize;
    }

    public float getGifOffset() {
        return gifOffset;
    }
}
