/*
 * Forwards each call to android.util.Log at the matching level, running the message through format
 * first. The stack-trace variants log at error level with the throwable attached; the first of
 * them logs an empty message.
 */
package com.galravan.mdlog;

import android.util.Log;

/**
 * Tagged log facade; messages with arguments are String.format patterns.
 */
public class MDLog {

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void printErrStackTrace(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void printErrStackTrace(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, format(message, args), throwable);
    }

    static String format(String message, Object... args) {
        // A null message logs the text "null".
        if (message == null) return "null";
        // Without arguments the message is passed through unchanged, so a lone % is logged as
        // written. With arguments it is a String.format pattern: format("id=%s", 7) gives "id=7".
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
