/*
 * Draws an animated PNG whose frames come from an ApngFrameLoader, loaded through ApngLoader by
 * resource id or path, or passed in directly. Playback uses Drawable scheduling: run() reschedules
 * itself after the current frame's delay and invalidates, while draw() paints the frame, advances
 * frameIndex and counts loops. With no callback attached, a main-looper FrameHandler polls every
 * DELAY_MS, for up to MAX_RETRY tries, until one appears. If frames are not yet prepared, the
 * drawable listens on the loader and onPrepared() posts start(). recycle() and release() stop
 * playback, detach the handler and give the frames back to ApngLoader or release them.
 */
package app.apng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.galravan.mdlog.MDLog;

import java.lang.ref.WeakReference;

import animation3.ApngFrameLoader;
import animation3.ApngListener;
import animation3.ApngLoader;
import app.context.AppContext;

public class ApngDrawable extends Drawable implements Animatable, Runnable, ApngFrameLoader.OnPreparedListener {

    public static final String TAG = "---ApngDrawable---";
    /**
     * Tolerance subtracted from the frame delay in throttleFrame, so a draw arriving up to 10 ms
     * early still advances.
     */
    public static final int LAG_MS = 10; // ms
    public static final int MAX_RETRY = 10;
    public static final int DELAY_MS = 20;
    public static final int MSG_NEXT_FRAME = 1;

    public Paint paint;
    public FrameHandler frameHandler;
    /**
     * -1 before playback; start() sets 0 and setAnimated(false) sets -1 again. draw() treats any
     * value of 0 or below as the first frame.
     */
    public int frameIndex = -1;
    /**
     * started is set by a successful start() and cleared by stop(); running is set by each run()
     * and cleared by stop() or when polling gives up, so a drawable can be started but not
     * running.
     */
    public boolean running = false, started = false;
    /**
     * When keepAlive is true, draw() stops playback once loopCount reaches this; 0 or below
     * repeats without limit.
     */
    public int repeatCount;
    public int loopCount;
    /**
     * Delay in ms of the frame about to be shown; run() schedules with it and throttleFrame
     * compares against it.
     */
    public int frameDelay = 0;
    public ApngFrameLoader frames;
    /**
     * uptimeMillis of the last frame advance; 0 means no frame has been timed yet.
     */
    public long lastFrameTime = 0;
    public int density;
    public boolean keepPosition;
    public int retryCount = 0;
    /**
     * Set by recycle(), release() and setFrameCallback(null); FrameHandler ignores messages while
     * it is set, and stop() then keeps frameIndex.
     */
    public boolean released = false;
    public boolean animated = true;
    public ApngListener listener;
    /**
     * When false, playback stops after the first completed loop; when true, repeatCount decides.
     */
    public boolean keepAlive = true;
    public void setDensity(int density) {
        this.density = density;
    }

    public void setKeepPosition(boolean keepPosition) {
        this.keepPosition = keepPosition;
    }

    /**
     * Created lazily by getConstantState and holds the same frames object, so drawables made by
     * newDrawable share one loader.
     */
    public ApngState constantState;

    public static class ApngState extends ConstantState {
        public ApngFrameLoader frames;
        public boolean keepPosition;
        public boolean animated;

        public ApngState(ApngFrameLoader frames, boolean keepPosition,boolean animated) {
            this.frames = frames;
            this.keepPosition = keepPosition;
            this.animated = animated;
        }

        @Override
        @NonNull
        public Drawable newDrawable() {
            return new ApngDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap firstBitmap = frames.getFirstFrame();
        if (!isValidBitmap(firstBitmap)) {
            return;
        }

        if (!animated) {
            drawFullBitmap(firstBitmap, canvas);
            return;
        }

        // After the last frame, draw() wraps to the first one.
        if (frameIndex >= frames.getFrameCount()) {
            frameIndex = 0;
        }

        // May step frameIndex back by one, so the frame already shown is painted again and the
        // increment below restores the index.
        throttleFrame();

        boolean result;
        if (frameIndex <= 0) {
            drawFullBitmap(firstBitmap, canvas);
            result = true;
        } else {
            result = drawFrame(canvas, frameIndex);
        }

        // drawFrame returns false when the requested bitmap is not ready, so the index stays and
        // that frame is retried on the next draw.
        if (result) {
            frameIndex++;
        }

        // A loop counts as finished when frameIndex reaches frames.getLoopCount(), and only once
        // the loader reports prepared.
        if (frameIndex == frames.getLoopCount() && frames.isPrepared()) {
            loopCount++;
            if (loopCount == 1 && keepAlive == false) {
                stop();
            }
            if (keepAlive == true) {
                // With repeatCount 3, the third completed loop calls stop().
                if (repeatCount > 0 && loopCount >= repeatCount) {
                    stop();
                }
            }
            // The listener hears about every finished loop, including the one that just stopped
            // playback.
            if (listener != null) {
                listener.onLoopFinished(this);
            }
        }

        // Read for the index about to be drawn; it can equal the frame count here until the next
        // draw or run() wraps it to 0.
        frameDelay = frames.getFrameDelay(frameIndex);
    }

