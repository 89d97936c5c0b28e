/*
 * Draws a touch ripple as a Drawable: a full-area background tint plus a circle that grows from
 * the touch point, optionally clipped to a circle. attachToView builds it from styled attributes
 * and reads the host size on the first pre-draw. It keeps the host in a weak reference so
 * invalidateSelf redraws that view. handleTouchEvent drives it: a down starts the radius animator
 * and the background fade-in, a move re-centers through clampCoordinate, and an up or cancel runs
 * exitRipple's combined expand-and-fade set. Each animator is built on first use and reused, and
 * every start path first calls cancelAnimations so that earlier animators stop writing radius and
 * alpha.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.MotionEventCompat;

import com.talvetra.momo.android.R;

import java.lang.ref.WeakReference;

/**
 * 波纹效果对象
 */
public class ModelItem extends Drawable {

    // 波纹扩散最大半径值
    public int maxRadius;
    // 波纹当前半径值
    public float radius;
    // 波纹扩散最小半径值
    public float minRadius = 10;
    // 波纹中心点x坐标值
    public float centerX;
    // 波纹中心点y坐标值
    public float centerY;
    // 波纹透明度值
    public int rippleAlpha = 255;
    // 波纹背景色透明度值
    public int backgroundAlpha;
    // 宿主View的宽度
    public int width;
    // 宿主View的高度
    public int height;
    // 波纹动画
    public AnimatorSet animatorSet;
    /**
     * rippleAnimator runs the radius from minRadius to maxRadius for both start paths.
     * expandAnimator, fadeAnimator and alphaAnimator are the children of animatorSet, which runs
     * on exit. backgroundAnimator fades the background in.
     */
    public ValueAnimator rippleAnimator;
    public ValueAnimator expandAnimator;
    public ValueAnimator fadeAnimator;
    public ValueAnimator alphaAnimator;
    public ValueAnimator backgroundAnimator;
    /**
     * startListener is attached to rippleAnimator only when that animator is first created, so a
     * listener set after the first start is not attached to it.
     */
    public Animator.AnimatorListener startListener;
    public Animator.AnimatorListener endListener;
    // 波纹画笔
    public Paint ripplePaint;
    // 波纹背景画笔
    public Paint backgroundPaint;
    // 波纹状态
    public boolean rippleVisible = true;
    /**
     * These two flags gate the background and circle steps in draw; when enabled is false, draw
     * returns without painting anything.
     */
    public boolean backgroundVisible = false;
    public boolean enabled = true;
    // 触摸状态
    public boolean touchActive = true;
    // 波纹颜色色值
    public int rippleColor = 0xFF888888;
    // 触摸点移出View范围时是否取消波纹
    public boolean cancelWhenOutside = true;
    // 波纹背景色
    public int backgroundColor = 0xFFCCCCCC;
    // 波纹扩散速度
    public int rippleSpeed = 5;
    // 波纹中心点可移动范围比例
    public float offsetScale = 0.7f;
    // View轮廓裁剪路径
    public Path clipPath;
    // 波纹宿主View的引用
    public WeakReference<View> hostView;

    // 波纹扩散时长的分子，除以扩散速度得到时长
    public static final int MAX_SPEED_NUMERATOR = 10000;
    // 波纹退出时的扩散距离
    public static final int EXPAND_DISTANCE = 700;
    // 触摸点超出View边界该距离时关闭波纹
    public static final int CANCEL_MARGIN = 30;
    // 快速关闭波纹时的时长
    public static final int FADE_OUT_DURATION = 300;
    // 显示波纹背景色动画时间
    public static final int BACKGROUND_FADE_DURATION = 500;
    // 中心点超出可移动范围时每次移动的步长
    public static final int STEP_SIZE = 2;

    /**
     * With a null context no attributes are read, so only the paints are created and the field
     * defaults stay.
     */
    public ModelItem() {
        this(null, null);
    }

    /**
     * 自动应用该Drawable
     * 可用于View背景
     */
    public static ModelItem attachTo(View v) {
        return attachTo(v, null);
    }

    public static ModelItem attachTo(View v, AttributeSet attrs) {
        return attachTo(v, attrs, 0);
    }

