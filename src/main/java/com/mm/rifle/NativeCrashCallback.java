/*
 * Receives a descriptor for each native crash the native collector has dumped.
 */
package com.mm.rifle;

/**
 * Called from the native collector when a native crash has been dumped.
 */
public interface NativeCrashCallback {
    void onCrash(NativeCrashDescriptor descriptor);
}
