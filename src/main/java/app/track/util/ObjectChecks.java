/*
 * Answers true for an instance of either fragment class and false for anything else, null
 * included.
 */
package app.track.util;

/** Which objects the fragment dispatch handles: androidx and framework fragments only. */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean isSupported(Object fragment) {
        return fragment instanceof androidx.fragment.app.Fragment || fragment instanceof android.app.Fragment;
    }
}
