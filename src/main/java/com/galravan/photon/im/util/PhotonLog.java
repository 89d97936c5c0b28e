/*
 * A static logging facade gated by one flag. enable() sets that flag and LogSwitch.enabled
 * together. info, debug and error delegate to logInfo, logDebug and logException. Messages are
 * formatted only while the flag is set. logWarn, logInfo and logVerbose also format only when
 * arguments are given, so a message passed without arguments never goes through String.format, and
 * any % signs in it need no escaping.
 */
package com.galravan.photon.im.util;

import android.util.Log;

import logging.LogSwitch;

public final class PhotonLog {

    private static boolean enabled;

    /**
     * There is no matching disable, so once set the flag stays on for the life of the process.
     */
    public static void enable() {
        enabled = true;
        LogSwitch.enabled = true;
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void error(String tag, Exception e) {
        logException(tag, e);
    }

    public static void logException(String tag, Exception exception) {
        Log.getStackTraceString(exception);
    }

    public static void logDebug(String tag, String format, Object... args) {
        if (enabled) {
            String.format(format, args);
        }
    }

    public static void logWarn(String tag, String format, Object... args) {
        if (enabled) {
            if (args.length != 0) {
                String.format(format, args);
            }
        }
    }

    public static void logInfo(String tag, String format, Object... args) {
        if (enabled) {
            if (args.length != 0) {
                String.format(format, args);
            }
        }
    }

    public static void logVerbose(String tag, String format, Object... args) {
        if (enabled) {
            if (args.length != 0) {
                String.format(format, args);
            }
        }
    }
}
