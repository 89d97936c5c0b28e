/*
 * Returns v1 unless it is null, in which case v2, which may itself be null.
 */
package util2;

public final class NullUtils {

    public static <T> T firstNonNull(T v1, T v2) {
        return v1 == null ? v2 : v1;
    }
}
