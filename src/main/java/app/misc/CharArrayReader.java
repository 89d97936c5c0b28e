/*
 * Reads into a slice of a char array; using it requires opting in to ExperimentalApi.
 */
package app.misc;

import org.jetbrains.annotations.NotNull;

@ExperimentalApi
public interface CharArrayReader {
    int read(@NotNull char[] buffer, int offset, int length);
}
