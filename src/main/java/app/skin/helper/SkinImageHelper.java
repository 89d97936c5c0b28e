/*
 * Keeps an ImageView's direction and drawable in step with the skin's RTL setting. loadAttributes
 * reads android:src, an optional srcRtl drawable and a srcReverse flag, then refresh sets the
 * directions and swaps between the two drawables. flipCanvas lets the view mirror its drawing in
 * RTL without a second image. Failures in both runtime paths are logged rather than thrown.
 */
package app.skin.helper;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talvetra.skinlib.R;

import app.log.Logger;
import app.skin.SkinManager;

public class SkinImageHelper extends SkinHelper {
    public final static String TAG = "h";

    public final ImageView view;
    public int srcResId = noResId;
    public int srcRtlResId = noResId;
    public boolean srcReverse = false;

    public SkinImageHelper( ImageView imageView ) {
        view = imageView;
    }

    @Override
    public void refresh() {
        try {
            if (SkinManager.getInstance().isRtl()) {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                view.setTextDirection(View.TEXT_DIRECTION_RTL);
                // The image is only swapped when an RTL drawable was declared; otherwise the view
                // keeps whatever src it already shows.
                if (srcRtlResId != noResId) {
                    view.setImageResource(srcRtlResId);
                }
            } else {
                view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                view.setTextDirection(View.TEXT_DIRECTION_LTR);
                // Uses the same check as the RTL branch: switching back to srcResId only happens
                // when an RTL variant exists, restoring the original image after an RTL pass.
                if (srcRtlResId != noResId) {
                    view.setImageResource(srcResId);
                }
            }
        }
        catch (Exception e) {
            Logger.warn(e.toString());
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;

        try {
            a = view.getContext().obtainStyledAttributes(attrs, R.styleable.SkinCompatImageHelper, defStyleAttr, 0);
            srcResId = a.getResourceId(R.styleable.SkinCompatImageHelper_android_src, noResId);
            srcRtlResId = a.getResourceId(R.styleable.SkinCompatImageHelper_srcRtl, noResId);
            srcReverse = a.getBoolean(R.styleable.SkinCompatImageHelper_srcReverse, false);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        refresh();
    }

    // Mirrors the canvas horizontally in RTL when srcReverse is set
    public void flipCanvas(Canvas canvas) {
        try {
            if (SkinManager.getInstance().isRtl() && srcReverse && view != null) {
                // Example: a 200x100 view scales around (100, 50), so a point at x=20 is drawn at
                // x=180 while y is unchanged.
                canvas.scale(-1, 1, view.getWidth() / 2f, view.getHeight() / 2f);
            }
        }
        catch (Exception e) {
            Logger.error( e );
        }
    }
}
