/*
 * Drives a value animation frame by frame: startPlaying creates an AnimationHandler that calls
 * doAnimationFrame, which measures elapsed time from the first frame, and animateBasedOnTime turns
 * it into a raw fraction split into iterations by duration and repeat settings. The per-iteration
 * fraction, mirrored on reversed iterations in REVERSE mode, goes through the interpolator in
 * animateValue, is handed to a ValuesHolder to compute the current value, and is then reported to
 * each FrameUpdateListener. finishAnimation releases the handler and clears the run flags, so
 * another run needs a new startPlaying. end, startPlaying, cancel and onStop throw when called on
 * a thread without a Looper.
 */
package animation2;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;

import app.context.AppContext;

import com.galravan.mdlog.MDLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * A wrapper utility class to animate by a simple time.
 */
@SuppressWarnings("unchecked")
public class FrameAnimator extends Animator2 implements AnimationHandler.FrameCallback {
    /**
     * As repeatCount, INFINITE stops clampFraction from capping the fraction and makes
     * getTotalDuration return -1.
     */
    public static final int INFINITE = -1;
    public static final int RESTART = 1;
    public static final int REVERSE = 2;
    /**
     * Used until setInterpolator is called; passing null there selects a LinearInterpolator
     * instead of this one.
     */
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Interpolated fraction from the latest animateValue call; the values holder computes the
     * current value from this, not from the raw fraction.
     */
    public float animatedFraction;
    public ValuesHolder valuesHolder;
    /**
     * Stays null while no listener is registered; removeListener2 and clearListeners2 set it back
     * to null, and animateValue then skips the copy.
     */
    public ArrayList<FrameUpdateListener> listeners2;
    /**
     * Non-null only from startPlaying until finishAnimation releases it; startPlaying throws, when
     * AppContext.initialized is set, if one is still present.
     */
    public AnimationHandler frameClock;

    public TimeInterpolator interpolator = DEFAULT_INTERPOLATOR;
    public int repeatCount = 0;
    public int repeatMode = RESTART;
    /**
     * Direction of iteration 0; in REVERSE mode isReversed flips it on odd iterations.
     */
    public boolean playingBackwards = false;
    public boolean initialized = false;
    /**
     * Set by initAnimation and cleared by finishAnimation; animateBasedOnTime computes values only
     * while it is set, and isInitialized reports it.
     */
    public boolean started2 = false;
    public boolean resumed = false;
    public boolean ended = false;
    /**
     * Clamped raw fraction of the previous frame; comparing its integer part with the new
     * fraction's detects an iteration boundary.
     */
    public float lastFraction = 0f;

    public long duration;
    public long startDelay;
    /**
     * Milliseconds between frames, 1000 / frameRate in integer division, e.g. 60 gives 16.
     */
    public long frameInterval;
    /**
     * pauseTime is the frame position recorded by doAnimationFrame while started is set;
     * pauseDelta is the handler clock read in start().
     */
    public long pauseTime, pauseDelta;
    /**
     * Position of the first frame of a run, moved forward by paused spans; all elapsed time is
     * measured from it.
     */
    public long firstFrameTime;
    /**
     * Zero marks that the next frame is the first of a run; finishAnimation resets it to zero.
     */
    public long lastFrameTime;

    /**
     * Values are stored boxed as Float objects; a null or empty array leaves no holder, so
     * getAnimatedValue returns null.
     */
    public static FrameAnimator ofFloat(float... values) {
        FrameAnimator v = new FrameAnimator();
        v.setFloatValues(values);
        return v;
    }

    public static FrameAnimator ofInt(int... values) {
        FrameAnimator v = new FrameAnimator();
        v.setIntValues(values);
        return v;
    }

    public static FrameAnimator ofObject(TypeEvaluator evaluator, Object... values) {
        FrameAnimator va = new FrameAnimator();
        va.setObjectValues(evaluator, values);
        return va;
    }

