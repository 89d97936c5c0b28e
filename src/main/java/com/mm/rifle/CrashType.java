/*
 * Crash kinds passed to CrashCallback.onCrashStart: Java, native or unknown.
 */
package com.mm.rifle;

/**
 * The kind of crash a crash callback is told about.
 */
public enum CrashType {
    JAVA,
    NATIVE,
    UNKNOWN
}
