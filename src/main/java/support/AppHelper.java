/*
 * Passes the name to System.loadLibrary, which resolves it to the platform file lib<name>.so.
 */
package support;

import android.content.Context;

/**
 * Loads the app's native libraries by name (as MMKV's and the other loaders hand them on).
 */
public class AppHelper {

    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
