/*
 * Wraps a possibly null CrashCallback so that callers always hold a callback object; onCrashStart
 * forwards only when a wrapped callback exists.
 */
package com.mm.rifle.symbols;

import com.mm.rifle.CrashCallback;
import com.mm.rifle.CrashType;

/**
 * Passes a native crash on to the app's callback, if it has one.
 */
public class NativeCrashInterpolator extends CrashCallback {
    private final CrashCallback callback;

    public NativeCrashInterpolator(CrashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCrashStart(CrashType type, String summary) {
        if (callback != null) {
            callback.onCrashStart(type, summary);
        }
    }
}
