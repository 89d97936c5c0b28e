/*
 * Singleton logger that forwards to MDLog under the fixed tag Log4Android. debug writes at debug
 * level, log and logMessage write at info level, and error and logException print the throwable's
 * stack trace.
 */
package com.talvetra.mmutil.log;

import com.galravan.mdlog.MDLog;

/**
 * Shared app logger; writes through MDLog under one tag.
 */
public class Log4Android {

    public static final String TAG = "Log4Android";
    private static final Log4Android INSTANCE = new Log4Android();

    public static Log4Android getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        MDLog.d(TAG, message);
    }

    public void log(String message) {
        MDLog.i(TAG, message);
    }

    public void logMessage(String message) {
        MDLog.i(TAG, message);
    }

    public void error(Throwable throwable) {
        MDLog.printErrStackTrace(TAG, throwable);
    }

    public void logException(Throwable throwable) {
        error(throwable);
    }
}
