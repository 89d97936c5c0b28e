/*
 * Image view that plays an alpha fade from 0 to 1 with a decelerating curve whenever a non-null
 * bitmap or drawable is set and fadeInDuration is positive. It also reports its size once through
 * OnSizeAvailableListener. A listener given before the first changed layout is held and called
 * from onLayout. A listener given after that is called at once with the current width and height.
 */
package app.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.talvetra.momo.android.R;

/**
 * 图片View 支持淡入动画
 */

public class SmartImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Read from XML in init; the one-argument constructor skips init, so views built in code keep
     * 0 and never fade unless the field is set directly.
     */
    public int fadeInDuration = 0;
    public OnSizeAvailableListener sizeListener = null;
    /**
     * Cleared by the first onLayout whose changed flag is true; from then on setSizeListener calls
     * back immediately instead of storing.
     */
    public boolean awaitingLayout = true;

    public static void fadeIn(View v, int fadeInDurationMillis) {
        if (v != null) {
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(fadeInDurationMillis);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            v.startAnimation(fadeIn);
        }
    }

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Synchronized so the check of awaitingLayout and the store or immediate call happen together
     * with respect to other synchronized callers.
     */
    public synchronized void setSizeListener(final OnSizeAvailableListener l) {
        if (l == null)
            return;

        if (awaitingLayout) {
            // Only one pending listener is kept; a second call before layout replaces the first,
            // which is then never called.
            sizeListener = l;
        } else {
            sizeListener = null;
            l.onSizeAvailable(getWidth(), getHeight());
        }
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SmartImageView);

        fadeInDuration = styledAttrs.getInteger(R.styleable.SmartImageView_fadeInDuration, 0);

        styledAttrs.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A layout pass with changed false leaves the view waiting, so the listener fires on the
        // first pass that actually changes the bounds, and only once because it is nulled
        // afterwards.
        if (changed && awaitingLayout) {
            awaitingLayout = false;

            if (sizeListener != null) {
                sizeListener.onSizeAvailable(getWidth(), getHeight());
                sizeListener = null;
            }
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap != null && fadeInDuration > 0) {
            fadeIn(this, fadeInDuration);
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null && fadeInDuration > 0) {
            fadeIn(this, fadeInDuration);
        }
    }

    public interface OnSizeAvailableListener {
        void onSizeAvailable(int width, int height);
    }
}
