/*
 * Caches the app's network type in a static field, loading it from NetworkUtils on first demand
 * and mapping anything outside 1 to 4 to -1.
 */
package app.net;

import androidx.annotation.Nullable;

import app.util2.NetworkUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkTypeCache {

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {

    }

    @Nullable
    public volatile static int cachedType = Integer.MAX_VALUE;

    @NetworkType
    public static int getNetworkType() {
        // Only an unloaded cache triggers a load; once a load stores -1 it is not retried, while a
        // load that throws leaves the value unknown so the next call tries again.
        if (cachedType == unknownValue) {
            try {
                loadNetworkType();
            } catch (Exception e) {
            }
        }

        if (cachedType == unknownValue) {
            return -1;
        }

        return cachedType;
    }

    // marks a type that has not been loaded yet
    public final static int unknownValue = Integer.MAX_VALUE;

    public static void loadNetworkType() {
        int appType = NetworkUtils.getNetworkType();
        if (appType != 1 && appType != 2
                && appType != 3
                && appType != 4
        ) {
            cachedType = -1;
        } else {
            cachedType = appType;
        }
    }
}
