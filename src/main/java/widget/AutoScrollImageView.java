/*
 * Pans an image that is larger than the view along one axis back and forth, one small step per
 * handler tick. When a drawable is set, a posted task scales it to cover the view and centres it.
 * It then picks the axis that still overflows and records half the overflow as scrollRange and the
 * current shift as scrollOffset. While running is true, the handler moves the image matrix by one
 * step each FRAME_DELAY and reverses at the ends. Scrolling starts on attach and stops on detach,
 * and the scale type is pinned to MATRIX so the matrix written here is the one drawn.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoScrollImageView extends RoundCornerImageView2 {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_NONE = 2;
    /**
     * Each message 1 advances the pan by one step. The finally block schedules the next tick
     * whenever running is set, even when the handler returns early because no matrix or range
     * exists yet. The loop therefore keeps polling until setImageDrawable has computed a range.
     */
    public Handler scrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != 1) {
                return false;
            }
            try {
                Matrix matrix = getImageMatrix();
                if (matrix == null) {
                    return true;
                }
                if (scrollRange <= 0) {
                    return true;
                }
                // The step size keeps a full pass near 300 ticks. With scrollRange 300 the step is
                // 2, so the 600-pixel travel takes 300 ticks of 100 ms, about 30 s. Ranges below
                // 150 move one pixel per tick.
                int x = scrollRange >= 150 ? scrollRange / 150 : 1;
                // 往一个方向滚动到两倍范围后反向，回到起点后再反向
                if (forward) {
                    // Forward offsets are negative. They run from -scrollRange, where the image is
                    // centred, toward -2 * scrollRange, where the far edge of the image meets the
                    // view. At that point the direction flips and this same tick already steps
                    // back.
                    if (Math.abs(scrollOffset) >= 2 * scrollRange) {
                        forward = false;
                        scrollOffset += x;
                        translateMatrix(matrix, x);

                    } else {
                        scrollOffset -= x;
                        translateMatrix(matrix, -x);
                    }

                } else {
                    // The backward pass ends once the offset has climbed to at least one step.
                    // With step 2 the offset goes ..., -2, 0, 2, then flips and returns to 0, so
                    // the start edge lines up with the view again before the next forward pass.
                    if (scrollOffset >= x) {
                        forward = true;
                        scrollOffset -= x;
                        translateMatrix(matrix, -x);

                    } else {
                        scrollOffset += x;
                        translateMatrix(matrix, x);
                    }
                }
                setImageMatrix(matrix);
                invalidate();
            } finally {
                if (running)
                    scrollHandler.sendEmptyMessageDelayed(1, FRAME_DELAY);
            }
            return true;
        }
    });
    public boolean running;
    /**
     * Half of the scaled image's overflow along the scroll axis, in pixels; 0 or less keeps the
     * handler idle.
     */
    public int scrollRange;
    /**
     * Current translation along the scroll axis. It is negative while moving forward and ranges
     * from -2 * scrollRange up to a little above 0 at the backward turn.
     */
    public int scrollOffset;
    public boolean forward = true;
    /**
     * Chosen in setImageDrawable; ORIENTATION_NONE makes translateMatrix a no-op.
     */
    public int orientation = ORIENTATION_NONE;

    /**
     * 图片的宽度
     */
    public int drawableWidth;
    /**
     * 图片的高度
     */
    public int drawableHeight;

    /**
     * Milliseconds between scroll ticks, which gives ten steps per second.
     */
    public static final long FRAME_DELAY = 100;


    public AutoScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollImageView(Context context) {
        super(context);
        init();
    }

    /**
     * Pins the matrix scale type; the setScaleType override below also forces it for any later
     * call.
     */
    public final void init() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScrolling();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScrolling();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Applies offset along the chosen axis after the matrix's existing scale and translation; for
     * ORIENTATION_NONE the matrix is left unchanged.
     */
    public final void translateMatrix(Matrix mDrawMatrix, int offset) {
        if (orientation == ORIENTATION_VERTICAL) {
            mDrawMatrix.postTranslate(0, offset);
        } else if (orientation == ORIENTATION_HORIZONTAL) {
            mDrawMatrix.postTranslate(offset, 0);
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        if (drawable != null) {
            // Posted so it runs after the view has been measured. If any dimension is still 0 at
            // that point, the task ends and leaves the previous matrix and range in place.
            post(new Runnable() {
                @Override
                public void run() {
                    drawableWidth = drawable.getIntrinsicWidth();
                    drawableHeight = drawable.getIntrinsicHeight();
                    int viewHeight = getMeasuredHeight();
                    int viewWidth = getMeasuredWidth();
                    if (drawableHeight == 0 || drawableWidth == 0
                            || viewHeight == 0 || viewWidth == 0) {
                        return;
                    }
                    float heightScale = viewHeight / (float) drawableHeight;
                    float widthScale = viewWidth / (float) drawableWidth;
                    // Taking the larger scale makes the image cover the view, so one axis fits and
                    // the other overflows. For example, a 100x200 drawable in a 200x200 view gives
                    // scale 2 and a 200x400 image. That yields yOffset 100 and xOffset 0, so the
                    // image scrolls vertically with range 100.
                    float scale = Math.max(widthScale, heightScale);
                    //在忽略比例的情况下，需要计算
                    int yOffset = (int) (scale * drawableHeight - viewHeight) / 2;
                    int xOffset = (int) (scale * drawableWidth - viewWidth) / 2;
                    // When neither axis overflows, or both do, the orientation becomes NONE and
                    // the view keeps whatever matrix it had.
                    if (yOffset <= 0 && xOffset > 0) {
                        orientation = ORIENTATION_HORIZONTAL;
                    } else if (yOffset > 0 && xOffset <= 0) {
                        orientation = ORIENTATION_VERTICAL;
                    } else {
                        orientation = ORIENTATION_NONE;
                        return;
                    }
                    Matrix imageMatrix = getImageMatrix();
                    if (imageMatrix == null) {
                        imageMatrix = new Matrix();
                    }
                    imageMatrix.reset();
                    imageMatrix.postScale(scale, scale);
                    xOffset = xOffset > 0 ? xOffset : 0;
                    yOffset = yOffset > 0 ? yOffset : 0;
                    // Shifting by half the overflow centres the image, which is why scrollOffset
                    // starts at minus that value.
                    imageMatrix.postTranslate(-xOffset, -yOffset);
                    if (orientation == ORIENTATION_VERTICAL) {
                        scrollOffset = -yOffset;
                        scrollRange = yOffset;
                    } else {
                        scrollOffset = -xOffset;
                        scrollRange = xOffset;
                    }
                    // Each new drawable restarts the pan in the forward direction from the centre.
                    forward = true;
                    setImageMatrix(imageMatrix);
                }
            });
        }
        // This superclass call runs at once, before the posted task, so the drawable is drawn with
        // the previous matrix until the task replaces it.
        super.setImageDrawable(drawable);
    }

    /**
     * Does nothing if already running. Clearing queued messages before posting keeps a single
     * chain of ticks.
     */
    public void startScrolling() {
        if (running) {
            return;
        }
        running = true;
        scrollHandler.removeMessages(1);
        scrollHandler.sendEmptyMessageDelayed(1, FRAME_DELAY);
    }

    /**
     * Removing queued ticks ends the chain, and a tick that is already executing does not
     * reschedule because running is now false.
     */
    public void stopScrolling() {
        if (!running) {
            return;
        }
        running = false;
        scrollHandler.removeMessages(1);
    }

    /**
     * Any requested type is replaced by MATRIX, since the pan writes the image matrix directly.
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(ImageView.ScaleType.MATRIX);
    }
}
