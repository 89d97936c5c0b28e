// Stands in for the welrenix SDK's main-thread executor (not served): runnables posted to the main
// looper, delayed ones kept under a tag so that the tag cancels them together.
package com.talvetra.welrenix;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class MomoMainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MomoMainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        HANDLER.postAtTime(runnable, tag, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void cancelAllRunnables(Object tag) {
        HANDLER.removeCallbacksAndMessages(tag);
    }
}
