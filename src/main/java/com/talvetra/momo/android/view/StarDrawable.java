/*
 * Drawable that draws starCount rounded bars spaced evenly around the center of its bounds, like
 * rays. Two values drive the animation: offset, the gap beyond innerRadius, and starLength, the
 * bar length. Both are animated by ObjectAnimators through StarProperty. setBounds fixes the
 * center, the outer radius and the circular clip path. getAnimator builds an AnimatorSet on first
 * use and rebuilds it when a duration setter has marked it dirty.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;

import androidx.annotation.ColorInt;

import com.talvetra.momo.android.R;

public class StarDrawable extends Drawable {

    public static final int FULL_CIRCLE_DEGREES = 360;

    /**
     * The names given here must match the switch cases in StarProperty.get and set.
     */
    public static final StarProperty STAR_LENGTH_PROPERTY = new StarProperty("StarLength");

    public static final StarProperty OFFSET_PROPERTY = new StarProperty("Offset");

    @ColorInt
    public int starColor;

    public Point center;

    public int innerRadius;

    public int outerRadius;

    public int maxStarLength;

    public int offsetDuration;

    public int starWidth;

    public int starCount;

    public Paint paint;

    public Path circlePath;

    public Animator animator;

    public int offset;

    /**
     * Whole degrees between neighbouring bars, set by updateAngleStep.
     */
    public int angleStep;

    public int starLength;

    public boolean drawStar;

    /**
     * Set by the duration setters so that the next getAnimator call rebuilds the set.
     */
    public boolean animatorDirty;

    public boolean needClip;

    public RectF starBounds;

    public int starLengthDuration;

    public StarDrawable() {
        offsetDuration = 500;
        starLengthDuration = 500;
        drawStar = true;
        offset = 0;
        animatorDirty = false;
        needClip = false;
        initPaints();
    }

    public StarDrawable(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        drawStar = true;
        offset = 0;
        offsetDuration = 500;
        starLengthDuration = 500;
        animatorDirty = false;
        needClip = false;
        initPaints();

        if (theme != null && attrs != null) {
            TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.StarDrawable, defStyleAttr, defStyleRes);
            // -1 means no sd_style attribute was given.
            int styleResId = a.getResourceId(R.styleable.StarDrawable_sd_style, -1);
            TypedArray styleAttrs = null;

            if (styleResId != -1) {
                styleAttrs = theme.obtainStyledAttributes(styleResId, R.styleable.StarDrawable);
            }
            // The style is applied first and the direct attributes second, so attributes set
            // directly override the style.
            applyAttributes(styleAttrs);
            applyAttributes(a);
        }
    }

    public final void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePath = new Path();
        center = new Point();
        starBounds = new RectF();
    }

    /**
     * Each attribute goes through its public setter. A null array is ignored; a non-null one is
     * recycled afterwards and must not be used again.
     */
    public final void applyAttributes(TypedArray a) {
        if (a != null) {
            for (int i = 0, N = a.getIndexCount(); i < N; ++i) {
                int attr = a.getIndex(i);

                if (attr == R.styleable.StarDrawable_sd_draw_star) {
                    setDrawStar(a.getBoolean(attr, drawStar));
                } else if (attr == R.styleable.StarDrawable_sd_min_radiu) {
                    setInnerRadius(a.getDimensionPixelOffset(attr, innerRadius));
                } else if (attr == R.styleable.StarDrawable_sd_star_color) {
                    setStarColor(a.getColor(attr, starColor));
                } else if (attr == R.styleable.StarDrawable_sd_star_count) {
                    setStarCount(a.getInt(attr, starCount));
                } else if (attr == R.styleable.StarDrawable_sd_star_width) {
                    setStarWidth(a.getDimensionPixelOffset(attr, starWidth));
                } else if (attr == R.styleable.StarDrawable_sd_star_max_length) {
                    setMaxStarLength(a.getDimensionPixelOffset(attr, maxStarLength));
                } else if (attr == R.styleable.StarDrawable_sd_need_clip) {
                    setNeedClip(a.getBoolean(attr, needClip));
                }
            }
            a.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawStar) {
            paint.setColor(starColor);

            updateStarBounds();

            canvas.save();

            // The canvas is clipped to the outer circle only when needClip is set and
            // RoundRectUtils.checkHardwareAcceleration returns true. From API 28 on, clipPath no
            // longer accepts Region.Op.REPLACE, so those versions use the plain intersecting clip.
            if (needClip && circlePath != null && RoundRectUtils.checkHardwareAcceleration(canvas)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    canvas.clipPath(circlePath);
                } else {
                    canvas.clipPath(circlePath, Region.Op.REPLACE);
                }
            }
            // The first bar points straight up without rotation. Each later bar adds another
            // angleStep, and the rotations build up on the canvas until restore.
            for (int i = 0; i < starCount; i++) {
                if (i > 0 && angleStep > 0) {
                    canvas.rotate(angleStep, center.x, center.y);
                }
                // Every bar reuses the same starBounds; only the canvas rotation differs between
                // them.
                canvas.drawRoundRect(starBounds, starWidth, starWidth, paint);
            }
            canvas.restore();
        }
    }

    /**
     * draw the outer ring, the inner ring and the offset ring as outlines
     */
    public final void drawDebugCircles(Canvas canvas) {
        // Leaves the shared paint in stroke style with width 2; draw resets only the color.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(center.x, center.y, outerRadius, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(center.x, center.y, innerRadius, paint);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(center.x, center.y, (float) innerRadius + offset, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Replaces any earlier alpha stored in starColor.
        this.starColor = Color.argb(alpha, Color.red(starColor), Color.green(starColor), Color.blue(starColor));
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (paint != null && colorFilter != null) {
            paint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return Color.alpha(starColor);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        Rect bounds = getBounds();
        this.center.set(bounds.centerX(), bounds.centerY());
        // The outer radius is half the smaller side. Example: bounds of 200×120 give center (100,
        // 60) and outer radius 60.
        setOuterRadius(Math.min(bounds.width(), bounds.height()) >> 1);
    }

    public final void updateStarBounds() {
        int centerX = center.x;
        // The vertical place comes from center.y. For example, center y 100, inner 20, offset 10
        // and length 30 give a bar from y 40 to 70.
        float top = center.y - (innerRadius + offset + starLength);

        // Halving with >> 1 drops the remainder, so a width of 5 gives a bar 4 wide, from x−2 to
        // x+2.
        starBounds.set(centerX - (starWidth >> 1), top, centerX + (starWidth >> 1), top + starLength);
    }

    /**
     * set radus of the inner ring
     */
    public void setInnerRadius(int radius) {
        this.innerRadius = radius;
    }

    public int getInnerRadius() {
        return innerRadius;
    }

    /**
     * set radus of the outer ring
     */
    public void setOuterRadius(int radius) {
        this.outerRadius = radius;
        this.circlePath.reset();
        // Uses the current center, so setBounds must set center before calling this.
        this.circlePath.addCircle(center.x, center.y, radius, Path.Direction.CCW);
    }

    public int getOuterRadius() {
        return outerRadius;
    }

    /**
     * set max length of the star
     */
    public void setMaxStarLength(int length) {
        this.maxStarLength = length;
    }

    public int getMaxStarLength() {
        return maxStarLength;
    }

    public void setStarWidth(int width) {
        this.starWidth = width;
    }

    public int getStarWidth() {
        return starWidth;
    }

    public void setStarColor(@ColorInt int color) {
        this.starColor = color;
        invalidateSelf();
    }

    public void setDrawStar(boolean should) {
        this.drawStar = should;
        invalidateSelf();
    }

    public boolean isDrawStar() {
        return drawStar;
    }

    public void setStarCount(int count) {
        this.starCount = count;
        // The angle step is recomputed on every count change.
        updateAngleStep();
    }

    public final void updateAngleStep() {
        // Integer division: 7 bars give 51° each, which covers 357° and leaves 3° more space after
        // the last bar. A count of 0 throws ArithmeticException.
        this.angleStep = FULL_CIRCLE_DEGREES / starCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setNeedClip(boolean needClip) {
        this.needClip = needClip;
    }

    /**
     * set duration for offset animation
     *
     * @param duration for offset animation
     */
    public void setOffsetDuration(int duration) {
        this.offsetDuration = duration;
        this.animatorDirty = true;
    }

    /**
     * set duration for star length animation
     *
     * @param duration for star length animation
     */
    public void setStarLengthDuration(int duration) {
        this.starLengthDuration = duration;
        this.animatorDirty = true;
    }

    /**
     * The offset end (outerRadius − innerRadius) and maxStarLength are read when the set is built.
     * Only the duration setters mark it dirty, so later changes to the radii or the length do not
     * rebuild an existing set.
     */
    public final void buildAnimator() {
        if (animator == null || animatorDirty) {

            ObjectAnimator offsetA = ObjectAnimator.ofInt(this, OFFSET_PROPERTY, 0, outerRadius - innerRadius).setDuration(offsetDuration);
            // Length goes 0 → max → 0 while offset moves outward over its own duration. Example:
            // inner 20, outer 60, max 30 move the offset from 0 to 40, and with equal durations
            // the length peaks at 30 at the midpoint.
            ObjectAnimator lengthA = ObjectAnimator.ofInt(this, STAR_LENGTH_PROPERTY, 0, maxStarLength, 0).setDuration(starLengthDuration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(offsetA, lengthA);
            animator = animatorSet;

            animatorDirty = false;
        }
    }

    public Animator getAnimator() {
        buildAnimator();

        return animator;
    }

    /**
     * cancel animator
     */
    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            // end() jumps the animators to their final values: length 0 and offset outerRadius −
            // innerRadius.
            animator.end();
        }
    }

    public void setStarLength(int starLength) {
        this.starLength = starLength;
        invalidateSelf();
    }

    public int getStarLength() {
        return starLength;
    }

    public void setOffset(int value) {
        this.offset = value;
        invalidateSelf();
    }

    public int getOffset() {
        return this.offset;
    }

    /**
     * reset offset and star length to 0
     */
    public void resetOffsets() {
        // Fields are set directly instead of through the setters, so no invalidateSelf is issued.
        offset = 0;
        starLength = 0;
    }

    /**
     * Dispatches on the property name. A null, empty or unknown name makes get return null and set
     * do nothing.
     */
    public static final class StarProperty extends Property<StarDrawable, Integer> {

        public StarProperty(String name) {
            super(Integer.class, name);
        }

        @Override
        public Integer get(StarDrawable drawable) {
            Integer result = null;
            String name = getName();

            if (name == null || name.isEmpty()) {
                return null;
            }

            switch (name) {
                case "StarLength":
                    result = drawable.getStarLength();
                    break;
                case "Offset":
                    result = drawable.getOffset();
                    break;
                default:
                    break;
            }
            return result;
        }

        @Override
        public void set(StarDrawable drawable, Integer v) {
            String name = getName();

            if (name == null || name.isEmpty()) {
                return;
            }

            switch (name) {
                case "StarLength":
                    drawable.setStarLength(v);
                    break;
                case "Offset":
                    drawable.setOffset(v);
                    break;
                default:
                    break;
            }
        }
    }

}
