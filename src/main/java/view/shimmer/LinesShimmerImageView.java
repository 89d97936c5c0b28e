/*
 * Draws a set of parallel strokes, rotated by degree, that sweep across the image while a
 * ValueAnimator runs from 0 to 1. The constructor reads XML attributes into fields before init, so
 * setupAnimator copies the XML timing values. The first onSizeChanged with a real size then builds
 * the path, paint and line geometry in updateBounds. Each animation frame moves translateX and
 * translateY and invalidates, and onDraw paints the strokes over the image only while running is
 * true. Attach, layout and visibility callbacks start and stop the sweep through the shared flags
 * initialized, detached, attached and running.
 */
package view.shimmer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.momo.android.R;

import app.util7.ResourceUtils;

public class LinesShimmerImageView extends ImageView {
    public static final int DEFAULT_DURATION = 2000;
    /**
     * Shared by every instance; SRC_ATOP keeps stroke pixels only where the image drawn by
     * super.onDraw already has alpha, so lines do not appear over transparent areas.
     */
    public static final PorterDuffXfermode XFERMODE = new PorterDuffXfermode(
            PorterDuff.Mode.SRC_ATOP);
    // normal fields
    public Paint paint;
    public Rect bounds;
    public Path path;
    public ValueAnimator animator;
    public int lineColor = Color.WHITE;
    /**
     * Expected in 0..1; applyPaint multiplies by 255, so 0.5 becomes paint alpha 127.
     */
    public float lineAlpha = 1.0f;
    /**
     * Offsets in pixels, already converted from dp by parseFloats; onDraw applies them as
     * cumulative translations, so [10, 40] puts lines at x = 10 and x = 50.
     */
    public float[] locations;
    public float[] widths;
    public int duration = DEFAULT_DURATION;
    public int startDelay;
    public int repeatCount;
    public int repeatMode;
    // ext fields
    public boolean initialized, detached;
    /**
     * Set after the layout listener is registered and cleared after super.onDetachedFromWindow;
     * isShown returns it when the view has no parent.
     */
    public boolean attached;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public int lineCount;
    /**
     * Captured once in onSizeChanged; zero means no usable size has been seen yet.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Last location plus half the last width, set in updateBounds; it offsets the sweep so the
     * lines begin and end outside the view.
     */
    public int totalLength;
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    public boolean autoRun = true;

    /**
     * Rotation in degrees, applied clockwise around the top-left corner in onDraw.
     */
    public float degree = 30;
    public double angleRadians = (30 / 180f * Math.PI);

    /**
     * Pause in milliseconds between repeats; zero or less leaves the repeat listener out entirely.
     */
    public int interval = -1;

    /**
     * Gates onDraw: strokes are drawn only while this is true.
     */
    public boolean running = false;

    public LinesShimmerImageView(Context context) {this(context, null);}

