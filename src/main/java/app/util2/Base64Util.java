/*
 * decode uses DEFAULT, so it also accepts wrapped input; malformed input throws
 * IllegalArgumentException.
 */
package app.util2;

import android.util.Base64;

/** Standard Base64 (no line breaks) of bytes. */
public class Base64Util {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] bytes) {
        return Base64.decode(bytes, Base64.DEFAULT);
    }
}
