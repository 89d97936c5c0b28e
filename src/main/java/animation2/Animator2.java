/*
 * Abstract base for animators that keeps two lazily created listener lists, one for lifecycle
 * events and one for pause/resume events, plus a started flag, a one-shot repeat flag and a frame
 * rate held between 1 and 60. Subclasses supply duration, start delay and initialization. start
 * proceeds only when canStart, which by default means isInitialized, is true and the animator is
 * not already started. Each notify method walks a shallow copy of its list and skips null entries.
 * clone gives the copy its own list instances that hold the same listener objects.
 */
package animation2;

import android.animation.TimeInterpolator;

import androidx.annotation.IntRange;

import java.util.ArrayList;

public abstract class Animator2 implements Cloneable {

    /**
     * Marks an unknown duration, which getTotalDuration passes through unchanged.
     */
    public static final long UNSET = -1;
    /**
     * Stays null until the first addListener; releaseListeners sets it back to null, whereas
     * clearListeners only empties it.
     */
    public ArrayList<AnimatorListener> listeners;
    public ArrayList<AnimatorPauseListener> pauseListeners;
    public boolean started = false;
    /**
     * Set once notifyRepeatListeners has fired; nothing here resets it, so each instance reports a
     * repeat at most once.
     */
    public boolean startNotified = false;

    public int frameRate = 60;