    public LinesShimmerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinesShimmerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes every field keeps its default and init builds the animator from those
        // defaults.
        if (attrs == null) {
            init();
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LinesShimmerImageView, 0, 0);
        try {
            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_auto_play)) {
                setAutoRun(typedArray.getBoolean(R.styleable.LinesShimmerImageView_auto_play, false));
            }
            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_locations)) {
                setLocation(parseFloats(typedArray.getString(R.styleable.LinesShimmerImageView_line_locations)));
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_widths)) {
                setLineWidth(parseFloats(typedArray.getString(R.styleable.LinesShimmerImageView_line_widths)));
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_duration)) {
                duration = typedArray.getInt(R.styleable.LinesShimmerImageView_line_duration, DEFAULT_DURATION);
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_alpha)) {
                setLineAlpha(typedArray.getFloat(R.styleable.LinesShimmerImageView_line_alpha, 1.0f));
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_start_delay)) {
                startDelay = typedArray.getInt(R.styleable.LinesShimmerImageView_line_start_delay, 0);
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_repeat_cnt)) {
                repeatCount = typedArray.getInt(R.styleable.LinesShimmerImageView_line_repeat_cnt, 0);
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_repeat_mode)) {
                repeatMode = typedArray.getInt(R.styleable.LinesShimmerImageView_line_repeat_mode,
                        ValueAnimator.RESTART);
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_color)) {
                setLineColor(typedArray.getColor(R.styleable.LinesShimmerImageView_line_color, Color.WHITE));
            }

            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_degree)) {
                // Read as an integer, so XML can only set whole degrees.
                degree = typedArray.getInt(R.styleable.LinesShimmerImageView_line_degree, 0);
            }
            if (typedArray.hasValue(R.styleable.LinesShimmerImageView_line_interval)) {
                interval = typedArray.getInt(R.styleable.LinesShimmerImageView_line_interval, -1);
            }
        } finally {
            typedArray.recycle();
        }
        // Runs after all attributes are read so setupAnimator sees the XML duration, delay, repeat
        // values and interval.
        init();
    }

    private ViewTreeObserver.OnGlobalLayoutListener getGloabelLayoutListner() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (detached) return;

                // Only the first layout after construction auto-starts; initialized is set
                // afterwards so later layouts do not restart the animator.
                if (!initialized && autoRun && animator != null) {
                    startShimmer();
                }

                initialized = true;
            }
        };
    }

    @Override
    public boolean isShown() {
        // Walks up the parents: any non-VISIBLE ancestor yields false, reaching a null parent
        // yields the attached flag, and a parent that is not a View counts as shown.
        View current = this;
        do {
            if (current.getVisibility() != VISIBLE) {
                return false;
            }
            ViewParent parent = current.getParent();
            if (parent == null) {
                return attached;
            }
            if (!(parent instanceof View)) {
                return true;
            }
            current = (View) parent;
        } while (current != null);

        return false;
    }

    /**
     * Cancels only a running animator, but clears running in every case so onDraw stops drawing
     * lines.
     */
    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        running = false;
    }

    /**
     * Called once from each constructor; the view renders in a software layer, where the SRC_ATOP
     * paint is composed against the image pixels.
     */
    public final void init() {
        bounds = new Rect();

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ResourceUtils.dpToPx(10.0f));
        paint.setAntiAlias(true);

        path = new Path();
        setupAnimator();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Copies duration, startDelay, repeatMode, repeatCount and interval at call time; changing
     * those fields later does not reach this animator.
     */
    public final void setupAnimator() {
        this.animator = ValueAnimator.ofFloat(0f, 1f);
        this.animator.setDuration(duration);
        this.animator.setStartDelay(startDelay);
        this.animator.setRepeatMode(repeatMode);
        this.animator.setRepeatCount(repeatCount);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                // With viewWidth 400, viewHeight 300 and totalLength 50, progress 0 gives
                // translateX -50 and translateY 50, and progress 1 gives 750 and -250.
                LinesShimmerImageView.this.translateX = (2 * viewWidth * progress) - totalLength;
                LinesShimmerImageView.this.translateY = -viewHeight * progress + totalLength;
                invalidate();
            }
        });

        if (this.interval > 0) {
            // pauses on each repeat and resumes after the configured interval
            this.animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    // A paused animator still counts as started, so startShimmer does not restart
                    // it during the gap.
                    animation.pause();
                    LinesShimmerImageView.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animation.resume();
                        }
                    }, interval);
                }
            });
        }

    }

    /**
     * Splits on commas and converts each trimmed part from dp to pixels, so "4, 8" gives two pixel
     * values; null input returns null, and an empty or non-numeric part makes Float.valueOf throw
     * NumberFormatException.
     */
    public final float[] parseFloats(String string) {
        String[] parts = null;
        if (string != null) {
            parts = string.split(",");
        }
        if (parts == null) {
            return null;
        }

        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = ResourceUtils.dpToPx(Float.valueOf(parts[i].trim()));
        }

        return values;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is created lazily and reused; detaching clears it, so each attach registers
        // a fresh one.
        if (layoutListener == null) {
            layoutListener = getGloabelLayoutListner();
        }

        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the sweep and removes the listener before super runs; attached stays true until
        // super returns.
        stopShimmer();

        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }

        detached = true;
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (running) {
            canvas.save();
            canvas.rotate(degree);
            canvas.translate(this.translateX, this.translateY);

            // Each translate adds to the previous one, so line i sits at the sum of
            // locations[0..i]; its stroke width is half the stored width passed through dpToPx.
            for (int i = 0; i < lineCount; i++) {
                paint.setStrokeWidth(ResourceUtils.dpToPx(widths[i] / 2));
                canvas.translate(locations[i], 0);
                canvas.drawPath(path, paint);
            }
            canvas.rotate(-degree);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight report the last laid-out size, not the size just measured, and
        // are zero before the first layout.
        int width = getWidth();
        int height = getHeight();

        bounds.set(0, 0, width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is captured only while viewWidth is still zero, so later resizes keep the first
        // non-zero dimensions and updateBounds, which appends to path, runs at most once.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            if (viewWidth > 0) {
                updateBounds();
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any non-VISIBLE change marks the view detached, which also makes the layout listener
        // skip its start.
        if (visibility != VISIBLE) {
            detached = true;
            stopShimmer();
        } else {
            // Restarts only after the first layout has happened; before that, the layout listener
            // makes the first start.
            if (isShown()) {
                detached = false;

                if (autoRun && initialized) {
                    startShimmer();
                }
            }
        }
    }

    /**
     * Requires locations and widths to be set first; otherwise lineCount is 0 and onDraw draws
     * nothing.
     */
    public final void updateBounds() {
        buildPath();
        applyPaint();
        this.translateX = -viewWidth;
        this.translateY = -viewHeight;
        this.angleRadians = degree / 180 * Math.PI;
        bounds.set(0, 0, viewWidth, viewHeight);
        lineCount = (locations == null || widths == null) ? 0 : Math.min(locations.length, widths.length);
        // With locations [10, 40] and widths [4, 8], lineCount is 2 and totalLength is (int)(40 +
        // 8 / 2) = 44.
        totalLength = lineCount - 1 >= 0 ? (int) (locations[lineCount - 1] + widths[lineCount - 1] / 2) : 0;
    }

    public final void applyPaint() {
        paint.setXfermode(XFERMODE);
        paint.setColor(lineColor);
        paint.setAlpha((int) (lineAlpha * 255));
    }

    public final void buildPath() {
        // A vertical segment from three view heights above the origin to three below, so the
        // rotated line still crosses the whole view.
        path.moveTo(0, -viewHeight * 3);
        path.lineTo(0, viewHeight * 3);
    }

    public final double hypot(float x, float y) {
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Auto run animation set. default is true.
     *
     * @param autoRun auto run animation.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    /**
     * Line alpha set.
     *
     * @param lineAlpha line alpha.
     */
    public void setLineAlpha(float lineAlpha) {
        this.lineAlpha = lineAlpha;
    }

    /**
     * Line color set.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Line width set.
     */
    public void setLineWidth(float[] lineWidth) {
        this.widths = lineWidth;
    }

    /**
     * Line location set.
     */
    public void setLocation(float[] location) {
        this.locations = location;
    }

    /**
     * Start ShimmerImageView.
     */
    public void startShimmer() {
        // Starts when running is false or the animator is no longer started, for example after a
        // finished run; running is set before start so the first frame is drawn.
        if (animator != null && (!running || !animator.isStarted())) {
            running = true;
            animator.start();
        }
    }

    /**
     * STOP ShimmerImageView.
     */
    public void stopShimmer() {
        // Invalidates after running is cleared, so the next onDraw shows the image without lines.
        if (running) {
            stopAnimation();
            invalidate();
        }
    }

}
