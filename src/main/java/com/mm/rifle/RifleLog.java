/*
 * Sends a tagged message, optionally formatted with String.format, to CrashLog when console
 * printing is on, and to Global.logPrinter when its level is above the upload threshold. Two
 * static fields, set through the setters, control both outputs for every later call.
 */
package com.mm.rifle;

import android.util.Log;

public class RifleLog {

    /**
     * Off by default, so nothing reaches CrashLog until setPrintConsole(true) is called.
     */
    private static boolean sPrintConsole;

    /**
     * A message is uploaded only when its level value is strictly greater than this threshold. The
     * default V(1) lets D through E pass, W(4) leaves only E(5), and E uploads nothing.
     */
    private static Level sUploadLevel = Level.V;

    /**
     * A null or empty tag or message drops the call. Formatting runs only when at least one arg is
     * given, so a bare % in a message with no args stays literal.
     */
    public static void d(String tag, String msg, Object... args) {
        if (isNull(tag, msg)) {
            return;
        }
        if (args != null && args.length != 0)
            msg = String.format(msg, args);

        if (sPrintConsole)
            CrashLog.tagD(tag, msg);
        if (sUploadLevel.getValue() < Level.D.getValue()) {
            Global.logPrinter.log(Level.D.name(), msg);
        }
    }

    public static void e(String tag, String msg, Object... args) {
        if (isNull(tag, msg)) {
            return;
        }
        if (args != null && args.length != 0)
            msg = String.format(msg, args);

        if (sPrintConsole)
            CrashLog.tagE(tag, msg);
        if (sUploadLevel.getValue() < Level.E.getValue()) {
            Global.logPrinter.log(Level.E.name(), msg);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (isNull(tag, msg)) {
            return;
        }
        if (args != null && args.length != 0)
            msg = String.format(msg, args);

        if (sPrintConsole)
            CrashLog.tagI(tag, msg);
        if (sUploadLevel.getValue() < Level.I.getValue()) {
            Global.logPrinter.log(Level.I.name(), msg);
        }
    }

    /**
     * True when the array itself, or any element, is null or equals the empty string.
     */
    private static boolean isNull(Object... objects) {
        if (objects == null) return true;
        for (Object object : objects) {
            if (object == null || "".equals(object)) return true;
        }
        return false;
    }

    public static void setPrintConsole(boolean printConsole) {
        sPrintConsole = printConsole;
    }

    public static void setUploadLevel(Level level) {
        sUploadLevel = level;
    }

    public static void w(String tag, String msg, Object... args) {
        if (isNull(tag, msg)) {
            return;
        }
        if (args != null && args.length != 0)
            msg = String.format(msg, args);

        if (sPrintConsole)
            CrashLog.tagW(tag, msg);
        if (sUploadLevel.getValue() < Level.W.getValue()) {
            Global.logPrinter.log(Level.W.name(), msg);
        }
    }

    /**
     * Formats first, then appends the stack trace after a newline for both outputs, so the trace
     * text is never parsed as a format string.
     */
    public static void e(String tag, String msg, Throwable e, Object... args) {
        if (isNull(tag, msg)) {
            return;
        }
        if (args != null && args.length != 0)
            msg = String.format(msg, args);
        if (sPrintConsole)
            CrashLog.tagE(tag, msg + "\n" + Log.getStackTraceString(e));
        if (sUploadLevel.getValue() < Level.E.getValue()) {
            Global.logPrinter.log(Level.E.name(), msg + "\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Only the numeric values are compared; name() supplies the label passed to the printer.
     */
    public enum Level {
        V(1), D(2), I(3), W(4), E(5);

        Level(int value) {
            this.value = value;
        }

        private final int value;

        public int getValue() {
            return value;
        }
    }
}
