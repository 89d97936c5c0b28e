/*
 * Routes the crash reporter's own diagnostics to a settable sink or else to logcat. The short
 * methods fix the priority and use either the shared tag or the caller's tag, and all of them pass
 * through the one private log method.
 */
package com.mm.rifle;

import android.util.Log;

/**
 * The crash reporter's own log: messages (formatted when arguments are given) go to the logger set
 * through Rifle.setLogger, else to logcat under the tag "Rifle".
 */
public class CrashLog {
    public static final String TAG = "Rifle";
    /**
     * Volatile, so a logger set on one thread is seen by crash-handling threads without a lock.
     */
    public static volatile ICrashLog sCrashLogImpl;

    private static void log(int priority, String tag, String msg, Object... args) {
        if (msg == null) {
            return;
        }
        // With no arguments the text is printed as it is, so a literal "%" in it is never treated
        // as a format specifier.
        if (args != null && args.length != 0) {
            msg = String.format(msg, args);
        }
        // Read once into a local, so the null check and the call always see the same sink.
        ICrashLog impl = sCrashLogImpl;
        if (impl != null) {
            impl.log(priority, tag, msg);
        } else {
            Log.println(priority, tag, msg);
        }
    }

    public static void d(String msg, Object... args) {
        log(Log.DEBUG, TAG, msg, args);
    }

    public static void i(String msg, Object... args) {
        log(Log.INFO, TAG, msg, args);
    }

    public static void e(String msg, Object... args) {
        log(Log.ERROR, TAG, msg, args);
    }

    public static void printErrStackTrace(Throwable t) {
        log(Log.ERROR, TAG, Log.getStackTraceString(t));
    }

    public static void tagD(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void tagI(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void tagW(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void tagE(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }
}
