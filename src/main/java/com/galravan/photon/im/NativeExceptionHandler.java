package com.galravan.photon.im;

import androidx.annotation.Keep;

import com.galravan.photon.im.util.MainThread2;

@Keep
public class NativeExceptionHandler {

    /**
     * Rethrows an exception reported by native code from a posted task.
     * @param throwable exception reported by native code
     */
    @Keep
    public static void handleException(final Throwable throwable) {
        // Posting to the main thread makes the rethrow happen outside the native call stack, so it
        // surfaces as an uncaught exception there.
        MainThread2.postOnMain(new Runnable() {
            @Override
            public void run() {
                throw new RuntimeException(throwable);
            }
        });

    }
}
