/*
 * A Drawable that paints a tooltip from a background, a content drawable and an optional arrow,
 * and serves as its own fluent TooltipBuilder. onBoundsChange lays the parts out inside the
 * bounds, and draw paints them under a shared Transformation. With animation on, show runs a
 * ValueAnimator from 0 to 1 and dismiss runs it from 1 to 0, and each frame feeds animationEffect
 * into that Transformation and the parts' alpha. The end of a hide run, recognised by its
 * duration, hides the drawable and notifies the hide listener. Results that the content reports
 * through onResult go to finishCallback.
 */
package ui.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anim.AnimationEffect;

public class TooltipDrawable extends Drawable implements TooltipBuilder, HitTestable,
        ValueAnimator.AnimatorUpdateListener,ValueCallback<ContentDrawable> {

    public ContentDrawable content;
    /**
     * Receives this tooltip, not the content, when the current content reports a result. release
     * clears it.
     */
    public ValueCallback finishCallback;
    public Drawable backgroundDrawable;
    public boolean animated = true;
    public long showDuration = DEFAULT_SHOW_DURATION_MS;
    public long hideDuration = DEFAULT_HIDE_DURATION_MS;
    /**
     * Set when an animated dismiss starts and reset only by show. It blocks a second dismiss while
     * the hide animation runs.
     */
    public boolean dismissing = false;
    /**
     * Each dismiss overwrites this from its argument, and it is read when the hide completes, so
     * the last dismiss decides whether the listener is told.
     */
    public boolean notifyOnHide = true;
    public OnHideListener onHideListener;
    public OnShowListener showListener;
    public Drawable arrowDrawable;
    public Rect padding;
    public ValueAnimator animator;
    public AnimationEffect animationEffect;
    /**
     * Identity until the first frame of an animated show or hide. Its matrix is applied in draw,
     * and its alpha is copied to the parts on each frame.
     */
    public Transformation transformation;
    public @SideDef int arrowSide;
    /**
     * Measured in pixels from the top edge of the bounds for LEFT and RIGHT arrows, and from the
     * left edge for TOP and BOTTOM arrows.
     */
    public int arrowOffset;
    public float offsetX;
    public float offsetY;

    /**
     * Scheduled by hideAfter and unscheduled by dismiss and release.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public TooltipDrawable() {
        // createContent runs inside this constructor, so an override sees its own subclass fields
        // still uninitialised. The content is then told to report results to this drawable.
        content = createContent();
        content.setResultCallback(this);
        padding = new Rect();
        transformation = new Transformation();
    }

    public ContentDrawable createContent() {
        return new ContentDrawable();
    }

    public final void notifyOnHide() {
        if(!notifyOnHide) return;
        if(onHideListener != null) onHideListener.onHide(this);
    }

    public void notifyShowListener() {
        if(showListener != null) showListener.onShow();
    }

    public void release() {
        // Detaches auto-hide and the finish and hide callbacks; showListener and visibility are
        // left as they are.
        unscheduleSelf(autoHideRunnable);
        finishCallback = null;
        onHideListener = null;
        if(content != null) {
            content.setResultCallback(null);
        }
    }

    @Override
    public void onResult(ContentDrawable content) {
        if(content == this.content) {
            notifyFinished();
        }
    }

    public void setFinishCallback(ValueCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public TooltipBuilder setAnimationEffect(AnimationEffect animationEffect) {
        this.animationEffect = animationEffect;
        return this;
    }

    @Override
    public TooltipBuilder setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        invalidateSelf();
        return this;
    }

    @Override
    public TooltipBuilder dismiss(boolean notify) {
        // Returns early when already hidden or in the middle of a hide, so the hide listener fires
        // once per hide.
        if(!isVisible() || dismissing) return this;
        notifyOnHide = notify;
        unscheduleSelf(autoHideRunnable);
        // When animated, the tooltip stays visible until the hide animation ends, and then its end
        // listener hides and notifies. Otherwise it is hidden and notified at once.
        if(animated) {
            setupAnimator(false);
            dismissing = true;
            animator.start();
        } else {
            setVisible(false, false);
            notifyOnHide();
        }
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if(!isVisible()) return;
        canvas.save();
        // The transformation is applied first and then the offset, so the animation matrix also
        // scales or moves the offset. The arrow is painted last, on top of background and content.
        canvas.concat(transformation.getMatrix());
        canvas.translate(offsetX, offsetY);
        if (backgroundDrawable != null) backgroundDrawable.draw(canvas);
        if (content != null) content.draw(canvas);
        if (arrowDrawable != null) arrowDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public TooltipBuilder setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    @Override
    public TooltipBuilder hideAfter(long delayInMillis) {
        // scheduleSelf takes an absolute uptime, so a 3000 ms delay at uptime 50,000 runs at
        // 53,000. Zero or negative delays schedule nothing.
        if(delayInMillis > 0) {
            scheduleSelf(autoHideRunnable, delayInMillis + SystemClock.uptimeMillis());
        }
        return this;
    }

    @Override
    public int getIntrinsicHeight() {
        // Example: content 40 high, padding 8 top and bottom, and a 6-pixel arrow on TOP give 62.
        // A LEFT or RIGHT arrow adds nothing to the height.
        int height = content.getIntrinsicHeight() + padding.top +  padding.bottom;
        switch (arrowSide) {
            case Side.TOP:
            case Side.BOTTOM:
                height += getArrowHeight();
                break;
        }
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        int width = content.getIntrinsicWidth() + padding.left +  padding.right;
        switch (arrowSide) {
            case Side.LEFT:
            case Side.RIGHT:
                width += getArrowWidth();
                break;
        }
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public TooltipBuilder setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
        return this;
    }

    @Override
    public TooltipBuilder hide() {
        return dismiss(true);
    }

    @Override
    public TooltipBuilder setArrowSide(int side) {
        //noinspection ResourceType
        arrowSide = side;
        // Only invalidates. The arrow and content are not re-laid out for the new side until the
        // bounds change again.
        invalidateSelf();
        return this;
    }

    @Override
    public boolean isShowing() {
        return this.isVisible();
    }

    @Override
    public TooltipBuilder setContentFlag(boolean draw) {
        content.setContentFlag(draw);
        invalidateSelf();
        return this;
    }

    @Override
    public TooltipBuilder setOffset(float dx, float dy) {
        // Used only in draw. Bounds, layout and containsPoint ignore this offset.
        this.offsetX = dx;
        this.offsetY = dy;
        invalidateSelf();
        return this;
    }

    @Override
    public TooltipBuilder setContentRadius(float contentRadius) {
        content.setRadius(contentRadius);
        invalidateSelf();
        return this;
    }

    @Override
    public TooltipBuilder setArrowDrawable(Drawable arrowDrawable) {
        this.arrowDrawable = arrowDrawable;
        invalidateSelf();
        return this;
    }

    @Override
    public TooltipBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    @Override
    public TooltipBuilder setText(CharSequence text) {
        if (text != null) {
            content.setText(text);
        } else {
            content.setText(null);
        }
        invalidateSelf();
        return this;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Without an effect, frames change nothing visible, though a hide still completes through
        // the end listener.
        if(animationEffect != null) {
            float fraction = (float) animator.getAnimatedValue();
            animationEffect.apply(fraction, transformation);
            // Effect alpha from 0 to 1 becomes 0 to 255 for all parts; for example, 0.5 gives 127
            // after truncation.
            setAlpha((int) (transformation.getAlpha() * 255));
            invalidateSelf();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        int w = bounds.width();
        int h = bounds.height();
        int cWidth = content.getIntrinsicWidth();
        int cHeight = content.getIntrinsicHeight();
        int aWidth = arrowDrawable != null ? arrowDrawable.getIntrinsicWidth() : 0;
        int aHeight = arrowDrawable != null ? arrowDrawable.getIntrinsicHeight() : 0;
        // Start with the bounds minus padding. The arrow case below then subtracts the arrow's
        // size along the side it sits on.
        w = w - padding.left - padding.right;
        h = h - padding.top - padding.bottom;

        Rect tmp = new Rect(bounds);
        // LEFT and TOP move the content origin past the arrow. RIGHT and BOTTOM only shrink the
        // space, since content is anchored at the left and top.
        switch (arrowSide) {
            case Side.NONE:
            default:
                // No side, or an unknown value, collapses the arrow to an empty rectangle.
                if(arrowDrawable != null) arrowDrawable.setBounds(0,0,0,0);
                break;
            case Side.LEFT:
                if(arrowDrawable != null) {
                    int arrowTop = tmp.top + arrowOffset;
                    arrowDrawable.setBounds(tmp.left, arrowTop, tmp.left + aWidth, arrowTop + aHeight);
                }
                tmp.left += aWidth;
                w -= aWidth;
                break;
            case Side.TOP:
                if(arrowDrawable != null) {
                    int arrowLeft = tmp.left + arrowOffset;
                    arrowDrawable.setBounds(arrowLeft, tmp.top, arrowLeft + aWidth, tmp.top + aHeight);
                }
                tmp.top += aHeight;
                h -= aHeight;
                break;
            case Side.RIGHT:
                if(arrowDrawable != null) {
                    int arrowTop = tmp.top + arrowOffset;
                    arrowDrawable.setBounds(tmp.right - aWidth, arrowTop, tmp.right, arrowTop + aHeight);
                }
                w -= aWidth;
                break;
            case Side.BOTTOM:
                if(arrowDrawable != null) {
                    int arrowLeft = tmp.left + arrowOffset;
                    arrowDrawable.setBounds(arrowLeft, tmp.bottom - aHeight, arrowLeft + aWidth, tmp.bottom);
                }
                h -= aHeight;
                break;
        }
        // Width is capped at the content's intrinsic width when that is positive, and otherwise
        // fills the space. Height is always capped at the intrinsic height. Example: bounds
        // 200x100, padding 10 all round, a 12x6 arrow on TOP and content 150x30 give a space of
        // 180x74, and the content is placed as 150x30 at left+10, top+16.
        w = cWidth > 0 ? Math.min(cWidth, w) : w;
        h = Math.min(cHeight, h);
        tmp.left += padding.left;
        tmp.top += padding.top;
        tmp.right = tmp.left + w;
        tmp.bottom = tmp.top + h;
        content.setBounds(tmp);
        // The background wraps content plus padding but not the arrow; in the example above it is
        // 170x50, starting 6 below the top.
        tmp.left -= padding.left;
        tmp.top -= padding.top;
        tmp.right += padding.right;
        tmp.bottom += padding.bottom;
        if(backgroundDrawable != null) backgroundDrawable.setBounds(tmp);
    }

    @Override
    public TooltipBuilder setContentColor(@ColorInt int color) {
        content.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Fractions are truncated. The whole bounds count, including the arrow, and draw's offset
        // and transformation do not.
        return getBounds().contains((int) x, (int) y);
    }

    @Override
    public TooltipBuilder setArrowOffset(int offset) {
        arrowOffset = offset;
        Rect bounds = getBounds();
        // With empty bounds the offset is only stored and applied at the next bounds change.
        if(!bounds.isEmpty()) {
            onBoundsChange(bounds);
            invalidateSelf();
        }
        return this;
    }

    @Override
    public TooltipBuilder setPadding(int l, int t, int r, int b) {
        // Stored only. The layout picks it up at the next bounds change, and the intrinsic sizes
        // on their next query.
        padding.set(l, t, r, b);
        return this;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if(backgroundDrawable != null) backgroundDrawable.setAlpha(alpha);
        if(content != null) content.setAlpha(alpha);
        if(arrowDrawable != null) arrowDrawable.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if(backgroundDrawable != null) backgroundDrawable.setColorFilter(colorFilter);
        if(content != null) content.setColorFilter(colorFilter);
        if(arrowDrawable != null) arrowDrawable.setColorFilter(colorFilter);
    }

    @Override
    public TooltipBuilder show() {
        // Made visible at once; with animation off there is no fade. The show listener is told
        // once showing has started.
        setVisible(true, false);
        // Cleared so that an earlier animated hide cannot block a dismiss after this show.
        dismissing = false;
        if(animated) {
            setupAnimator(true);
            // Reset to identity so the first frame does not start from the last hide's matrix and
            // alpha.
            transformation.clear();
            animator.start();
        }
        notifyShowListener();
        return this;
    }

    @Override
    public TooltipBuilder setDurations(long showDuration, long hideDuration) {
        // The end listener tells hide from show by duration alone, so equal values are split: 200
        // and 200 become 200 and 201.
        if(showDuration == hideDuration) hideDuration++;
        this.showDuration = showDuration;
        this.hideDuration = hideDuration;
        return this;
    }

    public int getArrowHeight() {
        return arrowDrawable != null ? arrowDrawable.getIntrinsicHeight() : 0;
    }

    public int getArrowWidth() {
        return arrowDrawable != null ? arrowDrawable.getIntrinsicWidth() : 0;
    }

    /**
     * The animator is created once with both listeners, and a null interpolator makes it run
     * linearly. Each later call only resets the duration and range.
     */
    public final void setupAnimator(boolean isIn) {
        if(animator == null) {
            animator = new ValueAnimator();
            animator.setInterpolator(null);
            animator.addUpdateListener(this);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    long duration = animation.getDuration();
                    // A show run has showDuration, which differs from hideDuration by default and
                    // after setDurations, so only hide runs end in hiding here.
                    if(duration == hideDuration) {
                        setVisible(false, false);
                        notifyOnHide();
                    }
                }
            });
        }
        if(isIn) {
            animator.setDuration(showDuration).setFloatValues(0f, 1f);
        } else {
            animator.setDuration(hideDuration).setFloatValues(1f, 0f);
        }
    }

    public void notifyFinished() {
        if(finishCallback != null) {
            finishCallback.onResult(this);
        }
    }
}
