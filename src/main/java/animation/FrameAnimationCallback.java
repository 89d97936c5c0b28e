/*
 * Wraps a Drawable.Callback for an AnimationDrawable to detect when the drawable first shows its
 * last frame. Every invalidate, schedule and unschedule call is passed on to the wrapped callback,
 * which may be null.
 */
package animation;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public abstract class FrameAnimationCallback implements Drawable.Callback {
    public Drawable frame;
    public Drawable.Callback callback;
    public boolean finished = false;

    /**
     * 首次绘制到最后一帧时回调
     */
    public abstract void onLastFrame();

    public FrameAnimationCallback(AnimationDrawable drawable, Drawable.Callback callback) {
        // Caches the last frame for later comparison, so the drawable needs at least one frame.
        this.frame = drawable.getFrame(drawable.getNumberOfFrames() - 1);
        this.callback = callback;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (callback != null) callback.invalidateDrawable(who);
        // The invalidate is forwarded first; finished then latches, so onLastFrame runs only once
        // and later passes over the last frame are ignored.
        if (!finished && frame != null && frame.equals(who.getCurrent())) {
            // 开关
            finished = true;
            onLastFrame();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (callback != null) callback.scheduleDrawable(who, what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (callback != null) callback.unscheduleDrawable(who, what);
    }
}
