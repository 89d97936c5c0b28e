// Stands in for MMFile (com.mm.mmfile, a native log-file library, not served): how the library
// would load its native part.
package com.mm.mmfile;

public interface LibraryLoader {
    boolean loadLibrary(String libName);
}
