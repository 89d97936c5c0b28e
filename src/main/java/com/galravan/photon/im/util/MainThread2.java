/*
 * Lazily creates a single Handler on the main looper and posts runnables to it. Delayed posts
 * carry the interned string of their tag as the message token. removeCallbacksAndMessages matches
 * tokens by identity, so interning lets removeCallbacksByTag, given an equal tag string, cancel
 * those posts.
 */
package com.galravan.photon.im.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThread2 {
    private static Handler mainHandler;

    private static Handler getHandler() {
        if (mainHandler == null) {
            synchronized (MainThread2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void removeCallbacksByTag(Object tag) {
        String token = tag.toString().intern();
        getHandler().removeCallbacksAndMessages(token);
    }

    public static void postDelayedWithTag(Object tag, Runnable runnable) {
        String token = tag.toString().intern();
        Message message = Message.obtain(getHandler(), runnable);
        message.obj = token;
        // Every tagged post waits a fixed one second.
        getHandler().sendMessageDelayed(message, 1000L);
    }

    public static void postOnMain(Runnable runnable) {
        getHandler().post(runnable);
    }
}
