/*
 * Hook that lets the app load the collector's native libraries in place of the default loader.
 */
package com.mm.rifle;

/**
 * Lets the app load the collector's native libraries its own way; true when loaded.
 */
public interface LibraryLoader {
    boolean loadLibrary(String libName);
}
