/*
 * Declares one hook for loading a native library by name, failing with a link or security error.
 */
package app.diagnostics;

public interface LibraryLoader2 {


    void loadLibrary(String libName)
            throws UnsatisfiedLinkError, SecurityException;

}