    /**
     * If started is set and not yet resumed, marks resumed and, when a positive pause time was
     * recorded, reattaches this as the handler callback and schedules a frame after pauseTime -
     * pauseDelta before deferring to the superclass.
     */
    @Override
    public void end() {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException("Animators may only be resumed from the same " +
                    "thread that the animator was started on");
        }
        if (started && !resumed) {
            resumed = true;
            if (pauseTime > 0) {
                AnimationHandler handler = frameClock;
                if (handler != null) {
                    handler.setCallback(this);

                    // Example: pauseTime 5000 and pauseDelta 4200 schedule the next frame after
                    // 800.
                    long delay = pauseTime - pauseDelta;
                    handler.scheduleFrame(delay);
                }
            }
        }
        super.end();
    }

    public void clearListeners2() {
        if (listeners2 == null) {
            return;
        }
        listeners2.clear();
        listeners2 = null;
    }

    @Override
    public void setFrameRate(@IntRange(from = 1, to = 60) int frameRate) {
        super.setFrameRate(frameRate);

        // The annotated 1..60 range keeps the divisor at least 1; 1000 / 7 gives 142. A running
        // clock picks up the new delay at once.
        frameInterval = (1000 / this.frameRate);
        if (frameClock != null) {
            frameClock.setFrameDelay(frameInterval);
        }
    }

    public void removeListener2(FrameUpdateListener listener) {
        if (listeners2 == null) {
            return;
        }
        listeners2.remove(listener);
        // Dropping the empty list lets animateValue skip cloning on every frame.
        if (listeners2.size() == 0) {
            listeners2 = null;
        }
    }

    @Override
    public void onStart() {
        // Always plays forward.
        startPlaying(false);
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        if (value != null) {
            this.interpolator = value;
        } else {
            this.interpolator = new LinearInterpolator();
        }
    }

    @Override
    public FrameAnimator setDuration(long duration) {
        // Zero is accepted and makes animateBasedOnTime finish on the first animated frame at
        // fraction 1.
        if (duration < 0) {
            throw new IllegalArgumentException(
                    "Animators cannot have negative duration: " + duration);
        }
        this.duration = duration;
        return this;
    }

    public void setEvaluator(TypeEvaluator value) {
        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setEvaluator(value);
    }

    public void setFloatValues(float... values) {
        // Null or empty input is ignored, so previously set values stay in place.
        if (values == null || values.length == 0) {
            return;
        }

        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setFloats(values);
    }

    public void setIntValues(int... values) {
        if (values == null || values.length == 0) {
            return;
        }

        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setInts(values);
    }

    /**
     * Caps the delay at the duration, so with duration 10 and frameInterval 16 the next frame
     * comes after 10. Needs frameClock to be non-null.
     */
    public final void resetFrameDelay() {
        if (frameInterval > duration) {
            frameClock.setFrameDelay(duration);
        } else {
            frameClock.setFrameDelay(frameInterval);
        }
    }

    public void setObjectValues(TypeEvaluator evaluator, Object... values) {
        if (values == null || values.length == 0) {
            return;
        }

        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }

        // Values are set before the evaluator; both replace any earlier ones.
        valuesHolder.setValues(values);
        valuesHolder.setEvaluator(evaluator);
    }

    /**
     * default 0
     */
    public void setRepeatCount(int repeat) {
        // Number of extra iterations; the animation plays repeatCount + 1 times.
        this.repeatCount = repeat;
    }

    public void setRepeatMode(@SourceMarker int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * Iteration 0, RESTART mode and iterations past the last finite one keep playingBackwards;
     * otherwise odd iterations flip it. With REVERSE, forward start and repeatCount 2, iteration 1
     * is reversed, 2 is forward, and 3 is past the end so returns false.
     */
    public final boolean isReversed(int currentIteration) {
        if (currentIteration <= 0
                || repeatMode != REVERSE
                || (currentIteration >= repeatCount + 1) && (repeatCount != INFINITE)) {
            return playingBackwards;
        }

        return playingBackwards ? currentIteration % 2 == 0 : currentIteration % 2 != 0;
    }

    /**
     * Resets the run flags, replaces the handler, schedules the first frame after startDelay and
     * then calls initAnimation, so started2 is set before any frame arrives.
     */
    public final void startPlaying(final boolean playBackwards) {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException(
                    "Animators may only be run on Looper threads");
        }
        this.playingBackwards = playBackwards;
        initialized = true;
        started = false;
        started2 = false;
        ended = false;

        // An existing handler means the previous run never reached finishAnimation; outside
        // AppContext.initialized it is released and replaced.
        if (frameClock != null) {
            if (AppContext.initialized) {
                throw new IllegalStateException("this animation is started once but not ended" +
                        " or canceled. please call cancel or end before start.\n" +
                        "中文：如果animator实例是同一个，在调用start前要确保这个animator已经被" +
                        "cancel或end了。");
            }
            frameClock.release();
        }
        frameClock = new AnimationHandler();
        frameClock.setCallback(this);
        // Recomputed from the current frameRate so the interval is set even if setFrameRate was
        // never called.
        frameInterval = (1000 / frameRate);
        resetFrameDelay();

        // start.
        frameClock.scheduleFrame(startDelay);
        initAnimation();
    }

    /**
     * Resetting lastFraction makes iteration detection start from 0 for the new run.
     */
    public final void initAnimation() {
        ended = false;
        started2 = true;
        lastFraction = 0f;
        notifyResumeListeners();
    }

    @Override
    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    @Override
    public void cancel() {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException(
                    "Animators may only be run on Looper threads");
        }
        // A finished animation ignores cancel, so cancel listeners fire at most once per run.
        if (ended) {
            return;
        }

        // Reset the animation back to the starting point
        if (!started2) {
            // Runs initAnimation first so resume listeners are notified before the cancel ones;
            // unlike onStop, the value is not moved to the end.
            initAnimation();
        }
        notifyCancelListeners();
        finishAnimation();
    }

    public void addUpdateListener(FrameUpdateListener listener) {
        if (listeners2 == null) {
            listeners2 = new ArrayList<>();
        }
        // Duplicates are allowed and are each called once per frame.
        listeners2.add(listener);
    }

    /**
     * On a paused frame (started set) records pauseTime and detaches without animating; on the
     * first resumed frame shifts firstFrameTime by the pause length. Example: first frame 1000,
     * paused at 1500, resumed at 2300 gives firstFrameTime 1800, so elapsed time is 500.
     */
    @Override
    public void doAnimationFrame(long position) {
        AnimationHandler handler = frameClock;
        if (lastFrameTime == 0) {
            // First frame
            if (startDelay > 0) {
                // With a start delay, initAnimation is rerun on the first real frame so
                // lastFraction and started2 are reset after the wait.
                initAnimation();
            }
            firstFrameTime = position;
        }
        lastFrameTime = position;

        if (started) {
            pauseTime = position;
            handler.setCallback(null);
            return;
        } else if (resumed) {
            resumed = false;

            if (pauseTime > 0) {
                firstFrameTime += (position - pauseTime);
            }
            handler.setCallback(this);
        }

        // Math.max keeps elapsed time from going negative.
        boolean finished = animateBasedOnTime(Math.max(position, firstFrameTime));
        if (finished) {
            finishAnimation();
        }
    }

    /**
     * Internal use only.
     *
     * @return true when the animation has finished, else false.
     */
    public final boolean animateBasedOnTime(long currentTime) {
        // Without a handler the run counts as finished; the log entry is written only when
        // AppContext.initialized is set.
        AnimationHandler handler = frameClock;
        if (handler == null) {
            if (AppContext.initialized) {
                MDLog.e("ValueAnimator", "animateBasedOnTime handler is null, " + ended
                        + " " + initialized
                        + " " + (Looper.getMainLooper() == Looper.myLooper()));
            }
            return true;
        }

        boolean done = false;
        if (started2) {
            final long dur2 = duration;
            // scale.
            float fraction = dur2 > 0 ? (currentTime - firstFrameTime) / (float) dur2 : 1f;
            // True when the integer part grew, e.g. lastFraction 0.98 and fraction 1.02.
            final boolean newIteration = (int) fraction > (int) lastFraction;
            final boolean lastIterationFinished = ((repeatCount != INFINITE) &&
                    (fraction >= (repeatCount + 1)));

            if (dur2 != 0) {
                if (newIteration && !lastIterationFinished) {
                    // Time to repeat
                    fraction = Math.round(fraction);
                    // End listeners fire at each iteration boundary, not only when the animation
                    // finishes.
                    notifyEndListeners();
                    resetFrameDelay();
                } else if (lastIterationFinished) {
                    done = true;
                } else {
                    // shorten callback delay to make sure duration is precise.
                    long remainTime = dur2 - (currentTime - firstFrameTime) % dur2;
                    if (remainTime < frameInterval) {
                        handler.setFrameDelay(remainTime);
                    } else {
                        handler.setFrameDelay(frameInterval);
                    }
                }
            } else {
                done = true;
            }
            // The clamped value is stored before mapping so the next frame compares whole
            // iterations, not the mirrored fraction.
            lastFraction = clampFraction(fraction);
            animateValue(getIterationFraction(lastFraction));
        }
        return done;
    }

    /**
     * The raw fraction is stored in the holder, and the interpolated one picks the segment and
     * computes the value. Listeners are iterated over a copy so they may add or remove listeners
     * inside onUpdate.
     */
    public void animateValue(float fraction) {
        // An interpolator may return values outside 0..1; these go straight to the holder.
        animatedFraction = interpolator.getInterpolation(fraction);
        if (valuesHolder != null) {
            valuesHolder.setFraction(fraction);
            valuesHolder.setCurrentFraction(animatedFraction);
        }

        if (listeners2 != null) {
            ArrayList<FrameUpdateListener> tmpListeners =
                    (ArrayList<FrameUpdateListener>) listeners2.clone();
            // The size is read from the copy, so listeners added during this loop are first called
            // on the next frame.
            int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                tmpListeners.get(i).onUpdate(this);
            }
        }
    }

    /**
     * Negative becomes 0; with a finite repeat count the cap is repeatCount + 1, so repeatCount 2
     * turns 3.4 into 3.
     */
    public final float clampFraction(float fraction) {
        float result;
        if (fraction < 0) {
            result = 0;
        } else {
            if (repeatCount != INFINITE) {
                result = Math.min(fraction, repeatCount + 1);
            } else {
                result = fraction;
            }
        }
        return result;
    }

    @Override
    public void onStop() {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException(
                    "Animators may only be run on Looper threads");
        }
        if (!started2) {
            initAnimation();
            initialized = true;
        }
        final float endFraction;
        if (isReversed(repeatCount)) {
            endFraction = 0f;
        } else {
            endFraction = 1f;
        }
        // The end fraction goes to animateValue directly, skipping the iteration mapping used on
        // normal frames.
        animateValue(endFraction);
        finishAnimation();
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public FrameAnimator clone() {
        final FrameAnimator anim = (FrameAnimator) super.clone();
        if (listeners2 != null) {
            ArrayList<FrameUpdateListener> listeners = listeners2;
            anim.listeners2 = new ArrayList<FrameUpdateListener>(listeners);
        }
        anim.playingBackwards = false;
        anim.initialized = false;
        anim.started2 = false;
        anim.started = false;
        anim.resumed = false;
        anim.startNotified = false;
        anim.firstFrameTime = 0;
        anim.ended = false;
        anim.pauseTime = 0;
        anim.lastFrameTime = 0;
        anim.lastFraction = 0;
        anim.animatedFraction = 0;
        if (valuesHolder != null) {
            anim.valuesHolder = this.valuesHolder.clone();

        }

        return anim;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Guarded by ended, so a second call does nothing. Releasing and nulling frameClock lets the
     * next startPlaying create a new handler without throwing; clearing started2 stops value
     * updates, and zeroing lastFrameTime makes the next run's first frame reset firstFrameTime.
     */
    public final void finishAnimation() {
        if (ended) {
            return;
        }
        ended = true;

        if (frameClock != null) {
            frameClock.release();
            frameClock = null;
        }

        started = false;
        if (!started2) {
            initAnimation();
        }

        notifyStartListeners();
        started2 = false;
        initialized = false;
        startNotified = false;
        playingBackwards = false;
        lastFrameTime = 0;
    }

    /**
     * You can set a start delay to your animation.
     *
     * @return set value or default value if not set.
     */
    @Override
    public long getStartDelay() {
        return startDelay;
    }

    @Override
    public long getTotalDuration() {
        if (repeatCount == INFINITE) {
            return -1;
        }
        return startDelay + duration * (repeatCount + 1);
    }

    public Object getAnimatedValue() {
        // Returns the holder's cached value, which stays null until the first animateValue call.
        if (valuesHolder != null) {
            return valuesHolder.getValue();
        }
        return null;
    }

    @Override
    public boolean isInitialized() {
        return started2;
    }

    /**
     * A positive whole fraction belongs to the iteration it ends: 2.0 gives 1, 2.3 gives 2, 0
     * gives 0.
     */
    public final int getCurrentIteration(float fraction) {
        fraction = clampFraction(fraction);
        double iteration = Math.floor(fraction);
        if (fraction == iteration && fraction > 0) {
            iteration--;
        }
        return (int) iteration;
    }

    /**
     * Gets the fraction within the current iteration, mirrored when that iteration
     * plays backwards.
     *
     * @return val
     */
    public final float getIterationFraction(float fraction) {
        fraction = clampFraction(fraction);
        int iteration = getCurrentIteration(fraction);
        // Example: 1.25 gives iteration 1 and 0.25; if that iteration is reversed the result is
        // 0.75.
        float currentFraction = fraction - iteration;
        return isReversed(iteration) ? 1 - currentFraction : currentFraction;
    }


    /**
     * Gets the current repeat count for this animation.
     *
     * @return val
     * @see #setRepeatCount(int)
     */
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * Gets the current frequency/behavior that this animation is set to repeat at.
     *
     * @return val
     * @see #setRepeatMode(int)
     * @see #RESTART
     * @see #REVERSE
     */
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void start() {
        // Only the call that moves started from false to true resets pauseTime to -1, so end()
        // schedules no frame until doAnimationFrame records a real pause time.
        boolean needsDefaultFrameClock = !started;
        super.start();
        if (!started || !needsDefaultFrameClock) {
            return;
        }

        pauseTime = -1;
        resumed = false;
        AnimationHandler handler = this.frameClock;
        if (handler != null) {
            pauseDelta = handler.getCurrentTime();
        }
    }

    /**
     * Called once for each animateValue call, after the holder's value has been updated.
     */
    public interface FrameUpdateListener {
        void onUpdate(FrameAnimator frameAnimator);
    }

    /**
     * Marks repeat-mode ints on setRepeatMode; kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }
}
