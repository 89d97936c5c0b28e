/*
 * Holds only a private tag constant and has no behaviour.
 */
package com.mm.rifle;

public final class MatrixPluginListenerKt {
    private static final String TAG = "-radar-plugin-";
}
