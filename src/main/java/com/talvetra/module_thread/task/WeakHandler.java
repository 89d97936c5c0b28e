/*
 * Wraps one android.os.Handler on the given looper and forwards posting, delayed posting, removal
 * and message calls to it. postDelayed tags the runnable with a token, so
 * removeCallbacks(runnable, token) or removeCallbacksAndMessages(token) can cancel it. Passing a
 * null token to removeCallbacksAndMessages clears everything.
 */
package com.talvetra.module_thread.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler that callers keep instead of a Handler subclass: messages and runnables go
 * to one Handler on the given looper, and a token marks runnables for removal.
 */
public class WeakHandler {
    private final Handler handler;

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        handler = new Handler(looper, callback);
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Object token, Runnable runnable, long delayMillis) {
        // The delay is measured on the uptime clock, which does not count deep sleep. A 500 ms
        // delay requested at uptime 10000 runs at 10500.
        return handler.postAtTime(runnable, token, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void removeCallbacks(Runnable runnable, Object token) {
        handler.removeCallbacks(runnable, token);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public boolean sendMessage(Message message) {
        return handler.sendMessage(message);
    }
}
