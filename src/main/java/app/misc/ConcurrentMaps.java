/*
 * Creates a ConcurrentHashMap, using size as its initial capacity hint, and returns it typed as a
 * plain Map.
 */
package app.misc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class ConcurrentMaps {
    @NotNull
    public static final <K, V> Map<K, V> createConcurrentMap(int size) {
        return new ConcurrentHashMap<>(size);
    }
}
