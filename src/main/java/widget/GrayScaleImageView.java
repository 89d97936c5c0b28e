/*
 * An ImageView that can draw bitmap images desaturated to grey with one saturation-zero colour
 * filter. The flag comes from the useGray attribute or from setUseGrayScale. While the flag is on,
 * setImageDrawable applies the filter to each incoming BitmapDrawable.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvetra.momo.android.R;

public class GrayScaleImageView extends ImageView {

    /**
     * Colour filter with saturation 0, built once in the constructor and applied to drawables
     * rather than to the view itself.
     */
    public ColorMatrixColorFilter mGrayFilter;
    public boolean mUseGrayScale;

    public GrayScaleImageView(Context context) {
        this(context, null);
    }

    public GrayScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GrayScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.GrayScaleImageView, 0, 0);
            mUseGrayScale = typedArray.getBoolean(R.styleable.GrayScaleImageView_useGray, false);
            typedArray.recycle();
        }
        initGrayFilter();
        // A drawable set while the super constructor ran was not filtered, because mUseGrayScale
        // was still false then, so it is handled here.
        Drawable d = getDrawable();
        if (mUseGrayScale && d instanceof BitmapDrawable) {
            d.setColorFilter(mGrayFilter);
        }
    }

    private void initGrayFilter() {
        ColorMatrix mColorMatrix = new ColorMatrix();
        mColorMatrix.setSaturation(0.0f);
        mGrayFilter = new ColorMatrixColorFilter(mColorMatrix);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        if (mUseGrayScale && d != null && (d instanceof BitmapDrawable)) {
            // mGrayFilter is null only before initGrayFilter has run in the constructor.
            if (mGrayFilter != null) {
                d.setColorFilter(mGrayFilter);
            }
        }
        super.setImageDrawable(d);
    }

    public void setUseGrayScale(boolean useGrayScale) {
        if (mUseGrayScale == useGrayScale) {
            return;
        }
        mUseGrayScale = useGrayScale;
        // Unlike setImageDrawable, this toggles the filter on the current drawable whatever its
        // type; turning the flag off passes null to remove the filter.
        if (getDrawable() != null && mGrayFilter != null) {
            if (useGrayScale) {
                getDrawable().setColorFilter(mGrayFilter);
            } else {
                getDrawable().setColorFilter(null);
            }
            invalidate();
        }
    }
}
