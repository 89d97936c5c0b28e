/*
 * Draws a filled background circle and a ring, or a solid disc, centered in its bounds, and
 * animates the ring color between two colors. setBounds sets the center and the outer radius,
 * while the inner radius comes from styled attributes or INSIDE_RADIUS_PROPERTY. prepareAnimation
 * hands out one AnimatorBuilder around a single shared ValueAnimator that runs 0..255. Each update
 * maps that value through ColorRange.colorAt to a ring color and redraws. The background is
 * painted before the ring, so the ring sits on top.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.Interpolator;

import com.talvetra.momo.android.R;

public class PromptViewModel extends Drawable {



    /**
     * Default length in milliseconds of the color animator; AnimatorBuilder.setDuration can
     * replace it.
     */
    public static final int ANIMATION_DURATION = 1000;

    // 动画属性更新器， 内环半径
    public static final Property<PromptViewModel, Float> INSIDE_RADIUS_PROPERTY
            = new Property<PromptViewModel, Float>(Float.class, "InsideRadiusProperty") {
        @Override
        public Float get(PromptViewModel object) {
            return object.getInsideRadius();
        }

        @Override
        public void set(PromptViewModel object, Float value) {
            object.setInsideRadius(value);
            object.invalidateSelf();
        }
    };

    // 背景半径
    public float backRadius;
    // 内环半径
    public float insideRadius;
    // 外环半径
    public float ringRadius;
    // 背景颜色
    public int backColor;
    // 圆环颜色
    public int ringColor;
    /**
     * Created in initPaints and filled in by setBounds, so it must exist before the first
     * setBounds call.
     */
    public PointF center;
    // 画笔
    public Paint paint;
    /**
     * Null until the first prepareAnimation; updateListener uses it, and that listener is attached
     * only after this range is built.
     */
    public ColorRange colorRange;
    // 是否绘制背景
    public boolean drawBack = true;
    // 是否绘制圆环
    public boolean drawRing = true;

    /**
     * One animator reused by every builder call; its listeners and settings build up across calls.
     */
    public ValueAnimator animator;
    public AnimatorBuilder builder;


    // 色彩过度范围
    public static class ColorRange {

        public int startColor;
        public int endColor;
        /**
         * Per-channel end minus start, possibly negative, computed once in setColors so colorAt
         * only scales them.
         */
        public int alphaDelta;
        public int redDelta;
        public int greenDelta;
        public int blueDelta;

        public ColorRange(int startColor, int endColor) {
            setColors(startColor, endColor);
        }

        /**
         * Maps 0..255 to a blend, clamping out-of-range input; 0 and 255 return the stored colors
         * directly. With start red 0 and end red 200, ratio 128 gives progress 0.502 and red 0 +
         * (int) 100.4 = 100; each channel is truncated toward zero.
         */
        public int colorAt(int ratio) {
            if (ratio < 0) {
                ratio = 0;
            }
            if (ratio > 255) {
                ratio = 255;
            }

            if (ratio == 0) {
                return startColor;
            } else if (ratio == 255) {
                return endColor;
            }

            float progress = ratio / 255.0F;
            int alpha = Color.alpha(startColor) + (int) (progress * alphaDelta);
            int red = Color.red(startColor) + (int) (progress * redDelta);
            int green = Color.green(startColor) + (int) (progress * greenDelta);
            int blue = Color.blue(startColor) + (int) (progress * blueDelta);

            return Color.argb(alpha, red, green, blue);

        }


        /**
         * Recomputes all four deltas so later colorAt calls blend between the new pair.
         */
        public void setColors(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
            alphaDelta = Color.alpha(endColor) - Color.alpha(startColor);
            redDelta = Color.red(endColor) - Color.red(startColor);
            greenDelta = Color.green(endColor) - Color.green(startColor);
            blueDelta = Color.blue(endColor) - Color.blue(startColor);
        }
    }


    // 色彩过度动画监听器
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int delta = (int) animation.getAnimatedValue();
            setRingColor(colorRange.colorAt(delta));
            invalidateSelf();
        }
    };

    /**
     * Unlike attribute readers that accept a missing theme, this one calls the theme at once, so a
     * non-null theme is required. Attributes from an rd_style reference are applied first and
     * direct attributes after, so direct ones win.
     */
    public PromptViewModel(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initPaints();

        // 获取自定义属性
        TypedArray value = theme.obtainStyledAttributes(attrs, R.styleable.RingDrawable, defStyleAttr, defStyleRes);
        // 取得样式资源中的属性
        int styleId = value.getResourceId(R.styleable.RingDrawable_rd_style, -1);
        TypedArray a = null;
        if (styleId != -1) {
            a = theme.obtainStyledAttributes(styleId, R.styleable.RingDrawable);
        }

        // 应用属性
        applyAttributes(a);
        applyAttributes(value);
    }


    /**
     * Center and radii come from setBounds; before it, all are 0 and nothing visible is drawn.
     */
    @Override
    public void draw(Canvas canvas) {

        if (drawBack) {
            paint.setColor(backColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(center.x, center.y, backRadius, paint);
        }

        if (drawRing) {
            paint.setColor(ringColor);
            // An inner radius of 0 means a solid disc of the outer radius.
            if (insideRadius == 0) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(center.x, center.y, ringRadius, paint);
            } else if (ringRadius > insideRadius) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ringRadius - insideRadius);
                float middleRadius = (ringRadius / 2F) + (insideRadius / 2F);
                canvas.drawCircle(center.x, center.y, middleRadius, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                float ringStroke = (insideRadius - ringRadius) / 2F;
                paint.setStrokeWidth(ringStroke);
                float middleRadius = insideRadius - (ringStroke / 2F);
                canvas.drawCircle(center.x, center.y, middleRadius, paint);
            }
        }
    }





    public int getBackColor() {
        return backColor;
    }

    public float getBackRadius() {
        return backRadius;
    }

    /**
     * The first call builds the builder and its range; later calls only change the colors and
     * return the same builder, whose animator still has any listeners added earlier.
     */
    public AnimatorBuilder prepareAnimation(int startColor, int endColor) {
        if (builder == null) {
            builder = new AnimatorBuilder(startColor, endColor);
        } else {
            colorRange.setColors(startColor, endColor);
        }
        return builder;
    }

    public float getInsideRadius() {
        return insideRadius;
    }

    public float getRingRadius() {
        return ringRadius;
    }

    public int getRingColor() {
        return ringColor;
    }

    /**
     * Must run before setBounds or draw, which use the paint and the center point.
     */
    public final void initPaints() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        center = new PointF();
    }



    /**
     * Only attributes that were set are read; the outer and background radii always come from
     * setBounds. getDimensionPixelOffset truncates the inner radius to whole pixels. The array is
     * recycled here.
     */
    public final void applyAttributes(TypedArray a) {
        if (a == null) {
            return;
        }
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.RingDrawable_rd_ring_color) {
                setRingColor(a.getColor(index, ringColor));
            } else if (index == R.styleable.RingDrawable_rd_back_color) {
                setBackColor(a.getColor(index, backColor));
            } else if (index == R.styleable.RingDrawable_rd_inside_ring_radius) {
                setInsideRadius(a.getDimensionPixelOffset(index, (int)insideRadius));
            } else if (index == R.styleable.RingDrawable_rd_draw_back) {
                setDrawBack(a.getBoolean(index, drawBack));
            } else if (index == R.styleable.RingDrawable_rd_draw_ring) {
                setDrawRing(a.getBoolean(index, drawRing));
            }
        }

        a.recycle();
    }

    public boolean isDrawBack() {
        return drawBack;
    }

    public boolean isDrawRing() {
        return drawRing;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setBackRadius(float backRadius) {
        this.backRadius = backRadius;
    }

    public void setDrawBack(boolean drawBack) {
        this.drawBack = drawBack;
    }

    public void setDrawRing(boolean drawRing) {
        this.drawRing = drawRing;
    }

    @Override
    public void setAlpha(int alpha) {
        // Changes only the ring color's alpha; the next color animation update replaces ringColor
        // entirely.
        this.ringColor = Color.argb(alpha, Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor));
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        ringRadius = Math.min((right - left) / 2.0F, (bottom - top) / 2.0F);
        backRadius = ringRadius;
        center.set((left + right) / 2F, (top + bottom) / 2F);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void setInsideRadius(float insideRadius) {
        this.insideRadius = insideRadius;
    }

    public void setRingRadius(float ringRadius) {
        this.ringRadius = ringRadius;
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    /**
     * The Animator builder to build style color animate.
     */
    public class AnimatorBuilder {

        /**
         * Writes the enclosing drawable's fields. The animator is created once with the update
         * listener and default duration; its 0..255 range is set again on each construction.
         */
        public AnimatorBuilder(int startColor, int endColor) {
            if (colorRange == null) {
                colorRange = new ColorRange(startColor, endColor);
            } else {
                colorRange.setColors(startColor, endColor);
            }


            if (animator == null) {
                animator = new ValueAnimator();
                animator.addUpdateListener(updateListener);
                animator.setDuration(ANIMATION_DURATION);
            }

            animator.setIntValues(0, 255);
        }



        /**
         * Listeners accumulate on the shared animator and are never removed here.
         */
        public AnimatorBuilder addListener(Animator.AnimatorListener listener) {
            animator.addListener(listener);
            return this;
        }

        /**
         * The builder does not start the animator; the caller starts the returned animator.
         */
        public Animator getAnimator() {
            return animator;
        }

        public AnimatorBuilder setDuration(long duration) {
            animator.setDuration(duration);
            return this;
        }

        /**
         * Applies to the shared animator, so it stays in effect for later prepareAnimation calls.
         */
        public AnimatorBuilder setInterpolator(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }
    }

}
