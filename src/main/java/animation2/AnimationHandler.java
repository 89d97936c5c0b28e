/*
 * Runs a repeating frame loop on an Android Handler, which binds to the looper of the thread that
 * constructs this object. start posts a frame message with no delay. handleMessage passes the
 * current uptime to the FrameCallback, then reposts itself after getFrameDelay milliseconds while
 * a callback is still set. Clearing the callback ends the loop after the current frame. release
 * also drops pending messages and the handler, so any later scheduling call does nothing.
 */
package animation2;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class AnimationHandler implements Handler.Callback {

    public static final int MSG_FRAME = 1;
    /**
     * Floor for the repost delay, in milliseconds: getFrameDelay raises any stored delay at or
     * below this value up to it.
     */
    public static final int MIN_FRAME_DELAY = 16;

    public FrameCallback callback;
    public long frameDelay;
    public Handler handler = new Handler(this);

    public final void dispatchFrame(long frameTime) {
        if (callback != null) {
            callback.doAnimationFrame(frameTime);
        }
    }

    public long getCurrentTime() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Writes the clamped value back into frameDelay: after setFrameDelay(5) this returns 16 and
     * the field holds 16, while setFrameDelay(33) stays 33.
     */
    public long getFrameDelay() {
        if (frameDelay <= MIN_FRAME_DELAY) {
            frameDelay = MIN_FRAME_DELAY;
        }
        return frameDelay;
    }

    public final void scheduleNextFrame() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_FRAME, getFrameDelay());
        }
    }

    /**
     * Holds the same monitor as handleMessage, so a frame being dispatched finishes before the
     * handler is nulled.
     */
    public synchronized void release() {
        callback = null;
        if (handler != null) {
            handler.removeMessages(MSG_FRAME);
        }
        handler = null;
    }

    public synchronized void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public void setFrameDelay(long delay) {
        this.frameDelay = delay;
    }

    public void start() {
        scheduleFrame(0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Shares the monitor with setCallback and release, so the callback cannot be swapped
        // between dispatching a frame and checking whether to reschedule.
        synchronized (this) {
            if (msg.what == MSG_FRAME) {
                dispatchFrame(getCurrentTime());
                //只有动画没有结束的时候，才安排下一帧
                if (callback != null) {
                    scheduleNextFrame();
                }
            }
            // Returns true for every message, so the Handler never falls back to its own
            // handleMessage.
            return true;
        }
    }

    public void scheduleFrame(long delay) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_FRAME, delay);
        }
    }

    public interface FrameCallback {
        void doAnimationFrame(long frameTime);
    }

}