    /**
     * Both shorter overloads end here with defStyleRes 0.
     */
    public static ModelItem attachTo(View v, AttributeSet attrs, int defStyleAttr) {
        return attachToView(v, attrs, defStyleAttr, 0);
    }

    public static ModelItem attachToView(final View v, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // 创建波纹配置对象
        final ModelItem ripple = new ModelItem(v.getContext(), attrs, defStyleAttr, defStyleRes);

        // Measured size is known only after layout, so the view is measured on the first pre-draw,
        // the maximum radius is set there unless already configured, and the listener then removes itself.
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before doing anything, so it runs once. A maxRadius
                // already above 0, for example from rpd_max_radius, is kept and only the size is
                // read; otherwise maxRadius becomes the larger side, e.g. 300x120 gives 300.
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                // 设置波纹效果最大显示范围
                if (ripple.maxRadius > 0) ripple.measureView(v);
                else ripple.updateMaxRadius(v);
                return true;
            }
        });
        // Held weakly so the drawable does not keep the view alive; invalidateSelf redraws through
        // this reference while the view exists.
        ripple.hostView = new WeakReference<>(v);
        // 宿主View设为可点击
        v.setClickable(true);
        return ripple;
    }

    /**
     * Needs a measured view; before layout both sizes are 0 and maxRadius becomes 0.
     */
    public void updateMaxRadius(View v) {
        measureView(v);
        maxRadius = Math.max(width, height);
    }

    /**
     * Shared by rippleAnimator and expandAnimator, so both feed their values through setRadius and
     * its clamping.
     */
    public final ValueAnimator.AnimatorUpdateListener radiusUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float delta = (float) animation.getAnimatedValue();
            setRadius(delta);
        }
    };

    /**
     * Used by fadeAnimator during exit to lower the circle's alpha from 255 to 0.
     */
    public final ValueAnimator.AnimatorUpdateListener rippleAlphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int delta = (int) animation.getAnimatedValue();
            setRippleAlpha(delta);
        }
    };

    /**
     * Shared by the background fade-in and the exit's background fade-out.
     */
    public final ValueAnimator.AnimatorUpdateListener backgroundAlphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int delta = (int) animation.getAnimatedValue();
            setBackgroundAlpha(delta);
        }
    };

    /**
     * 设置最小波纹
     */
    public void setMinRadius(float min){
        // Negative values become 0; the value is the start of rippleAnimator's range.
        this.minRadius = min < 0 ? 0 : min;
    }

    /**
     * 设置波纹可影响范围
     */
    public void setOffsetScale(float scale) {
        // Values outside 0..1 are ignored and the previous scale stays; 1 turns off the center
        // clamping in clampCoordinate.
        if (scale < 0 || scale > 1) return; // borders
        this.offsetScale = scale;
    }

    /**
     * 设置波纹扩散范围
     */
    public void setRadius(float radius) {
        // The radius is clamped to 0..maxRadius. On exit the expand range can run 700 px past the
        // current radius, e.g. 200 to 900 with maxRadius 300, so the drawn circle stops growing at
        // 300.
        if (radius < 0) radius = 0;
        if (radius > maxRadius) radius = maxRadius;
        this.radius = radius;
        if (radius > 0) {
            // The gradient has the same color at both ends, so it fills the circle with
            // rippleColor; a new gradient is built on each update so it follows the current
            // center.
            RadialGradient radialGradient = new RadialGradient(centerX, centerY, maxRadius,
                    rippleColor, rippleColor, Shader.TileMode.MIRROR);
            ripplePaint.setShader(radialGradient);
        }
        invalidateSelf();
    }

    /**
     * 设置波纹颜色透明度
     */
    public void setRippleAlpha(int rippleAlpha) {
        // No range check; the value goes to the paint unchanged.
        this.rippleAlpha = rippleAlpha;
        ripplePaint.setAlpha(rippleAlpha);
        invalidateSelf();
    }

    /**
     * 开启波纹动画时的监听器
     */
    public void setStartListener(Animator.AnimatorListener listener) {
        this.startListener = listener;
    }

    /**
     * 设置波纹扩散速率
     */
    public void setRippleSpeed(int speed) {
        // Speed is clamped to 1..10, and the start duration is 10000 / speed, so 5 gives 2000 ms,
        // 10 gives 1000 ms and 1 gives 10000 ms.
        if (speed < 1) speed = 1;
        if (speed > 10) speed = 10;
        rippleSpeed = speed;
    }

    /**
     * 读取宿主View的测量大小
     */
    public void measureView(View v) {
        width = v.getMeasuredWidth();
        height = v.getMeasuredHeight();
    }

    /**
     * 显示背景
     */
    public void showBackground() {
        // Cancelling a running fade-in fires its cancel listener, which drops the background to
        // alpha 0, so a restart always fades up from 0. The end value is taken from
        // backgroundColor's alpha when the animator is first built; later color changes do not
        // change it.
        if (backgroundAnimator != null) backgroundAnimator.cancel();
        if (backgroundAnimator == null) {
            backgroundAnimator = ValueAnimator.ofInt(0, Color.alpha(backgroundColor));
            backgroundAnimator.setInterpolator(new AccelerateInterpolator());
            backgroundAnimator.setDuration(BACKGROUND_FADE_DURATION);
            backgroundAnimator.addUpdateListener(backgroundAlphaUpdateListener);
            backgroundAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    setBackgroundAlpha(0);
                }
            });
        }
        backgroundAnimator.start();
    }

    /**
     * 波纹消失动画
     */
    public void exitRipple() {
        // If the background fade-in is still running, this cancel drops backgroundAlpha to 0
        // through its cancel listener before the exit fade starts.
        cancelAnimations();
        // Set after cancelAnimations, which clears both flags, so the exit stays visible while it
        // runs.
        rippleVisible = true;
        backgroundVisible = true;

        // The child animators are built once. The expand range follows the current radius on every
        // exit, while backgroundAlpha keeps the start value from the first exit.
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(radius, radius + EXPAND_DISTANCE);
            expandAnimator.addUpdateListener(radiusUpdateListener);
        }
        // The range is reset on each exit so the expansion starts from the radius the ripple has
        // reached.
        expandAnimator.setFloatValues(radius, radius + EXPAND_DISTANCE);

        if (fadeAnimator == null) {
            // The circle's alpha always fades from 255 to 0, whatever rippleAlpha was.
            fadeAnimator = ValueAnimator.ofInt(255, 0);
            fadeAnimator.addUpdateListener(rippleAlphaUpdateListener);
        }

        if (alphaAnimator == null) {
            alphaAnimator = ValueAnimator.ofInt(backgroundAlpha, 0);
            alphaAnimator.addUpdateListener(backgroundAlphaUpdateListener);
        }

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // The set's linear interpolator and 300 ms duration are applied to all three children,
            // replacing their own settings.
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(FADE_OUT_DURATION);

            // Cancelling an Animator also reports its end, so this reset also runs when a new
            // touch cuts an exit short. Resetting the center to 0 makes clampCoordinate snap the
            // next out-of-range coordinate to the band edge instead of stepping from an old value.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rippleVisible = false;
                    backgroundVisible = false;
                    radius = 0;
                    rippleAlpha = 255;
                    centerX = 0;
                    centerY = 0;
                }
            });
            // The children are bound once; later exits only update expandAnimator's range before
            // restarting.
            animatorSet.playTogether(expandAnimator, fadeAnimator, alphaAnimator);
        }
        animatorSet.start();
    }

    /**
     * 开始波纹，动画从中心点开始
     */
    public void startRipple() {
        // Grows from the current center without moving it.
        cancelAnimations();
        rippleVisible = true;
        backgroundVisible = true;

        // The exit fade leaves the paint alpha at 0 while its end listener resets only the field,
        // so the paint is restored here from rippleAlpha.
        ripplePaint.setAlpha(rippleAlpha);
        ripplePaint.setColor(rippleColor);

        if (rippleAnimator == null) {
            rippleAnimator = new ValueAnimator();
            rippleAnimator.setInterpolator(new LinearInterpolator());
            rippleAnimator.addUpdateListener(radiusUpdateListener);

            if (startListener != null) {
                rippleAnimator.addListener(startListener);
            }
        }

        // If maxRadius is still 0, the range runs from minRadius (10 by default) toward 0 and
        // setRadius clamps every value to 0, so no circle is drawn.
        rippleAnimator.setFloatValues(minRadius, maxRadius);
        // Integer division; speeds 3 and 7 give 3333 ms and 1428 ms.
        rippleAnimator.setDuration(MAX_SPEED_NUMERATOR / rippleSpeed);
        rippleAnimator.start();
    }


    /**
     * Same as startRipple, but the center first passes through clampCoordinate, so it may land
     * inside the allowed band instead of at x, y.
     */
    public void startRippleAt(float x, float y) {
        cancelAnimations();
        rippleVisible = true;
        backgroundVisible = true;

        setCenterX(x);
        setCenterY(y);

        ripplePaint.setAlpha(rippleAlpha);
        ripplePaint.setColor(rippleColor);

        if (rippleAnimator == null) {
            rippleAnimator = new ValueAnimator();
            rippleAnimator.setInterpolator(new LinearInterpolator());
            rippleAnimator.addUpdateListener(radiusUpdateListener);

            if (startListener != null) {
                rippleAnimator.addListener(startListener);
            }
        }

        rippleAnimator.setFloatValues(minRadius, maxRadius);
        rippleAnimator.setDuration(MAX_SPEED_NUMERATOR / rippleSpeed);
        rippleAnimator.start();
    }


    /**
     * Cancelling the exit set runs its end listener, which resets radius and center; both
     * visibility flags are cleared until the caller sets them again.
     */
    public void cancelAnimations() {
        if (rippleAnimator != null) rippleAnimator.cancel();
        if (animatorSet != null) animatorSet.cancel();
        if (backgroundAnimator != null) backgroundAnimator.cancel();
        rippleVisible = false;
        backgroundVisible = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!enabled) return;
        canvas.save();

        // Clipping applies only when setClipCircle has set a path and
        // RoundRectUtils.checkHardwareAcceleration returns true for this canvas.
        if (clipPath != null && RoundRectUtils.checkHardwareAcceleration(canvas)) {
            // From API 28, clip ops other than intersect and difference are not allowed, so the
            // one-argument form is used there and REPLACE only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                canvas.clipPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.REPLACE);
            }
        }

        if (backgroundVisible) {
            // setColor also sets the alpha, so backgroundAlpha is applied after it; drawPaint
            // fills the whole clip area.
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setAlpha(backgroundAlpha);
            canvas.drawPaint(backgroundPaint);
        }

        if (rippleVisible) {
            canvas.drawCircle(centerX, centerY, radius, ripplePaint);
        }

        canvas.restore();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }


    @Override
    public int getAlpha() {
        // Reports the alpha channel of rippleColor, which setAlpha changes, not the animated
        // rippleAlpha.
        return Color.alpha(rippleColor);
    }

    public int getRippleColor() {
        return rippleColor;
    }

    public int getRippleAlpha() {
        return rippleAlpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void invalidateSelf() {
        // Redraws the host directly while it is still alive; otherwise falls back to the Drawable
        // callback.
        if (hostView != null) {
            final View view = hostView.get();
            if (view != null) {
                view.invalidate();
                return;
            }
        }
        super.invalidateSelf();
    }

    public int getMaxRadius() {
        return maxRadius;
    }

    /**
     * When the raw coordinate goes more than 30 px past either edge, the exit runs and touchActive
     * is cleared, so handleTouchEvent ignores events until the next down; a value is still
     * returned. Otherwise the center is kept in a band around the middle. With bounds 200 and
     * scale 0.7, k = 100, margin = 70, and the band is 30..170. A coordinate of 10 with oldValue 0
     * gives 30; with oldValue 50 it gives 48, and each further out-of-band call moves it 2 px on
     * from its previous value.
     */
    public float clampCoordinate(float oldValue, float coordinate, int bounds) {
        if(cancelWhenOutside && ( coordinate < -CANCEL_MARGIN  || coordinate > bounds + CANCEL_MARGIN)) {
            exitRipple();
            touchActive = false;
        }
        if (offsetScale == 1) return coordinate; // without borders
        // bounds / 2 is integer division, so an odd size such as 201 gives k = 100.
        float k = bounds / 2;
        float margin = k * offsetScale;
        float min = k - margin;
        float max = k + margin;
        int step = STEP_SIZE;
        if (coordinate < min) {
            oldValue = oldValue <= 0 ? min : oldValue - step;
            coordinate = oldValue;
        } else if (coordinate > max) {
            oldValue = oldValue <= 0 ? max : oldValue + step;
            coordinate = oldValue;
        }
        return coordinate;
    }

    public int getRippleSpeed() {
        return rippleSpeed;
    }


    /**
     * Reads attributes with no default style attribute or resource.
     */
    public ModelItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }


    public ModelItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        // Without a context or attribute set the defaults stay and no styled attributes are read.
        if (context == null || attrs == null) return;

        Resources.Theme theme = context.getTheme();
        TypedArray value = theme.obtainStyledAttributes(attrs, R.styleable.RippleDrawable, defStyleAttr, defStyleRes);
        // An rpd_style reference is applied first and the attributes given directly are applied
        // after it, so direct attributes win over the referenced style.
        int style = value.getResourceId(R.styleable.RippleDrawable_rpd_style, -1);
        TypedArray stylearray = null;
        if (style != -1) {
            stylearray = theme.obtainStyledAttributes(style, R.styleable.RippleDrawable);
        }

        applyAttributes(stylearray);
        applyAttributes(value);
    }

    /**
     * getIndexCount covers only the attributes that were actually set, so the other fields keep
     * their values. Each array is recycled here, so it must not be used again after this call.
     */
    public final void applyAttributes(TypedArray a) {
        if (a == null) return;

        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.RippleDrawable_rpd_color) {
                setRippleColor(a.getColor(index, rippleColor));
            } else if (index == R.styleable.RippleDrawable_rpd_max_radius) {
                setMaxRadius(a.getDimensionPixelOffset(index, maxRadius));
            } else if (index == R.styleable.RippleDrawable_rpd_ripple_speed) {
                setRippleSpeed(a.getInt(index, rippleSpeed));
            } else if (index == R.styleable.RippleDrawable_rpd_offset_scale) {
                setOffsetScale(a.getFloat(index, offsetScale));
            } else if (index == R.styleable.RippleDrawable_rpd_background_color) {
                setBackgroundColor(a.getColor(index, backgroundColor));
            } else if (index == R.styleable.RippleDrawable_rpd_min_radius) {
                setMinRadius(a.getFloat(index, minRadius));
            } else if (index == R.styleable.RippleDrawable_rpd_cancel_when_outside) {
                setCancelWhenOutside(a.getBoolean(index, cancelWhenOutside));
            }
        }

        a.recycle();
    }

    public boolean isCancelWhenOutside() {
        return cancelWhenOutside;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 处理波纹触屏事件
     */
    public void handleTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        // After clampCoordinate clears touchActive, every event except a new down is ignored.
        if (action != MotionEvent.ACTION_DOWN && !touchActive) return;
        touchActive = true;

        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startRippleAt(x, y);
                // Runs after startRippleAt because that call's cancelAnimations also cancels the
                // background animator.
                showBackground();
                break;

            case MotionEvent.ACTION_MOVE:
                // A move only re-centers the circle; the radius animation keeps running.
                setCenterX(x);
                setCenterY(y);
                break;


            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                exitRipple();
                break;
        }
    }


    /**
     * The paint alpha follows the field; setBackgroundAlpha itself does not invalidate.
     */
    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        backgroundPaint.setAlpha(backgroundAlpha);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCancelWhenOutside(boolean cancelWhenOutside) {
        this.cancelWhenOutside = cancelWhenOutside;
    }

    @Override
    public void setAlpha(int alpha) {
        // Changes only the alpha channel of rippleColor, not rippleAlpha, and keeps the paint
        // color in step.
        rippleColor = Color.argb(alpha, Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor));
        ripplePaint.setColor(rippleColor);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    /**
     * The measured width is the bound, so before measurement the band collapses to 0..0.
     */
    public void setCenterX(float centerX) {
        this.centerX = clampCoordinate(this.centerX, centerX, width);
    }

    public void setCenterY(float centerY) {
        this.centerY = clampCoordinate(this.centerY, centerY, height);
    }

    /**
     * 对View的轮廓图进行剪切
     */
    public void setClipCircle(float centerX, float centerY, float radius) {
        // A radius of 0 removes clipping; otherwise one path is reused and reset for the new
        // circle.
        if (radius == 0) clipPath = null;
        else {
            if (clipPath == null) clipPath = new Path();
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
        }
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 波纹结束时的监听器
     */
    public void setEndListener(Animator.AnimatorListener listener) {
        this.endListener = listener;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }
}
