/*
 * Throttles posts of RefreshInputToolsEvent on the default EventBus to at most one per
 * DEBOUNCE_MILLIS window. dispatch and dispatchThrottled either post at once through dispatchNow
 * or, inside the window, mark a dispatch pending and schedule onDelayElapsed on the main thread
 * under TAG. That runnable posts only if the pending flag is still set. All state is held in
 * static fields shared through INSTANCE.
 */
package app.chat.util;

import android.os.SystemClock;

import com.talvetra.miraimind.event.RefreshInputToolsEvent;
import com.talvetra.welrenix.MomoMainThreadExecutor;

import org.greenrobot.eventbus.EventBus;

public final class RefreshInputToolsDispatcher {
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String TAG = "RefreshInputToolsDispatcher";
    public static final long DEBOUNCE_MILLIS = 1000L;
    /**
     * Elapsed-realtime of the last post. 0 means none yet, which lets the first call post
     * immediately.
     */
    public static long lastDispatchTime;
    @org.jetbrains.annotations.Nullable()
    public static java.lang.Runnable pendingRunnable;
    public static boolean pending;
    @org.jetbrains.annotations.NotNull()
    public static final app.chat.util.RefreshInputToolsDispatcher INSTANCE = new app.chat.util.RefreshInputToolsDispatcher();
    
    public static final void dispatch() {
        INSTANCE.dispatchThrottled();
    }
    
    public static final void onDelayElapsed() {
        pendingRunnable = null;
        if (pending) {
            pending = false;
            INSTANCE.dispatchNow(SystemClock.elapsedRealtime());
        }
    }
    
    public final void dispatchNow(long now) {
        // Dropping any scheduled runnable first keeps a deferred post from following this
        // immediate one.
        cancelPending();
        pending = false;
        lastDispatchTime = now;
        EventBus.getDefault().post(new RefreshInputToolsEvent());
    }
    
    public final void postDispatch() {
        MomoMainThreadExecutor.post(() -> dispatch());
    }
    
    // Within the throttle window a single deferred dispatch runs at the window's end.
    public final void dispatchThrottled() {
        long now = SystemClock.elapsedRealtime();
        long last = lastDispatchTime;
        // Example: a last post at 10,000 ms and a call at 10,300 ms give a 700 ms delay, so the
        // deferred post lands 1,000 ms after the previous one.
        if (last != 0L && now - last < DEBOUNCE_MILLIS) {
            pending = true;
            if (pendingRunnable != null) {
                return;
            }
            pendingRunnable = () -> onDelayElapsed();
            MomoMainThreadExecutor.postDelayed(TAG, pendingRunnable, DEBOUNCE_MILLIS - (now - last));
            return;
        }
        dispatchNow(now);
    }
    
    public final void cancelPending() {
        if (pendingRunnable != null) {
            MomoMainThreadExecutor.cancelAllRunnables(TAG);
            pendingRunnable = null;
        }
    }
}
