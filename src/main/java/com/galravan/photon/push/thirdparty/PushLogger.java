/*
 * Sends push logs to Android's Log under one fixed tag. printStack logs the throwable at error
 * level with an empty message.
 */
package com.galravan.photon.push.thirdparty;

import android.util.Log;

public class PushLogger {
    private static final String TAG = "PhotonPush";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void printStack(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
