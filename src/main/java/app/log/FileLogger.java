/*
 * The level and enabled checks run first; every line kept then goes to logcat and, when logPath is
 * set, is appended to the file with a timestamp from Logger. The settings are plain public fields
 * that take effect on the next line.
 */
package app.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logger's output: each line goes to logcat and, once a log path is set, is appended to the named
 * file in that folder. Lines below the level (android.util.Log priorities) are dropped; nothing is
 * written while disabled.
 */
public class FileLogger {

    public final String fileName;
    public String logPath;
    /**
     * Verbose is the lowest priority, so by default every line passes; setLevel(Log.WARN) drops
     * verbose, debug and info.
     */
    public int level = Log.VERBOSE;
    public boolean enabled = true;

    public FileLogger(String fileName) {
        this.fileName = fileName;
    }

    public static FileLogger create(String fileName) {
        return new FileLogger(fileName);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogPath(String path) {
        logPath = path;
    }

    public void verbose(String tag, String message) {
        write(Log.VERBOSE, tag, message);
    }

    public void debug(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public void warn(String tag, String message) {
        write(Log.WARN, tag, message);
    }

    public void error(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    public void error(String tag, Throwable e) {
        write(Log.ERROR, tag, stackTrace(e));
    }

    public void error(String tag, String message, Throwable e) {
        write(Log.ERROR, tag, message + "\n" + stackTrace(e));
    }

    /**
     * A null throwable gives an empty string, so error(tag, null) logs an empty message.
     */
    static String stackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        if (e != null) e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Synchronized so lines from several threads reach the file whole; the file is opened in
     * append mode and closed again after each line.
     */
    synchronized void write(int priority, String tag, String message) {
        if (!enabled || priority < level) return;
        // Logcat gets the line even if the file write then fails; a null message prints as "null"
        // in both places.
        Log.println(priority, tag, String.valueOf(message));
        if (logPath == null) return;
        // The folder is not created here, so when logPath names a missing folder every file write
        // fails and is dropped.
        try (FileWriter writer = new FileWriter(new File(logPath, fileName), true)) {
            writer.write(Logger.currentTimestamp() + " " + tag + ": " + message + "\n");
        } catch (Exception ignored) {
            // A log line that cannot be written is dropped.
        }
    }
}
