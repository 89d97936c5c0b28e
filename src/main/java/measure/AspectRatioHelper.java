/*
 * Call measure with a view's two measure specs, then read the two getters. The results stay as
 * they are until the next measure call.
 */
package measure;

import android.view.View.MeasureSpec;

/**
 * Measures a size that keeps a fixed width-to-height ratio: the height follows the given width, or
 * the width follows the height when only the height is given.
 */
public class AspectRatioHelper {
    private final double aspectRatio;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioHelper(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width is derived from height only when width is UNSPECIFIED and height is not; every
        // other case keeps the width spec's size and derives the height from it. Example with
        // ratio 1.5: a height of 200 gives a width of 300, and a width of 300 gives a height of
        // 200.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = (int) Math.round(height * aspectRatio);
        } else {
            height = (int) Math.round(width / aspectRatio);
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
