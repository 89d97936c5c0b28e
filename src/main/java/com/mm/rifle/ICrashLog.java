/*
 * Sink that CrashLog writes to in place of logcat once one is set.
 */
package com.mm.rifle;

/**
 * A custom destination for the crash reporter's own log (see Rifle.setLogger).
 */
public interface ICrashLog {
    void log(int priority, String tag, String msg);
}
