/*
 * Each call builds its own MessageDigest, so calls share no state and can run on any thread.
 */
package com.galravan.photon.im.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The signature of the IM client's HTTP requests: the lowercase hex MD5 of the signed text. */
public final class SignUtil {
    private SignUtil() {
    }

    public static String sign(String src) {
        try {
            // The text is encoded as UTF-8 before hashing; a null src throws NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two unsigned hex digits, so the result is always 32
                // characters long. A byte 0x0a gives "0a", not "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
