/*
 * A text view whose glyphs are painted with a horizontal gradient that an animator slides across
 * the text, producing a moving highlight. On the first usable size change it builds an animated
 * gradient three gradient-widths long, a static gradient in the text colour, a shader matrix and a
 * ValueAnimator. Each animation update stores translateX and invalidates, and onDraw shifts the
 * gradient by that amount. The animating flag picks which gradient the text paint uses and whether
 * the animator runs, while attach, detach and visibility changes start or cancel it. Colours,
 * style and width are read only when the gradients are built.
 */
package widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.android.R;

public class ShimmerTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Stays 0 until the first usable size. onSizeChanged builds the gradients only while this is
     * 0, so that setup runs once per view.
     */
    public int gradientWidth = 0;
    /**
     * Current shift of animGradient in pixels, from 0 to 2 * gradientWidth, written by
     * updateListener.
     */
    public int translateX = 0;
    public ValueAnimator animator;

    public Paint paint;

    public LinearGradient staticGradient;
    public LinearGradient animGradient;
    public Matrix shaderMatrix;
    /**
     * Defaults to true, so the shimmer starts as soon as the view is sized.
     */
    public boolean animating = true;

    public boolean needClearAnim = false;

    public int startColor = 0xFFFF2D55;
    public int endColor = 0xFFFF9DDD;

    public int repeatCount = ValueAnimator.INFINITE;
    public int eachDuration = 1500;
    /**
     * Applied by setInterval as the start delay of an existing animator.
     */
    public int interval;
    /**
     * Matched against ShimmerStyle values to choose the gradient's colour stops.
     */
    public int style = 0;
    /**
     * Fraction of the measured width used as the base gradient width before it is widened by half.
     */
    public double shimmerWidthRatio = 1;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();


    /**
     * Built without attributes, the view keeps the field defaults above.
     */
    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public final void readAttributes(AttributeSet attributeSet, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.GradientTextView, defStyle, 0);
        startColor = a.getColor(R.styleable.GradientTextView_startColor, 0xFFFF2D55);
        endColor = a.getColor(R.styleable.GradientTextView_endColor, 0xFFFF9DDD);
        repeatCount = a.getInteger(R.styleable.GradientTextView_repeatCount, ValueAnimator.INFINITE);
        eachDuration = a.getInteger(R.styleable.GradientTextView_eachDuration, 1500);
        // The style number is read from the lightWidth attribute.
        style = a.getInteger(R.styleable.GradientTextView_lightWidth, 0);
        shimmerWidthRatio = a.getFloat(R.styleable.GradientTextView_shimmer_width, 1);
    }

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs when the animator ends. With a finite repeatCount and needClearAnim set, the
            // text switches to the static gradient after the last run.
            if (needClearAnim) {
                setAnimating(false);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator is built with ofInt, so the animated value is an Integer.
            translateX = (Integer) animation.getAnimatedValue();
            invalidate();
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        //shimmer
        if (animating && shaderMatrix != null) {
            shaderMatrix.setTranslate(translateX, 0);
            animGradient.setLocalMatrix(shaderMatrix);
        }
        super.onDraw(canvas);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (gradientWidth == 0) {
            // Worked example: a measured width of 200 with ratio 1 gives 200, which is widened by
            // half to 300. The gradient then spans -600 to 300, and the animator runs from 0 to
            // 600.
            gradientWidth = (int) (getMeasuredWidth() * shimmerWidthRatio);
            if (gradientWidth <= 0) {
                return;
            }
            gradientWidth = gradientWidth + (int) (0.5f * gradientWidth);
            paint = getPaint();

            // Each style places the endColor band in the middle of the gradient, and CLAMP extends
            // startColor beyond its ends. With width 300 and NORMAL, the band covers -258 to -123
            // at translation 0, left of the text. At translation 600 it covers 342 to 477, past
            // the right edge, so each run sweeps it fully across. THIN uses hard stops at 0.45 and
            // 0.55 for a narrow, sharp band.
            if (style == ShimmerStyle.NORMAL.getValue()) {
                animGradient = new LinearGradient(gradientWidth * -2, 0, gradientWidth, 0, new int[]{startColor, startColor, endColor, endColor, startColor, startColor}, new float[]{0, 0.24f, 0.38f, 0.53f, 0.76f, 1}, Shader.TileMode.CLAMP);
            } else if (style == ShimmerStyle.THIN.getValue()) {
                animGradient = new LinearGradient(gradientWidth * -2, 0, gradientWidth, 0, new int[]{startColor, startColor, endColor, endColor, startColor, startColor}, new float[]{0, 0.45f, 0.45f, 0.55f, 0.55f, 1}, Shader.TileMode.CLAMP);
            } else if (style == ShimmerStyle.THIN_LAYER.getValue()) {
                animGradient = new LinearGradient(gradientWidth * -2, 0, gradientWidth, 0, new int[]{startColor, startColor, endColor, endColor, startColor, startColor}, new float[]{0, 0.24f, 0.46f, 0.54f, 0.76f, 1}, Shader.TileMode.CLAMP);
            }

            // Both stops are the text's default colour, so this shader draws the text as if it had
            // no gradient.
            staticGradient = new LinearGradient(0, 0, gradientWidth, 0,
                    new int[]{getTextColors().getDefaultColor(), getTextColors().getDefaultColor()},
                    new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            // The shader is set on the text paint, which the superclass uses for every glyph.
            if (animating) {
                paint.setShader(animGradient);
            } else {
                paint.setShader(staticGradient);
            }
            shaderMatrix = new Matrix();
            invalidate();
            // Any earlier animator is cancelled so that only one drives translateX.
            if (animator != null) {
                animator.cancel();
            }
            // Travelling twice the width carries the band across the whole text before RESTART
            // returns it to 0.
            animator = ValueAnimator.ofInt(0, gradientWidth * 2);
            animator.addUpdateListener(updateListener);
            animator.addListener(animatorListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(eachDuration);
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(ValueAnimator.RESTART);
            if (animating) {
                animator.start();
            }
        }
    }

    public void setAnimating(final boolean animating) {
        // If no animator exists yet, the new flag is still stored, and onSizeChanged later chooses
        // the gradient and whether to start from it.
        if (this.animating == animating) {
            return;
        }
        this.animating = animating;
        if (animator == null) {
            Log4Android.getInstance().log("animator == null");
            return;
        }
        // The shader swap and the animator start or cancel happen on a later pass of the view's
        // message queue, not during this call.
        post(new Runnable() {
            @Override
            public void run() {
                if (paint == null) {
                    return;
                }
                if (!animating) {
                    paint.setShader(staticGradient);
                    animator.cancel();
                    invalidate();
                } else {
                    paint.setShader(animGradient);
                    animator.start();
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating && animator != null) {
            // Cancelling first makes each attach restart the sweep from 0.
            animator.cancel();
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animating && animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animator != null) {
            // A visible view runs the animator only when animating and not already started; every
            // other case cancels it.
            if (visibility == VISIBLE) {
                if (animating) {
                    if (!animator.isStarted()) {
                        animator.start();
                    }
                } else {
                    animator.cancel();
                }
            } else {
                animator.cancel();
            }
        }
    }


    //-------------------------------- getter and setter

    public void setShimmerColor(int endColor) {
        // The text colour becomes the base colour. The new pair takes effect only if set before
        // the gradients are built.
        this.endColor = endColor;
        this.startColor = getTextColors().getDefaultColor();
    }


    public boolean getIsAnim() {
        return animating;
    }

    /**
     * 设置最后一次重复动画是否要清除动画
     */
    public void setNeedClearAnim(boolean needClearAnim) {
        this.needClearAnim = needClearAnim;
    }

    public void setEachDuration(int duration) {
        eachDuration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public int getEachDuration() {
        return eachDuration;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
        if (animator != null) {
            animator.setRepeatCount(count);
        }
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getShimmerColor() {
        return endColor;
    }

    public void setInterpolatorView(Interpolator interpolatorView) {
        this.interpolator = interpolatorView;
        if (animator != null) {
            animator.setInterpolator(interpolatorView);
        }
    }

    public Interpolator getInterpolatorType() {
        return interpolator;
    }

    public void setInterval(int interval) {
        this.interval = interval;
        if (animator != null) {
            animator.setStartDelay(interval);
        }
    }

    public int getInterval() {
        return interval;
    }

    public void setShimmerWidth(double widthRatio) {
        // The ratio is stored as a third of the argument, and getShimmerWidth multiplies it back.
        // setShimmerWidth(1.5) stores 0.5, so a 200-pixel view gets a base width of 100, widened
        // to 150.
        this.shimmerWidthRatio = widthRatio / 3;
    }

    public double getShimmerWidth() {
        return shimmerWidthRatio * 3;
    }

    /**
     * Numeric codes compared with style, which is read from the lightWidth attribute.
     */
    public enum ShimmerStyle {
        NORMAL(0),
        THIN(1),
        THIN_LAYER(2);

        public int value;

        ShimmerStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

}
