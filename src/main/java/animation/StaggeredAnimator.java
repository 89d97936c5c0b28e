/*
 * Scrolls a column of views upward one item height at a time, like a ticker, with a pause between
 * steps. Each view sits in a slot whose resting offset is slot times itemHeight. One ValueAnimator
 * running from 0 to 1 feeds updateListener, which shifts every slot by the current index plus the
 * animated fraction. endListener then advances index, rotates the slot array once a view reaches
 * the top limit, and posts animatorStarter again after delay on the main-thread handler while
 * started and not paused.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.talvetra.mmutil.log.Log4Android;

/**
 * Staggered animator
 */
public class StaggeredAnimator implements AnimationController {

    /**
     * Whether animation has been started.
     */
    public boolean started = false;

    /**
     * Whether animation has been paused.
     */
    public boolean paused = false;

    /**
     * The index of the slot which current view item is attached to.
     */
    public int index = 0;

    /**
     * Whether the position of slots need shifting
     */
    public boolean pendingShift = false;

    public long duration, delay;
    public int itemWidth, itemHeight;
    public Interpolator interpolator;
    public View[] views, slots;
    public Animator animator;
    public Handler handler;
    /**
     * Runs on the main looper. If the item height is still unknown because the views were not laid
     * out, reset reads it again from the first view before the step starts. animator is null when
     * no views were given.
     */
    public Runnable animatorStarter = new Runnable() {
        @Override
        public void run() {
            if (itemHeight <= 0) reset();
            if (animator != null) animator.start();
        }
    };
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator va) {
            float value = (Float) va.getAnimatedValue();
            if (slots != null) {
                int len = slots.length;
                for (int i = 0; i < len; i++) {
                    View v = slots[i];
                	applyOffset(v, i, value);
                    float currentY = v.getTranslationY();
                    // Reaching -(len-1)*itemHeight means a view has scrolled as far up as the
                    // stack allows; with 3 views 50 px tall that limit is -100, which slot 0
                    // reaches at the end of the second step (index 1, value 1).
                    if (currentY <= -(len - 1) * itemHeight) {
                        pendingShift = true;
                    }
                }
            }
        }
    };

    public AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (slots == null) return;
            final int len = slots.length;
            if (len <= 0) return;
            index = (index + 1) % len;
            // Rotates right: the last slot's view moves to slot 0 and the rest move down one.
            // Continuing the example, views at -100, -50 and 0 become slot order [old2, old0,
            // old1] at 0, 50 and 100, so the visible view keeps its place and index restarts at 0.
            if (pendingShift) {
                View lastV = slots[len - 1];
                int j = len - 1;
                for (; j >= 0; j--) {
                    if (j > 0) {
                        slots[j] = slots[j - 1];
                    } else {
                        slots[j] = lastV;
                    }
                	positionView(slots[j], j);
                }
                index = 0;
                pendingShift = false;
            }
            // pause and stop clear these flags before calling end, so the end callback they
            // trigger does not queue another step.
            if (started && !paused) {
                handler.postDelayed(animatorStarter, delay);
            }
        }
    };

    /**
     * With null or empty views, slots stays null and no animator is created, so start only posts a
     * runnable that does nothing.
     */
    public StaggeredAnimator(long duration, long delay, View... views) {
        this.duration = duration;
        this.delay = delay;
        this.interpolator = new LinearInterpolator();
        this.handler = new Handler(Looper.getMainLooper());
        if (views != null && views.length > 0) {
        	this.views = views;
        	this.slots = new View[views.length];
            assignSlots();
        }
        ensureAnimator();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isReversing() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return started && !paused;
    }

    @Override
    public void pause() {
        // end, unlike cancel, finishes the current step at value 1, so the views stop on a
        // whole-item offset.
        if (paused || !started) return;
        paused = true;
        handler.removeCallbacks(animatorStarter);
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    @Override
    public void release() {
        stop();
        slots = null;
        views = null;
        handler = null;
        animator = null;
    }

    @Override
    public void reset() {
        assignSlots();
        index = 0;
        pendingShift = false;
    }

    @Override
    public void resume() {
        // Only a paused, started animator resumes, and its next step comes after the usual delay.
        if (!paused || !started) return;
        paused = false;
        handler.postDelayed(animatorStarter, delay);
    }

    public final void dumpSlots(String info) {
        StringBuilder sb = new StringBuilder(info);
        sb.append('[');
        int i = 0, len = slots.length;
        for (; i < len; i++) {
            View v = slots[i];
            float currentY = v.getTranslationY();
            sb.append("index: ").append(i)
                    .append(" hash: ").append(v.hashCode())
                    .append(" tranlateY: ").append(currentY).append('\n');
        }
        sb.append(']');
        Log4Android.getInstance().debug(sb.toString());
    }

    @Override
    public void start() {
        // A started but paused animator is not restarted here; resume handles that case.
        if (started) {
            return;
        }
        handler.removeCallbacks(animatorStarter);
        started = true;
        paused = false;
        handler.postDelayed(animatorStarter, delay);
    }

    @Override
    public void stop() {
        started = false;
        paused = false;
        handler.removeCallbacks(animatorStarter);
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        // endListener may have rotated the slots during end; reset puts the views back in their
        // original order at their resting offsets.
        reset();
    }

    public final void ensureAnimator() {
        if (slots == null || animator != null) return;
        ValueAnimator valueAnim = ValueAnimator.ofFloat(0f, 1f);
        valueAnim.setDuration(duration);
        valueAnim.addUpdateListener(updateListener);
        valueAnim.addListener(endListener);
        valueAnim.setInterpolator(interpolator);
        animator = valueAnim;
    }

    public final void positionView(View v, int position) {
        v.setTranslationY(position * itemHeight);
    }

    public final void assignSlots() {
        if (views == null || slots == null) return;
        int len = views.length;
        for (int i = 0; i < len; i++) {
            View v = views[i];
            slots[i] = v;
            // Size is taken from the first view, and only while it is still unknown; that height
            // is then used for every view.
            if (i == 0 && (itemWidth <= 0 || itemHeight <= 0)) {
                itemWidth = v.getWidth();
                itemHeight = v.getHeight();
            }
        	positionView(v, i);
        }
    }
    
    /**
     * Restores resting offsets for the current slot order without changing index; slots must not
     * be null.
     */
    public final void repositionSlots() {
        int i = slots.length;
        int j = 0;
        for (; j < i; j++) {
        	positionView(slots[j], j);
        }
    }

    /**
     * Example: itemHeight 50, index 1, slot 2 and offset 0.4 give (2-1)*50 - 0.4*50 = 30.
     */
    public final void applyOffset(View v, int slotIndex, float offset) {
        v.setTranslationY((slotIndex - this.index) * itemHeight + (-offset * itemHeight));
    }
}
