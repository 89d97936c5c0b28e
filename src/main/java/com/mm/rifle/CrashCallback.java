/*
 * Abstract hook the crash handler calls once it starts processing a crash.
 */
package com.mm.rifle;

/**
 * Told when the crash reporter starts handling a crash, with the crash's kind and stack.
 */
public abstract class CrashCallback {
    public abstract void onCrashStart(CrashType type, String summary);
}
