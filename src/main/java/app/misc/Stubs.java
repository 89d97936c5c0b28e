package app.misc;

import app.internal.InternalApi;

/**
 * Holds one empty static method marked InternalApi; calling it does nothing.
 */
public final class Stubs {
    @InternalApi
    public static void reserved() {
    }
}
