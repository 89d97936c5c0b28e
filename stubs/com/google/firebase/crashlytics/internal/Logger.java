// Stands in for Firebase Crashlytics' (com.google.firebase:firebase-crashlytics, not served)
// internal logger: one shared logger writing to Android's log under "FirebaseCrashlytics", its
// debug lines only when that tag is loggable at DEBUG.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final String TAG = "FirebaseCrashlytics";

    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, text);
        }
    }
}