    // Holds the current frame when the previous one was drawn before its delay elapsed.
    public final void throttleFrame() {
        // The first call only records the time and lets the frame advance.
        if (lastFrameTime == 0) {
            lastFrameTime = SystemClock.uptimeMillis();
            return;
        }

        long now = SystemClock.uptimeMillis();
        // Example: lastFrameTime 1000, frameDelay 100, now 1050 gives 1090 > 1050, so frameIndex
        // drops by one; at now 1095 the frame advances and lastFrameTime becomes 1095.
        if ((lastFrameTime + frameDelay - LAG_MS) > now) {
            frameIndex--;
        } else {
            lastFrameTime = now;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frames != null ? frames.getWidth() : 0;
    }

    @Override
    public int getIntrinsicHeight() {
        return frames != null ? frames.getHeight() : 0;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // A zero right and bottom is taken as "unsized": for a 120x80 image, (0, 0, 0, 0) becomes
        // (0, 0, 120, 80).
        if (right == 0 && bottom == 0) {
            right = getIntrinsicWidth();
            bottom = getIntrinsicHeight();
        }
        super.setBounds(left, top, right, bottom);
    }

    /**
     * Paints the bitmap scaled into the bounds, using the intrinsic size when the bounds have zero
     * right and bottom.
     */
    public final void drawFullBitmap(Bitmap firstBitmap, Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.right == 0 && bounds.bottom == 0) {
            bounds.right = getIntrinsicWidth();
            bounds.bottom = getIntrinsicHeight();
        }
        canvas.drawBitmap(firstBitmap, null, bounds, paint);
    }

    /**
     * Red marker at top left when animated, blue at top right when a callback is attached, green
     * at bottom left when complete is false; the text shows frameIndex - 1, the index last
     * painted, since draw() increments after painting.
     */
    public final void drawDebugInfo(Canvas canvas, boolean complete) {
        Rect bounds = getBounds();
        if (animated) {
            paint.setStrokeWidth(3);
            paint.setColor(Color.RED);
            canvas.drawPoint(3, 0, paint);
        }

        if (getCallback() != null) {
            paint.setColor(Color.BLUE);
            canvas.drawPoint(bounds.right - 3, 0, paint);
        }

        if (complete == false) {
            paint.setColor(Color.GREEN);
            canvas.drawPoint(3, bounds.bottom - 3, paint);
        }

        paint.setColor(Color.BLACK);
        paint.setTextSize(10);

        canvas.drawText("" + (frameIndex - 1), bounds.right - 3, bounds.bottom - 3, paint);
    }

    /**
     * When the requested frame is missing or recycled, paints the previous frame if it is usable
     * and returns false; returns true only after painting the requested frame.
     */
    public final boolean drawFrame(Canvas canvas, int frameIndex) {
        Bitmap bitmap = frames.getFrame(frameIndex);

        if (!isValidBitmap(bitmap)) {
            bitmap = frames.getFrame(frameIndex - 1);

            if (isValidBitmap(bitmap)) {
                canvas.drawBitmap(bitmap, null, getBounds(), paint);
            }

            return false;
        }

        canvas.drawBitmap(bitmap, null, getBounds(), paint);
        return true;
    }

