/*
 * Runs the block and returns its value, or logs any Exception it throws and returns null instead.
 */
package app.auth2;

import app.support.SdkLogger;

import kotlin.jvm.functions.Function0;

public final class SafeCall {
    public static final <T> T runOrNull(Function0<? extends T> block) {
        T v = null;
        try {
            v = block.invoke();
        } catch (Exception e) {
            SdkLogger.Companion.error(e);
        }
        return v;
    }
}
