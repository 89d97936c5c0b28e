/*
 * One main-looper Handler shared by all callers. postDelayed tags each task with a token, so
 * removeCallbacks(token, task) cancels that one task. cancelAllRunnables(token) cancels everything
 * posted under that token.
 */
package com.talvetra.welrenix

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** Runs tasks on the main thread; tasks posted under a token can be cancelled together. */
object MomoMainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(token: Any, task: Runnable, delayMillis: Long) {
        handler.postAtTime(task, token, SystemClock.uptimeMillis() + delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(token: Any, task: Runnable) {
        handler.removeCallbacks(task, token)
    }

    @JvmStatic
    fun cancelAllRunnables(token: Any) {
        handler.removeCallbacksAndMessages(token)
    }
}