    public ApngListener getListener() {
        return listener;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns null for a non-ImageView or an ImageView holding another drawable type.
     */
    public static ApngDrawable fromView(View view) {
        if (view != null && view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            return drawable != null && drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
        }
        return null;
    }

    @Override
    public ApngState getConstantState() {
        if (constantState == null) {
            constantState = new ApngState(frames, keepPosition, animated);
        }
        return constantState;
    }

    /**
     * Returns the same loader value that draw() compares frameIndex against to detect a completed
     * loop; 0 without frames.
     */
    public int getFrameCount() {
        return frames != null ? frames.getLoopCount() : 0;
    }

    public int getDensity() {
        return density;
    }

    /**
     * Runs on the main looper and refers to its drawable only through a WeakReference, so queued
     * messages do not keep the drawable reachable; after detach() every message is ignored.
     */
    public static class FrameHandler extends Handler {

        public WeakReference<ApngDrawable> owner;

        public FrameHandler(ApngDrawable owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }

        public final ApngDrawable getOwner() {
            return owner != null ? owner.get() : null;
        }

        public void detach() {
            if (owner != null) {
                owner.clear();
            }
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            ApngDrawable drawable = getOwner();
            if (drawable == null) {
                return;
            }
            if (ApngDrawable.isReleased(drawable)) {
                return;
            }

            if (AppContext.initialized)
                MDLog.d(ApngDrawable.TAG, "handle message: " + drawable);
            if (msg.what == MSG_NEXT_FRAME) {
                // Waits for a callback to be attached, giving up after MAX_RETRY attempts
                if (drawable.getCallback() == null) {
                    // With MAX_RETRY 10 and DELAY_MS 20, starting from retryCount 0, the tenth
                    // message that finds no callback ends polling about 200 ms after run() first
                    // posted.
                    ApngDrawable.incrementRetryCount(drawable);
                    if (ApngDrawable.getRetryCount(drawable) >= MAX_RETRY) {
                        drawable.running = false;
                        return;
                    }
                    sendEmptyMessageDelayed(MSG_NEXT_FRAME, DELAY_MS);
                } else {
                    // A callback is now attached, so run() takes the scheduleSelf path.
                    drawable.run();
                }
            }
        }
    }

    /**
     * Only animated drawables listen for preparation; a static one just draws the first frame when
     * it becomes available.
     */
    public final void loadFrames(Context context, int resId) {
        frames = ApngLoader.getInstance().loadApng(context, resId, animated);
        if(animated) {
            frames.addListener(this);
        }
    }

    /**
     * Preparation is reported once, so the listener is removed. start() is posted to the main
     * looper; without a FrameHandler, as with drawables built from ApngState, nothing is started
     * here.
     */
    @Override
    public void onPrepared() {
        if (frames != null) {
            frames.removeListener(this);
        }
        if (frameHandler != null) {
            frameHandler.post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
        }
    }

    public final boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    public boolean isAnimated() {
        return animated;
    }

    @Override
    public void run() {
        running = true;
        // Only an animated drawable without a callback takes the polling path through
        // FrameHandler. running stays true while polling, so start() will not restart it meanwhile.
        if (animated && getCallback() == null) {
            if (AppContext.initialized) {
                MDLog.d(TAG, "run callback is null, check. " + this);
            }
            if (frameHandler != null && running) {
                frameHandler.sendEmptyMessageDelayed(MSG_NEXT_FRAME, DELAY_MS);
            } else {
                running = false;
            }
            return;
        }

        // Drops any pending run of this drawable, so only one scheduled run is queued.
        unscheduleSelf(this);
        // Brings frameIndex into 0 .. frameCount - 1; an index that draw() advanced past the last
        // frame wraps to 0.
        if (frameIndex < 0) {
            frameIndex = 0;
        } else if (frameIndex > (frames.getFrameCount() - 1)) {
            frameIndex = 0;
        }

        // Polling messages are removed because callback scheduling now drives playback.
        if (frameHandler != null) {
            frameHandler.removeMessages(MSG_NEXT_FRAME);
        }
        if (running && animated) {
            frameDelay = frames.getFrameDelay(frameIndex);
            scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
        }
        // invalidateSelf is called directly on the main thread; from other threads it is posted
        // through the FrameHandler, and without one nothing is invalidated.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidateSelf();
        } else if (frameHandler != null){
            frameHandler.post(new Runnable() {
                @Override
                public void run() {
                    invalidateSelf();
                }
            });
        }
    }

    public boolean isKeepPosition() {
        return keepPosition;
    }

    /**
     * With animated false, no FrameHandler or listener is created and draw() shows only the first
     * frame.
     */
    public ApngDrawable(Context context, int resId, boolean animated) {
        paint = new Paint();
        paint.setAntiAlias(true);
        this.animated = animated;
        loadFrames(context, resId);
        if (animated) {
            frameHandler = new FrameHandler(this);
            if (frames.isPrepared()) {
                start();
            }
        }
    }

