/*
 * Remembers the background drawable resource id declared on a view so it can be re-applied on
 * refresh; both attribute loading and the setter end by calling refresh.
 */
package app.skin.helper;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.talvetra.skinlib.R;

public class SkinBackgroundHelper extends SkinHelper {
    public final View view;
    public int backgroundResId = noResId;

    public SkinBackgroundHelper( View view ) {
        this.view = view;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinBackgroundHelper, defStyleAttr, 0);

        try {
            // Only overwrite when the attribute is present, so a view without android:background
            // keeps noResId (0) or a value set earlier through the setter.
            if (typedArray.hasValue(R.styleable.SkinBackgroundHelper_android_background)) {
                backgroundResId = typedArray.getResourceId(R.styleable.SkinBackgroundHelper_android_background, noResId);
            }
        } finally {
            typedArray.recycle();
        }

        refresh();
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        refresh();
    }

}
