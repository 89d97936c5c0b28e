package measure;

import android.view.View.MeasureSpec;

/**
 * Works out a size of a fixed width-to-height ratio from a view's measure specs: the width comes
 * from its spec and the height follows, unless only the height is fixed, in which case the width
 * follows the height.
 */
public class AspectRatioHelper {

    private final double ratio;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioHelper(double ratio) {
        this.ratio = ratio;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredHeight = height;
            measuredWidth = (int) Math.round(height * ratio);
        } else {
            measuredWidth = width;
            measuredHeight = (int) Math.round(width / ratio);
        }
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