    /**
     * Empties the lists before dropping them, so holders of a list obtained from getListeners also
     * see it empty.
     */
    public void releaseListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (pauseListeners != null) {
            pauseListeners.clear();
            pauseListeners = null;
        }
    }

    public abstract void setStartDelay(long startDelay);

    public abstract void setInterpolator(TimeInterpolator value);

    /**
     * Returns false when no list exists yet; otherwise removes only the first equal entry, so a
     * listener added twice stays registered once.
     */
    public final boolean removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return false;
        }
        return listeners.remove(listener);
    }

    public final boolean removePauseListener(AnimatorPauseListener listener) {
        if (pauseListeners == null) {
            return false;
        }
        return pauseListeners.remove(listener);
    }

    public void end() {
        if (started) {
            started = false;
            notifyResumeListeners();
        }
    }

    /**
     * Values below 1 throw, while values above 60 are capped: 120 becomes 60 and 30 stays 30. The
     * IntRange annotation is only a lint hint, so this check is the runtime guard.
     */
    public void setFrameRate(@IntRange(from = 1, to = 60) int fps) {
        if (fps < 1) {
            throw new IllegalStateException("fps must be bigger than 0.");
        }
        this.frameRate = fps > 60 ? 60 : fps;
    }

    public abstract Animator2 setDuration(long duration);

    public abstract long getDuration();

    /**
     * Duplicates are not filtered, so a listener added twice receives each event twice.
     */
    public final void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(listener);
    }

    public final void addPauseListener(AnimatorPauseListener listener) {
        if (pauseListeners == null) {
            pauseListeners = new ArrayList<>();
        }
        pauseListeners.add(listener);
    }

    /**
     * The started flag makes repeated calls do nothing until end clears it.
     */
    public void start() {
        if (canStart() && !started) {
            started = true;
            notifyPauseListeners();
        }
    }

    public abstract boolean isInitialized();

    public boolean canStart() {
        return isInitialized();
    }

    public final void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public final void clearPauseListeners() {
        if (pauseListeners != null) {
            pauseListeners.clear();
        }
    }

    /**
     * Does nothing in this base class.
     */
    public void cancel() {

    }

    /**
     * super.clone copies fields shallowly, so without fresh lists the clone and the original would
     * add to and remove from the same ArrayList. The AssertionError cannot occur because this
     * class implements Cloneable.
     */
    @Override
    public Animator2 clone() {
        try {
            final Animator2 anim = (Animator2) super.clone();
            if (listeners != null) {
                anim.listeners = new ArrayList<AnimatorListener>(listeners);
            }
            if (pauseListeners != null) {
                anim.pauseListeners = new ArrayList<>(pauseListeners);
            }
            return anim;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    /**
     * Returns null rather than an empty list when nothing was ever added, so each caller checks
     * for null before iterating.
     */
    public final ArrayList<AnimatorListener> copyListeners() {
        ArrayList<AnimatorListener> oldListeners = null;
        if (listeners != null) {
            oldListeners = (ArrayList<AnimatorListener>) listeners.clone();
        }
        return oldListeners;
    }

    public final ArrayList<AnimatorPauseListener> copyPauseListeners() {
        ArrayList<AnimatorPauseListener> oldListeners = null;
        if (pauseListeners != null) {
            oldListeners = (ArrayList<AnimatorPauseListener>) pauseListeners.clone();
        }
        return oldListeners;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public final ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public TimeInterpolator getInterpolator() {
        return null;
    }

    public abstract long getStartDelay();

    /**
     * A duration of 300 with a start delay of 100 gives 400. If the duration is UNSET, the result
     * is UNSET whatever the delay.
     */
    public long getTotalDuration() {
        long duration = getDuration();
        if (duration == UNSET) {
            return UNSET;
        } else {
            return getStartDelay() + duration;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void notifyCancelListeners() {
        ArrayList<AnimatorListener> tmpListeners = copyListeners();
        if (tmpListeners != null) {
            int numListeners = tmpListeners.size();
            // The count comes from the snapshot, so a listener removed during a callback still
            // gets the current event, and one added during it does not.
            for (int i = 0; i < numListeners; ++i) {
                final AnimatorListener listener = tmpListeners.get(i);
                if (listener != null) {
                    listener.onAnimationCancel(this);
                }
            }
        }
    }

    public void notifyStartListeners() {
        ArrayList<AnimatorListener> tmpListeners = copyListeners();
        if (tmpListeners != null) {
            int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                final AnimatorListener listener = tmpListeners.get(i);
                if (listener != null) {
                    listener.onAnimationStart(this);
                }
            }
        }
    }

    public void notifyPauseListeners() {
        ArrayList<AnimatorPauseListener> tmpListeners = copyPauseListeners();
        if (tmpListeners != null) {
            int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                final AnimatorPauseListener listener = tmpListeners.get(i);
                if (listener != null) {
                    listener.onAnimationPause(this);
                }
            }
        }
    }

    public void notifyEndListeners() {
        ArrayList<AnimatorListener> tmpListeners = copyListeners();
        if (tmpListeners != null) {
            int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                final AnimatorListener listener = tmpListeners.get(i);
                if (listener != null) {
                    listener.onAnimationEnd(this);
                }
            }
        }
    }

    public void notifyResumeListeners() {
        ArrayList<AnimatorPauseListener> tmpListeners = copyPauseListeners();
        if (tmpListeners != null) {
            int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                final AnimatorPauseListener listener = tmpListeners.get(i);
                if (listener != null) {
                    listener.onAnimationResume(this);
                }
            }
        }
    }

    public void notifyRepeatListeners() {
        ArrayList<AnimatorListener> tmpListeners = copyListeners();
        // The startNotified check makes this fire only on the first call.
        if (tmpListeners != null && !startNotified) {
            int numListeners = tmpListeners.size();
            for (int i = 0; i < numListeners; ++i) {
                AnimatorListener listener = tmpListeners.get(i);
                if (listener != null) {
                    listener.onAnimationRepeat(this);
                }
            }
            startNotified = true;
        }
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator2 animation);

        void onAnimationEnd(Animator2 animation);

        void onAnimationCancel(Animator2 animation);

        void onAnimationRepeat(Animator2 animation);
    }

    public interface AnimatorPauseListener {
        /**
         * <p>Notifies that the animation was paused.</p>
         *
         * @param animation The animation being paused.
         * @see #onAnimationResume(Animator2)
         */
        void onAnimationPause(Animator2 animation);

        /**
         * Notifies that the animation was resumed, after being
         * previously paused.
         *
         * @param animation The animation being resumed.
         * @see #onAnimationPause(Animator2)
         */
        void onAnimationResume(Animator2 animation);
    }

}