    /**
     * animated keeps its default true, so loadFrames registers the listener.
     */
    public ApngDrawable(Context context, int resId) {
        frameHandler = new FrameHandler(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        loadFrames(context, resId);
        if (frames.isPrepared()) {
            start();
        }
    }

    public ApngDrawable(String path, boolean animated) {
        paint = new Paint();
        paint.setAntiAlias(true);
        this.animated = animated;
        frames = ApngLoader.getInstance().loadApngFromPath(path, animated);
        if (animated) {
            frames.addListener(this);
            frameHandler = new FrameHandler(this);
            if (frames.isPrepared()) {
                start();
            }
        }
    }

    /**
     * keepAlive false makes playback end after one loop.
     */
    public ApngDrawable(ApngFrameLoader frames, boolean animated, boolean keepAlive) {
        this.keepAlive = keepAlive;
        paint = new Paint();
        paint.setAntiAlias(true);
        this.animated = animated;
        this.frames = frames;
        if (animated) {
            this.frames.addListener(this);
            frameHandler = new FrameHandler(this);
        }
        if (animated && this.frames.isPrepared()) {
            start();
        }
    }

    public ApngDrawable(ApngFrameLoader frames, boolean animated) {
        this(frames, animated, true);
    }

    /**
     * No FrameHandler is created here, so neither callback polling nor the start() posted by
     * onPrepared happens for this drawable.
     */
    public ApngDrawable(ApngState constantState) {
        paint = new Paint();
        paint.setAntiAlias(true);
        this.animated = constantState.animated;
        this.keepPosition = constantState.keepPosition;
        this.frames = constantState.frames;
        if (animated) {
            this.frames.addListener(this);
        }
        if (animated && frames.isPrepared()) {
            start();
        }
    }

    @Override
    public void start() {
        // Repeated calls are no-ops until stop() clears started and running.
        if (isRunning() || started) {
            return;
        }

        frameIndex = 0;
        if (frames.isPrepared()) {
            started = true;
            run();
            if (listener != null) {
                listener.onStart(this);
            }
        } else {
            // Frames not ready: stop() clears started so a later start(), such as the one posted
            // by onPrepared, can proceed.
            stop();
        }
    }

    @Override
    public void stop() {
        // Loop count, scheduling and listener notification change only if playback was running;
        // started is cleared in every case so start() works again.
        if (isRunning()) {
            loopCount = 0;
            unscheduleSelf(this);
            running = false;
            // keepPosition keeps the current frame on screen; otherwise it goes back to the first
            // frame, which is repainted only when stop() is called on the main thread.
            if (!keepPosition && !released) {
                frameIndex = 0;
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    invalidateSelf();
                }
            }
            if (listener != null) {
                listener.onStop(this);
            }
        }
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public String toString() {
        return hashCode() + " a: " + animated + " s: " + started + " r: " + running + " cache: " + frames;
    }

    /**
     * released is set before stop() so frameIndex is kept and pending handler messages are
     * ignored; the frames are then handed back to ApngLoader.
     */
    public void recycle() {
        MDLog.d(TAG, "recycle " + this);
        released = true;
        stop();
        setCallback(null);
        if (frameHandler != null) {
            frameHandler.removeMessages(MSG_NEXT_FRAME);
            frameHandler.detach();
        }
        frames.removeListener(this);
        ApngLoader.getInstance().recycleFrameLoader(frames);
    }

    /**
     * Same teardown as recycle(), but the frames are released directly instead of being given back
     * to ApngLoader.
     */
    public void release() {
        MDLog.d(TAG, "release " + this);
        released = true;
        stop();
        setCallback(null);
        if (frameHandler != null) {
            frameHandler.removeMessages(MSG_NEXT_FRAME);
            frameHandler.detach();
        }
        frames.removeListener(this);
        frames.release();
    }

    public void setListener(ApngListener listener) {
        this.listener = listener;
    }

    public static boolean isReleased(ApngDrawable drawable) {
        return drawable.released;
    }

    public static int getRetryCount(ApngDrawable drawable) {
        return drawable.retryCount;
    }

    /**
     * Post-increment: returns the value before the increment.
     */
    public static int incrementRetryCount(ApngDrawable drawable) {
        return drawable.retryCount++;
    }

    /**
     * A null callback pauses playback without calling stop(): started stays true, frameIndex is
     * kept and the listener is not told. A new non-null callback clears released and either starts
     * playback or resumes it through run() when the frames are prepared but not running.
     */
    public void setFrameCallback(Callback cb) {
        Callback callback = getCallback();
        if (cb == null) {
            released = true;
            unscheduleSelf(this);
            running = false;
            setCallback(null);
            if (frameHandler != null) {
                frameHandler.removeMessages(MSG_NEXT_FRAME);
            }
            frames.removeListener(this);
            return;
        }
        released = false;
        if (callback != null && callback == cb) {
            return;
        }
        setCallback(cb);
        if (animated) {
            if (!started) {
                start();
            } else if (frames.isPrepared() && !running) {
                run();
            }
        }
    }

    /**
     * The flag is passed to the loader's auto-play. Turning animation on stops a running animation
     * first and re-registers the listener; turning it off sets frameIndex to -1. start() then runs
     * if the frames are prepared and playback is not already started or running.
     */
    public void setAnimated(boolean animated) {
        if (AppContext.initialized) {
            MDLog.d(TAG, "setDoAnim: " + animated + " " + this);
        }
        boolean wasAnimated = this.animated;
        this.animated = animated;
        if (frames != null) {
            frames.setAutoPlay(animated);
            if (animated) {
                if (!wasAnimated) {
                    stop();
                }
                frames.addListener(this);
            } else {
                frames.removeListener(this);
                frameIndex = -1;
            }
            if (frames.isPrepared()) {
                start();
            }
        }
    }

}
