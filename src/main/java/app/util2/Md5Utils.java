/*
 * Computes MD5 digests of files, strings and byte arrays and renders them as lowercase hex.
 * fileMd5 streams the file through MessageDigest in 10240-byte chunks, md5String hashes a string's
 * bytes through md5Bytes, and both end in encodeHex, which maps each byte to two characters from a
 * chosen digit table.
 */
package app.util2;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public final static int bufferSize = 10240;

    public final static char[] hexLower = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    public final static char[] hexUpper = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    public static char[] toHexLower(byte[] data) {
        return toHex(data, true);
    }

    public static char[] toHex(byte[] data, boolean lower) {
        return encodeHex(data, lower ? hexLower : hexUpper);
    }

    public static char[] encodeHex(byte[] data, char[] toDigits) {
        final int l = data.length;
        // Output is twice the input length; the high nibble is written first, so byte 0xAB becomes
        // "ab" with hexLower.
        final char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }

    public static String toHexString(byte[] bytes) {
        return new String(toHexLower(bytes));
    }

    public static String fileMd5(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[bufferSize];
            int numRead = fis.read(buffer, 0, bufferSize);
            while (numRead > -1) {
                md.update(buffer, 0, numRead);
                numRead = fis.read(buffer, 0, bufferSize);
            }
            return toHexString(md.digest());
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        // Any failure, including a missing file, returns null instead of throwing.
        return null;
    }

    public static String md5String(String src) {
        // Null or empty input returns an empty string rather than a hash.
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // String bytes use the platform default charset, so non-ASCII text can hash differently on
        // devices with different defaults.
        return toHexString(md5Bytes(src.getBytes()));
    }

    public static byte[] md5Bytes(byte[] key) {
        byte[] messageDigest = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key);
            messageDigest = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null is returned only if the MD5 algorithm is unavailable.
        return messageDigest;
    }
}
