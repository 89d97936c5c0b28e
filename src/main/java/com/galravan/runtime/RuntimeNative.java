/*
 * Loads the momo-runtime library when the class initializes, for one native boolean check.
 */
package com.galravan.runtime;

public class RuntimeNative {
    static {
        System.loadLibrary("momo-runtime");
    }

    public static native boolean nativeRun64bit();
}
