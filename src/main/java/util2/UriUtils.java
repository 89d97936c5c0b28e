/*
 * Builds Uri values by appending encoded path segments and then query parameters. buildUri first
 * calls appendPaths with no segments, which only yields the URI's builder, and then adds each map
 * entry as a query parameter in the map's iteration order. toMap turns alternating key and value
 * arguments into an insertion-ordered map for that use.
 */
package util2;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UriUtils {

    public static Uri.Builder appendQueryParams(@NonNull Uri.Builder builder, @NonNull Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    public static Uri buildUri(@NonNull Uri uri, @NonNull Map<String, String> params) {
        return appendQueryParams(appendPaths(uri), params).build();
    }

    public static Uri buildUriFromString(@NonNull String uriString, @NonNull Map<String, String> params) {
        return buildUri(Uri.parse(uriString), params);
    }

    public static Map<String, String> toMap(String... args) {
        // Example: toMap("a","1","b","2") gives {a=1, b=2}; three arguments throw before any map
        // is built. A repeated key keeps its first position but takes the last value.
        if (args.length % 2 != 0) {
            throw new IllegalArgumentException("Odd number of key and Value");
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i += 2) {
            map.put(args[i], args[1 + i]);
        }
        return map;
    }

    public static Uri buildWithPaths(@NonNull Uri uri, @NonNull String... params) {
        return appendPaths(uri, params).build();
    }

    public static Uri buildFromStringPaths(@NonNull String uriString, @NonNull String... params) {
        return appendPathsFromString(uriString, params).build();
    }

    public static Uri.Builder appendPaths(@NonNull Uri uri, @NonNull String... params) {
        Uri.Builder builder = uri.buildUpon();
        for (String param : params) {
            // appendEncodedPath treats the segment as already encoded, so characters such as "/"
            // or "%20" pass through unescaped.
            builder.appendEncodedPath(param);
        }
        return builder;
    }

    public static Uri.Builder appendPathsFromString(@NonNull String uriString, @NonNull String... params) {
        return appendPaths(Uri.parse(uriString), params);
    }
}
